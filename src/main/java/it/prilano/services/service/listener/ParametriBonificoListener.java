/*
 * Runs the parametriBonifico call of the disposizioni service library and relays every lifecycle
 * event to an IParametriBonificoCallBack. execute passes this object as the listener and stores
 * the returned AsyncTask. cancel forwards to that task, and clearListener detaches the callback.
 * getCurrentUserID returns null.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriBonificoCallBack;

public class ParametriBonificoListener
        extends IServiceListener<String>{

    private final Context context;
    /**
     * Only null fits a Void, so nothing is actually passed through this field.
     */
    private Void input;
    private AsyncTask<Void, Object, String> task;
    /**
     * clearListener sets this to null. The hooks call it unguarded, so clear it only after the
     * last hook that can fire.
     */
    private IParametriBonificoCallBack callback;

    public ParametriBonificoListener(IParametriBonificoCallBack callback, Void input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Replaces any earlier task, so cancel affects only the newest request.
        this.task = ServiceFactory.getInstance(context)
                .getDisposizioniServiceLibrary()
                .parametriBonifico(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Guards a cancel issued before execute.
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
        callback.onPreResultParametriBonifico();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultParametriBonifico(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultParametriBonificoException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultParametriBonificoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultParametriBonificoMissingConnection();
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }


}
