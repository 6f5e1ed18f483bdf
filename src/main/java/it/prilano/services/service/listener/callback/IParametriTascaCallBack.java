package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriRicaricheTascaListener.
 */
public interface IParametriTascaCallBack {

	/**
	 * Declares five outcome hooks. The method names follow this interface's shorter name, not the
	 * longer name of the listener that calls them.
	 */
	public void onPreResultParametriTasca();
	public void onResultParametriTasca(String result);
	public void onResultParametriTascaCancelledAction();
	public void onResultParametriTascaException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriTascaMissingConnection();
}
