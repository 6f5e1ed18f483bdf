/*
 * Five void callbacks: pre-result, the String result, cancellation, a Throwable with its
 * OutputBean, and missing connection, each named after AssetTitoli.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of AssetTitoliListener.
 */
public interface IAssetTitoliCallBack {

	public void onPreResultAssetTitoli();
	public void onResultAssetTitoli(String result);
	public void onResultAssetTitoliCancelledAction();
	public void onResultAssetTitoliException(Throwable throwable, OutputBean outputBean);
	public void onResultAssetTitoliMissingConnection();
}
