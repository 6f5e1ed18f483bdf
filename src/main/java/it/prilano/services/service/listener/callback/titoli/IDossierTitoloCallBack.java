/*
 * Five void hooks: pre-result, the String result, a cancelled action, a Throwable with an
 * OutputBean, and onResultDossierTitoloiMissingConnection when there is no connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DossierTitoliListener.
 */
public interface IDossierTitoloCallBack {

	public void onPreResultDossierTitolo();
	public void onResultDossierTitolo(String result);
	public void onResultDossierTitoloCancelledAction();
	public void onResultDossierTitoloException(Throwable throwable, OutputBean outputBean);
	public void onResultDossierTitoloiMissingConnection();
}
