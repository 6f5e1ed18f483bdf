package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of RicaricaMediasetListener.
 */
public interface IRicaricaMediasetCallBack {

	/**
	 * Declares five outcome hooks for a top-up request: pre, String result, cancellation,
	 * exception with OutputBean, and missing connection.
	 */
	public void onPreResultRicaricaMediaset();
	public void onResultRicaricaMediaset(String result);
	public void onResultRicaricaMediasetCancelledAction();
	public void onResultRicaricaMediasetException(Throwable throwable, OutputBean outputBean);
	public void onResultRicaricaMediasetMissingConnection();
}
