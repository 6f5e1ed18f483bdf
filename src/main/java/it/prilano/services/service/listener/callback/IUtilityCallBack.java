/*
 * Five void callbacks: a pre-result hook, the String result, cancellation, a Throwable with its
 * OutputBean, and missing connection; each name speaks of Contact.
 */
package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of ContactListener.
 */
public interface IUtilityCallBack {

	public void onPreResultContact();
	public void onResultContact(String result);
	public void onResultContactCancelledAction();
	public void onResultContactException(Throwable throwable, OutputBean outputBean);
	public void onResultContactMissingConnection();
}
