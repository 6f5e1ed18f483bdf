/*
 * Asks the profilo service library for the ultimiAccessi data and relays the outcome to an
 * IUltimiAccessiCallBack. No input is stored: the constructor ignores its Void argument, and
 * execute always passes null. clearListener here is empty, so the callback stays reachable after
 * clearing.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.IUltimiAccessiCallBack;

public class UltimiAccessiListener extends IServiceListener<String> {

	private IUltimiAccessiCallBack callback;
	private final Context context;
	/**
	 * Null until execute runs, which is the case the null check in cancel covers.
	 */
	private AsyncTask<Void, Object, String> task;
	
	
	public UltimiAccessiListener(IUltimiAccessiCallBack callback, Void input,
			Context context) {
		this.callback = callback;
		this.context = context;
	}

	public void execute() {
		// The first argument is always null, whatever was given to the constructor.
		task = ServiceFactory.getInstance(context)
				.getProfiloServiceLibrary().ultimiAccessi(null, this);

	}
	
	
	@Override
	public void cancel(boolean param) {
		if (task != null) {
			task.cancel(param);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultUltimiAccessi();

	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultUltimiAccessi(result);

	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		callback.onResultUltimiAccessiException(throwable, errorOutput);

	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultUltimiAccessiCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultUltimiAccessiMissingConnection();
	}

	/**
	 * Leaves callback set, so hooks still reach it after this is called.
	 */
	@Override
	public void clearListener() {
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Null for every call; nothing here throws.
		return null;
	}

}
