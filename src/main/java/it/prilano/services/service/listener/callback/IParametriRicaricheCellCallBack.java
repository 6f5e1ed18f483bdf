package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriRicaricheCellListener.
 */
public interface IParametriRicaricheCellCallBack {

	/**
	 * Declares five outcome hooks for a parameter request. The names carry Parametri, so they stay
	 * separate from IRicaricaCellulareCallback's methods.
	 */
	public void onPreResultParametriRicaricheCell();
	public void onResultParametriRicaricheCell(String result);
	public void onResultParametriRicaricheCellCancelledAction();
	public void onResultParametriRicaricheCellException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriRicaricheCellMissingConnection();
}
