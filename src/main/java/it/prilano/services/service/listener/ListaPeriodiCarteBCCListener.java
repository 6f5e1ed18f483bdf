/*
 * Asks the periodiCarteBCC call of the saldi-movimenti service library for data keyed by a Long
 * and relays every lifecycle event to an IListaPeriodiCarteBCCCallBack. execute registers this
 * object as the listener and keeps the returned AsyncTask. cancel uses that task, and
 * clearListener detaches the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IListaPeriodiCarteBCCCallBack;

public class ListaPeriodiCarteBCCListener
        extends IServiceListener<String>{

    private final Context context;
    private Long input;
    private AsyncTask<Long, Object, String> task;
    /**
     * Nulled by clearListener. Every hook dereferences it unguarded, so detach only after the last
     * expected hook.
     */
    private IListaPeriodiCarteBCCCallBack callback;

    /**
     * The id argument is stored as input and passed unchanged to periodiCarteBCC. A null Long is
     * stored as is.
     */
    public ListaPeriodiCarteBCCListener(IListaPeriodiCarteBCCCallBack callback, Long id, Context context) {
        this.callback = callback;
        this.input = id;
        this.context = context;
    }

    public void execute() {
        // Overwrites any previous task, so cancel reaches only the most recent one.
        this.task = ServiceFactory.getInstance(context).getSaldiMovimentiServiceLibrary().periodiCarteBCC(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {

        // Lets cancel run safely before execute, when no task exists yet.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultListaPeriodiCarteBCCCallBackCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultListaPeriodiCarteBCCCallBackMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {

        callback.onResultListaPeriodiCarteBCC(result);

    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultListaPeriodiCarteBCCCallBackException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultListaPeriodiCarteBCCCallBack();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
        this.callback = null;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
