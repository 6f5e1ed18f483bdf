/*
 * Submits a BollettinoInputBean through the bollettino call of the dispositions service library
 * and forwards its lifecycle to an IBollettinoCallBack. execute stores the returned AsyncTask for
 * cancel. Each service hook calls exactly one callback method, and clearListener nulls the
 * callback so that no hook may follow it.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.BollettinoInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IBollettinoCallBack;

public class BollettinoListener extends IServiceListener<String> {

    private IBollettinoCallBack callback;
    /**
     * Null before execute; cancel guards against that case.
     */
    private AsyncTask<BollettinoInputBean, Object, String> task ;
    private BollettinoInputBean input;

    private final Context context;

    public BollettinoListener(IBollettinoCallBack callback, BollettinoInputBean bollettinoInputBean, Context context){
        this.callback = callback ;
        this.input = bollettinoInputBean ;
        this.context = context ;
    }

    public void execute() {
        // The library receives this listener, so its hooks are what report the request's progress
        // back.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().bollettino(input, this);
    }

    public void cancel(boolean flag) {
        // The boolean is AsyncTask's may-interrupt-if-running flag, passed through unchanged.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // Hooks do not check for null, so they must not run after this.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultBollettino();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultBollettino(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        // The exception and the OutputBean reach the callback together, unchanged.
        callback.onResultBollettinoException(exception, outputBean);

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultBollettinoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultBollettinoMissingConnection();
    }
}
