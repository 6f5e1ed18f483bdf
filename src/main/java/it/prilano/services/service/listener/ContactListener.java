/*
 * Calls the contact service of the utility service library, which has no real input, and hands
 * every lifecycle event to an IUtilityCallBack. The caller calls execute. That passes the stored
 * input and this listener to the library and keeps the returned AsyncTask. cancel acts on that
 * task, and clearListener nulls the callback. The hooks forward to the callback's Contact methods.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IUtilityCallBack;

/**
 *
 * Listener per il servizio contact
 *
 */
public class ContactListener extends IServiceListener<String> {

    private final Context context;
    private IUtilityCallBack callback;
    /**
     * Declared Void, so its only possible value is null.
     */
    private Void input;
    private AsyncTask<Void, Object, String> task;

    /**
     * Costruttore
     * @param callback
     */
    public ContactListener(IUtilityCallBack callback, Void input, Context context){
        // The callback is not checked for null here, and each hook later dereferences it.
        this.callback = callback;
        this.context = context;
        this.input = input;
    }

    public void execute() {
        task = ServiceFactory.getInstance(context).getUtilityServiceLibrary().contact(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // With true AsyncTask may interrupt the running thread; with false the work continues but
        // is marked cancelled.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }


    @Override
    public void onServiceListenerCancelled() {
        callback.onResultContactCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultContactMissingConnection();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultContact(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
        callback.onResultContactException(throwable, outputBean);
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultContact();
    }
    @Override
    public String getCurrentUserID() throws Exception {
        return null;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void clearListener() {
        // After this, any hook would dereference a null callback, so call it only once no more
        // events are due.
        this.callback = null;
    }

}
