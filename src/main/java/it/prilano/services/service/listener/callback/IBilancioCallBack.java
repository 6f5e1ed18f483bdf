/*
 * Declares six hooks for one request's outcomes: no-argument pre and post hooks, the result as a
 * plain String, and separate cancellation, exception and missing-connection paths.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of BilancioListener.
 */
public interface IBilancioCallBack {

	public void onPreResultBilancio();
	public void onPostResultBilancio();
	public void onResultBilancio(String result);
	public void onResultBilancioCancelledAction();
	public void onResultBilancioException(Throwable throwable, OutputBean outputBean);
	public void onResultBilancioMissingConnection();
}
