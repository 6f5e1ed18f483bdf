/*
 * Drives the eseguiCompravendita request of the titoli service library for a
 * CompravenditaInputBean and reports to an ICompravenditaCallBack. The library receives this
 * listener in execute() as the target of its events. Each hook passes its event through unchanged:
 * success as a String, failure as a Throwable plus an OutputBean.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.CompravenditaInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.ICompravenditaCallBack;

public class CompravenditaListener extends IServiceListener<String> {
	private CompravenditaInputBean input;
	private ICompravenditaCallBack callback;
	private final Context context;
	/**
	 * Handle of the running request as returned by eseguiCompravendita. cancel() needs it, so
	 * cancelling before execute() does nothing.
	 */
	private AsyncTask<CompravenditaInputBean, Object, String> task;


	public CompravenditaListener(ICompravenditaCallBack callback,CompravenditaInputBean input, Context context) {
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
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().eseguiCompravendita(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * After this, callback is null and any later hook call would throw NullPointerException, since
	 * none of the hooks checks it.
	 */
	@Override
	public void clearListener() {
		callback=null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultCompravendita();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultCompravendita(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultCompravenditaException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultCompravenditaCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultCompravenditaiMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
