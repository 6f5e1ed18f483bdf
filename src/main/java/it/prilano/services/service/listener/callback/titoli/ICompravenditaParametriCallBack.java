/*
 * Five void callbacks with no return value: a pre-result hook, the String result, a cancelled
 * action, a Throwable with its OutputBean, and onResultCompravenditaParametriiMissingConnection
 * for missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CompravenditaParametriListener.
 */
public interface ICompravenditaParametriCallBack {

	public void onPreResultCompravenditaParametri();
	public void onResultCompravenditaParametri(String result);
	public void onResultCompravenditaParametriCancelledAction();
	public void onResultCompravenditaParametriException(Throwable throwable, OutputBean outputBean);
	public void onResultCompravenditaParametriiMissingConnection();
}
