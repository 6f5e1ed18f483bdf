/*
 * Relays the dossierTitoli request, made for an AnagraficaTitoliInputBean, to an
 * IDossierTitoloCallBack. execute() obtains the TitoliServiceLibrary from ServiceFactory with the
 * held Context and starts the request with this listener. The returned AsyncTask is kept so
 * cancel() can stop it, and each lifecycle hook forwards its event to the callback.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IDossierTitoloCallBack;

public class DossierTitoliListener extends IServiceListener<String> {
	private AnagraficaTitoliInputBean input;
	private IDossierTitoloCallBack callback;
	private final Context context;
	/**
	 * Null until execute() runs, and replaced by each later execute() call.
	 */
	private AsyncTask<AnagraficaTitoliInputBean, Object, String> task;
	
	public DossierTitoliListener(IDossierTitoloCallBack callback,AnagraficaTitoliInputBean input, Context context) {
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
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().dossierTitoli(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultDossierTitolo();
	}

	/**
	 * The result is forwarded unmodified, null included.
	 */
	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultDossierTitolo(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultDossierTitoloException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultDossierTitoloCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultDossierTitoloiMissingConnection();
	}

	/**
	 * Placed after the hooks but behaves as in the other listeners: callback becomes null, so no
	 * hook may run afterwards.
	 */
	@Override
	public void clearListener() {
		callback=null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
