/*
 * Sends a BilancioInputBean to the bilancio call of the saldi-movimenti service library and passes
 * each outcome to an IBilancioCallBack. Construction only stores state; execute starts the work
 * and remembers the AsyncTask so cancel can reach it. Success, failure with its OutputBean,
 * cancellation and missing connection each go to their own callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.BilancioInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IBilancioCallBack;

public class BilancioListener extends IServiceListener<String> {
    /**
     * Stays null until execute, which is why cancel tests it before use.
     */
    private AsyncTask<BilancioInputBean, Object, String> task ;
    private BilancioInputBean input;
    private IBilancioCallBack callback;

    private final Context context;

    public BilancioListener(IBilancioCallBack callback, BilancioInputBean bilancioInputBean, Context context){
        this.callback = callback ;
        this.input = bilancioInputBean ;
        this.context = context ;
    }

    public void execute() {
        // Overwritten on each execute, so cancel affects only the most recent task.
        task = ServiceFactory.getInstance(context).getSaldiMovimentiServiceLibrary().bilancio(input, this);
    }

    public void cancel(boolean flag) {
        if (null!=task){
            task.cancel(flag);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // After this, any hook call would dereference a null callback and throw
        // NullPointerException.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always returns null.
        return null;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultBilancio();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultBilancio(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultBilancioException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultBilancioCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultBilancioMissingConnection();
    }
}
