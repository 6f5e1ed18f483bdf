/*
 * Starts a CBill parameters request through the disposizioni service library and passes each stage
 * of that request on to an IParametriCBillCallBack. execute must run first, because it stores the
 * AsyncTask that cancel acts on. The library reports the pre, result, error, cancel and
 * missing-connection stages, and each one is forwarded unchanged.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriCBillCallBack;

public class ParametriCBillListener extends IServiceListener<String> {
	
	private final Context context;

	private IParametriCBillCallBack callback;

	/**
	 * Typed Void, so the only value it can hold is null.
	 */
	private Void input;

	private AsyncTask<Void, Object, String> task;

	public ParametriCBillListener(IParametriCBillCallBack callback, Void input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// The returned task is kept so that cancel can reach it later.
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().parametriCBill(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// Before execute the task is null, so cancel does nothing.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultParametriCBillCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultParametriCBillMissingConnection();

	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultParametriCBill(result);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultParametriCBill();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// After this, every forwarding hook would dereference a null callback, so none may run
		// afterwards.
		callback = null;
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		callback.onResultParametriCBillException(result, outputBean);
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
