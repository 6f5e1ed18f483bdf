/*
 * Runs the logut call of the profilazione service library and relays its lifecycle to an
 * ILogoutCallBack. execute registers this object as the listener and keeps the returned AsyncTask
 * for cancel. The hooks forward the pre-execute, String result, exception, cancellation and
 * missing-connection events to the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ILogoutCallBack;

public class LogoutListener
        extends IServiceListener<String>{

    private final Context context;
    /**
     * A Void can only be null, so this merely fills logut's parameter.
     */
    private Void input;
    private AsyncTask<Void, Object, String> task;
    /**
     * Set to null by clearListener. The hooks dereference it without a check, so clear it only
     * after the last expected hook.
     */
    private ILogoutCallBack callback;

    public LogoutListener(ILogoutCallBack callback, Void input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Each call overwrites task, and only the newest request stays cancellable.
        this.task = ServiceFactory.getInstance(context).getProfilazioneServiceLibrary().logut(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {

        // Skips cancelling when execute has not run.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }

    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultLogoutCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultLogoutMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {

        callback.onResultLogout(result);

    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultLogoutException(exception, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultLogout();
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
