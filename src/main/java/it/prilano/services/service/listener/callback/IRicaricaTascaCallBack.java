package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of RicaricaTascaListener.
 */
public interface IRicaricaTascaCallBack {

	/**
	 * Declares five outcome hooks for a top-up request; the result reaches the success hook as a
	 * plain String.
	 */
	public void onPreResultRicaricaTasca();
	public void onResultRicaricaTasca(String result);
	public void onResultRicaricaTascaCancelledAction();
	public void onResultRicaricaTascaException(Throwable throwable, OutputBean outputBean);
	public void onResultRicaricaTascaMissingConnection();
}
