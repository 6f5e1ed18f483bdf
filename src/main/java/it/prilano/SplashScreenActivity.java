package it.prilano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import it.prilano.commons.FingerprintTester;
import it.prilano.commons.SecurityManagerInterface;
import it.prilano.commons.SecurityManagerUtils;
import it.prilano.commons.application.RelaxAppApplication;

/**
 * Activity di avvio: prepara il gestore dei controlli di sicurezza del dispositivo e apre
 * HomeActivity.
 */
public class SplashScreenActivity extends Activity {

	private static SecurityManagerInterface securityManager;

	/**
	 * The manager works on the application context, so it outlives this activity. It is made on
	 * first use, also when the app is opened from a notification without this activity.
	 */
	public static SecurityManagerInterface getSecurityManager() {
		if (securityManager == null) {
			securityManager = SecurityManagerUtils.getIstance(RelaxAppApplication.getContext());
		}
		return securityManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSecurityManager();
		FingerprintTester.test();
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}
