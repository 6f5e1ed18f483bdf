/*
 * Sends a PagamentoMavRavInputBean through the pagamentoMavRav call of the disposizioni service
 * library and relays each lifecycle event to an IPagamentoMavRavCallBack. execute hands this
 * object to the library as the listener and keeps the returned AsyncTask so cancel can act on that
 * request. Each IServiceListener hook maps to exactly one callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.PagamentoMavRavInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IPagamentoMavRavCallBack;

public class PagamentoMavRavListener
        extends IServiceListener<String>{

    private final Context context;
    /**
     * Stored by reference. Changes the caller makes to the bean before execute reach
     * pagamentoMavRav.
     */
    private PagamentoMavRavInputBean input;
    private AsyncTask<PagamentoMavRavInputBean, Object, String> task;
    /**
     * Set to null by clearListener. Each hook calls it with no null check, so clearing must follow
     * the last expected hook.
     */
    private IPagamentoMavRavCallBack callback;

    public PagamentoMavRavListener(IPagamentoMavRavCallBack callback, PagamentoMavRavInputBean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Every call overwrites task, leaving only the newest request cancellable through this
        // object.
        this.task = ServiceFactory.getInstance(context)
                .getDisposizioniServiceLibrary()
                .pagamentoMavRav(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Covers a cancel that arrives before execute has stored a task.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
        callback = null;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultPagamentoMavRav();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultPagamentoMavRav(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultPagamentoMavRavException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultPagamentoMavRavCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultPagamentoMavRavMissingConnection();
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
