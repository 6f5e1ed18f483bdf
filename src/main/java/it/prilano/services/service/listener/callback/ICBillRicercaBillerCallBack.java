/*
 * Declares the pre, result, cancellation, exception and missing-connection hooks of one search
 * request. Every method name carries the full suffix, so it cannot clash with ICBillCallBack.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CBillRicercaBillerListener.
 */
public interface ICBillRicercaBillerCallBack {

	public void onPreResultCBillRicercaBiller();
	public void onResultCBillRicercaBiller(String result);
	public void onResultCBillRicercaBillerCancelledAction();
	public void onResultCBillRicercaBillerException(Throwable throwable, OutputBean outputBean);
	public void onResultCBillRicercaBillerMissingConnection();
}
