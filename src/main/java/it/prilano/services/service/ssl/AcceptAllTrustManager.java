/*
 * Checks the server certificate chains offered during TLS handshakes; CustomSSLSocketFactory
 * installs it in its TLS SSLContext. Each certificate must lie within its validity period, and
 * then the public key of the certificate at index 0 must match one of two hex strings read from
 * the service configuration. A failed check surfaces as a CertificateException, which aborts the
 * handshake. Client chains are only logged.
 */
package it.prilano.services.service.ssl;

import it.prilano.commons.utils.LogUtils;
import it.prilano.services.service.ServiceFactory;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Implementazione della classe <code>X509TrustManager</code> per le connessioni SSL.
 * <p/>
 * Verifica la validita' temporale dei certificati ricevuti dal server ed esegue
 * il pinning della chiave pubblica del primo certificato della catena.
 */

public class AcceptAllTrustManager implements X509TrustManager { 
 
    private static final boolean assertionsOff; 
    static { 
        assertionsOff = true; 
    } 
     
    /**
     * Only writes a log line, so no client chain is ever rejected here.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, 
            String authType) throws CertificateException { 
         
    	LogUtils.info("***","Chiamata al metodo AcceptAllTrustManager.checkClientTrusted per arg0=" + chain.toString() + " arg1=" + authType);
    } 
 
    @Override
    public void checkServerTrusted(X509Certificate[] chain, 
            String authType) throws CertificateException { 
         
    	LogUtils.debug("***","AcceptAllTrustManager.checkServerTrusted per arg0=" + chain.toString() + " arg1=" + authType);

    	if(!assertionsOff)
    	{
    		if(chain==null)
    			throw new AssertionError();
    	}

    	if( chain!= null && chain.length > 0)
    	{
    		// Every certificate in the chain is checked, not only the first one, and the loop
    		// stops at the first certificate outside its validity window.
    		for(int i=0; i<chain.length; i++)
    		{
    			CertificateException certificateException = null;
    			StringBuffer sbLog = new StringBuffer();
    			
    			sbLog.append("AcceptAllTrustManager.checkServerTrusted - arg0[").append(String.valueOf(i)).append("] - checkValidity=");
    			
    			// checkValidity
    			try
    			{
    				// throws CertificateExpiredException - if the certificate has expired.
    				// throws CertificateNotYetValidException - if the certificate is not yet valid. 
    				chain[i].checkValidity();
    				sbLog.append("OK");
    			}
    			catch(CertificateExpiredException ch)
    			{
    				certificateException=ch;
    				sbLog.append("CertificateExpiredException");
                }
    			catch(CertificateNotYetValidException ch)
    			{
    				certificateException=ch;
    				sbLog.append("CertificateNotYetValidException");
                }
    			
    			sbLog.append(" getIssuerDN()=").append(chain[i].getIssuerDN().toString());
    			sbLog.append(" getSubjectDN().getName=").append(chain[i].getSubjectDN().getName());
    			sbLog.append(" getSubjectDN()=").append(chain[i].getSubjectDN().toString());
    			
    			LogUtils.debug("***",sbLog.toString());
    			
    			// The exception is thrown only after the log line above, so the issuer and subject
    			// of the failing certificate are recorded first.
    			if(certificateException!=null)
    				throw certificateException;
    		}
 
    		// begin public key pinning
    		
    		String certFingerPrint = null;
    		String certPublicKey = null;
    		String pubKeyReceived = null;
    		X509Certificate cert = null;
    		
    		// The received key is compared with these two values as plain strings, and a match
    		// with either one is accepted.
    		certFingerPrint = ServiceFactory.getConfiguration().getPublicKey1HttpsRootPath();
			certPublicKey = ServiceFactory.getConfiguration().getPublicKey2HttpsRootPath();
    		
    		// considero solo il primo certificato della catena (alla pos 0)
    		cert = chain[0];
    		
			PublicKey pubKeyPinning = cert.getPublicKey();

			// Signum 1 reads the encoded key bytes as a positive number, and toString(16) gives
			// lowercase hex without leading zeros; for example, the bytes 00 30 82 become "3082".
			// The configured values must use this same form to match.
			pubKeyReceived = new BigInteger(1, pubKeyPinning.getEncoded()).toString(16);					

			// try to validate public key pinning
			if (pubKeyReceived == null 
				|| !(pubKeyReceived.equals(certFingerPrint)
					|| pubKeyReceived.equals(certPublicKey)))
			{
				// Logs the received hex so that it can be compared with the configured values.
				LogUtils.error("***","AcceptAllTrustManager.checkServerTrusted - PublicKey pinning error: " + 
						"pubKeyReceived=" + pubKeyReceived);

				throw new CertificateException("Pinning PUBLIC-KEY error!");
			}
			
			// end public key pinning
 
    	}

    } 
 
    @Override
    public X509Certificate[] getAcceptedIssuers() { 
    	LogUtils.info("***","Chiamata al metodo AcceptAllTrustManager.getAcceptedIssuers");
        return null; 
    }
    

}
