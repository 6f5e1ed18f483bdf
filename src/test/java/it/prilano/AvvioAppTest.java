/*
 * Launching the app through Sessione.avvia, as Android would, must land on HomeActivity with its
 * login form showing and nothing typed in yet.
 */
package it.prilano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class AvvioAppTest {

	@Test
	public void ilLauncherApreLaSchermataDiLogin() {
		Activity activity = Sessione.avvia();

		assertTrue(activity instanceof HomeActivity);
		assertTrue(activity.findViewById(R.id.login_username).isShown());
		assertTrue(activity.findViewById(R.id.login_password).isShown());
		assertTrue(activity.findViewById(R.id.login_button).isShown());
		// GONE rather than INVISIBLE: the OTP field takes no layout space until a login reaches
		// that step.
		assertEquals(View.GONE, activity.findViewById(R.id.otp).getVisibility());
		assertEquals("", ((EditText) activity.findViewById(R.id.login_username)).getText().toString());
	}
}
