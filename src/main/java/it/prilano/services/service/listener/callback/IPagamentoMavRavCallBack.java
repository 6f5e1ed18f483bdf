package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of PagamentoMavRavListener.
 */
public interface IPagamentoMavRavCallBack {

	/**
	 * Declares five outcome hooks for a payment request; the result comes as a String and the
	 * exception hook also gets an OutputBean.
	 */
	public void onPreResultPagamentoMavRav();
	public void onResultPagamentoMavRav(String result);
	public void onResultPagamentoMavRavCancelledAction();
	public void onResultPagamentoMavRavException(Throwable throwable, OutputBean outputBean);
	public void onResultPagamentoMavRavMissingConnection();
}
