/*
 * Five void methods, one per outcome: a hook before the result, the result as a String, a
 * cancelled action, a Throwable with its OutputBean, and a missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ListaTitoliPreferitiListener.
 */
public interface IListaTitoliPreferitiCallBack {

	public void onPreResultListaTitoliPreferiti();
	public void onResultListaTitoliPreferiti(String result);
	public void onResultListaTitoliPreferitiCancelledAction();
	public void onResultListaTitoliPreferitiException(Throwable throwable, OutputBean outputBean);
	public void onResultListaTitoliPreferitiMissingConnection();
}
