package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of MovimentiCCListener.
 */
public interface IMovimentiCCCallBack {

	/**
	 * Declares five outcome hooks. Each name ends in CC, so none clashes with
	 * IContiDepositoCallBack's onResultMovimenti family.
	 */
	public void onPreResultMovimentiCC();
	public void onResultMovimentiCC(String result);
	public void onResultMovimentiCCCancelledAction();
	public void onResultMovimentiCCException(Throwable throwable, OutputBean outputBean);
	public void onResultMovimentiCCMissingConnection();
}
