package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriDisposizioneListener.
 */
public interface IParametriDisposizioneCallBack {

	/**
	 * Declares five outcome hooks for a parameter request: pre, String result, cancellation,
	 * exception with OutputBean, and missing connection.
	 */
	public void onPreResultParametriDisposizione();
	public void onResultParametriDisposizione(String result);
	public void onResultParametriDisposizioneCancelledAction();
	public void onResultParametriDisposizioneException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriDisposizioneMissingConnection();
}
