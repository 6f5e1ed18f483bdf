package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ProfiloListener.
 */
public interface IProfiloCallBack {

	/**
	 * Declares five outcome hooks. Its pre hook is onPreResultLogin, which it shares with
	 * ILoginCallBack and IProfilazioneDeviceCallBack.
	 */
	public void onPreResultLogin();
	public void onResultProfilo(String result);
	public void onResultProfiloCancelledAction();
	public void onResultProfiloException(Throwable throwable, OutputBean outputBean);
	public void onResultProfiloMissingConnection();
}
