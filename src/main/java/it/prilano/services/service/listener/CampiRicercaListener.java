/*
 * Runs the search-fields request of the balances and movements service library for one Long input
 * and relays its lifecycle to an ICampiRicercaCallBack. The caller builds the listener, then calls
 * execute. That hands the input and this listener to the library and keeps the returned AsyncTask
 * so cancel can reach it. The library then drives the pre, result, error, cancelled and
 * missing-connection hooks, and each one is forwarded to the matching callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ICampiRicercaCallBack;

/**
 * Listener per la gestione dei campi di ricerca
 */
public class CampiRicercaListener extends IServiceListener<String> {

    private final Context context;
    /**
     * Not final because clearListener sets it to null; every hook dereferences it directly, so
     * clear only after the last hook has run.
     */
    private ICampiRicercaCallBack callback;
    private Long input;
    /**
     * Null until execute returns; a second execute replaces it, leaving the earlier task out of
     * reach of cancel.
     */
    private AsyncTask<Long, Object, String> task;

    public CampiRicercaListener(ICampiRicercaCallBack callback, Long input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }


    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }

    public void execute() {
        task = ServiceFactory.getInstance(context).getSaldiMovimentiServiceLibrary().campiRicerca(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // The null check makes cancel before execute a no-op; true lets AsyncTask interrupt the
        // worker thread, false lets it run on.
        if (task != null) task.cancel(mayInterruptIfRunning);
    }


    @Override
    public Context getContext() {return context;}


    @Override
    public void clearListener() {
        this.callback = null;
    }

    /**
     * Definiamo sia eventi di pre che di post esecuzione del task
     */
    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCampiRicerca();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultCampiRicerca(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
        callback.onResultCampiRicercaException(throwable, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCampiRicercaCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCampiRicercaMissingConnection();
    }
}
