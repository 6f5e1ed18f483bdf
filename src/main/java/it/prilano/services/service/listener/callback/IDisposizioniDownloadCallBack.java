package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DisposizioniDownloadListener.
 */
public interface IDisposizioniDownloadCallBack {

	/**
	 * Declares five hooks for a download request. The result is passed as a String like every
	 * other callback here, not as bytes or a stream.
	 */
	public void onPreResultDisposizioniDownload();
	public void onResultDisposizioniDownload(String result);
	public void onResultDisposizioniDownloadCancelledAction();
	public void onResultDisposizioniDownloadException(Throwable throwable, OutputBean outputBean);
	public void onResultDisposizioniDownloadMissingConnection();
}
