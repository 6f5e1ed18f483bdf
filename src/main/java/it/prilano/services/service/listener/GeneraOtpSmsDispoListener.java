/*
 * Connects one generaOtpSMSDispo request of the profilo service library to an
 * IGeneraOtpSmsDispoCallBack. execute passes this object to the library as its listener and keeps
 * the AsyncTask it gets back, so cancel can stop that same task. Each IServiceListener hook is
 * passed straight to the matching callback method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IGeneraOtpSmsDispoCallBack;

public class GeneraOtpSmsDispoListener
        extends IServiceListener<String>{

    /**
     * Not final so that clearListener can null it. The hooks call it with no null check, so
     * clearListener belongs after the last expected hook.
     */
    private IGeneraOtpSmsDispoCallBack callback;
    private final Context context;
    /**
     * Void admits only null, so this field only fills the library call's parameter.
     */
    private Void input;
    private AsyncTask<Void, Object, String> task;

    public GeneraOtpSmsDispoListener(IGeneraOtpSmsDispoCallBack callback, Void input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Overwrites any earlier task, so a second execute leaves the first task out of cancel's
        // reach.
        this.task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().generaOtpSMSDispo(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Covers a cancel that comes before execute, while task is still null.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultGeneraOtpSmsDispoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultGeneraOtpSmsDispoMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultGeneraOtpSmsDispo(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultGeneraOtpSmsDispoException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultGeneraOtpSmsDispo();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
        callback = null;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
