/*
 * Requests the saldiCC data from the saldi-movimenti service library and relays the result to an
 * ISaldiCCCallBack. There is no real input: the input type is Void, whose only value is null, so
 * the library always receives null as input. execute keeps the returned AsyncTask for cancel, and
 * the lifecycle overrides forward one to one to the callback.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.ISaldiCCCallBack;

public class SaldiCCListener extends IServiceListener<String> {
	/**
	 * Can only ever hold null, since Void has no instances.
	 */
	private Void input;
	private ISaldiCCCallBack callback;
	private final Context context;
	private AsyncTask<Void, Object, String> task;

	public SaldiCCListener(ISaldiCCCallBack callback, Void input,
			Context context) {
		this.callback = callback;
		this.input = input;
		this.context = context;

	}

	public void execute() {
		task = ServiceFactory.getInstance(context)
				.getSaldiMovimentiServiceLibrary().saldiCC(input, this);

	}

	@Override
	public void cancel(boolean param) {
		if (task != null) {
			// Skipped if execute has not run yet, because task is still null.
			task.cancel(param);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Hooks use callback without a null check, so they must all run before this.
		this.callback = null;

	}

	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultSaldiCC();

	}

	@Override
	public void onPostServiceListenerExecute(String result) {
		callback.onResultSaldiCC(result);

	}

	@Override
	public void onPostServiceListenerExecute(Throwable throwable,
			OutputBean errorOutput) {
		callback.onResultSaldiCCException(throwable, errorOutput);

	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultSaldiCCCancelledAction();

	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultSaldiCCMissingConnection();

	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
