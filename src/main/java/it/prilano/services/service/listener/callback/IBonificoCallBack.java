/*
 * Declares five hooks, one per outcome. Unlike IBilancioCallBack there is no post-result method,
 * so nothing here runs after every outcome.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of BonificoListener.
 */
public interface IBonificoCallBack {

	public void onPreResultBonifico();
	public void onResultBonifico(String result);
	public void onResultBonificoCancelledAction();
	public void onResultBonificoException(Throwable throwable, OutputBean outputBean);
	public void onResultBonificoMissingConnection();
}
