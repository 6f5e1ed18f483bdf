package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of GeneraOtpSmsDispoListener.
 */
public interface IGeneraOtpSmsDispoCallBack {

	/**
	 * Declares five outcome hooks. Every name ends in Dispo, so a class implementing this and
	 * IGeneraOtpSmsCallBack keeps two separate sets of methods.
	 */
	public void onPreResultGeneraOtpSmsDispo();
	public void onResultGeneraOtpSmsDispo(String result);
	public void onResultGeneraOtpSmsDispoCancelledAction();
	public void onResultGeneraOtpSmsDispoException(Throwable throwable, OutputBean outputBean);
	public void onResultGeneraOtpSmsDispoMissingConnection();
}
