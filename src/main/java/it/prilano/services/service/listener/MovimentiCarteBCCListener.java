/*
 * Requests data keyed by a Long through the movimentiCarteBCC call of the saldi-movimenti service
 * library and forwards each lifecycle event to an ICarteBCCCallBack. execute registers this object
 * as the listener and keeps the returned AsyncTask, which lets cancel stop it. clearListener
 * detaches the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ICarteBCCCallBack;

public class MovimentiCarteBCCListener
        extends IServiceListener<String>{

    private final Context context;
    private Long input;
    private AsyncTask<Long, Object, String> task;
    /**
     * clearListener nulls this. The hooks dereference it unguarded, so it must stay set until the
     * last hook has run.
     */
    private ICarteBCCCallBack callback;

    /**
     * The id parameter becomes input and goes unchanged to movimentiCarteBCC.
     */
    public MovimentiCarteBCCListener(ICarteBCCCallBack callback, Long id, Context context) {
        this.callback = callback;
        this.input = id;
        this.context = context;
    }

    public void execute() {
        // Replaces any earlier task, so cancel reaches only the latest one.
        this.task = ServiceFactory.getInstance(context).getSaldiMovimentiServiceLibrary().movimentiCarteBCC(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {

        // Makes cancel a no-op before execute.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCarteBCCCallBackCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCarteBCCCallBackMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {

        callback.onResultCarteBCC(result);

    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultCarteBCCCallBackException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCarteBCCCallBack();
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
