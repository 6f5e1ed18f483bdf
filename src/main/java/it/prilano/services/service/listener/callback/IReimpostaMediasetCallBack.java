package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ReimpostaMediasetListener.
 */
public interface IReimpostaMediasetCallBack {

	/**
	 * Declares five outcome hooks for a reset request: pre, String result, cancellation, exception
	 * with OutputBean, and missing connection.
	 */
	public void onPreResultReimpostaMediaset();
	public void onResultReimpostaMediaset(String result);
	public void onResultReimpostaMediasetCancelledAction();
	public void onResultReimpostaMediasetException(Throwable throwable, OutputBean outputBean);
	public void onResultReimpostaMediasetMissingConnection();
}
