/*
 * Issues the library's listaTitoliPreferiti request for a TitoliPreferitiInputBean and passes
 * every event back to an IListaTitoliPreferitiCallBack. Nothing happens at construction. execute()
 * resolves the TitoliServiceLibrary via ServiceFactory.getInstance(context), starts the request
 * with this listener, and stores the AsyncTask that cancel() later uses.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.TitoliPreferitiInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IListaTitoliPreferitiCallBack;

public class ListaTitoliPreferitiListener extends IServiceListener<String>{
	private TitoliPreferitiInputBean input;
	private IListaTitoliPreferitiCallBack callback;
	private final Context context;
	/**
	 * Only the task from the latest execute() is kept.
	 */
	private AsyncTask<TitoliPreferitiInputBean, Object, String> task;
	
	public ListaTitoliPreferitiListener(IListaTitoliPreferitiCallBack callback, TitoliPreferitiInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	/**
	 * While task is still null, before execute(), the call is silently ignored.
	 */
	@Override
	public void cancel(boolean enable) {
		if(task != null)
			task.cancel(enable);
	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().listaTitoliPreferiti(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		callback = null;
	}

	/**
	 * The hooks require callback to be non-null, so they must arrive before clearListener().
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultListaTitoliPreferiti();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultListaTitoliPreferiti(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultListaTitoliPreferitiException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultListaTitoliPreferitiCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultListaTitoliPreferitiMissingConnection();
	}

	/**
	 * No user ID is supplied; null is returned.
	 */
	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
