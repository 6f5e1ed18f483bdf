/*
 * An implementer provides five void hooks: before the result, the result as a String, a cancelled
 * action, a Throwable with its OutputBean, and a missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CampiRicercaOrdiniListener.
 */
public interface ICampiRicercaOrdiniCallBack {

	public void onPreResultCampiRicercaOrdini();
	public void onResultCampiRicercaOrdini(String result);
	public void onResultCampiRicercaOrdiniCancelledAction();
	public void onResultCampiRicercaOrdiniException(Throwable throwable, OutputBean outputBean);
	public void onResultCampiRicercaOrdiniMissingConnection();
}
