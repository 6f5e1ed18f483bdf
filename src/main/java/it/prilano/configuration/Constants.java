/*
 * Holds shared constants: environment codes, compile-time switches for logging and debugging, and
 * the generic error text.
 */
package it.prilano.configuration;

public class Constants {
	//Environments
	public static final String ENV_PRD = "PRD";
	public static final String ENV_LOC = "LOC";
	public static final boolean LOG_ENABLED = true;
	public static final boolean DEBUG_ENABLE = true;
	
	public static final String GENERIC_ERROR = "ERRORE GENERICO";
}
