package it.prilano.services.service.ssl;

import it.prilano.commons.utils.LogUtils;

import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Implementazione della classe <code>HostnameVerifier</code> per la verifica di sessioni SSL.
 * <p/>
 * Esegue solo il riconoscimento degli host del dominio del servizio.
 * 
 */
public class CustomHostnameVerifier implements HostnameVerifier {

	/* (non-Javadoc)
	 * @see javax.net.ssl.HostnameVerifier#verify(java.lang.String, javax.net.ssl.SSLSession)
	 */
	@Override
	public boolean verify(String hostName, SSLSession session) 
	{
		LogUtils.debug("***", new StringBuffer().append("Chiamata metodo verify per")
				.append(" hostName=").append(hostName).toString());
		
		
		// A null host name is rejected before any string call is made on it.
		if(hostName == null)
			return false;
			
		// Lowercasing with a fixed locale keeps the match independent of the device locale. The
		// leading dot means only subdomains match, and the bare "servizi.example" is rejected.
		if(hostName.toLowerCase(Locale.ITALY).endsWith(".servizi.example"))
			return true;
		
		return false;
	}

}
