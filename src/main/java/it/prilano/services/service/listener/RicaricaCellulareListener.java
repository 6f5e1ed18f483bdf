/*
 * Runs one ricaricaCellulare call for a RicaricaCellulareInput through the disposizioni service
 * library and reports its outcome to an IRicaricaCellulareCallback. execute stores the AsyncTask
 * the library returns so that cancel can reach it; before that, cancel does nothing. The remaining
 * overrides map each lifecycle event one to one onto a callback method: start, String result,
 * failure with an OutputBean, cancellation and lost connection.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.RicaricaCellulareInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IRicaricaCellulareCallback;

public class RicaricaCellulareListener extends IServiceListener<String>{

	private RicaricaCellulareInput input;
	private IRicaricaCellulareCallback callback;
	private final Context context;
	private AsyncTask<RicaricaCellulareInput, Object, String> task;
	
	
	public RicaricaCellulareListener(IRicaricaCellulareCallback callback, RicaricaCellulareInput input, Context context){
		this.callback=callback;
		this.input=input;
		this.context=context;
	}
	
	
	public void execute() {
		// This listener goes in as the second argument, so the library holds the object whose
		// hooks forward to the callback.
		task=ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().ricaricaCellulare(input, this);
		
	}

	@Override
	public void cancel(boolean param) {
		if(task!=null){
			task.cancel(param);
		}	
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Hooks read callback without checking it, so they are only valid while it is still set.
		this.callback=null;
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultRicaricaCellulare();
		
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultRicaricaCellulare(result);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean errorOutput) {
		callback.onResultRicaricaCellulareException(throwable, errorOutput);
		
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultRicaricaCellulareCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultRicaricaCellulareMissingConnection();
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Never throws and always returns null.
		return null;
	}


}
