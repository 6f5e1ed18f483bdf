/*
 * Sends a ReimpostaInput to the disposizioni service library's reimpostaCell call and relays the
 * outcome to an IReimpostaCellCallBack, whose methods are named onResultReimposta and
 * onPreResultReimposta. execute stores the returned AsyncTask, and cancel depends on it. Each hook
 * forwards one-to-one.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IReimpostaCellCallBack;

public class ReimpostaCellListener extends IServiceListener<String> {

	private final Context context;

	private IReimpostaCellCallBack callback;

	/**
	 * Passed to the library as received.
	 */
	private ReimpostaInput input;

	private AsyncTask<ReimpostaInput, Object, String> task;

	public ReimpostaCellListener(IReimpostaCellCallBack callback, ReimpostaInput input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// The task is retained so that cancel can stop the request.
		task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().reimpostaCell(input, this);
	}

	@Override
	public void cancel(boolean interrupt) {
		// A cancel made before execute meets a null task and does nothing.
		if (task != null) {
			task.cancel(interrupt);
		}
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultReimpostaCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultReimpostaMissingConnection();
	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultReimposta(result);
	}

	@Override
	public void onPostServiceListenerExecute(Throwable result, OutputBean outputBean) {
		callback.onResultReimpostaException(result, outputBean);
	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultReimposta();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// The forwarding hooks have no null check, so they must not run after clearing.
		callback = null;
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}

}
