package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IListaTitoliCallBack;

/**
 * Classe di servizio che gestisce il ricevimento del risultato restituito dal servizio
 * <code>listaTitoli</code>.
 * 
 */
public class TitoliListener extends IServiceListener<String> {

	/**
	 * Used by execute to reach ServiceFactory and exposed through getContext. It is final, so it
	 * is set once in the constructor.
	 */
	private final Context context;

	private IListaTitoliCallBack callBack;

	/**
	 * Assigned only in execute(). While null, cancel has no effect.
	 */
	private AsyncTask<AnagraficaTitoliInputBean, Object, String> task;

	private AnagraficaTitoliInputBean inputBean;

	/**
	 * Costruttore della classe di servizio.
	 * 
	 * @param callBack
	 *            la classe che implementa l'interfaccia di call back di
	 *            risposta al servizio.
	 * @param inputBean
	 *            il bean di input per il servizio.
	 * @param context
	 *            context dell'acitvity chiamante.
	 */
	public TitoliListener(IListaTitoliCallBack callBack,
			AnagraficaTitoliInputBean inputBean, Context context) {
		super();
		this.callBack = callBack;
		this.inputBean = inputBean;
		this.context = context;
	}

	/**
	 * Starts listaTitoli with the stored input bean. The task is kept so cancel can stop the
	 * request.
	 */
	public void execute() {
		task = ServiceFactory.getInstance(context)
				.getTitoliServiceLibrary().listaTitoli(inputBean, this);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#cancel(boolean)
	 */
	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		// Skips the cancel when execute has not run yet.
		if (task != null)
			task.cancel(mayInterruptIfRunning);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#getContext()
	 */
	@Override
	public Context getContext() {
		return context;
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#clearListener()
	 */
	@Override
	public void clearListener() {
		// Clearing the callback means the methods below must no longer be called, since each
		// dereferences callBack directly.
		callBack = null;
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPreServiceListenerExecute()
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callBack.onPreResultTitoli();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPostServiceListenerExecute(java.lang.Object)
	 */
	@Override
	public void onPostServiceListenerExecute(String outputBean) {
		callBack.onResultTitoli(outputBean);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPostServiceListenerExecute(java.lang.Throwable, it.prilano.services.bean.output.OutputBean)
	 */
	@Override
	public void onPostServiceListenerExecute(
			Throwable exception, OutputBean outputBean) {
		callBack.onResultTitoliException(exception, outputBean);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onServiceListenerCancelled()
	 */
	@Override
	public void onServiceListenerCancelled() {
		callBack.onResultTitoliCancelledAction();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onServiceListenerMissingConnection()
	 */
	@Override
	public void onServiceListenerMissingConnection() {
		callBack.onResultTitoliiMissingConnection();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#getCurrentUserID()
	 */
	@Override
	public String getCurrentUserID() throws Exception {
		// Always returns null for this operation.
		return null;
	}
}
