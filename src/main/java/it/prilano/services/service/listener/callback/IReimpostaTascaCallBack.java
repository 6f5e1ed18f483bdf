package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ReimpostaTascaListener.
 */
public interface IReimpostaTascaCallBack {

	/**
	 * Declares five outcome hooks for a reset request; the result is a String and the exception
	 * hook also gets an OutputBean.
	 */
	public void onPreResultReimpostaTasca();
	public void onResultReimpostaTasca(String result);
	public void onResultReimpostaTascaCancelledAction();
	public void onResultReimpostaTascaException(Throwable throwable, OutputBean outputBean);
	public void onResultReimpostaTascaMissingConnection();
}
