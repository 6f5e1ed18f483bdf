/*
 * Answers fingerprint and lock-screen questions through the Android FingerprintManager and
 * KeyguardManager, both fetched from the Context on first need. isMinSDKFingerprintSupported is
 * the gate that every other check calls first. On API 23 (M) or later it fetches and caches both
 * services, and it returns true only once a FingerprintManager has been obtained. setContext must
 * be called before the first check, because the services are looked up through that context.
 */
package it.prilano.commons;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class SecurityManager implements SecurityManagerInterface
{
	private Context context = null;
	private KeyguardManager keyguardManager = null;
	private FingerprintManager fingerprintManager = null;
	
	public SecurityManager(){}
	
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public Object getFingerprintManager() {
		return fingerprintManager;
	}


	@Override
	public boolean isMinSDKFingerprintSupported()
	{
		// Once a manager is cached, the answer is true with no further lookup. If the fingerprint
		// service comes back null, nothing useful is cached, so each later call repeats the
		// lookup.
		if (this.fingerprintManager != null)
		{
			return true;
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			this.keyguardManager = (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
			this.fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
			if (this.fingerprintManager != null)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean isDeviceWithFingerprint()
	{
		if (isMinSDKFingerprintSupported() == false)
		{
			return false;
		}

		//la chiamata succide solo a partire dalla versione 23 di android
		//altrimenti scatena un exception non gestida!!!
        @SuppressLint("MissingPermission")
        boolean hasScanner = false;
		// Any exception from the hardware query is reported as no scanner rather than passed on.
		try
		{
			hasScanner = this.fingerprintManager.isHardwareDetected();
		}
		catch (Exception exc)
		{
			return false;
		}

		return hasScanner;
	}

	@Override
	public boolean isFingerprintPermissionEnroll()
	{
		if (isMinSDKFingerprintSupported() == false)
		{
			return false;
		}

		// This only reads the runtime grant state of USE_FINGERPRINT and never asks the user for
		// it.
		if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
		{
			return false;
		}

		return true;
	}

	@Override
	public boolean isFingerprintConfigured()
	{
		if (isMinSDKFingerprintSupported() == false)
		{
			return false;
		}

        @SuppressLint("MissingPermission")
        boolean hasEnrolledFingerprints = this.fingerprintManager.hasEnrolledFingerprints();
		if (hasEnrolledFingerprints)
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean isLocksScreenSecured()
	{
		if (isMinSDKFingerprintSupported() == false)
		{
			return false;
		}

		// keyguardManager was fetched together with fingerprintManager inside the gate call that
		// just returned true.
		boolean isKeyguardSecure = this.keyguardManager.isKeyguardSecure();
		if (isKeyguardSecure)
		{
			return true;
		}

		return false;
	}
}
