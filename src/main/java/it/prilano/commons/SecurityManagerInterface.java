/*
 * Contract for fingerprint and lock-screen capability checks; the manager getter returns the
 * platform object typed as Object.
 */
package it.prilano.commons;

public interface SecurityManagerInterface
{
	public Object getFingerprintManager();

	public boolean isMinSDKFingerprintSupported();

	public boolean isDeviceWithFingerprint();

	public boolean isFingerprintPermissionEnroll();
	
	public boolean isFingerprintConfigured();

	public boolean isLocksScreenSecured();
}
