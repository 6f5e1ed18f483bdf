/*
 * Carries a CambioPasswordAfterPinInputBean to cambioPasswordAfterPin of the profile service
 * library and forwards its lifecycle to an ICambioPasswordAfterPinCallBack. Construction stores
 * the callback, input and context; execute starts the request and keeps the AsyncTask so cancel
 * can reach it. clearListener drops the callback, after which no hook may fire.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.CambioPasswordAfterPinInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.ICambioPasswordAfterPinCallBack;

public class CambioPasswordAfterPinListener extends IServiceListener<String> {

    /**
     * Null before execute; cancel tests it to allow an early cancel.
     */
    private AsyncTask<CambioPasswordAfterPinInputBean, Object, String> task ;
    private CambioPasswordAfterPinInputBean input;
    private ICambioPasswordAfterPinCallBack callback ;

    private final Context context;

    public CambioPasswordAfterPinListener(ICambioPasswordAfterPinCallBack callback, CambioPasswordAfterPinInputBean cambioPasswordInputBean, Context context){
        this.callback = callback ;
        this.input = cambioPasswordInputBean ;
        this.context = context ;
    }

    public void execute() {
        // Repeating execute overwrites task, so only the latest request can be cancelled.
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().cambioPasswordAfterPin(input, this);
    }

    public void cancel(boolean flag) {
        // The flag is AsyncTask's may-interrupt-if-running argument.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCambioPasswordAfterPin();
    }


    @Override
    public void onPostServiceListenerExecute(String result) {
        // The raw result string is passed on untouched.
        callback.onResultCambioPasswordAfterPin(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultCambioPasswordAfterPinException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCambioPasswordAfterPinCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCambioPasswordAfterPinMissingConnection();
    }

    @Override
    public void clearListener() {
        // Hooks dereference callback without a check, so a hook after this throws
        // NullPointerException.
        callback = null ;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null.
        return null;
    }
}
