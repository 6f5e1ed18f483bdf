/*
 * Starts a bonifico request of the dispositions service library with a BonificoInputBean and
 * forwards every stage to an IBonificoCallBack. Only execute starts work; it keeps the AsyncTask
 * so cancel can stop it. The hooks are plain relays, one callback method per outcome, and
 * clearListener removes the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.BonificoInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IBonificoCallBack;

public class BonificoListener extends IServiceListener<String> {

    private IBonificoCallBack callback ;
    /**
     * Set by execute only; a cancel before that finds it null and returns.
     */
    private AsyncTask<BonificoInputBean, Object, String> task ;
    private BonificoInputBean input ;

    private final Context context;

    public BonificoListener(IBonificoCallBack callback, BonificoInputBean bonificoInputBean, Context context){
        this.callback = callback ;
        this.input = bonificoInputBean ;
        this.context = context ;
    }

    public void execute() {
        // Calling execute again replaces the stored task, leaving an earlier run out of cancel's
        // reach.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().bonifico(input, this);
    }

    public void cancel(boolean flag) {
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // Each hook dereferences callback without a check, so hooks after this throw
        // NullPointerException.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null.
        return null;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultBonifico();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultBonifico(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultBonificoException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultBonificoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultBonificoMissingConnection();
    }
}
