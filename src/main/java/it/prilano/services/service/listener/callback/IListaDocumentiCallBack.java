package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of DocumentiListener.
 */
public interface IListaDocumentiCallBack {

	/**
	 * Declares five outcome hooks for the document list request; the result is a String and the
	 * exception hook also gets an OutputBean.
	 */
	public void onPreResultDocumenti();
	public void onResultDocumenti(String result);
	public void onResultDocumentiCancelledAction();
	public void onResultDocumentiException(Throwable throwable, OutputBean outputBean);
	public void onResultDocumentiMissingConnection();
}
