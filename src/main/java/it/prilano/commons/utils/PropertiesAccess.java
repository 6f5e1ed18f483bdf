package it.prilano.commons.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Classe che permette l'accesso alle properties tramite il singleton
 * 
 */
public class PropertiesAccess {
	
	/** Istanza del singleton */
	private static PropertiesAccess instance;
	
	/** Properties caricate al momento della create */
	private Properties properties;
	
	/** 
	 * Metodo che istanzia il singleton delle properties e setta le properties con i dati in assets.
	 * 
	 * @return Istanza del singleton
	 */
	public static PropertiesAccess create(final Context context) {
		// Only the first call reads the file. Later calls return the same instance and ignore
		// their context.
		if(instance == null) {
			instance = new PropertiesAccess(context);
		}
		
		return instance;
	}
	
	/** 
	 * Metodo che ritorna l'istanza del singleton presa dalla create.
	 * 
	 * @return Istanza del singleton
	 */
	public static PropertiesAccess getInstance() {
		// Null until create has run.
		return instance;
	}
	
	@SuppressWarnings("resource")
	private PropertiesAccess(final Context context) {
		InputStream inputStream = null;
		try {
			// Failures are only logged and the instance still exists, so create never retries. If
			// open fails, properties stays null. If loadFromXML fails, properties is non-null but
			// may be incomplete.
			inputStream = context.getAssets().open("configuration.xml");
			properties = new Properties();
			properties.loadFromXML(inputStream);
			LogUtils.debug("LoadProp", "Properties loaded");
		} catch(final IOException e) {
			LogUtils.debug("LoadProp", "Failed to open property file");
		} finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Ritorna le properties 
	 * 
	 * @return le properties
	 */
	public Properties getProperties() {
		return properties;
	}
	
}
