package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ListaPeriodiCarteBCCListener.
 */
public interface IListaPeriodiCarteBCCCallBack {

	/**
	 * Declares six hooks, including a post-result one that only a few of these interfaces have.
	 * Every name is distinct from the other interfaces here, so one class can implement several of
	 * them together.
	 */
	public void onPreResultListaPeriodiCarteBCCCallBack();
	public void onPostResultListaPeriodiCarteBCCCallBack();
	public void onResultListaPeriodiCarteBCC(String result);
	public void onResultListaPeriodiCarteBCCCallBackCancelledAction();
	public void onResultListaPeriodiCarteBCCCallBackException(Throwable throwable, OutputBean outputBean);
	public void onResultListaPeriodiCarteBCCCallBackMissingConnection();
}
