/*
 * Requests the detail of a disposition, described by a DettaglioDisposizioneInputBean, through the
 * dispositions service library and forwards the outcome to an IDettaglioDisposizioneCallBack. The
 * caller constructs the listener with the bean and calls execute. That passes bean and listener to
 * the library and keeps the returned AsyncTask for cancel. Pre, result, error, cancelled and
 * missing-connection hooks map one to one onto callback methods.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.DettaglioDisposizioneInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IDettaglioDisposizioneCallBack;

public class DettaglioDisposizioniListener extends IServiceListener<String> {

	private final Context context;
	private IDettaglioDisposizioneCallBack callback;
	/**
	 * Holds the caller's bean reference, not a copy, and sends it unchanged to the library.
	 */
	private DettaglioDisposizioneInputBean input;
    /**
     * Null until execute assigns the task returned by dettaglio.
     */
    private AsyncTask<DettaglioDisposizioneInputBean, Object, String> task;

	public DettaglioDisposizioniListener(IDettaglioDisposizioneCallBack callback, DettaglioDisposizioneInputBean input, Context context)
	{
		this.callback = callback;
		this.input = input;
		this.context = context;
	}	

    public void execute() {
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().dettaglio(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Avoids dereferencing task when cancel comes before execute.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }

	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public void clearListener() {
		// Every hook uses callback without a null check, so clear only when no further events can
		// arrive.
		this.callback = null;
	}

	/**
	 * Definiamo sia eventi di pre che di post esecuzione del task
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultDettaglioDisposizione();
	}

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultDettaglioDisposizione(result);
    }

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
		callback.onResultDettaglioDisposizioneException(throwable, outputBean);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultDettaglioDisposizioneCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultDettaglioDisposizioneMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
