/*
 * Logs whether this device can use fingerprint login, using the security manager exposed by
 * SplashScreenActivity. The checks run in stages, and any check that is skipped is logged as
 * false. Any exception is logged as an error instead of being thrown to the caller.
 */
package it.prilano.commons;

import it.prilano.SplashScreenActivity;
import it.prilano.commons.utils.LogUtils;

public class FingerprintTester
{
	public static void test()
	{
		SecurityManagerInterface s = SplashScreenActivity.getSecurityManager();
		
		try
		{
			boolean SDKVersion = s.isMinSDKFingerprintSupported();
			boolean deviceFingerprint = false;
			boolean fingerprintPermission = false;
			boolean fingerprintConfigured = false;
			boolean lockScreanSecure = false;
			
			// The hardware is queried only when the SDK check passes. Permission, enrollment and
			// lock-screen checks run only when hardware is present.
			if (SDKVersion)
			{
				deviceFingerprint = s.isDeviceWithFingerprint();
				
				if(deviceFingerprint)
				{
					fingerprintPermission = s.isFingerprintPermissionEnroll();
					fingerprintConfigured = s.isFingerprintConfigured();
					lockScreanSecure = s.isLocksScreenSecured();
				}
			}
			
			LogUtils.info( FingerprintTester.class.getSimpleName(), "Test fingerprint - SDKVersion=" + SDKVersion + " deviceFingerprint=" + deviceFingerprint   + " fingerprintPermission=" + fingerprintPermission   + " fingerprintConfigured=" + fingerprintConfigured   + " lockScreanSecure=" + lockScreanSecure);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogUtils.error(FingerprintTester.class.getSimpleName(), "Test fingerprint ERROR - " + e.getMessage());
		}
	}
}
