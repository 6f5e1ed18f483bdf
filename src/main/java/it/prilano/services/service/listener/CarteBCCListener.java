/*
 * Requests the BCC cards for one Long input through the balances and movements service library and
 * forwards every lifecycle event to an ICarteBCCCallBack. The caller calls execute, which passes
 * the input and this listener to the library and stores the returned AsyncTask. The library then
 * invokes the hooks below, each mapped one to one onto a callback method. A later cancel goes
 * through the stored task, and clearListener drops the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ICarteBCCCallBack;

/**
 *
 * Listener per la gestione delle carte BCC
 *
 */
public class CarteBCCListener extends IServiceListener<String> {

    /**
     * Set to null by clearListener; the hooks do not check for null, so they must not fire after
     * clearing.
     */
    private ICarteBCCCallBack callback;

    private Long input;

    private final Context context;

    /**
     * Only assigned by execute, so it stays null if execute is never called.
     */
    private AsyncTask<Long, Object, String> task;

    public CarteBCCListener(ICarteBCCCallBack callback, Long input, Context context){
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }


    public void execute() {
        task = ServiceFactory.getInstance(context).getSaldiMovimentiServiceLibrary().carteBCC(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Guarded because cancel may arrive before execute has created the task.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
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
    public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
        callback.onResultCarteBCCCallBackException(throwable, outputBean);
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

}
