/*
 * Five void methods cover each outcome: a pre-result hook, the String result, a cancelled action,
 * a Throwable with the OutputBean that came with it, and a missing connection.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CambioContrattoListener.
 */
public interface ICambioContrattoCallBack {

	public void onPreResultCambioContratto();
	public void onResultCambioContratto(String result);
	public void onResultCambioContrattoCancelledAction();
	public void onResultCambioContrattoException(Throwable throwable, OutputBean outputBean);
	public void onResultCambioContrattoMissingConnection();
}
