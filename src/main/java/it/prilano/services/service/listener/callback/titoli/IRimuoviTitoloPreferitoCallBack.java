/*
 * An implementer provides five void hooks: before the result, the String result, a cancelled
 * action, a Throwable with the OutputBean that came with it, and
 * onResultRimuoviTitoloPreferitoiMissingConnection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of RimuoviTitoloPreferitoListener.
 */
public interface IRimuoviTitoloPreferitoCallBack {

	public void onPreResultRimuoviTitoloPreferito();
	public void onResultRimuoviTitoloPreferito(String result);
	public void onResultRimuoviTitoloPreferitoCancelledAction();
	public void onResultRimuoviTitoloPreferitoException(Throwable throwable, OutputBean outputBean);
	public void onResultRimuoviTitoloPreferitoiMissingConnection();
}
