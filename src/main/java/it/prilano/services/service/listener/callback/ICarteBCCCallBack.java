/*
 * Two listeners share this interface, so one implementer receives both listeners' outcomes through
 * the same six methods and cannot tell from the signatures which one called.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of CarteBCCListener, MovimentiCarteBCCListener.
 */
public interface ICarteBCCCallBack {

	public void onPreResultCarteBCCCallBack();
	public void onPostResultCarteBCCCallBack();
	public void onResultCarteBCC(String result);
	public void onResultCarteBCCCallBackCancelledAction();
	public void onResultCarteBCCCallBackException(Throwable throwable, OutputBean outputBean);
	public void onResultCarteBCCCallBackMissingConnection();
}
