package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriRicaricheMediasetListener.
 */
public interface IParametriRicaricheMediasetCallBack {

	/**
	 * Declares five outcome hooks for a parameter request: pre, String result, cancellation,
	 * exception with OutputBean, and missing connection. Every name has the full suffix, so it
	 * cannot clash with another interface.
	 */
	public void onPreResultParametriRicaricheMediaset();
	public void onResultParametriRicaricheMediaset(String result);
	public void onResultParametriRicaricheMediasetCancelledAction();
	public void onResultParametriRicaricheMediasetException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriRicaricheMediasetMissingConnection();
}
