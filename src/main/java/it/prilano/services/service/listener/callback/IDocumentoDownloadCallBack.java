package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DocumentoDownloadListener.
 */
public interface IDocumentoDownloadCallBack {

	/**
	 * Declares five download outcome hooks. Its method names differ from
	 * IDisposizioniDownloadCallBack's, so one class can implement both without the methods
	 * merging.
	 */
	public void onPreResultDocumentoDownload();
	public void onResultDocumentoDownload(String result);
	public void onResultDocumentoDownloadCancelledAction();
	public void onResultDocumentoDownloadException(Throwable throwable, OutputBean outputBean);
	public void onResultDocumentoDownloadMissingConnection();
}
