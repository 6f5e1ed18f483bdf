package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriBonificoListener.
 */
public interface IParametriBonificoCallBack {

	/**
	 * Declares five outcome hooks for a parameter request. Its names carry the Parametri prefix,
	 * so they never merge with IBonificoCallBack's methods.
	 */
	public void onPreResultParametriBonifico();
	public void onResultParametriBonifico(String result);
	public void onResultParametriBonificoCancelledAction();
	public void onResultParametriBonificoException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriBonificoMissingConnection();
}
