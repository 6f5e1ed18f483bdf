/*
 * Runs the library's listaParametriCompravendita request for a CompravenditaParametriInputBean and
 * relays the outcome to an ICompravenditaParametriCallBack. Construction only stores the callback,
 * input bean and Context, and nothing runs until execute(). execute() obtains the library via
 * ServiceFactory, starts the request with this listener, and keeps the AsyncTask for cancel().
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.CompravenditaParametriInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.ICompravenditaParametriCallBack;

public class CompravenditaParametriListener extends IServiceListener<String> {
	private CompravenditaParametriInputBean input;
	private ICompravenditaParametriCallBack callback;
	private final Context context;
	private AsyncTask<CompravenditaParametriInputBean, Object, String> task;

	public CompravenditaParametriListener(ICompravenditaParametriCallBack callback,CompravenditaParametriInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	@Override
	public void cancel(boolean enable) {
		if(task != null)
			task.cancel(enable);
	}

	/**
	 * Each call starts a new request and overwrites task, so only the latest request can be
	 * cancelled.
	 */
	public void execute() {
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().listaParametriCompravendita(input, this);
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
		callback.onPreResultCompravenditaParametri();
	}

	/**
	 * Passes the String result on as it is, including null if the library supplies null.
	 */
	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultCompravenditaParametri(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultCompravenditaParametriException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultCompravenditaParametriCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultCompravenditaParametriiMissingConnection();
	}

	/**
	 * Always returns null; the listener carries no user ID.
	 */
	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
