/*
 * Five void methods for each outcome: a pre-result hook, the result as a String, cancellation, a
 * Throwable paired with its OutputBean, and a missing-connection hook.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DettaglioTitoloListener.
 */
public interface IDettaglioTitoloCallBack {

	public void onPreResultDettaglioTitolo();
	public void onResultDettaglioTitolo(String result);
	public void onResultDettaglioTitoloCancelledAction();
	public void onResultDettaglioTitoloException(Throwable throwable, OutputBean outputBean);
	public void onResultDettaglioTitoloMissingConnection();
}
