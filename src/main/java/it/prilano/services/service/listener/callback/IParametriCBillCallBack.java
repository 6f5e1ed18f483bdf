package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriCBillListener.
 */
public interface IParametriCBillCallBack {

	/**
	 * Declares five outcome hooks for a parameter request. The Parametri prefix keeps them apart
	 * from ICBillCallBack in a class implementing both.
	 */
	public void onPreResultParametriCBill();
	public void onResultParametriCBill(String result);
	public void onResultParametriCBillCancelledAction();
	public void onResultParametriCBillException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriCBillMissingConnection();
}
