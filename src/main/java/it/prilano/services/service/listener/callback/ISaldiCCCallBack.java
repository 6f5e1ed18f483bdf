/*
 * Five callbacks with no return value: a pre-result hook, the result as one String, cancellation,
 * a Throwable paired with an OutputBean, and missing connection.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of SaldiCCListener.
 */
public interface ISaldiCCCallBack {

	public void onPreResultSaldiCC();
	public void onResultSaldiCC(String result);
	public void onResultSaldiCCCancelledAction();
	public void onResultSaldiCCException(Throwable throwable, OutputBean outputBean);
	public void onResultSaldiCCMissingConnection();
}
