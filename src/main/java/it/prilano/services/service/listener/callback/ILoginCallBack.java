package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of LoginListener.
 */
public interface ILoginCallBack {

	/**
	 * Declares five outcome hooks. onPreResultLogin is also declared by IProfiloCallBack and
	 * IProfilazioneDeviceCallBack.
	 */
	public void onPreResultLogin();
	public void onResultLogin(String result);
	public void onResultLoginCancelledAction();
	public void onResultLoginException(Throwable throwable, OutputBean outputBean);
	public void onResultLoginMissingConnection();
}
