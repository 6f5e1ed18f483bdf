package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ReimpostaPagamentoMavListener.
 */
public interface IReimpostaPagamentoMavCallBack {

	/**
	 * Declares five outcome hooks. The names say PagamentoMav where the other payment interfaces
	 * say PagamentoMavRav, so search by both names.
	 */
	public void onPreResultReimpostaPagamentoMav();
	public void onResultReimpostaPagamentoMav(String result);
	public void onResultReimpostaPagamentoMavCancelledAction();
	public void onResultReimpostaPagamentoMavException(Throwable throwable, OutputBean outputBean);
	public void onResultReimpostaPagamentoMavMissingConnection();
}
