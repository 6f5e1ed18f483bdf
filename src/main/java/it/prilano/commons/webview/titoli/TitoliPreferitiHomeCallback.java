package it.prilano.commons.webview.titoli;

/**
 * Interfaccia che segnala al fragment home come il servizio lista
 * titoli preferiti abbia notificato il fatto di essere completato
 * con successo.
 * 
 */
public interface TitoliPreferitiHomeCallback {

	/**
	 * @see TitoliPreferitiHomeCallback
	 */
	public void onTitoliPreferitiServiceCompleted();
}
