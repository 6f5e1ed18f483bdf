/*
 * Covers logins that stop at a one-time code step after the password. One test asks for the code
 * by SMS and confirms the dialog. It reads the code the server helper recorded with ultimoSms and
 * types it back. It then goes through the login-easy step to the home. The other test types a
 * wrong code and checks that the error dialog appears and the otp field stays.
 */
package it.prilano.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

	@Test
	public void ilCodiceRicevutoViaSmsApreLaHome() {
		Activity activity = Sessione.avvia();
		Sessione.scrivi(activity, R.id.login_username, "giulia.verdi");
		Sessione.scrivi(activity, R.id.login_password, "Password2");
		Sessione.tocca(activity, R.id.login_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.otp).isShown());

		assertTrue(activity.findViewById(R.id.sms_button).isShown());
		assertTrue(((TextView) activity.findViewById(R.id.label_info_utente)).getText().toString().startsWith("Benvenuto GIULIA VERDI."));

		Sessione.tocca(activity, R.id.sms_button);
		// Tapping sms_button only shows a confirmation dialog; the request goes out when its
		// positive button is clicked.
		AlertDialog conferma = ShadowAlertDialog.getLatestAlertDialog();
		conferma.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Both conditions are waited on together, so the next step types a code the server has
		// already stored and taps a button that accepts clicks.
		Sessione.aspetta(() -> Sessione.server().stato().ultimoSms("giulia.verdi") != null
				&& activity.findViewById(R.id.login_button).isEnabled());

		Sessione.scrivi(activity, R.id.otp, Sessione.server().stato().ultimoSms("giulia.verdi"));
		Sessione.tocca(activity, R.id.login_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.contenitoreSwitchLoginEasy).isShown());
		// The home is reached only after login_step2_button is tapped on the login-easy step;
		// waiting for mainLayout covers its asynchronous load.
		Sessione.tocca(activity, R.id.login_step2_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.mainLayout) != null);
		assertEquals("GIULIA VERDI", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
	}

	@Test
	public void unCodiceSbagliatoVieneRifiutato() {
		Activity activity = Sessione.avvia();
		Sessione.scrivi(activity, R.id.login_username, "giulia.verdi");
		Sessione.scrivi(activity, R.id.login_password, "Password2");
		Sessione.tocca(activity, R.id.login_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.otp).isShown());

		// A fixed code that, per the message asserted below, the server rejects for this user.
		Sessione.scrivi(activity, R.id.otp, "000000");
		Sessione.tocca(activity, R.id.login_button);
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Codice OTP non valido.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNotNull(activity.findViewById(R.id.login_button));
		// After the refusal the user is still on the OTP step and can retry without retyping the
		// password.
		assertTrue(activity.findViewById(R.id.otp).isShown());
	}
}
