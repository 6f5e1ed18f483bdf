/*
 * Runs the listaOrdini request of the titoli service library for an OrdiniInputBean and hands each
 * outcome to an IListaOrdiniCallBack. The library receives this object in execute() and reports
 * back through the pre-execute, result, error, cancelled and missing-connection hooks. These hooks
 * forward their arguments without changing them.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.OrdiniInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IListaOrdiniCallBack;

public class OrdiniListener extends IServiceListener<String> {
	private OrdiniInputBean input;
	private IListaOrdiniCallBack callback;
	private final Context context;
	/**
	 * AsyncTask returned by listaOrdini. It is null before execute(), which is what makes cancel()
	 * do nothing at that point.
	 */
	private AsyncTask<OrdiniInputBean, Object, String> task;

	public OrdiniListener(IListaOrdiniCallBack callback, OrdiniInputBean input, Context context) {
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
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().listaOrdini(input, this);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * After this runs, callback is null, and a later hook would fail with NullPointerException.
	 */
	@Override
	public void clearListener() {
		callback = null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultOrdini();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultOrdini(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultOrdiniException(exception, errCode);		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultOrdiniCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultOrdiniiMissingConnection();
	}

	/**
	 * Always returns null.
	 */
	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
