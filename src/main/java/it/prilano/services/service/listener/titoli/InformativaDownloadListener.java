/*
 * Runs the library's informativaDownload request and reports to an IInformativaDownloadCallBack.
 * Its input is a CompravenditaParametriInputBean, the same bean type that
 * CompravenditaParametriListener sends to listaParametriCompravendita. execute() starts the
 * request with this listener and keeps the returned AsyncTask. Each hook forwards one event to the
 * callback, with success delivered as a String.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.CompravenditaParametriInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IInformativaDownloadCallBack;

public class InformativaDownloadListener extends IServiceListener<String>{
	private CompravenditaParametriInputBean input;						
	private IInformativaDownloadCallBack callback;
	private final Context context;
	/**
	 * Typed on the same bean as the input. cancel() acts on it only once execute() has assigned
	 * it.
	 */
	private AsyncTask<CompravenditaParametriInputBean, Object, String> task;

	public InformativaDownloadListener(IInformativaDownloadCallBack callback, CompravenditaParametriInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	@Override
	public void cancel(boolean enable) {
		if(task != null)
			task.cancel(enable);
	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().informativaDownload(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Nulls the callback; every hook below dereferences it directly.
	 */
	@Override
	public void clearListener() {
		callback = null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultInformativaDownload();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultInformativaDownload(result);
	}

	/**
	 * On the error path, the Throwable and OutputBean are passed on together, untouched.
	 */
	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultInformativaDownloadException(exception, errCode);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultInformativaDownloadCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultInformativaDownloadMissingConnection();
	}

	/**
	 * Returns null for every call.
	 */
	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
