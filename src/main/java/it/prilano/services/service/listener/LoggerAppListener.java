/*
 * Sends a LogInputBean through the scriviLog call of the logger app service library and forwards
 * each lifecycle event to an ILoggerAppCallBack. execute registers this object as the listener and
 * stores the returned AsyncTask so cancel can stop it. getCurrentUserID returns null here.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.LogInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ILoggerAppCallBack;

public class LoggerAppListener
        extends IServiceListener<String>{

    private final Context context;
    /**
     * Kept by reference. Fields the caller changes on the bean before execute are what scriviLog
     * receives.
     */
    private LogInputBean input;
    private AsyncTask<LogInputBean, Object, String> task;
    /**
     * clearListener sets this to null. The hooks call it with no check, so clearListener must come
     * after the last hook that can fire.
     */
    private ILoggerAppCallBack callback;

    public LoggerAppListener(ILoggerAppCallBack callback, LogInputBean input, Context context) {
        this.callback = callback;
        this.context =  context;
        this.input = input;
    }

    public void execute() {
        // A second execute replaces the stored task, leaving the first one uncancellable through
        // this object.
        this.task = ServiceFactory.getInstance(context).getLoggerAppServiceLibrary().scriviLog(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {

        // Guards a cancel issued before execute.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultScriviLogCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultScriviLogMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {

        callback.onResultScriviLog(result);

    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultScriviLogException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultScriviLog();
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
