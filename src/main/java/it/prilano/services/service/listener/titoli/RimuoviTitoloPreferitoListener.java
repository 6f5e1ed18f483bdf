package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IRimuoviTitoloPreferitoCallBack;

/**
 * Classe di servizio che gestisce il ricevimento del risultato restituito
 * dall'operazione di rimozione di un titolo dalla lista dei preferiti.
 * 
 */
public class RimuoviTitoloPreferitoListener extends IServiceListener<String> {

	/**
	 * Handed to ServiceFactory.getInstance in execute and returned by getContext. It never changes
	 * after construction.
	 */
	private final Context context;

	private IRimuoviTitoloPreferitoCallBack callBack;

	/**
	 * Null until execute() runs. cancel relies on that check to be a no-op beforehand.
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
	public RimuoviTitoloPreferitoListener(IRimuoviTitoloPreferitoCallBack callBack,
			AnagraficaTitoliInputBean inputBean, Context context) {
		super();
		this.callBack = callBack;
		this.inputBean = inputBean;
		this.context = context;
	}

	/**
	 * Starts rimuoviTitoloPreferito with the stored input bean and keeps the task for cancel. Each
	 * call replaces the task kept from the previous call.
	 */
	public void execute() {
		task = ServiceFactory.getInstance(context)
				.getTitoliServiceLibrary().rimuoviTitoloPreferito(inputBean, this);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#cancel(boolean)
	 */
	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		// No task has been started yet, so there is nothing to cancel.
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
		// After this, the callback methods below must not be invoked, since they use callBack with
		// no null check.
		callBack = null;
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPreServiceListenerExecute()
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callBack.onPreResultRimuoviTitoloPreferito();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPostServiceListenerExecute(java.lang.Object)
	 */
	@Override
	public void onPostServiceListenerExecute(String outputBean) {
		callBack.onResultRimuoviTitoloPreferito(outputBean);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPostServiceListenerExecute(java.lang.Throwable, it.prilano.services.bean.output.OutputBean)
	 */
	@Override
	public void onPostServiceListenerExecute(
			Throwable exception, OutputBean outputBean) {
		callBack.onResultRimuoviTitoloPreferitoException(exception, outputBean);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onServiceListenerCancelled()
	 */
	@Override
	public void onServiceListenerCancelled() {
		callBack.onResultRimuoviTitoloPreferitoCancelledAction();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onServiceListenerMissingConnection()
	 */
	@Override
	public void onServiceListenerMissingConnection() {
		// Unlike cancellation, a missing connection has its own callback method here,
		// onResultRimuoviTitoloPreferitoiMissingConnection.
		callBack.onResultRimuoviTitoloPreferitoiMissingConnection();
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
