/*
 * Five void hooks: pre-result, the String result, cancellation, Throwable with OutputBean, missing
 * connection; no parameter says which of the two listeners called, so both get identical handling.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CambioPasswordDisposListener, CambioPasswordLoginListener.
 */
public interface ICambioPasswordCallBack {

	public void onPreResultCambioPassword();
	public void onResultCambioPassword(String result);
	public void onResultCambioPasswordCancelledAction();
	public void onResultCambioPasswordException(Throwable throwable, OutputBean outputBean);
	public void onResultCambioPasswordMissingConnection();
}
