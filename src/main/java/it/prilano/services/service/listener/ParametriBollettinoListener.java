/*
 * Runs the parametriBollettino call of the disposizioni service library and forwards its lifecycle
 * to an IParametriBollettinoCallBack. execute registers this object as the listener and keeps the
 * returned AsyncTask, so cancel can stop the same request. The String result, exceptions,
 * cancellation and missing connection each go to their own callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriBollettinoCallBack;

public class ParametriBollettinoListener
        extends IServiceListener<String>{

    private final Context context;
    /**
     * Void holds only null, so this only fills parametriBollettino's parameter.
     */
    private Void input;
    private AsyncTask<Void, Object, String> task;
    /**
     * Nulled by clearListener. All hooks dereference it directly, so keep it set while events can
     * still arrive.
     */
    private IParametriBollettinoCallBack callback;

    public ParametriBollettinoListener(IParametriBollettinoCallBack callback, Void input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // A second execute replaces the stored task, and the first can then no longer be cancelled
        // here.
        this.task = ServiceFactory.getInstance(context)
                .getDisposizioniServiceLibrary()
                .parametriBollettino(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Lets cancel run before execute without a null task.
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
        callback.onPreResultParametriBollettino();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultParametriBollettino(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultParametriBollettinoException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultParametriBollettinoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultParametriBollettinoMissingConnection();
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
