/*
 * Carries one reimpostaPagamentoMav call to the disposizioni service library and routes its
 * outcome back to an IReimpostaPagamentoMavCallBack. Nothing is sent on construction. execute
 * passes the stored ReimpostaInput and this listener to the library and keeps the returned
 * AsyncTask, which cancel later uses. The pre-execute event, the String result, an exception with
 * its error output, cancellation and a missing connection each reach a distinct callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IReimpostaPagamentoMavCallBack;

public class ReimpostaPagamentoMavListener extends IServiceListener<String> {
	private ReimpostaInput input;
	private IReimpostaPagamentoMavCallBack callback;
	private final Context context;
	private AsyncTask<ReimpostaInput, Object, String> task;
	
	public ReimpostaPagamentoMavListener(IReimpostaPagamentoMavCallBack callback,
			ReimpostaInput input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;

	}

	/**
	 * Calling this twice replaces the stored task, so cancel then reaches only the latest one.
	 */
	public void execute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().reimpostaPagamentoMav(
				input, this);
	}

	@Override
	public void cancel(boolean param) {
		if (task != null) {
			// A true argument lets AsyncTask interrupt the thread if the work is already running.
			task.cancel(param);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultReimpostaPagamentoMavCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultReimpostaPagamentoMavMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String obj) {
		callback.onResultReimpostaPagamentoMav(obj);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean errorOutput) {
		callback.onResultReimpostaPagamentoMavException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultReimpostaPagamentoMav();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// The hooks dereference callback without a null check, so they must not be reached once
		// this has run.
		this.callback = null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
