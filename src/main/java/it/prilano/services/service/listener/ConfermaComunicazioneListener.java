/*
 * Sends a communication confirmation, described by a ConfermaComunicazioneInputBean, through the
 * profile service library and routes each lifecycle event to an IConfermaComunicazioneCallBack.
 * The caller supplies the bean at construction and then calls execute. That passes the bean and
 * this listener to the library and stores the returned AsyncTask for cancel. Pre, result, error,
 * cancelled and missing-connection hooks each call the corresponding callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.ConfermaComunicazioneInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.IConfermaComunicazioneCallBack;

/**
 * Listener per la conferma della comunicazione
 *
 */
public class ConfermaComunicazioneListener extends IServiceListener<String> {
	private final Context context;
	private IConfermaComunicazioneCallBack callback;
	/**
	 * Stored as the same reference the caller passed, so changes to the bean before execute affect
	 * the request.
	 */
	private ConfermaComunicazioneInputBean input;
    /**
     * Null until execute; holds the running request so cancel can stop it.
     */
    private AsyncTask<ConfermaComunicazioneInputBean, Object, String> task;

	public ConfermaComunicazioneListener(IConfermaComunicazioneCallBack callback, ConfermaComunicazioneInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}	

    public void execute() {
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().confermaComunicazione(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // A cancel before execute does nothing because no task exists yet.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }

	@Override
	public Context getContext() {
		return this.context;
	}

	/**
	 * Does nothing, so the callback is still reachable from the hooks after this call.
	 */
	@Override
	public void clearListener() {
	}

	/**
	 * Definiamo sia eventi di pre che di post esecuzione del task
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultConfermaComunicazione();
	}

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultConfermaComunicazione(result);
    }

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
		callback.onResultConfermaComunicazioneException(throwable, outputBean);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultConfermaComunicazioneCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultConfermaComunicazioneMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
