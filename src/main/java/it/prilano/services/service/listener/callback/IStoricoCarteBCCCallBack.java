/*
 * Six void hooks, one more than the sibling callbacks because of the extra post-result signal:
 * pre-result, post-result, the String result, a cancelled action, a Throwable with its OutputBean,
 * and a missing connection.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of StoricoCarteBCCListener.
 */
public interface IStoricoCarteBCCCallBack {

	public void onPreResultStoricoCarteBCCCallBack();
	public void onPostResultStoricoCarteBCCCallBack();
	public void onResultStoricoCarteBCC(String result);
	public void onResultStoricoCarteBCCCallBackCancelledAction();
	public void onResultStoricoCarteBCCCallBackException(Throwable throwable, OutputBean outputBean);
	public void onResultStoricoCarteBCCCallBackMissingConnection();
}
