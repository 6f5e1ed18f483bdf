/*
 * Five void callbacks: pre-result, the String result, cancellation, a Throwable with its
 * OutputBean, and onResultOrdiniiMissingConnection for a missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of OrdiniListener.
 */
public interface IListaOrdiniCallBack {

	public void onPreResultOrdini();
	public void onResultOrdini(String result);
	public void onResultOrdiniCancelledAction();
	public void onResultOrdiniException(Throwable throwable, OutputBean outputBean);
	public void onResultOrdiniiMissingConnection();
}
