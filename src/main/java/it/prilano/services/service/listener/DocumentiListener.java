/*
 * Retrieves a list of documents for a DocumentiInputBean through the documents service library and
 * passes the outcome to an IListaDocumentiCallBack. The caller calls execute, which hands the bean
 * and this listener to listaDocumenti and stores the returned AsyncTask for cancel. Each lifecycle
 * hook forwards to the callback's Documenti method.
 */
package it.prilano.services.service.listener;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.DocumentiInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.IListaDocumentiCallBack;

public class DocumentiListener extends IServiceListener<String> {

	private final Context context;
	private IListaDocumentiCallBack callback;
	/**
	 * Sent to the library as the same reference the caller supplied.
	 */
	private DocumentiInputBean input;
    /**
     * Set only by execute; null before that.
     */
    private AsyncTask<DocumentiInputBean, Object, String> task;

	public DocumentiListener(IListaDocumentiCallBack callback, DocumentiInputBean input, Context context)
	{
		this.callback = callback;
		this.input = input;
		this.context = context;
	}	

    public void execute() {
        task = ServiceFactory.getInstance(context).getDocumentiServiceLibrary().listaDocumenti(input, this);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // A cancel issued before execute is ignored because no task exists yet.
        if(task != null)
            task.cancel(mayInterruptIfRunning);
    }


	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public void clearListener() {
		// Afterwards any hook would hit a null callback, so call this only once no more events are
		// expected.
		this.callback = null;
	}	

	/**
	 * Definiamo sia eventi di pre che di post esecuzione del task
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callback.onPreResultDocumenti();
	}

    @Override
    public void onPostServiceListenerExecute(String result) {
        callback.onResultDocumenti(result);
    }

	@Override
	public void onPostServiceListenerExecute(Throwable throwable, OutputBean outputBean) {
		callback.onResultDocumentiException(throwable, outputBean);
	}

	@Override
	public void onServiceListenerCancelled() {
		callback.onResultDocumentiCancelledAction();
	}

	@Override
	public void onServiceListenerMissingConnection() {
		callback.onResultDocumentiMissingConnection();
	}

	@Override
	public String getCurrentUserID() throws Exception {
		return null;
	}
}
