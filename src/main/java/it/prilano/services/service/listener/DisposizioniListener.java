/*
 * Retrieves the list of dispositions for a ListaDisposizioniInputBean through the dispositions
 * service library and forwards the outcome to an IListaDisposizioniCallBack. execute passes the
 * bean and this listener to listaDisposizioni and keeps the returned AsyncTask so cancel can stop
 * it. The library then calls the pre, result, error, cancelled and missing-connection hooks, and
 * each one is relayed to the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ListaDisposizioniInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IListaDisposizioniCallBack;

public class DisposizioniListener extends IServiceListener<String> {

	private final Context context;
	private IListaDisposizioniCallBack callback;
	private ListaDisposizioniInputBean input;
    /**
     * Typed with String parameters, matching what listaDisposizioni returns, even though the
     * request input is a bean.
     */
    private AsyncTask<String, Object, String> task;

	public DisposizioniListener(IListaDisposizioniCallBack callback, ListaDisposizioniInputBean input, Context context)
	{
		this.callback = callback;
		this.input = input;
		this.context = context;
	}	

    public void execute() {
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().listaDisposizioni(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // When execute has not run, task is null and cancel does nothing.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }

	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public void clearListener() {
		// The hooks dereference callback directly, so none may fire after this call.
		this.callback = null;
	}

	/**
	 * Definiamo sia eventi di pre che di post esecuzione del task
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultDisposizioni();
	}

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultDisposizioni(result);
    }

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
		callback.onResultDisposizioniException(throwable, outputBean);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultDisposizioniCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultDisposizioniMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
