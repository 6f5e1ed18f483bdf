/*
 * Retrieves the storicoCarteBCC history for a StoricoBCCInputBean from the saldi-movimenti service
 * library and passes its outcome to an IStoricoCarteBCCCallBack. execute stores the AsyncTask the
 * library returns so that cancel can reach it. Most callback method names here carry a CallBack
 * suffix, but the successful String result goes to onResultStoricoCarteBCC, which has none.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.StoricoBCCInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IStoricoCarteBCCCallBack;

public class StoricoCarteBCCListener extends IServiceListener<String> {
	private StoricoBCCInputBean input;
	private IStoricoCarteBCCCallBack callback;
	private final Context context;
	private AsyncTask<StoricoBCCInputBean, Object, String> task;
	
	public StoricoCarteBCCListener(IStoricoCarteBCCCallBack callback,
			StoricoBCCInputBean input, Context context) {
		this.callback=callback;
		this.input=input;
		this.context=context;
		
	}
	
	public void execute() {
		// The library gets this object as its listener, and the overrides below relay to the
		// callback.
		task=ServiceFactory.getInstance(context).getSaldiMovimentiServiceLibrary().storicoCarteBCC(input, this);
		
	}

	@Override
	public void cancel(boolean param) {
		if(task!=null){
			// If execute never ran, task is null and the call is skipped.
			task.cancel(param);
		}		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultStoricoCarteBCCCallBackCancelledAction();
		
	}


	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultStoricoCarteBCCCallBackMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultStoricoCarteBCC(result);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		callback.onResultStoricoCarteBCCCallBackException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultStoricoCarteBCCCallBack();
		
	}

	@Override
	public Context getContext() {
		return context;
	}
	

		
	@Override
	public void clearListener() {
		// Hooks call callback directly, so they must not fire after it is cleared.
		this.callback=null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Returns null every time.
		return null;
	}

}
