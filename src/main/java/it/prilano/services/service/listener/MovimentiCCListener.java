/*
 * Sends a MovimentiCCInputBean through the movimentiCC call of the saldi-movimenti service library
 * and forwards each lifecycle event to an IMovimentiCCCallBack. execute registers this object as
 * the listener and stores the returned AsyncTask, which cancel later uses. The success hook
 * delivers the result as a String, and failures arrive with the Throwable and OutputBean.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.MovimentiCCInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IMovimentiCCCallBack;

public class MovimentiCCListener
        extends IServiceListener<String>{

    private final Context context;
    private AsyncTask<MovimentiCCInputBean, Object, String> task;
    /**
     * Nulled by clearListener. Every hook calls it directly, so detach only once no further hook
     * can fire.
     */
    private IMovimentiCCCallBack callback;
    /**
     * Held by reference. The bean's state when execute runs is what movimentiCC receives.
     */
    private MovimentiCCInputBean input;

    public MovimentiCCListener(IMovimentiCCCallBack callback, MovimentiCCInputBean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Overwrites any earlier task. A repeated execute leaves the first request out of cancel's
        // reach.
        this.task = ServiceFactory.getInstance(context)
                .getSaldiMovimentiServiceLibrary()
                .movimentiCC(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {

        // Allows cancel before execute without touching a null task.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultMovimentiCCCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultMovimentiCCMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {

        callback.onResultMovimentiCC(result);

    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultMovimentiCCException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultMovimentiCC();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        callback = null;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
