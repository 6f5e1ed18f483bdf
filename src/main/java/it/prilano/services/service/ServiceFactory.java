/*
 * Hands out the service libraries, choosing a mock or web-service implementation from the shared
 * configuration each time a getter is called. One lazily created instance holds the first Context
 * passed in and hands it to every library's getInstance. Creating that instance also gives the
 * configuration to WSAbstractServiceLibrary, so any web-service library obtained through the
 * factory has its configuration set first.
 */
package it.prilano.services.service;

import android.content.Context;

import it.prilano.configuration.ConfigUtils;
import it.prilano.configuration.IConfiguration;
import it.prilano.services.service.library.IContiCorrentiServiceLibrary;
import it.prilano.services.service.library.IContiDepositoServiceLibrary;
import it.prilano.services.service.library.IDisposizioniServiceLibrary;
import it.prilano.services.service.library.IDocumentiServiceLibrary;
import it.prilano.services.service.library.ILoggerAppServiceLibrary;
import it.prilano.services.service.library.ILoginServiceLibrary;
import it.prilano.services.service.library.IProfiloServiceLibrary;
import it.prilano.services.service.library.ITitoliServiceLibrary;
import it.prilano.services.service.library.IUtilityServiceLibrary;
import it.prilano.services.service.library.mock.MockContiCorrentiServiceLibrary;
import it.prilano.services.service.library.mock.MockDisposizioniServiceLibrary;
import it.prilano.services.service.library.mock.MockLoginServiceLibrary;
import it.prilano.services.service.library.mock.MockProfiloServiceLibrary;
import it.prilano.services.service.library.mock.MockTitoliServiceLibrary;
import it.prilano.services.service.library.webservices.WSAbstractServiceLibrary;
import it.prilano.services.service.library.webservices.WSContiCorrentiServiceLibrary;
import it.prilano.services.service.library.webservices.WSContiDepositoServiceLibrary;
import it.prilano.services.service.library.webservices.WSDisposizioniServiceLibrary;
import it.prilano.services.service.library.webservices.WSDocumentiServiceLibrary;
import it.prilano.services.service.library.webservices.WSLoggerAppServiceLibrary;
import it.prilano.services.service.library.webservices.WSLoginServiceLibrary;
import it.prilano.services.service.library.webservices.WSProfiloServiceLibrary;
import it.prilano.services.service.library.webservices.WSTitoliServiceLibrary;
import it.prilano.services.service.library.webservices.WSUtilityServiceLibrary;

public class ServiceFactory {

	/**
	 * Filled during class initialization by calling getConfiguration. At that moment the method
	 * still sees this field as null and so returns ConfigUtils.getInstance(); afterwards it
	 * returns this cached value.
	 */
	private final static IConfiguration configuration = getConfiguration();

	private static ServiceFactory instance;

	private final Context context;

	// ////////////////////// METODI //////////////////
	private ServiceFactory(Context context){
		WSAbstractServiceLibrary.setConfig(configuration);
		this.context = context;
	}

	/**
	 * Only the first call builds the factory, so the Context given then is kept for the life of
	 * the instance and contexts passed later are ignored.
	 */
	public static ServiceFactory getInstance(final Context context) {
		if (instance == null) {
			instance = new ServiceFactory(context);
		}
		return instance;
	}
		
	/**
	 * Despite its name this returns the login library: MockLoginServiceLibrary when isMock() is
	 * true, otherwise WSLoginServiceLibrary.
	 */
	public ILoginServiceLibrary getProfilazioneServiceLibrary() {
		return configuration.isMock() ? MockLoginServiceLibrary.getInstance(this.context) : WSLoginServiceLibrary.getInstance(this.context);
	}
	
	public IDisposizioniServiceLibrary getDisposizioniServiceLibrary() {
		return configuration.isMock() ? MockDisposizioniServiceLibrary.getInstance(this.context) : WSDisposizioniServiceLibrary.getInstance(this.context);
	}
	
	public ITitoliServiceLibrary getTitoliServiceLibrary() {
		return configuration.isMock() ? MockTitoliServiceLibrary.getInstance(this.context) : WSTitoliServiceLibrary.getInstance(this.context);
	}
	
	public IContiCorrentiServiceLibrary getSaldiMovimentiServiceLibrary() {
		return configuration.isMock() ? MockContiCorrentiServiceLibrary.getInstance(this.context) : WSContiCorrentiServiceLibrary.getInstance(this.context);
	}
	
	public IProfiloServiceLibrary getProfiloServiceLibrary() {
		return configuration.isMock() ? MockProfiloServiceLibrary.getInstance(this.context) : WSProfiloServiceLibrary.getInstance(this.context);
	}

	/**
	 * In mock mode this getter and the three below return null, so callers must check for null
	 * before using the library.
	 */
	public IDocumentiServiceLibrary getDocumentiServiceLibrary() {
	 	return configuration.isMock() ? null : WSDocumentiServiceLibrary.getInstance(this.context);
	}

	public IContiDepositoServiceLibrary getContiDepositoServiceLibrary() {
		return configuration.isMock() ? null : WSContiDepositoServiceLibrary.getInstance(this.context);
	}

	public IUtilityServiceLibrary getUtilityServiceLibrary() {
		return configuration.isMock() ? null : WSUtilityServiceLibrary.getInstance(this.context);
	}

	public ILoggerAppServiceLibrary getLoggerAppServiceLibrary() {
		return configuration.isMock() ? null : WSLoggerAppServiceLibrary.getInstance(this.context);
	}

	/**
	 * Public so other code can read the same configuration. The null check exists for the
	 * class-initialization call, when the field is not yet assigned.
	 */
	public static IConfiguration getConfiguration() {
		return configuration != null ? configuration : ConfigUtils.getInstance();
	}
}
