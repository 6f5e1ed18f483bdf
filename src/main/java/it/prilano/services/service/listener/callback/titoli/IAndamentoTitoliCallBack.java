/*
 * Five void methods, one for each outcome: a pre-result hook, the String result, a cancelled
 * action, a Throwable paired with an OutputBean, and a missing-connection hook.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of AndamentoTitoliListener.
 */
public interface IAndamentoTitoliCallBack {

	public void onPreResultAndamentoTitoli();
	public void onResultAndamentoTitoli(String result);
	public void onResultAndamentoTitoliCancelledAction();
	public void onResultAndamentoTitoliException(Throwable throwable, OutputBean outputBean);
	public void onResultAndamentoTitoliMissingConnection();
}
