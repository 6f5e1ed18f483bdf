/*
 * Loads the movements of a deposit account, identified by a Long, through the deposit accounts
 * service library. The outcome goes to an IContiDepositoCallBack, the same callback type as
 * ContiDepositoListener, but through its Movimenti methods. A single callback implementation can
 * therefore serve both requests. execute passes the input and this listener to the library and
 * stores the returned AsyncTask, which cancel uses.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IContiDepositoCallBack;

/**
 * Listener per i movimenti dei conti deposito
 *
 */
public class ContiDepositoMovimentiListener extends IServiceListener<String> {

    private final Context context;
    private IContiDepositoCallBack callback;

    /**
     * Stays null until execute, which is also the only place it is set.
     */
    private AsyncTask<Long, Object, String> task;
    private Long input;

    /**
     * The Long parameter is stored as the input that execute sends to movimenti.
     */
    public ContiDepositoMovimentiListener(IContiDepositoCallBack callback, Long s, Context context){

        this.callback = callback;
        this.input = s;
        this.context = context;
    }

    public void execute() {
        task = ServiceFactory.getInstance(context).getContiDepositoServiceLibrary().movimenti(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // A cancel before execute is a no-op because of the null check.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }


    @Override
    public void onServiceListenerCancelled() {
        callback.onResultMovimentiCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultMovimentiMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultMovimenti(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
        callback.onResultMovimentiException(throwable, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultMovimenti();
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }


    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
      // Hooks dereference callback directly, so they must not run after this.
      this.callback = null;
    }
}
