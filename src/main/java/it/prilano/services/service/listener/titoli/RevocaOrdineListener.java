package it.prilano.services.service.listener.titoli;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.RevocaOrdineInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.listener.callback.titoli.IRevocaOrdineCallBack;

/**
 * Classe di servizio che gestisce il ricevimento del risultato restituito dal servizio
 * <code>revocaOrdine</code> per l'operazione di <b>revoca ordine</b> sui titoli.
 * 
 */
public class RevocaOrdineListener extends IServiceListener<String> {

	/**
	 * Passed to ServiceFactory.getInstance on every execute and returned by getContext. It is
	 * final, so it stays fixed for the listener's whole life.
	 */
	private final Context context;

	private IRevocaOrdineCallBack callBack;

	/**
	 * Set only by execute(). It stays null before that, which is why cancel checks it.
	 */
	private AsyncTask<RevocaOrdineInputBean, Object, String> task;

	private RevocaOrdineInputBean inputBean;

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
	public RevocaOrdineListener(IRevocaOrdineCallBack callBack,
			RevocaOrdineInputBean inputBean, Context context) {
		super();
		this.callBack = callBack;
		this.inputBean = inputBean;
		this.context = context;
	}

	/**
	 * Starts revocaOrdine through the titoli service library, with this listener receiving the
	 * results. The returned task is kept so cancel can reach it.
	 */
	public void execute() {
		task = ServiceFactory.getInstance(context)
				.getTitoliServiceLibrary().revocaOrdine(inputBean, this);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#cancel(boolean)
	 */
	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		// Calling cancel before execute has no task to stop, so it does nothing.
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
		// Once the callBack is cleared, none of the callback methods below may run, because each
		// one dereferences callBack without a check.
		callBack = null;
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPreServiceListenerExecute()
	 */
	@Override
	public void onPreServiceListenerExecute() {
		callBack.onPreResultRevocaOrdine();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPostServiceListenerExecute(java.lang.Object)
	 */
	@Override
	public void onPostServiceListenerExecute(String outputBean) {
		callBack.onResultRevocaOrdine(outputBean);
	}
	
	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onPostServiceListenerExecute(java.lang.Throwable, it.prilano.services.bean.output.OutputBean)
	 */
	@Override
	public void onPostServiceListenerExecute(
			Throwable exception, OutputBean outputBean) {
		callBack.onResultRevocaOrdineException(exception, outputBean);
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onServiceListenerCancelled()
	 */
	@Override
	public void onServiceListenerCancelled() {
		callBack.onResultRevocaOrdineCancelledAction();
	}

	/* (non-Javadoc)
	 * @see it.prilano.services.service.IServiceListener#onServiceListenerMissingConnection()
	 */
	@Override
	public void onServiceListenerMissingConnection() {
		callBack.onResultRevocaOrdineiMissingConnection();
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
