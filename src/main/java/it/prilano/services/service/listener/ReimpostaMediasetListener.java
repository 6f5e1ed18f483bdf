/*
 * Bridges one reimpostaMediaset request between the disposizioni service library and an
 * IReimpostaMediasetCallBack. The constructor only stores the callback, the input and the context.
 * execute hands the input and this listener to the library and keeps the AsyncTask it returns.
 * Each lifecycle override forwards to the matching callback method and passes the String result,
 * or the throwable and error output, through unchanged.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IReimpostaMediasetCallBack;

public class ReimpostaMediasetListener extends IServiceListener<String> {
	private ReimpostaInput input;
	private IReimpostaMediasetCallBack callback;
	private final Context context;
	/**
	 * Null until execute runs, so cancel before execute does nothing.
	 */
	private AsyncTask<ReimpostaInput, Object, String> task;
	
	public ReimpostaMediasetListener(IReimpostaMediasetCallBack callback,
			ReimpostaInput input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;

	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().reimpostaMediaset(
				input, this);
	}

	@Override
	public void cancel(boolean param) {
		if (task != null) {
			// The flag is AsyncTask's mayInterruptIfRunning argument, passed straight through.
			task.cancel(param);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultReimpostaMediasetCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultReimpostaMediasetMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String obj) {
		callback.onResultReimpostaMediaset(obj);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean errorOutput) {
		callback.onResultReimpostaMediasetException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultReimpostaMediaset();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// No hook checks callback for null, so none may run after this call.
		this.callback = null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Yields null on every call and never throws, despite the throws clause.
		return null;
	}

}
