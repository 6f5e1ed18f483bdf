package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ProfilazioneDeviceListener.
 */
public interface IProfilazioneDeviceCallBack {

	/**
	 * Declares five outcome hooks, but its pre hook is named onPreResultLogin, so a class that
	 * also implements ILoginCallBack has one method serving both.
	 */
	public void onPreResultLogin();
	public void onResultProfilazioneDevice(String result);
	public void onResultProfilazioneDeviceCancelledAction();
	public void onResultProfilazioneDeviceException(Throwable throwable, OutputBean outputBean);
	public void onResultProfilazioneDeviceMissingConnection();
}
