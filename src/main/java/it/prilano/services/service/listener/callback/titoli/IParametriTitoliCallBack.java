/*
 * Five void callbacks: pre-result, the String result, cancellation, a failure as Throwable plus
 * OutputBean, and onResultParametriTitoliiMissingConnection when there is no connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriTitoloListener.
 */
public interface IParametriTitoliCallBack {

	public void onPreResultParametriTitoli();
	public void onResultParametriTitoli(String result);
	public void onResultParametriTitoliCancelledAction();
	public void onResultParametriTitoliException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriTitoliiMissingConnection();
}
