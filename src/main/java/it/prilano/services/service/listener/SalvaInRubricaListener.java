/*
 * Submits one salvaInRubrica request for a SalvaInRubricaInputBean to the disposizioni service
 * library and forwards the outcome to an ISalvaInRubricaCallBack. The listener does nothing until
 * execute, which passes the bean and itself to the library and keeps the returned AsyncTask. Each
 * lifecycle override is one call into the callback with its arguments unchanged.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.SalvaInRubricaInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ISalvaInRubricaCallBack;

public class SalvaInRubricaListener extends IServiceListener<String> {
	private SalvaInRubricaInputBean input;
	private ISalvaInRubricaCallBack callback;
	private final Context context;
	private AsyncTask<SalvaInRubricaInputBean, Object, String> task;
	
	public SalvaInRubricaListener(ISalvaInRubricaCallBack callback, SalvaInRubricaInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	public void execute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().salvaInRubrica(
				input, this);
		
	}

	@Override
	public void cancel(boolean param) {
		// The guard covers cancel before execute; the flag becomes AsyncTask's
		// mayInterruptIfRunning.
		if(task!=null)
			task.cancel(param);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultSalvaInRubrica();
		
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		// The result is handed over as is, with no null or content check.
		callback.onResultSalvaInRubrica(result);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		callback.onResultSalvaInRubricaException(throwable, errorOutput);
		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultSalvaInRubricaCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultSalvaInRubricaMissingConnection();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Any hook after this would dereference null, so this call must come last.
		this.callback=null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Null for every call.
		return null;
	}

}
