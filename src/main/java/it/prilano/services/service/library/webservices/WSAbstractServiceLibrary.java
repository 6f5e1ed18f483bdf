/*
 * Base for the web-service libraries: it builds preconfigured asynchronous REST actions and
 * composes request URLs from the configured root path and the current profile's services path. On
 * first construction it installs process-wide HTTPS defaults according to the configuration.
 * Subclasses supply getPath(), set a Context through setCtx, then call getAction, set the URL and
 * parameters on the returned action, and execute it. The Context field is per instance, while the
 * SSL flag and the configuration are static and shared by every subclass.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;

import it.prilano.commons.application.ProfiloManager;
import it.prilano.configuration.IConfiguration;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.ServiceFactory;
import it.prilano.services.service.ssl.AcceptAllTrustManager;
import it.prilano.services.service.ssl.CustomHostnameVerifier;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.springframework.http.HttpMethod;

public abstract class WSAbstractServiceLibrary {

	/**
	 * Static, so the SSL setup runs once per process across all subclasses; it becomes true only
	 * after setup succeeds, so a failed attempt is retried on the next construction.
	 */
	private static boolean sslInitialized = false;

	/**
	 * Static configuration shared by every library, read and written only through the static
	 * accessors below.
	 */
	private static IConfiguration config;

	public WSAbstractServiceLibrary() {
		// Sets the process-wide SSL defaults once; without a trusted connection any certificate is accepted
		if (!sslInitialized) {
			try {
				if (ServiceFactory.getConfiguration().useTrustedConnection()) {
					SSLContext.getInstance("TLS").init(null, null, null);
				} else {
					KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
					TrustManagerFactory.getInstance("X509").init(ks);
					
					SSLContext sc = SSLContext.getInstance("TLS");
					TrustManager[] trustManagers = new TrustManager[1];
					trustManagers[0] = new AcceptAllTrustManager();
					sc.init(null, trustManagers, null);
					HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
					HttpsURLConnection.setDefaultHostnameVerifier(new CustomHostnameVerifier());
				}
				// Reached only if no step above threw.
				sslInitialized = true;
			} catch (Exception e) {
				// Any failure becomes an unchecked exception, so a library constructor (and thus a
				// getInstance call) fails with the original exception's text in the message.
				throw new RuntimeException("Error initializing ssl " + e);
			}
		}
	}

	/**
	 * Builds and configures an action but does not start it; the caller must still set the URL and
	 * any parameters, then call execute. The action takes the Context held by this instance when
	 * the method is called.
	 */
	protected <IN, OUT> WSRestAsyncAction<IN, OUT> getAction(IServiceListener<OUT> listener, HttpMethod method, Class<OUT> type, String nomeServizio, boolean noErrorPropagation) {
		WSRestAsyncAction<IN, OUT> action = new WSRestAsyncAction<IN, OUT>();
		action.setListener(listener);
		action.setType(type);
		action.setMethod(method);
		action.setCtx(this.ctx);
		action.setNomeServizio(nomeServizio);
		action.setNoErrorPropagation(noErrorPropagation);
		return action;
	}
	
	/**
	 * Same as above, with errors propagated (noErrorPropagation false).
	 */
	protected <IN, OUT> WSRestAsyncAction<IN, OUT> getAction(IServiceListener<OUT> listener, HttpMethod method, Class<OUT> type, String nomeServizio) {
		return getAction(listener, method, type, nomeServizio, false);
	}
	
	/**
	 * Shortest form: a GET request with errors propagated.
	 */
	protected <IN, OUT> WSRestAsyncAction<IN, OUT> getAction(IServiceListener<OUT> listener, Class<OUT> type, String nomeServizio) {
		return getAction(listener, HttpMethod.GET, type, nomeServizio);
	}

	protected String getRootPath() {
		return ServiceFactory.getConfiguration().getRootPath();
	}
	
	protected String getServicesPath() {
		// The root path and the profile's services path are joined with no separator added, so any
		// slash must already be in one of them.
		return getRootPath() + ProfiloManager.getInstance().getServicesPath();
	}
	
	protected String getCompletePath() {
		// Appends the subclass path to the services path.
		return getServicesPath() + getPath();
	}
	
	public abstract String getPath();
	
	/**
	 * Must be set before getStringResource is used, since that method dereferences it.
	 */
	Context ctx;

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	
	public static IConfiguration getConfig() {
		return config;
	}

	public static void setConfig(IConfiguration config) {
		WSAbstractServiceLibrary.config = config;
	}
	
	public String getStringResource(int id) {
		return ctx.getApplicationContext().getResources().getString(id);
	}
}
