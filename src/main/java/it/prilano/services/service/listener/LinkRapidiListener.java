/*
 * Sends a List of VoceMenu through the linkRapidi call of the profilazione service library and
 * relays each lifecycle event to an ILinkRapidiCallBack. execute registers this object as the
 * listener and keeps the returned AsyncTask so cancel can act on it. The success hook receives the
 * result as a String.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ILinkRapidiCallBack;

import java.util.List;

public class LinkRapidiListener
        extends IServiceListener<String>{

    /**
     * Set to null by clearListener. Each hook calls it with no null check, so clearListener must
     * follow the last hook that can fire.
     */
    private ILinkRapidiCallBack callback;
    private final Context context;
    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes before execute
     * reach the library call.
     */
    private List<VoceMenu> input;
    private AsyncTask<List<VoceMenu>, Object, String> task;

    public LinkRapidiListener(ILinkRapidiCallBack callback, List<VoceMenu> input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

    public void execute() {
        // Replaces any earlier task. A repeated execute leaves only the newest task cancellable.
        this.task = ServiceFactory.getInstance(context)
                .getProfilazioneServiceLibrary()
                .linkRapidi(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Avoids touching a task that was never started.
        if (this.task != null){
            this.task.cancel(mayInterruptIfRunning);
        }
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
    public void onPreServiceListenerExecute() {
        callback.onPreResultLinkRapidi();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultLinkRapidi(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultLinkRapidiException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultLinkRapidiCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultLinkRapidiMissingConnection();
    }

    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }
}
