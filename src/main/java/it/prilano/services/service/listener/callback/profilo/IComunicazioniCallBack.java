/*
 * Five void hooks describe each outcome: before the result, the String result, a cancelled action,
 * a failure as a Throwable with an OutputBean, and a missing connection.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ComunicazioniListener.
 */
public interface IComunicazioniCallBack {

	public void onPreResultComunicazioni();
	public void onResultComunicazioni(String result);
	public void onResultComunicazioniCancelledAction();
	public void onResultComunicazioniException(Throwable throwable, OutputBean outputBean);
	public void onResultComunicazioniMissingConnection();
}
