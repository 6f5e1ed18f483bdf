package it.prilano.services.service.listener.callback;

import it.prilano.services.bean.output.OutputBean;

/**
 * Receives the outcomes of RicaricaCellulareListener.
 */
public interface IRicaricaCellulareCallback {

	/**
	 * Declares five outcome hooks. The interface name ends in Callback with a lowercase b, unlike
	 * every other interface here.
	 */
	public void onPreResultRicaricaCellulare();
	public void onResultRicaricaCellulare(String result);
	public void onResultRicaricaCellulareCancelledAction();
	public void onResultRicaricaCellulareException(Throwable throwable, OutputBean outputBean);
	public void onResultRicaricaCellulareMissingConnection();
}
