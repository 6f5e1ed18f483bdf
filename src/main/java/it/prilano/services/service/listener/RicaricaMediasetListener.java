/*
 * Sends one request, built from a MediasetInputBean, through the mediaset method of the
 * disposizioni service library and relays the outcome to an IRicaricaMediasetCallBack. The start
 * method is exceute, which stores the returned AsyncTask. cancel acts only once that task exists.
 * Each lifecycle override passes its arguments unchanged to a single callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.MediasetInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IRicaricaMediasetCallBack;

public class RicaricaMediasetListener extends IServiceListener<String> {
	private MediasetInputBean input;
	private IRicaricaMediasetCallBack callback;
	private final Context context;
	private AsyncTask<MediasetInputBean, Object, String> task;
	
	public RicaricaMediasetListener(IRicaricaMediasetCallBack callback,
			MediasetInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	
	}
	
	/**
	 * Calling this again overwrites task, which leaves any earlier task beyond the reach of
	 * cancel.
	 */
	public void exceute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().mediaset(
				input, this);
		
	}

	@Override
	public void cancel(boolean param) {
		if (task != null) {
			// Passing true allows AsyncTask to interrupt a running background thread; false lets a
			// running task finish.
			task.cancel(param);
		}
		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultRicaricaMediasetCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
	    callback.onResultRicaricaMediasetMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String output) {
		callback.onResultRicaricaMediaset(output);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		callback.onResultRicaricaMediasetException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultRicaricaMediaset();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Callback methods are reached without a null check, so no hook may fire after this.
		this.callback = null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Returns null in every case.
		return null;
	}

}
