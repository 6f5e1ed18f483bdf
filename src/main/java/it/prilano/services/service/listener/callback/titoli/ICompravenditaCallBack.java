/*
 * Five void hooks: a pre-result signal, the String result, a cancelled action, a failure as
 * Throwable plus OutputBean, and onResultCompravenditaiMissingConnection for no connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CompravenditaListener.
 */
public interface ICompravenditaCallBack {

	public void onPreResultCompravendita();
	public void onResultCompravendita(String result);
	public void onResultCompravenditaCancelledAction();
	public void onResultCompravenditaException(Throwable throwable, OutputBean outputBean);
	public void onResultCompravenditaiMissingConnection();
}
