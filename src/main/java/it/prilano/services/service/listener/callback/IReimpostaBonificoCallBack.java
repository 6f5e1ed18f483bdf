package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ReimpostaBonificoListener.
 */
public interface IReimpostaBonificoCallBack {

	/**
	 * Declares five outcome hooks. Every name carries the full suffix, so it cannot merge with
	 * IBonificoCallBack or IParametriBonificoCallBack.
	 */
	public void onPreResultReimpostaBonifico();
	public void onResultReimpostaBonifico(String result);
	public void onResultReimpostaBonificoCancelledAction();
	public void onResultReimpostaBonificoException(Throwable throwable, OutputBean outputBean);
	public void onResultReimpostaBonificoMissingConnection();
}
