/*
 * Connects one generaOtpSms request of the profilazione service library to an
 * IGeneraOtpSmsCallBack. execute registers this object as the listener and stores the returned
 * AsyncTask for cancel. The IServiceListener hooks are forwarded one-to-one to the callback, so
 * the caller sees pre-execute, result, exception, cancellation and missing-connection events.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IGeneraOtpSmsCallBack;

public class GeneraOtpSmsListener extends IServiceListener<String> {

    /**
     * Nulled by clearListener. Every hook below dereferences it unguarded, so no hook may run
     * after clearListener.
     */
    private IGeneraOtpSmsCallBack callback;
    private final Context context;
    /**
     * Only null is possible for a Void, so nothing is actually sent through it.
     */
    private Void input;
    private AsyncTask<Void, Object, String> task;

    public GeneraOtpSmsListener(IGeneraOtpSmsCallBack callback, Void input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Each call replaces the stored task, and cancel then affects only the latest one.
        this.task = ServiceFactory.getInstance(context).getProfilazioneServiceLibrary().generaOtpSms(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // cancel is a no-op if execute has not yet been called.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultGeneraOtpSmsCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultGeneraOtpSmsMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultGeneraOtpSms(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultGeneraOtpSmsException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultGeneraOtpSms();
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
