/*
 * Runs the assetTitoli request and relays its outcome to an IAssetTitoliCallBack. The listener
 * keeps the AnagraficaTitoliInputBean, callback and Context given at construction. execute() uses
 * that Context to fetch the service library through ServiceFactory, starts the request with this
 * listener as receiver, and keeps the returned task so cancel() can stop it.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IAssetTitoliCallBack;

public class AssetTitoliListener extends IServiceListener<String> {

	private AnagraficaTitoliInputBean input;
	private IAssetTitoliCallBack callback;
	private final Context context;
	private AsyncTask<AnagraficaTitoliInputBean, Object, String> task;

	public AssetTitoliListener(IAssetTitoliCallBack callback, AnagraficaTitoliInputBean input, Context context) {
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
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().assetTitoli(input, this);
	}

	/**
	 * Returns the Context passed at construction, the same one execute() uses to reach
	 * ServiceFactory.
	 */
	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		callback = null;
	}

	/**
	 * Every hook assumes clearListener() has not run yet, because callback is dereferenced
	 * directly.
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultAssetTitoli();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultAssetTitoli(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception,OutputBean errCode) {
		callback.onResultAssetTitoliException(exception, errCode);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultAssetTitoliCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultAssetTitoliMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
