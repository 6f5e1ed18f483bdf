/*
 * Implements IConfiguration by reading keys from the properties supplied by PropertiesAccess,
 * through a lazily created shared instance. Every getter fetches the properties again on each call
 * instead of caching values here. Keep-alive and wrapper activity are fixed in code rather than
 * read from the properties.
 */
package it.prilano.configuration;

import java.util.Properties;

import it.prilano.commons.utils.PropertiesAccess;

public class ConfigUtils implements IConfiguration {
		
	/////////////////////////
	// S I N G L E T O N
	/////////////////////////
	static ConfigUtils instance = null;
	
	
	/*
	* Constructor.
	*/
	private ConfigUtils(){
	}

	/*
	 * Singleton Pattern Implementation
	 */
	public static ConfigUtils getInstance() {
		if(instance == null){
			instance = new ConfigUtils();
		}
	    
		return instance;
	}

	@Override
	public String getRootPath() {
		Properties prop = PropertiesAccess.getInstance().getProperties();
		// Returns null when the rootPath key is absent, and the same holds for the other string
		// getters and their keys.
		return prop.getProperty("rootPath");
	}

	@Override
	public boolean isMock() {
		Properties prop = PropertiesAccess.getInstance().getProperties();
		String isMock = prop.getProperty("isMock");
		// Only the exact lowercase text true enables mock mode; TRUE, " true" or a missing key all
		// give false.
		return (isMock != null && isMock.equals("true"));
	}

	@Override
	public boolean useTrustedConnection(){
		Properties prop = PropertiesAccess.getInstance().getProperties();
		String useTrusted = prop.getProperty("useTrustedConnection");
		// Uses the same exact-match rule as isMock.
		return (useTrusted != null && useTrusted.equals("true"));
	}

	/*
	* This method return the Environment from properties
	*/
	public String getEnvironment(){
		//Restituisce l'enviroment
		return PropertiesAccess.getInstance().getProperties().getProperty("env");
	}
	
	@Override
	public String getPublicKey1HttpsRootPath() {
		Properties prop = PropertiesAccess.getInstance().getProperties();
		return prop.getProperty("publicKey1HttpsRootPath");
		}

	@Override
	public String getPublicKey2HttpsRootPath() {
		Properties prop = PropertiesAccess.getInstance().getProperties();
        return prop.getProperty("publicKey2HttpsRootPath");
	}
	
	@Override
	public boolean getKeepAlive() {
		// This value and isWrapperActive's true are fixed in code, so editing the properties file
		// does not change them.
		return false;
	}
	
	@Override
	public boolean isWrapperActive(){
		return true;
	}
}
