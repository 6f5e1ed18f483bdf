/*
 * Loads the user profile through the profilazione service library and hands it to an
 * IProfiloCallBack. On success it rewrites accented characters in the result, stores the rewritten
 * string in the shared ProfiloManager singleton, and only then notifies the callback. The other
 * hooks forward as they receive them. execute must run before cancel, because it stores the
 * AsyncTask.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.utils.Utils;
import it.prilano.services.bean.input.ProfiloInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IProfiloCallBack;

public class ProfiloListener extends IServiceListener<String> {

    private final Context context;

    private IProfiloCallBack callback;

    private ProfiloInputBean input;

    private AsyncTask<ProfiloInputBean, Object, String> task;

    public ProfiloListener(IProfiloCallBack callback, ProfiloInputBean input, Context context) {
        this.callback = callback;
        this.input = input;
        this.context = context;
    }

	public void execute() {
        // The task is kept so that cancel can stop the profile request.
        task = ServiceFactory.getInstance(context).getProfilazioneServiceLibrary().profilo(input, this);
    }

    @Override
	public void cancel(boolean interrupt) {
        // A cancel made before execute finds a null task and does nothing.
        if (task != null) {
            task.cancel(interrupt);
        }
    }

    @Override
    public void onServiceListenerCancelled() {
        callback.onResultProfiloCancelledAction();
    }

    @Override
    public void onServiceListenerMissingConnection() {
        callback.onResultProfiloMissingConnection();

    }

    @Override
    public void onPostServiceListenerExecute(String result) {
    	// The result is reassigned here, so both ProfiloManager and the callback receive the
    	// formatted text instead of the raw response.
    	result = Utils.formatCaratteriAccentati(result);
    	// The profile is stored before the callback runs, so code inside onResultProfilo can
    	// already read it from ProfiloManager.
    	ProfiloManager.getInstance().setProfiloUtente(result);
    	callback.onResultProfilo(result);
    }
    
    @Override
	public void onPostServiceListenerExecute(Throwable result,  OutputBean outputBean) {
		callback.onResultProfiloException(result, outputBean);
	}

    @Override
    public void onPreServiceListenerExecute() {
        // The pre-execute event is forwarded to onPreResultLogin on the callback.
        callback.onPreResultLogin();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void clearListener() {
        // Once this is null, every forwarding hook would throw, so the library must stop calling
        // them.
        callback = null;
    }

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
