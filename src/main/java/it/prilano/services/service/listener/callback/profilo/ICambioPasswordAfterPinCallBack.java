/*
 * Five void hooks with the CambioPasswordAfterPin prefix: one before the result, one with the
 * result as a String, cancellation, a failure as Throwable plus OutputBean, and missing
 * connection.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CambioPasswordAfterPinListener.
 */
public interface ICambioPasswordAfterPinCallBack {

	public void onPreResultCambioPasswordAfterPin();
	public void onResultCambioPasswordAfterPin(String result);
	public void onResultCambioPasswordAfterPinCancelledAction();
	public void onResultCambioPasswordAfterPinException(Throwable throwable, OutputBean outputBean);
	public void onResultCambioPasswordAfterPinMissingConnection();
}
