package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of LogoutListener.
 */
public interface ILogoutCallBack {

	/**
	 * Declares five outcome hooks for the logout request: pre, String result, cancellation,
	 * exception with OutputBean, and missing connection.
	 */
	public void onPreResultLogout();
	public void onResultLogout(String result);
	public void onResultLogoutCancelledAction();
	public void onResultLogoutException(Throwable throwable, OutputBean outputBean);
	public void onResultLogoutMissingConnection();
}
