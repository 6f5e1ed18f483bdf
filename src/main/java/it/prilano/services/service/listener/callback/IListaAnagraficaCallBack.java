package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of AnagraficheListener.
 */
public interface IListaAnagraficaCallBack {

	/**
	 * Declares five outcome hooks. The method names say Anagrafiche, matching the listener rather
	 * than this interface's own name.
	 */
	public void onPreResultAnagrafiche();
	public void onResultAnagrafiche(String result);
	public void onResultAnagraficheCancelledAction();
	public void onResultAnagraficheException(Throwable throwable, OutputBean outputBean);
	public void onResultAnagraficheMissingConnection();
}
