/*
 * Downloads dispositions, described by a DisposizioneDownloadInputBean, through the dispositions
 * service library and reports the outcome to an IDisposizioniDownloadCallBack. execute hands the
 * bean and this listener to the library and stores the returned AsyncTask so the download can
 * later be cancelled. The library invokes the lifecycle hooks, and each one calls the matching
 * callback method. clearListener detaches the callback afterwards.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.DisposizioneDownloadInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IDisposizioniDownloadCallBack;

public class DisposizioniDownloadListener extends IServiceListener<String> {

	private final Context context;
	private IDisposizioniDownloadCallBack callback;
	/**
	 * Kept by reference exactly as the caller passed it.
	 */
	private DisposizioneDownloadInputBean input;
    /**
     * Null before execute; calling execute again replaces it, and only the newest task can then be
     * cancelled.
     */
    private AsyncTask<DisposizioneDownloadInputBean, Object, String> task;

	public DisposizioniDownloadListener(IDisposizioniDownloadCallBack callback, DisposizioneDownloadInputBean input, Context context)
	{
		this.callback = callback;
		this.input = input;
		this.context = context;	
	}	

    public void execute() {
        task = ServiceFactory.getInstance(context).getDisposizioniServiceLibrary().disposizioniDownload(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Guards against cancel preceding execute.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void clearListener() {
		// Hooks call callback without a null check, so this must come after the last event.
		this.callback = null;
	}

	/**
	 * Definiamo sia eventi di pre che di post esecuzione del task
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultDisposizioniDownload();
	}

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultDisposizioniDownload(result);
    }

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
		callback.onResultDisposizioniDownloadException(throwable, outputBean);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultDisposizioniDownloadCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultDisposizioniDownloadMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
