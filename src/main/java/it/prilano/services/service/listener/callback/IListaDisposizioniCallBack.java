package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DisposizioniListener.
 */
public interface IListaDisposizioniCallBack {

	/**
	 * Declares five outcome hooks for the list request: pre, String result, cancellation,
	 * exception with OutputBean, and missing connection.
	 */
	public void onPreResultDisposizioni();
	public void onResultDisposizioni(String result);
	public void onResultDisposizioniCancelledAction();
	public void onResultDisposizioniException(Throwable throwable, OutputBean outputBean);
	public void onResultDisposizioniMissingConnection();
}
