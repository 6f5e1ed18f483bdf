/*
 * Five void methods make up the contract: a no-argument pre-result hook, the String result, a
 * cancelled-action hook, a Throwable together with its OutputBean, and a missing-connection hook.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of SalvaInRubricaListener.
 */
public interface ISalvaInRubricaCallBack {

	public void onPreResultSalvaInRubrica();
	public void onResultSalvaInRubrica(String result);
	public void onResultSalvaInRubricaCancelledAction();
	public void onResultSalvaInRubricaException(Throwable throwable, OutputBean outputBean);
	public void onResultSalvaInRubricaMissingConnection();
}
