/*
 * Declares five outcome hooks for one request. The success path gets only a String, so any typed
 * data must be parsed from it.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CampiRicercaListener.
 */
public interface ICampiRicercaCallBack {

	public void onPreResultCampiRicerca();
	public void onResultCampiRicerca(String result);
	public void onResultCampiRicercaCancelledAction();
	public void onResultCampiRicercaException(Throwable throwable, OutputBean outputBean);
	public void onResultCampiRicercaMissingConnection();
}
