package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ReimpostaCellListener.
 */
public interface IReimpostaCellCallBack {

	/**
	 * Declares five outcome hooks. Unlike the other Reimposta interfaces, its names have no suffix
	 * after Reimposta.
	 */
	public void onPreResultReimposta();
	public void onResultReimposta(String result);
	public void onResultReimpostaCancelledAction();
	public void onResultReimpostaException(Throwable throwable, OutputBean outputBean);
	public void onResultReimpostaMissingConnection();
}
