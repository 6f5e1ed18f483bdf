/*
 * Sends a CambioPasswordInputBean to cambioPasswordDispos of the profile service library and
 * reports each stage to an ICambioPasswordCallBack. It shares that callback interface and its
 * methods with the login password-change listener, so a callback cannot tell the two requests
 * apart from the methods alone. execute stores the AsyncTask for cancel, and each hook is a direct
 * relay.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.CambioPasswordInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.ICambioPasswordCallBack;

public class CambioPasswordDisposListener extends IServiceListener<String> {

    /**
     * Null until execute, hence the guard in cancel.
     */
    private AsyncTask<CambioPasswordInputBean, Object, String> task ;
    private CambioPasswordInputBean input;
    private ICambioPasswordCallBack callback ;

    private final Context context;

    public CambioPasswordDisposListener(ICambioPasswordCallBack callback, CambioPasswordInputBean cambioPasswordInputBean, Context context){
        this.callback = callback ;
        this.input = cambioPasswordInputBean ;
        this.context = context ;
    }

    public void execute() {
        // Only this call differs from the login variant; a repeat overwrites task.
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().cambioPasswordDispos(input, this);
    }

    public void cancel(boolean flag) {
        // The flag is forwarded as AsyncTask's may-interrupt-if-running value.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null.
        return null;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultCambioPassword();
    }


    @Override
    public void onPostServiceListenerExecute(String result) {
        // Uses the same callback method as the login flow.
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

}
