/*
 * Loads the user's communications through the profile service library and reports the outcome to
 * an IComunicazioniCallBack. The request takes no input: the constructor accepts a Void argument
 * and discards it, and execute passes null to the library. The AsyncTask returned by execute is
 * kept for cancel. The library calls the lifecycle hooks, which forward to the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.IComunicazioniCallBack;

public class ComunicazioniListener extends IServiceListener<String> {
	private final Context context;
	private IComunicazioniCallBack callback;

    private AsyncTask<Void, Object, String> task;

	/**
	 * A Void parameter can only be null, so it is not stored.
	 */
	public ComunicazioniListener(IComunicazioniCallBack callback, Void input, Context context) {
		this.callback = callback;
		this.context = context;
	}	

    public void execute() {
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().comunicazioni(null, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Skipped when execute has not run yet, since task is still null.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }

	@Override
	public Context getContext() {
		return this.context;
	}

	/**
	 * Empty, so the callback stays referenced and keeps receiving hooks after clearing.
	 */
	@Override
	public void clearListener() {
	}	

	/**
	 * Definiamo sia eventi di pre che di post esecuzione del task
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultComunicazioni();
	}

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultComunicazioni(result);
    }

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
		callback.onResultComunicazioniException(throwable, outputBean);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultComunicazioniCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultComunicazioniMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
