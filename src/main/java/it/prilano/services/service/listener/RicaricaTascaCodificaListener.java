/*
 * Wraps a ricaricaTascaCodifica request for a RicaricaTascaCodificaInputBean. exceute hands the
 * bean and this listener to the disposizioni service library and keeps the returned AsyncTask for
 * cancel. Results come back through the lifecycle overrides, each mapped to one
 * IRicaricaTascaCodificaCallBack method: start, String output, throwable with an error OutputBean,
 * cancellation and missing connection. The context is held final for getContext, and callback is
 * the only field cleared later.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.RicaricaTascaCodificaInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IRicaricaTascaCodificaCallBack;

public class RicaricaTascaCodificaListener extends IServiceListener<String> {
	private RicaricaTascaCodificaInputBean input;
	private IRicaricaTascaCodificaCallBack callback;
	private final Context context;
	/**
	 * Null until exceute runs; the generic types follow what ricaricaTascaCodifica returns.
	 */
	private AsyncTask<RicaricaTascaCodificaInputBean, Object, String> task;
	
	public RicaricaTascaCodificaListener(IRicaricaTascaCodificaCallBack callback,
			RicaricaTascaCodificaInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
		
	}
	
	public void exceute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().ricaricaTascaCodifica(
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
		callback.onResultRicaricaTascaCodificaCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
	    callback.onResultRicaricaTascaCodificaMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String output) {
		callback.onResultRicaricaTascaCodifica(output);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		// The throwable and errorOutput go through as received, with no check on either.
		callback.onResultRicaricaTascaCodificaException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultRicaricaTascaCodifica();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Later hooks would dereference a null callback, so clearing must come after the last one.
		this.callback = null;
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// No user ID is supplied; the result is null every time.
		return null;
	}

}
