/*
 * Connects the dettaglioTitolo request of the titoli service library with an
 * IDettaglioTitoloCallBack. execute() starts the request for the stored AnagraficaTitoliInputBean,
 * gives this object as the listener, and records the AsyncTask. The library's pre-execute, result,
 * error, cancelled and missing-connection events each map onto one callback method.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IDettaglioTitoloCallBack;

public class DettaglioTitoloListener extends IServiceListener<String>{
	/**
	 * Set once in the constructor and read only by execute().
	 */
	private AnagraficaTitoliInputBean input;
	private IDettaglioTitoloCallBack callback;
	private final Context context;
	private AsyncTask<AnagraficaTitoliInputBean, Object, String> task;
	
	public DettaglioTitoloListener(IDettaglioTitoloCallBack callback,AnagraficaTitoliInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	/**
	 * Forwards the flag to AsyncTask.cancel. Before execute(), task is null and the call has no
	 * effect.
	 */
	@Override
	public void cancel(boolean enable) {
		if(task != null)
			task.cancel(enable);
	}

	public void execute() {
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().dettaglioTitolo(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Releases the callback, so any event delivered afterwards would hit a null callback.
	 */
	@Override
	public void clearListener() {
		callback = null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultDettaglioTitolo();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultDettaglioTitolo(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultDettaglioTitoloException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultDettaglioTitoloCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultDettaglioTitoloMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
