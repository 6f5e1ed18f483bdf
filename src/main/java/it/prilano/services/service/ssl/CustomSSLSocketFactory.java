package it.prilano.services.service.ssl;

import it.prilano.commons.utils.LogUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Implementazione della classe <code>SSLSocketFactory</code> per le
 * connessioni SSL.
 * 
 * La classe crea i socket tramite un <code>SSLContext</code> TLS che utilizza
 * l'implementazione della classe <code>AcceptAllTrustManager</code> per la
 * verifica dei certificati del server.
 * 
 */
public class CustomSSLSocketFactory extends SSLSocketFactory {

	/**
	 * Created when the object is constructed. A missing "TLS" provider surfaces as
	 * NoSuchAlgorithmException from the constructor.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS"); 

	/**
	 * Costruttore della classe <code>CustomSSLSocketFactory</code>.
	 *
	 * @param truststore il <code>KeyStore</code> riferito al truststore
	 * @throws NoSuchAlgorithmException
	 *            if the requested algorithm is unavailable from the underlying
	 *            provider
	 * @throws KeyManagementException
	 * @throws KeyStoreException
	 * @throws UnrecoverableKeyException
	 */
	public CustomSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{ 
		// The truststore goes only to the parent. The sockets below come from sslContext, whose
		// certificate checks are done by AcceptAllTrustManager alone.
		super(truststore);
		
		// Null key managers mean no client certificate is offered, and a null SecureRandom leaves
		// the default source in use.
		sslContext.init(null, new TrustManager[] { new AcceptAllTrustManager() }, null); 
		
		LogUtils.error("***",new StringBuilder().append("Chiamata costruttore CustomSSLSocketFactory per truststore ")
				.append(truststore!=null ? "not null" : "null").toString());
	} 

	/* (non-Javadoc)
	 * @see org.apache.http.conn.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port,	boolean autoClose) throws IOException, UnknownHostException 
	{
		LogUtils.error("***","Chiamata CustomSSLSocketFactory.crateSocket per host=" + host + " port=" + String.valueOf(port));
		
		// Both createSocket variants delegate to sslContext, so layered and unconnected sockets
		// share the same trust manager.
		Socket retVal = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see org.apache.http.conn.ssl.SSLSocketFactory#createSocket()
	 */
	@Override
	public Socket createSocket() throws IOException {
		LogUtils.error("***","Chiamata CustomSSLSocketFactory.crateSocket senza parametri");
		
		Socket retVal = sslContext.getSocketFactory().createSocket();
		return retVal;
	}	

}
