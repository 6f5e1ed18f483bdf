/*
 * Fetches documento parameters through the documenti service library rather than the disposizioni
 * one, and relays each phase to an IParametriDocumentoCallBack. execute stores the AsyncTask so
 * that cancel can stop it. Every lifecycle hook is forwarded unchanged to its matching callback
 * method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IParametriDocumentoCallBack;

public class ParametriDocumentoListener extends IServiceListener<String> {

	private final Context context;

	private IParametriDocumentoCallBack callback;

	/**
	 * Declared as Void, so it can only ever be null.
	 */
	private Void input;

	private AsyncTask<Void, Object, String> task;

	public ParametriDocumentoListener(IParametriDocumentoCallBack callback, Void input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// The task is stored so that a later cancel has a target.
		task = ServiceFactory.getInstance(context).getDocumentiServiceLibrary().parametriDocumenti(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// A cancel that arrives before execute finds a null task and returns without action.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultParametriDocumentoCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultParametriDocumentoMissingConnection();

	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultParametriDocumento(result);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultParametriDocumento();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Every forwarding hook reads this field without a null check, so the library must stop
		// invoking them after this.
		callback = null;
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		callback.onResultParametriDocumentoException(result, outputBean);
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
