/*
 * Drives a single reimpostaTasca request through the disposizioni service library and hands its
 * outcome to an IReimpostaTascaCallBack. The listener is built with a callback, an input and a
 * context. cancel has an effect only after execute, because execute alone fills the task field.
 * The library receives this object as its listener, and the result arrives as a String.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IReimpostaTascaCallBack;

/**
 * Forwards reimpostaTasca lifecycle hooks to IReimpostaTascaCallBack.
 */
public class ReimpostaTascaListener extends IServiceListener<String> {
	private ReimpostaInput input;
	private IReimpostaTascaCallBack callback;
	private final Context context;
	/**
	 * Typed on ReimpostaInput to match what reimpostaTasca returns; stays null before execute.
	 */
	private AsyncTask<ReimpostaInput, Object, String> task;
	
	public ReimpostaTascaListener(IReimpostaTascaCallBack callback,
			ReimpostaInput input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;

	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().reimpostaTasca(
				input, this);
	}

	@Override
	public void cancel(boolean param) {
		if (task != null) {
			task.cancel(param);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultReimpostaTascaCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultReimpostaTascaMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String obj) {
		// The String is passed along as received, with no parsing or null check here.
		callback.onResultReimpostaTasca(obj);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean errorOutput) {
		callback.onResultReimpostaTascaException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultReimpostaTasca();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// After this the callback is gone and a later hook would meet a null reference, so every
		// hook must finish first.
		this.callback = null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Always null; the throws clause is never exercised here.
		return null;
	}

}
