package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of GeneraOtpSmsListener.
 */
public interface IGeneraOtpSmsCallBack {

	/**
	 * Declares five outcome hooks for generating an SMS code: before the request, the String
	 * result, cancellation, an exception and a missing connection.
	 */
	public void onPreResultGeneraOtpSms();
	public void onResultGeneraOtpSms(String result);
	public void onResultGeneraOtpSmsCancelledAction();
	public void onResultGeneraOtpSmsException(Throwable throwable, OutputBean outputBean);
	public void onResultGeneraOtpSmsMissingConnection();
}
