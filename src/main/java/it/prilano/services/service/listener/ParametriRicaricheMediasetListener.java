/*
 * Sends an InputBean to the disposizioni service library to fetch Mediaset top-up parameters, and
 * reports each lifecycle event to an IParametriRicaricheMediasetCallBack. execute must come before
 * cancel, because only execute stores the AsyncTask. The string result and the error pair of
 * Throwable and OutputBean each go to their own callback method, as do the pre, cancelled and
 * no-connection events.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.InputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriRicaricheMediasetCallBack;

public class ParametriRicaricheMediasetListener extends IServiceListener<String> {

    private final Context context;

    private IParametriRicaricheMediasetCallBack callback;

    /**
     * Handed to the library exactly as it was received in the constructor.
     */
    private InputBean input;

    private AsyncTask<InputBean, Object, String> task;

    public ParametriRicaricheMediasetListener(IParametriRicaricheMediasetCallBack callback, InputBean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

	public void execute() {
        // The returned task is retained as the handle that cancel uses.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().parametriRicaricheMediaset(input, this);
    }

    @Override
	public void cancel(boolean interrupt) {
        // If execute has not run yet, the task is null and cancel has no effect.
        if (task != null) {
            task.cancel(interrupt);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultParametriRicaricheMediasetCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultParametriRicaricheMediasetMissingConnection();

    }

    @Override
    public void onPostServiceListenerExecute(String result) {
    	callback.onResultParametriRicaricheMediaset(result);
    }
    
    @Override
	public void onPostServiceListenerExecute(Throwable result,  OutputBean outputBean) {
		// The OutputBean travels with the Throwable, so the callback gets both.
		callback.onResultParametriRicaricheMediasetException(result, outputBean);
	}

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultParametriRicaricheMediaset();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // Clearing leaves every forwarding hook pointing at null, so the library must not call
        // them afterwards.
        callback = null;
    }

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
