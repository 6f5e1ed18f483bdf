/*
 * Handles one ricaricaTasca call on the disposizioni service library for a RicaricaTascaInputBean
 * and reports to an IRicaricaTascaCallBack. The call order is construct, then exceute, which
 * records the AsyncTask the library returns. cancel is harmless before that because it checks for
 * null. Every lifecycle override is a single forwarding call into the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.RicaricaTascaInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IRicaricaTascaCallBack;

public class RicaricaTascaListener extends IServiceListener<String> {
	private RicaricaTascaInputBean input;
	private IRicaricaTascaCallBack callback;
	private final Context context;
	private AsyncTask<RicaricaTascaInputBean, Object, String> task;
	
	public RicaricaTascaListener(IRicaricaTascaCallBack callback,
			RicaricaTascaInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	public void exceute() {
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().ricaricaTasca(
				input, this);
		
	}
	
	@Override
	public void cancel(boolean param) {
		if (task != null) {
			// The boolean is forwarded as AsyncTask's mayInterruptIfRunning flag.
			task.cancel(param);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultRicaricaTascaCancelledAction();
		
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultRicaricaTascaMissingConnection();
		
	}

	@Override
	public void onPostServiceListenerExecute(String output) {
		
		// The output String reaches the callback unchanged.
		callback.onResultRicaricaTasca(output);
		
	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		
		callback.onResultRicaricaTascaException(throwable, errorOutput);
		
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultRicaricaTasca();
		
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// None of the hooks guard against a null callback, so they must not run after this.
		this.callback = null;
		
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Never throws; null is the only return value.
		return null;
	}

}
