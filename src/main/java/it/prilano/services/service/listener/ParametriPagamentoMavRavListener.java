/*
 * Asks the disposizioni service library for MAV/RAV payment parameters, passing a Boolean flag,
 * and relays each stage of that request to an IParametriPagamentoMavRavCallBack. execute keeps the
 * returned AsyncTask, which is typed on Boolean to match the input, so that cancel can stop it.
 * The result, error, cancel, missing-connection and pre hooks each forward directly to the
 * callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriPagamentoMavRavCallBack;

public class ParametriPagamentoMavRavListener extends IServiceListener<String> {
	
	private final Context context;
	
	private IParametriPagamentoMavRavCallBack callback;

	/**
	 * Boxed Boolean, so it can be true, false or null, and it is handed to the library exactly as
	 * given.
	 */
	private Boolean input;

	private AsyncTask<Boolean, Object, String> task;
	
	public ParametriPagamentoMavRavListener(IParametriPagamentoMavRavCallBack callback, Boolean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

	public void execute() {
		// The stored task is the handle that cancel later uses.
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().parametriPagamentoMavRav(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// Before execute has run, the task is null and nothing is cancelled.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultParametriPagamentoMavRavCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultParametriPagamentoMavRavMissingConnection();

	}
	
	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultParametriPagamentoMavRav(result);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultParametriPagamentoMavRav();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Once this is null, any further forwarding hook would throw a NullPointerException, so
		// the library must not call them after clearing.
		callback = null;
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		callback.onResultParametriPagamentoMavRavException(result, outputBean);
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
