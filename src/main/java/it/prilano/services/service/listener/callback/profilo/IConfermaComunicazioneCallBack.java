/*
 * Five void callbacks an implementer must all provide: a pre-result hook, the result as a String,
 * a cancelled action, a Throwable paired with its OutputBean, and a missing connection.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ConfermaComunicazioneListener.
 */
public interface IConfermaComunicazioneCallBack {

	public void onPreResultConfermaComunicazione();
	public void onResultConfermaComunicazione(String result);
	public void onResultConfermaComunicazioneCancelledAction();
	public void onResultConfermaComunicazioneException(Throwable throwable, OutputBean outputBean);
	public void onResultConfermaComunicazioneMissingConnection();
}
