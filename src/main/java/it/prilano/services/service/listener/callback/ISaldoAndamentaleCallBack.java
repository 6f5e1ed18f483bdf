/*
 * Declares five void hooks that an implementer must all provide: before the result, the String
 * result, a cancelled action, a failure given as Throwable plus OutputBean, and no connection.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of SaldoAndamentaleListener.
 */
public interface ISaldoAndamentaleCallBack {

	public void onPreResultSaldoAndamentale();
	public void onResultSaldoAndamentale(String result);
	public void onResultSaldoAndamentaleCancelledAction();
	public void onResultSaldoAndamentaleException(Throwable throwable, OutputBean outputBean);
	public void onResultSaldoAndamentaleMissingConnection();
}
