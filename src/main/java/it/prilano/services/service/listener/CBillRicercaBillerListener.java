/*
 * Runs a biller search via ricercaBillerCBill of the dispositions service library, using a
 * CBillRicercaBillerInputBean, and routes each stage to an ICBillRicercaBillerCallBack. The
 * constructor only stores its arguments; execute starts the search and keeps the AsyncTask so
 * cancel can reach it. Each hook maps onto a single callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.CBillRicercaBillerInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ICBillRicercaBillerCallBack;

public class CBillRicercaBillerListener extends IServiceListener<String> {

    private ICBillRicercaBillerCallBack callback;
    /**
     * Assigned by execute; cancel checks for null because it may be called first.
     */
    private AsyncTask<CBillRicercaBillerInputBean, Object, String> task ;
    private CBillRicercaBillerInputBean input;

    private final Context context;

    public CBillRicercaBillerListener(ICBillRicercaBillerCallBack callback, CBillRicercaBillerInputBean cbillRicercaBillerInputBean, Context context){
        this.callback = callback ;
        this.input = cbillRicercaBillerInputBean ;
        this.context = context ;
    }

    public void execute() {
        // This listener is passed to the library, whose hooks then drive the callback below.
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().ricercaBillerCBill(input, this);
    }

    public void cancel(boolean flag) {
        if (null!=task){
            // The flag is AsyncTask's may-interrupt-if-running value, passed through as is.
            task.cancel(flag);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // From here on every hook would hit a null callback, so the library must not call them
        // afterwards.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null.
        return null;
    }

    @Override
    public void  onPreServiceListenerExecute() {
        // Runs before the result arrives, giving the callback a chance to prepare, for example by
        // showing progress.
        callback.onPreResultCBillRicercaBiller();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultCBillRicercaBiller(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultCBillRicercaBillerException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCBillRicercaBillerCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCBillRicercaBillerMissingConnection();
    }
}
