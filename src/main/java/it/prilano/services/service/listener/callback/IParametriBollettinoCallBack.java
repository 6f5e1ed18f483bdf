package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriBollettinoListener.
 */
public interface IParametriBollettinoCallBack {

	/**
	 * Declares five outcome hooks for the parameter request that precedes a payment form: pre,
	 * String result, cancellation, exception and missing connection.
	 */
	public void onPreResultParametriBollettino();
	public void onResultParametriBollettino(String result);
	public void onResultParametriBollettinoCancelledAction();
	public void onResultParametriBollettinoException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriBollettinoMissingConnection();
}
