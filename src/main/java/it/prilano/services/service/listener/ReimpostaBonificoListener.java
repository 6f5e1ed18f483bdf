/*
 * Submits a ReimpostaInput through the disposizioni service library's reimpostaBonifico call and
 * passes every stage of the request to an IReimpostaBonificoCallBack. The AsyncTask returned by
 * execute is stored so that cancel can stop it. The success, error, pre, cancel and
 * missing-connection hooks each forward unchanged.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IReimpostaBonificoCallBack;

public class ReimpostaBonificoListener extends IServiceListener<String> {

	private final Context context;

	private IReimpostaBonificoCallBack callback;

	/**
	 * Handed unchanged to the library when execute is called.
	 */
	private ReimpostaInput input;

	private AsyncTask<ReimpostaInput, Object, String> task;

	public ReimpostaBonificoListener(IReimpostaBonificoCallBack callback, ReimpostaInput input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// Keeping the task lets cancel act on it later.
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().reimpostaBonifico(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// The guard makes a cancel that comes before execute harmless.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultReimpostaBonificoCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultReimpostaBonificoMissingConnection();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultReimpostaBonifico(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		// The Throwable and OutputBean both reach the callback unchanged.
		callback.onResultReimpostaBonificoException(result, outputBean);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultReimpostaBonifico();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Clearing leaves the forwarding hooks pointing at null, so the library must not call them
		// afterwards.
		callback = null;
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
