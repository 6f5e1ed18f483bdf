/*
 * Defines the contract for reading app configuration: the server root path, the mock and trust
 * switches, the HTTPS key paths and the connection flags.
 */
package it.prilano.configuration;

public interface IConfiguration {
	String getRootPath();
	boolean isMock();
	boolean useTrustedConnection();
	String getPublicKey1HttpsRootPath();
	String getPublicKey2HttpsRootPath();
	boolean getKeepAlive();
	boolean isWrapperActive();
}
