package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.ICampiRicercaOrdiniCallBack;

/**
 * Unlike its sibling listeners, execute() runs no service request and answers synchronously.
 */
public class CampiRicercaOrdiniListener extends IServiceListener<String>{
	private ICampiRicercaOrdiniCallBack callback;
	private String input;
	private final Context context;
	private AsyncTask<String, Object, String> task;
	
	public CampiRicercaOrdiniListener(ICampiRicercaOrdiniCallBack callback, String input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	@Override
	public void cancel(boolean enable) {
		// execute() never assigns task, so this check always fails and cancel() has no effect.
		if(task != null)
			task.cancel(enable);
	}

	public void execute() {
		// no task is started: an empty result is delivered at once
		ServiceFactory.getInstance(context).getTitoliServiceLibrary();
		// Fires on the calling thread before execute() returns; onPreServiceListenerExecute() is
		// never called on this path.
		onPostServiceListenerExecute(null);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Calling execute() after this throws NullPointerException, because the result is
		// delivered immediately.
		callback=null;
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultCampiRicercaOrdini();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		// Null becomes an empty string, so the callback never receives null.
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
