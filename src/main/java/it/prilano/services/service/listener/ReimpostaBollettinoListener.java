/*
 * Sends a ReimpostaInput to the disposizioni service library's reimpostaBollettino call and
 * reports each lifecycle event to an IReimpostaBollettinoCallBack. execute has to run first,
 * because it stores the AsyncTask that cancel acts on. The string result, the Throwable with its
 * OutputBean, and the pre, cancel and no-connection events each map onto their own callback
 * method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IReimpostaBollettinoCallBack;

public class ReimpostaBollettinoListener extends IServiceListener<String> {

	private final Context context;

	private IReimpostaBollettinoCallBack callback;

	/**
	 * Passed to the library as received.
	 */
	private ReimpostaInput input;

	private AsyncTask<ReimpostaInput, Object, String> task;

	public ReimpostaBollettinoListener(IReimpostaBollettinoCallBack callback, ReimpostaInput input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// The returned task is the only handle cancel has on the request.
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().reimpostaBollettino(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// A null task means execute has not run yet, and cancel then does nothing.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultReimpostaBollettinoCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultReimpostaBollettinoMissingConnection();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultReimpostaBollettino(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		// The callback receives the error together with the OutputBean the library supplied.
		callback.onResultReimpostaBollettinoException(result, outputBean);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultReimpostaBollettino();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// The hooks call the callback without a null check, so none may run after this.
		callback = null;
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
