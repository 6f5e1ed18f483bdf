/*
 * Starts the campiRicercaOrdini request with a plain String input rather than a bean, and keeps
 * the returned AsyncTask for cancel(). The success hook normalises the result before handing it
 * on, so on that path the callback always gets a non-null String.
 */
package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.ICampiRicercaOrdiniCallBack;

/**
 * Forwards each event of the campiRicercaOrdini request to the matching ICampiRicercaOrdiniCallBack method.
 */
public class CampiRicercaOrdiniListener extends IServiceListener<String>{
	private ICampiRicercaOrdiniCallBack callback;
	private String input;
	private final Context context;
	/**
	 * Typed on String input to match campiRicercaOrdini. It stays null until execute() stores the
	 * task.
	 */
	private AsyncTask<String, Object, String> task;
	
	public CampiRicercaOrdiniListener(ICampiRicercaOrdiniCallBack callback, String input, Context context) {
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
		task = ServiceFactory.getInstance(context).getTitoliServiceLibrary().campiRicercaOrdini(input, this);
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
		callback.onPreResultCampiRicercaOrdini();
	}

	/**
	 * A null result is replaced by an empty string, so null becomes "" while "abc" passes through
	 * unchanged. The error, cancel and missing-connection hooks get no such substitution.
	 */
	@Override
	public void onPostServiceListenerExecute(String result) {
		result = result == null?"":result;
		callback.onResultCampiRicercaOrdini(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable exception, OutputBean errCode) {
		callback.onResultCampiRicercaOrdiniException(exception, errCode);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultCampiRicercaOrdiniCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultCampiRicercaOrdiniMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
