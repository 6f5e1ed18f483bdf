/*
 * Callback that receives the categoria, id and value of a selected dossier pie slice.
 */
package it.prilano.widgets.DossierTitoli;

public interface DossierListener {
	public void onAssetChangePieGraph(String categoria, String id, String value);
}
