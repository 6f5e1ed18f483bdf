package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of RicaricaTascaCodificaListener.
 */
public interface IRicaricaTascaCodificaCallBack {

	/**
	 * Declares five outcome hooks. The names end in Codifica, so they stay separate from the
	 * interface of the same name without Codifica when one class implements both.
	 */
	public void onPreResultRicaricaTascaCodifica();
	public void onResultRicaricaTascaCodifica(String result);
	public void onResultRicaricaTascaCodificaCancelledAction();
	public void onResultRicaricaTascaCodificaException(Throwable throwable, OutputBean outputBean);
	public void onResultRicaricaTascaCodificaMissingConnection();
}
