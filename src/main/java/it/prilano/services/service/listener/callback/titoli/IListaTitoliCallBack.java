/*
 * Five void hooks: pre-result, the String result, a cancelled action, a Throwable paired with an
 * OutputBean, and onResultTitoliiMissingConnection for no connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of TitoliListener.
 */
public interface IListaTitoliCallBack {

	public void onPreResultTitoli();
	public void onResultTitoli(String result);
	public void onResultTitoliCancelledAction();
	public void onResultTitoliException(Throwable throwable, OutputBean outputBean);
	public void onResultTitoliiMissingConnection();
}
