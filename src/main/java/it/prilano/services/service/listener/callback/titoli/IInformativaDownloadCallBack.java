/*
 * An implementer supplies five void hooks: one before the result, one taking the result as a
 * String, a cancelled action, a Throwable with its OutputBean, and a missing connection.
 */
package it.prilano.services.service.listener.callback.titoli;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of InformativaDownloadListener.
 */
public interface IInformativaDownloadCallBack {

	public void onPreResultInformativaDownload();
	public void onResultInformativaDownload(String result);
	public void onResultInformativaDownloadCancelledAction();
	public void onResultInformativaDownloadException(Throwable throwable, OutputBean outputBean);
	public void onResultInformativaDownloadMissingConnection();
}
