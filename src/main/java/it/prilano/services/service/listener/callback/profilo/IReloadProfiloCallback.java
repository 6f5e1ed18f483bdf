package it.prilano.services.service.listener.callback.profilo;

/**
 * Receives the outcomes of ProfiloJsInterface.
 */
public interface IReloadProfiloCallback {

	public void reloadProfiloRelatedFunctions();
}
