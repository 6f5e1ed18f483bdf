/*
 * Sends a DeviceInput to the profilazione service library's device call and relays the outcome to
 * an IProfilazioneDeviceCallBack. execute keeps the returned AsyncTask for cancel. The result,
 * error, cancel and missing-connection hooks forward to the callback. Unlike its sibling
 * listeners, it tells the callback nothing before the request starts.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IProfilazioneDeviceCallBack;

public class ProfilazioneDeviceListener extends IServiceListener<String> {

    private final Context context;

    private IProfilazioneDeviceCallBack callback;

    /**
     * Passed to the library unchanged when execute runs.
     */
    private DeviceInput input;

    private AsyncTask<DeviceInput, Object, String> task;

    public ProfilazioneDeviceListener(IProfilazioneDeviceCallBack callback, DeviceInput input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

	public void execute() {
        // The task is obtained from the profilazione library, not the disposizioni one, and kept
        // for cancel.
        task = ServiceFactory.getInstance(context).getProfilazioneServiceLibrary().device(input, this);
    }

    @Override
	public void cancel(boolean interrupt) {
        // When execute has not run yet, the task is null and cancel does nothing.
        if (task != null) {
            task.cancel(interrupt);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultProfilazioneDeviceCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultProfilazioneDeviceMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
    	callback.onResultProfilazioneDevice(result);
    }
    
    @Override
	public void onPostServiceListenerExecute(Throwable result,  OutputBean outputBean) {
		callback.onResultProfilazioneDeviceException(result, outputBean);
	}

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // After clearing, the forwarding hooks above would dereference null, so they must not run.
        callback = null;
    }

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

	/**
	 * Nothing is forwarded here, so the callback receives no pre-result notice.
	 */
	@Override
	public void onPreServiceListenerExecute() {
		
	}

	/**
	 * This hook also has an empty body, so nothing happens at this stage either.
	 */
	@Override
	public void onPreExecute() {
		
	}
	
}
