/*
 * Declares five outcome hooks. The result arrives as a plain String rather than a typed bean,
 * while the exception hook also gets an OutputBean.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CBillListener.
 */
public interface ICBillCallBack {

	public void onPreResultCBill();
	public void onResultCBill(String result);
	public void onResultCBillCancelledAction();
	public void onResultCBillException(Throwable throwable, OutputBean outputBean);
	public void onResultCBillMissingConnection();
}
