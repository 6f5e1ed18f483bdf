/*
 * Fetches the deposit accounts through the deposit accounts service library and relays the outcome
 * to an IContiDepositoCallBack. No real input is needed: the stored Void input is null and is
 * passed to the library as it is. execute starts the request and keeps the returned AsyncTask so
 * cancel can reach it. Each lifecycle hook forwards to the callback's ContiDeposito method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IContiDepositoCallBack;

/**
 * Listener per i conti deposito
 *
 */
public class ContiDepositoListener extends IServiceListener<String> {

    private final Context context;
    /**
     * Cleared by clearListener; hooks call it without a null check, so clearing must follow the
     * last expected event.
     */
    private IContiDepositoCallBack callback;

    private Void input;

    /**
     * Null before execute; a repeated execute overwrites it with the newer task.
     */
    private AsyncTask<Void, Object, String> task;

    public ContiDepositoListener(IContiDepositoCallBack callback, Void input, Context context)
    {
        this.callback = callback;
        this.context = context;
        this.input = input;
    }


    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }

    public void execute() {
        task = ServiceFactory.getInstance(context).getContiDepositoServiceLibrary().contiDeposito(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // The guard covers a cancel issued before execute.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
        this.callback = null;
    }

    /**
     * Definiamo sia eventi di pre che di post esecuzione del task
     */
    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultContiDeposito();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultContiDeposito(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
        callback.onResultContiDepositoException(throwable, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultContiDepositoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultContiDepositoMissingConnection();
    }


}
