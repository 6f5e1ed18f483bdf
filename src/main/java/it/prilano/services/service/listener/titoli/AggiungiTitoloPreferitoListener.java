/*
 * Adapts the service library's asynchronous request for adding a favourite titolo to an
 * ITitoloPreferitoCallBack. execute() asks the TitoliServiceLibrary from ServiceFactory to run
 * aggiungiTitoloPreferito with the stored input and this listener, and keeps the AsyncTask it
 * returns. The library then reports through the pre-execute, result, error, cancelled and
 * missing-connection hooks, and each hook forwards to one callback method.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.ITitoloPreferitoCallBack;

public class AggiungiTitoloPreferitoListener extends IServiceListener<String> {
	private AnagraficaTitoliInputBean input;
	private ITitoloPreferitoCallBack callback;
	private final Context context;
	/**
	 * Null until execute() runs. Only the most recent task is kept, so a second execute() leaves
	 * the earlier task out of reach of cancel().
	 */
	private AsyncTask<AnagraficaTitoliInputBean, Object, String> task;

	public AggiungiTitoloPreferitoListener(ITitoloPreferitoCallBack callback, AnagraficaTitoliInputBean input, Context context) {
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
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().aggiungiTitoloPreferito(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Drops the callback reference. The hooks below dereference callback without a null check, so
	 * they must run before this.
	 */
	@Override
	public void clearListener() {
		callback = null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultTitoloPreferito();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultTitoloPreferito(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultTitoloPreferitoException(exception, errCode);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultTitoloPreferitoCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultTitoloPreferitoiMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
