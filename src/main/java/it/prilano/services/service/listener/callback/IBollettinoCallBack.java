/*
 * Declares five outcome hooks: one before the request, the result as a String, and one each for
 * cancellation, an exception and no connection.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of BollettinoListener.
 */
public interface IBollettinoCallBack {

	public void onPreResultBollettino();
	public void onResultBollettino(String result);
	public void onResultBollettinoCancelledAction();
	public void onResultBollettinoException(Throwable throwable, OutputBean outputBean);
	public void onResultBollettinoMissingConnection();
}
