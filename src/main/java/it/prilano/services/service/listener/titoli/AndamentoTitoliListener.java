/*
 * Bridges the andamentoTitoli request of the titoli service library to an
 * IAndamentoTitoliCallBack. execute() hands the input bean and this object to the library and
 * stores the returned AsyncTask. The library later calls the lifecycle hooks here, and each relays
 * its event to the matching callback method, with either the String result or the Throwable and
 * OutputBean error.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AndamentoTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IAndamentoTitoliCallBack;

public class AndamentoTitoliListener extends IServiceListener<String>{
	private AndamentoTitoliInputBean input;
	private IAndamentoTitoliCallBack callback;
	private AsyncTask<AndamentoTitoliInputBean, Object, String> task;
	private final Context context;

	public AndamentoTitoliListener(IAndamentoTitoliCallBack callback, AndamentoTitoliInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	/**
	 * Does nothing when execute() has not yet been called, since task is still null. Otherwise it
	 * passes the flag straight to AsyncTask.cancel.
	 */
	@Override
	public void cancel(boolean enable) {
		if(task != null)
			task.cancel(enable);
	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().andamentoTitoli(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		callback=null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultAndamentoTitoli();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultAndamentoTitoli(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultAndamentoTitoliException(exception, errCode);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultAndamentoTitoliCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultAndamentoTitoliMissingConnection();
	}

	/**
	 * Supplies no user ID and returns null on every call.
	 */
	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

	
}
