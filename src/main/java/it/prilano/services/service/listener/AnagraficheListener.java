/*
 * Runs the listaAnagrafica request of the dispositions service library with a plain String input
 * and reports each stage to an IListaAnagraficaCallBack. execute keeps the returned AsyncTask so
 * cancel can stop it. The service hooks map one to one onto callback methods, and clearListener
 * detaches the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IListaAnagraficaCallBack;

public class AnagraficheListener extends IServiceListener<String> {

    /**
     * Assigned only by execute; the null check in cancel covers a cancel that comes before
     * execute.
     */
    private AsyncTask<String, Object, String> task ;
    private String input;
    private IListaAnagraficaCallBack callback;

    private final Context context;

    public AnagraficheListener(IListaAnagraficaCallBack callback, String listaAnagraficaInputBean, Context context){
        this.callback = callback ;
        this.input = listaAnagraficaInputBean ;
        this.context = context ;
    }

    public void execute() {
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().listaAnagrafica(input, this);
    }

    public void cancel(boolean flag) {
        if (null!=task){
            task.cancel(flag);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // Every hook below dereferences callback, so none may fire after this call or it throws
        // NullPointerException.
        callback = null ;
    }

    @Override
    public void onPreServiceListenerExecute() {
        callback.onPreResultAnagrafiche();
    }

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultAnagrafiche(result);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        callback.onResultAnagraficheException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultAnagraficheCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultAnagraficheMissingConnection();
    }

    @Override
    public String getCurrentUserID() throws Exception {
        // Always null for this request.
        return null;
    }
}
