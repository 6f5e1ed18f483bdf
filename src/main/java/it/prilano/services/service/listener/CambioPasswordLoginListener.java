/*
 * Sends a CambioPasswordInputBean to cambioPasswordLogin of the profile service library and relays
 * each stage to an ICambioPasswordCallBack. Its hooks call the same callback methods as the
 * dispositions password-change listener; only the service call differs. execute keeps the
 * AsyncTask so cancel can stop it, and each hook forwards directly.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.CambioPasswordInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.ICambioPasswordCallBack;

public class CambioPasswordLoginListener extends IServiceListener<String> {

    /**
     * Stays null until execute, so cancel checks it.
     */
    private AsyncTask<CambioPasswordInputBean, Object, String> task ;
    private CambioPasswordInputBean input;
    private ICambioPasswordCallBack callback ;

    private final Context context;

    public CambioPasswordLoginListener(ICambioPasswordCallBack callback, CambioPasswordInputBean cambioPasswordInputBean, Context context){
        this.callback = callback ;
        this.input = cambioPasswordInputBean ;
        this.context = context ;
    }

    public void execute() {
        // Overwritten on each execute; cancel then reaches only the newest task.
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().cambioPasswordLogin(input, this);
    }

    public void cancel(boolean flag) {
        // The flag is passed through as AsyncTask's may-interrupt-if-running argument.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCambioPassword();
    }


    @Override
    public void onPostServiceListenerExecute(String result) {
        // The same method is reached by the dispositions flow, so both results arrive here.
        callback.onResultCambioPassword(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultCambioPasswordException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCambioPasswordCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCambioPasswordMissingConnection();
    }

    @Override
    public void clearListener() {

    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null.
        return null;
    }

}
