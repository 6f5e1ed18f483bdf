/*
 * Passes a CBillInputBean to the cbill call of the dispositions service library and reports
 * pre-execution, result, error, cancellation and missing connection to an ICBillCallBack. execute
 * records the AsyncTask for cancel. clearListener nulls the callback, after which no hook may run.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.CBillInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ICBillCallBack;

public class CBillListener extends IServiceListener<String> {
    /**
     * Null until execute, hence the guard in cancel.
     */
    private AsyncTask<CBillInputBean, Object, String> task ;
    private CBillInputBean input ;
    private ICBillCallBack callback ;

    private final Context context;

    public CBillListener(ICBillCallBack callback, CBillInputBean cbillInputBean, Context context){
        this.callback = callback ;
        this.input = cbillInputBean ;
        this.context = context ;
    }

    public void execute() {
        // Only the latest task is kept; a repeated execute overwrites it.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().cbill(input, this);
    }

    public void cancel(boolean flag) {
        // The flag is forwarded as AsyncTask's may-interrupt-if-running argument.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // Hooks call the callback directly, so a hook after this would throw NullPointerException.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null here.
        return null;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCBill();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultCBill(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultCBillException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCBillCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCBillMissingConnection();
    }
}
