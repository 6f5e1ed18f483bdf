/*
 * Retrieves the parameters for a pocket top-up through the disposizioni service library's
 * parametriRicaricaTasca call and relays each stage to an IParametriTascaCallBack. execute stores
 * the returned AsyncTask, and cancel uses that stored task. The pre, result, error, cancel and
 * missing-connection hooks each forward directly to the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriTascaCallBack;

public class ParametriRicaricheTascaListener extends IServiceListener<String> {

    private final Context context;

    private IParametriTascaCallBack callback;

    /**
     * Void type, so this is always null and the request has no input.
     */
    private Void input;

    private AsyncTask<Void, Object, String> task;

    public ParametriRicaricheTascaListener(IParametriTascaCallBack callback, Void input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

	public void execute() {
        // Storing the task makes it possible to cancel later.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().parametriRicaricaTasca(input, this);
    }

    @Override
	public void cancel(boolean interrupt) {
        // The null guard makes a cancel that comes before execute harmless.
        if (task != null) {
            task.cancel(interrupt);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
    	callback.onResultParametriTascaCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
    	callback.onResultParametriTascaMissingConnection();

    }

    @Override
    public void onPostServiceListenerExecute(String result) {
    	callback.onResultParametriTasca(result);
    }
    
    @Override
	public void onPostServiceListenerExecute(Throwable result,  OutputBean outputBean) {
		// Both the Throwable and the OutputBean are passed through unchanged.
		callback.onResultParametriTascaException(result, outputBean);
	}

    @Override
    public void onPreServiceListenerExecute() {
    	callback.onPreResultParametriTasca();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // The hooks above have no null check, so they must not be invoked once this has run.
        callback = null;
    }

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
