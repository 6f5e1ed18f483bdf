/*
 * Combines two hook sets, ContiDeposito and Movimenti, each with a pre hook, a String result and
 * three failure paths. An implementer must provide all ten methods, even if it serves only one
 * listener.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ContiDepositoListener, ContiDepositoMovimentiListener.
 */
public interface IContiDepositoCallBack {

	public void onPreResultContiDeposito();
	public void onPreResultMovimenti();
	public void onResultContiDeposito(String result);
	public void onResultContiDepositoCancelledAction();
	public void onResultContiDepositoException(Throwable throwable, OutputBean outputBean);
	public void onResultContiDepositoMissingConnection();
	public void onResultMovimenti(String result);
	public void onResultMovimentiCancelledAction();
	public void onResultMovimentiException(Throwable throwable, OutputBean outputBean);
	public void onResultMovimentiMissingConnection();
}
