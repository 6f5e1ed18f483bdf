/*
 * Fetches the saldoAndamentale data for a SaldoAndamentaleInputBean through the saldi-movimenti
 * service library, not the disposizioni one, and reports to an ISaldoAndamentaleCallBack. execute
 * passes the bean together with this listener and stores the resulting AsyncTask, which cancel
 * reaches later. Each lifecycle event maps to exactly one callback method with its arguments
 * passed through: start, String result, failure, cancellation and missing connection.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.SaldoAndamentaleInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ISaldoAndamentaleCallBack;

public class SaldoAndamentaleListener extends IServiceListener<String> {

	private SaldoAndamentaleInputBean input;
	private ISaldoAndamentaleCallBack callback;
	private final Context context;
	/**
	 * Null before execute, so cancel does nothing at that point.
	 */
	private AsyncTask<SaldoAndamentaleInputBean, Object, String> task;

	public SaldoAndamentaleListener(ISaldoAndamentaleCallBack callback,
			SaldoAndamentaleInputBean input, Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;
	}

	public void execute() {
		// Running this again replaces task, so a later cancel acts on the newest task only.
		task = ServiceFactory.getInstance(context)
				.getSaldiMovimentiServiceLibrary().saldoAndamentale(input, this);

	}

	@Override
	public void cancel(boolean param) {
		if (task != null) {
			task.cancel(param);
		}

	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultSaldoAndamentaleCancelledAction();

	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultSaldoAndamentaleMissingConnection();

	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultSaldoAndamentale(result);

	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		callback.onResultSaldoAndamentaleException(throwable, errorOutput);

	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultSaldoAndamentale();

	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// No hook guards against a null callback, so clearing must follow the last hook.
		this.callback = null;
	}

	@Override
	public String getCurrentUserID() throws Exception {
		// Always null; nothing here throws.
		return null;
	}

}
