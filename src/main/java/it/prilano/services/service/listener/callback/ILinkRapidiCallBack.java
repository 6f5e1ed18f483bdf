package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of LinkRapidiListener.
 */
public interface ILinkRapidiCallBack {

	/**
	 * Declares five outcome hooks for the quick-link request: pre, String result, cancellation,
	 * exception with OutputBean, and missing connection.
	 */
	public void onPreResultLinkRapidi();
	public void onResultLinkRapidi(String result);
	public void onResultLinkRapidiCancelledAction();
	public void onResultLinkRapidiException(Throwable throwable, OutputBean outputBean);
	public void onResultLinkRapidiMissingConnection();
}
