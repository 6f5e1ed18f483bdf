package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ParametriDocumentoListener.
 */
public interface IParametriDocumentoCallBack {

	/**
	 * Declares five outcome hooks for a parameter request. The exception hook takes both the
	 * Throwable and an OutputBean, like every callback here.
	 */
	public void onPreResultParametriDocumento();
	public void onResultParametriDocumento(String result);
	public void onResultParametriDocumentoCancelledAction();
	public void onResultParametriDocumentoException(Throwable throwable, OutputBean outputBean);
	public void onResultParametriDocumentoMissingConnection();
}
