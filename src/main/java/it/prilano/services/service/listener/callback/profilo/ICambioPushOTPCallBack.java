/*
 * Five void callbacks: a pre-result hook, the String result, a cancelled action, a Throwable with
 * its OutputBean, and a missing-connection hook, all named after CambioPushOTP.
 */
package it.prilano.services.service.listener.callback.profilo;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CambioPushOTPListener.
 */
public interface ICambioPushOTPCallBack {

	public void onPreResultCambioPushOTP();
	public void onResultCambioPushOTP(String result);
	public void onResultCambioPushOTPCancelledAction();
	public void onResultCambioPushOTPException(Throwable throwable, OutputBean outputBean);
	public void onResultCambioPushOTPMissingConnection();
}
