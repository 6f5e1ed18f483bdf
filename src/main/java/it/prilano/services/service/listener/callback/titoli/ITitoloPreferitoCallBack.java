/*
 * Five void callbacks: pre-result, the result as a String, cancellation, a Throwable paired with
 * its OutputBean, and onResultTitoloPreferitoiMissingConnection for a missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of AggiungiTitoloPreferitoListener.
 */
public interface ITitoloPreferitoCallBack {

	public void onPreResultTitoloPreferito();
	public void onResultTitoloPreferito(String result);
	public void onResultTitoloPreferitoCancelledAction();
	public void onResultTitoloPreferitoException(Throwable throwable, OutputBean outputBean);
	public void onResultTitoloPreferitoiMissingConnection();
}
