package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ReimpostaBollettinoListener.
 */
public interface IReimpostaBollettinoCallBack {

	/**
	 * Declares five outcome hooks for a reset request: pre, String result, cancellation, exception
	 * with OutputBean, and missing connection.
	 */
	public void onPreResultReimpostaBollettino();
	public void onResultReimpostaBollettino(String result);
	public void onResultReimpostaBollettinoCancelledAction();
	public void onResultReimpostaBollettinoException(Throwable throwable, OutputBean outputBean);
	public void onResultReimpostaBollettinoMissingConnection();
}
