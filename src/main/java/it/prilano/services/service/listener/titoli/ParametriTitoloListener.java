/*
 * Sends a DatiOrdinante to the library's parametriTitoli request and relays the outcome to an
 * IParametriTitoliCallBack. The other listeners take a String or a type from bean.input.titoli,
 * but this input comes from bean.output.disposizioni. execute() starts the request with this
 * listener and keeps the AsyncTask for cancel(). Each hook forwards its event unchanged.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.disposizioni.DatiOrdinante;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IParametriTitoliCallBack;

public class ParametriTitoloListener extends IServiceListener<String> {
	private DatiOrdinante input;
	private IParametriTitoliCallBack callback;
	private final Context context;
	private AsyncTask<DatiOrdinante, Object, String> task;

	public ParametriTitoloListener(IParametriTitoliCallBack callback, DatiOrdinante input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	@Override
	public void cancel(boolean enable) {
		// Before execute(), task is null and cancellation is skipped.
		if(task!=null)
			task.cancel(enable);
	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().parametriTitoli(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Drops the callback. The hooks do not check for null, so none may run after this.
	 */
	@Override
	public void clearListener() {
		callback=null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultParametriTitoli();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultParametriTitoli(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultParametriTitoliException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultParametriTitoliCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultParametriTitoliiMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
