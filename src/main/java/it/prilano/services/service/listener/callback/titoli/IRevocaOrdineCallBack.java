/*
 * Five void hooks: a pre-result hook, the String result, a cancelled action, a Throwable with its
 * OutputBean, and onResultRevocaOrdineiMissingConnection for missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of RevocaOrdineListener.
 */
public interface IRevocaOrdineCallBack {

	public void onPreResultRevocaOrdine();
	public void onResultRevocaOrdine(String result);
	public void onResultRevocaOrdineCancelledAction();
	public void onResultRevocaOrdineException(Throwable throwable, OutputBean outputBean);
	public void onResultRevocaOrdineiMissingConnection();
}
