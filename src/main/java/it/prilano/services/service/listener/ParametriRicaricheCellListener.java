/*
 * Starts a mobile top-up parameters request by passing an InputBean to the disposizioni service
 * library, then routes each lifecycle event to an IParametriRicaricheCellCallBack. The AsyncTask
 * returned by execute is kept so that cancel can stop the request. The success hook delivers the
 * raw string result. The failure hook delivers the Throwable together with the OutputBean the
 * library supplies.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.InputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriRicaricheCellCallBack;

public class ParametriRicaricheCellListener extends IServiceListener<String> {

    private final Context context;

    private IParametriRicaricheCellCallBack callback;

    /**
     * Passed through unchanged as the request input. The AsyncTask's first type parameter matches
     * it.
     */
    private InputBean input;

    private AsyncTask<InputBean, Object, String> task;

    public ParametriRicaricheCellListener(IParametriRicaricheCellCallBack callback, InputBean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

	public void execute() {
        // The task is saved because cancel has no other way to reach the running request.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().parametriRicaricheCell(input, this);
    }

    @Override
	public void cancel(boolean interrupt) {
        // The null check covers a cancel that comes before execute, which then does nothing.
        if (task != null) {
            task.cancel(interrupt);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultParametriRicaricheCellCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultParametriRicaricheCellMissingConnection();

    }

    @Override
    public void onPostServiceListenerExecute(String result) {
    	callback.onResultParametriRicaricheCell(result);
    }
    
    @Override
	public void onPostServiceListenerExecute(Throwable result,  OutputBean outputBean) {
		// The error and its OutputBean reach the callback unchanged.
		callback.onResultParametriRicaricheCellException(result, outputBean);
	}

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultParametriRicaricheCell();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // The forwarding hooks dereference this field directly, so the library must not invoke
        // them after it is cleared.
        callback = null;
    }

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
