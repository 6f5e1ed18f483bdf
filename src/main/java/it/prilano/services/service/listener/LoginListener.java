/*
 * Runs the login call of the profilazione service library with a LoginInputBean and forwards its
 * lifecycle to an ILoginCallBack. execute passes this object as the listener and keeps the
 * returned AsyncTask. cancel acts on that task, and each hook maps to one callback method,
 * including separate paths for exceptions, cancellation and missing connection.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.LoginInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ILoginCallBack;

public class LoginListener
        extends IServiceListener<String>{

    private final Context context;
    /**
     * Held by reference. The bean is read by the library only when execute runs.
     */
    private LoginInputBean input;
    private AsyncTask<LoginInputBean, Object, String> task;
    /**
     * Nulled by clearListener. All hooks dereference it directly, so the callback must not be
     * cleared while events are still expected.
     */
    private ILoginCallBack callback;

    public LoginListener(ILoginCallBack callback, LoginInputBean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Replaces any earlier task, so cancel affects only the latest login request.
        this.task = ServiceFactory.getInstance(context).getProfilazioneServiceLibrary().login(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {

        // Makes cancel harmless before execute.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultLoginCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        this.callback.onResultLoginMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        this.callback.onResultLogin(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        this.callback.onResultLoginException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        this.callback.onPreResultLogin();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
        this.callback = null;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
