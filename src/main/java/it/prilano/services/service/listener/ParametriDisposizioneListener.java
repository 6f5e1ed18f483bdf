/*
 * Requests disposizione parameters from the disposizioni service library and hands every outcome
 * to an IParametriDisposizioneCallBack. Call execute before cancel, because execute stores the
 * returned AsyncTask. Each hook the library calls, whether pre, string result, throwable with its
 * OutputBean, cancellation or no connection, maps one-to-one onto a callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriDisposizioneCallBack;

public class ParametriDisposizioneListener extends IServiceListener<String> {
	
	private final Context context;

	private IParametriDisposizioneCallBack callback;

	/**
	 * Void has no instances, so this field is always null and the request carries no payload.
	 */
	private Void input;

	private AsyncTask<Void, Object, String> task;

	public ParametriDisposizioneListener(IParametriDisposizioneCallBack callback, Void input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// The task is saved here because cancel acts on it.
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().parametriDisposizioni(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// When execute has not run yet, the task is null and cancel is a no-op.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultParametriDisposizioneCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultParametriDisposizioneMissingConnection();

	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultParametriDisposizione(result);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultParametriDisposizione();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// The hooks above call the callback without a null check, so they must not be reached once
		// it is cleared.
		callback = null;
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		callback.onResultParametriDisposizioneException(result, outputBean);
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
