package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DettaglioDisposizioniListener.
 */
public interface IDettaglioDisposizioneCallBack {

	/**
	 * Declares five outcome hooks for a detail request. The exception hook receives both the
	 * Throwable and an OutputBean, so a handler has the failure and the response bean together.
	 */
	public void onPreResultDettaglioDisposizione();
	public void onResultDettaglioDisposizione(String result);
	public void onResultDettaglioDisposizioneCancelledAction();
	public void onResultDettaglioDisposizioneException(Throwable throwable, OutputBean outputBean);
	public void onResultDettaglioDisposizioneMissingConnection();
}
