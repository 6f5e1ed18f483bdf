package it.prilano.services.service.listener.callback.profilo;

/**
 * Told by ProfiloJsInterface that the profile has changed, so that what depends on it is rebuilt.
 */
public interface IReloadProfiloCallback {

	public void reloadProfiloRelatedFunctions();
}
