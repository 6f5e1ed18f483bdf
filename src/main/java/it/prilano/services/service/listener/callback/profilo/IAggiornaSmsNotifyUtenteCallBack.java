/*
 * An implementer supplies five void hooks: one before the result, one taking the result as a
 * String, one for cancellation, one taking a Throwable with an OutputBean, and one for no
 * connection.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of AggiornaSmsNotifyUtenteListener.
 */
public interface IAggiornaSmsNotifyUtenteCallBack {

	public void onPreResultAggiornaSmsNotifyUtente();
	public void onResultAggiornaSmsNotifyUtente(String result);
	public void onResultAggiornaSmsNotifyUtenteCancelledAction();
	public void onResultAggiornaSmsNotifyUtenteException(Throwable throwable, OutputBean outputBean);
	public void onResultAggiornaSmsNotifyUtenteMissingConnection();
}
