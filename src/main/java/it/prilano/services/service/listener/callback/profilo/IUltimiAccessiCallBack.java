/*
 * Five void hooks: one before the result, the result as one String, cancellation, a Throwable with
 * the OutputBean sent with it, and a missing connection.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of UltimiAccessiListener.
 */
public interface IUltimiAccessiCallBack {

	public void onPreResultUltimiAccessi();
	public void onResultUltimiAccessi(String result);
	public void onResultUltimiAccessiCancelledAction();
	public void onResultUltimiAccessiException(Throwable throwable, OutputBean outputBean);
	public void onResultUltimiAccessiMissingConnection();
}
