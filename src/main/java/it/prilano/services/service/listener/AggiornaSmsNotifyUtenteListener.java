/*
 * Wraps one profile-library request that updates the user's SMS notification setting and relays
 * its lifecycle to an IAggiornaSmsNotifyUtenteCallBack. The constructor only stores the callback,
 * input bean and context, and nothing runs until execute is called. execute hands the input and
 * this listener to the profile service library and keeps the AsyncTask it returns. Each lifecycle
 * hook forwards to the matching callback method, so callback must be non-null whenever the library
 * invokes them.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.AggiornaSmsNotifyUtenteInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.IAggiornaSmsNotifyUtenteCallBack;

public class AggiornaSmsNotifyUtenteListener extends IServiceListener<String> {
    /**
     * Null until execute runs, so cancel checks it and calling cancel first does nothing.
     */
    private AsyncTask<AggiornaSmsNotifyUtenteInputBean, Object, String> task ;
    private AggiornaSmsNotifyUtenteInputBean input ;
    private IAggiornaSmsNotifyUtenteCallBack callback ;

    private final Context context;

    public AggiornaSmsNotifyUtenteListener(IAggiornaSmsNotifyUtenteCallBack callback, AggiornaSmsNotifyUtenteInputBean aggiornaSmsNotifyUtenteInputBean, Context context){
        this.callback = callback ;
        this.input = aggiornaSmsNotifyUtenteInputBean ;
        this.context = context ;
    }

    public void execute() {
        // ServiceFactory is looked up with the stored context on each call, and a second execute
        // overwrites task, so cancel then reaches only the latest run.
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().aggiornaSmsNotifyUtente(input, this);
    }

    public void cancel(boolean flag) {
        // The flag goes straight to AsyncTask.cancel as its may-interrupt-if-running argument.
        if (null!=task)
            task.cancel(flag);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null; this listener supplies no user ID.
        return null;
    }

    @Override
    public void  onPreServiceListenerExecute() {
        callback.onPreResultAggiornaSmsNotifyUtente();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultAggiornaSmsNotifyUtente(result);
    }
    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean){
        callback.onResultAggiornaSmsNotifyUtenteException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultAggiornaSmsNotifyUtenteCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultAggiornaSmsNotifyUtenteMissingConnection();
    }

    @Override
    public void clearListener() {

    }

}
