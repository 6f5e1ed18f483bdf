/*
 * Sends a CambioContrattoInputBean through cambioContratto of the profile service library and
 * relays each stage to an ICambioContrattoCallBack. On success the result string is formatted and
 * stored as the user profile in the ProfiloManager singleton before the callback sees it. The
 * other hooks forward without touching shared state. execute keeps the AsyncTask so cancel can
 * stop it.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.utils.Utils;
import it.prilano.services.bean.input.profilo.CambioContrattoInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.profilo.ICambioContrattoCallBack;

public class CambioContrattoListener extends IServiceListener<String> {

    /**
     * Null until execute, so cancel guards it.
     */
    private AsyncTask<CambioContrattoInputBean, Object, String> task ;
    private CambioContrattoInputBean input;
    private ICambioContrattoCallBack callback;

    private final Context context;

    public CambioContrattoListener(ICambioContrattoCallBack callback, CambioContrattoInputBean cambioContrattoInputBean, Context context){
        this.callback = callback ;
        this.input = cambioContrattoInputBean ;
        this.context = context ;
    }

    public void execute() {
        // A second execute replaces the task, leaving only the newest run cancellable.
        task = ServiceFactory.getInstance(context).getProfiloServiceLibrary().cambioContratto(input, this);
    }

    public void cancel(boolean flag) {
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
        callback.onPreResultCambioContratto();
    }


    @Override
    public void onPostServiceListenerExecute(String result) {
        // salva il profilo Utente nel ProfiloManager
        ProfiloManager profiloManager = ProfiloManager.getInstance();
        // Accented characters are normalised once here, and the same formatted string is both
        // stored and handed on, so the profile and the callback stay in step.
        String profiloFormattato = Utils.formatCaratteriAccentati(result);
        profiloManager.setProfiloUtente(profiloFormattato);

        // Called after setProfiloUtente, so the callback can already read the new profile from
        // ProfiloManager.
        callback.onResultCambioContratto(profiloFormattato);
    }

    @Override
    public void onPostServiceListenerExecute(Throwable exception, OutputBean outputBean) {
        // On failure the stored profile is left unchanged.
        callback.onResultCambioContrattoException(exception, outputBean);
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultCambioContrattoCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultCambioContrattoMissingConnection();
    }

    @Override
    public void clearListener() {

    }

}
