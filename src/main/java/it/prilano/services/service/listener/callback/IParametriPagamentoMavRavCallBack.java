package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriPagamentoMavRavListener.
 */
public interface IParametriPagamentoMavRavCallBack {

	/**
	 * Declares five outcome hooks for a parameter request. The Parametri prefix keeps them
	 * distinct from IPagamentoMavRavCallBack when one class implements both.
	 */
	public void onPreResultParametriPagamentoMavRav();
	public void onResultParametriPagamentoMavRav(String result);
	public void onResultParametriPagamentoMavRavCancelledAction();
	public void onResultParametriPagamentoMavRavException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriPagamentoMavRavMissingConnection();
}
