/*
 * Covers the steps that can follow the password on a first access. When the profile has no
 * contacts, SMS and e-mail are asked for. A device registered for login-easy lets a later login
 * skip the OTP. Without a registration id, registration is skipped. A newer market version is
 * reported. Each test edits the server helper's profile JSON before logging in, so the steps shown
 * follow from those edits. Outcomes are checked both in the app's preferences and in the server
 * state.
 */
package it.prilano.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.PreferenzeManager.PreferenzaString;
import it.prilano.commons.application.UserSettings;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class PrimoLoginTest {

	@Test
	public void senzaRecapitiSiChiedonoSmsEMail() {
		Activity activity = Sessione.avvia();
		// dati is the live object in the server state: removing both fields leaves the profile
		// without contacts, and the later asserts read what the app wrote back into it.
		JsonObject dati = Sessione.server().stato().profilo("mario.rossi").getAsJsonObject("datiUtente");
		dati.remove("smsNotifiche");
		dati.remove("emailNotifiche");
		Sessione.scrivi(activity, R.id.login_username, "mario.rossi");
		Sessione.scrivi(activity, R.id.login_password, "Password1");
		Sessione.tocca(activity, R.id.login_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.contenitoreNotificheSmsEmail).isShown());

		Sessione.scrivi(activity, R.id.notificheSms, "3401234567");
		// "mario" has no @, so the app answers with notificaEmail_err and stays on this step; the
		// dialog is read without waiting, so the check happens right on the tap.
		Sessione.scrivi(activity, R.id.notificheEmail, "mario");
		Sessione.tocca(activity, R.id.login_stepNotifiche_button);
		assertEquals(activity.getString(R.string.notificaEmail_err),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Sessione.scrivi(activity, R.id.notificheEmail, "mario@example.it");
		Sessione.tocca(activity, R.id.login_stepNotifiche_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.contenitoreSwitchLoginEasy).isShown());
		assertEquals("3401234567", dati.get("smsNotifiche").getAsString());
		assertEquals("mario@example.it", dati.get("emailNotifiche").getAsString());
	}

	@Test
	public void conLoginEasyIlSecondoAccessoNonChiedeLOtp() {
		Activity activity = Sessione.avvia();
		Sessione.accediConOtp(activity, "giulia.verdi", "Password2", "246810");

		// The saved choices must record OTP and push, and the encryption key must match the one
		// stored on the server for the device, which the second login below relies on.
		UserSettings scelte = PreferenzeManager.getmanager(activity).getSerializedMapPref(PreferenzaString.REGISTERED_USERS).get("giulia.verdi");
		assertTrue(scelte.isOtp());
		assertTrue(scelte.isPushNtf());
		JsonObject dispositivo = Sessione.server().stato().dispositivi.get("giulia.verdi");
		assertEquals(scelte.getChiaveCifratura(), dispositivo.get("chiaveCifratura").getAsString());
		// The server's tokenId must be the app's REGISTRATION_ID preference, tying the device
		// entry to this installation.
		assertEquals(PreferenzeManager.getmanager(activity).getPlainStringPref(PreferenzaString.REGISTRATION_ID),
				dispositivo.get("tokenId").getAsString());

		Sessione.tocca(activity, R.id.imgLogout);
		// Waiting for mainLayout to go ensures logout finished before the login fields are reused.
		Sessione.aspetta(() -> activity.findViewById(R.id.mainLayout) == null);
		// Straight to the home: accedi fails if the OTP step shows.
		Sessione.accedi(activity, "giulia.verdi", "Password2");
		assertEquals("GIULIA VERDI", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
	}

	/** Without fingerprint, mandatory OTP or registration id, the device is not registered. */
	@Test
	public void senzaRegistrationIdIlPrimoAccessoArrivaAllaHome() {
		Activity activity = Sessione.avvia();
		// Cleared before accedi so the very first access runs without it; the missing server
		// device entry below is the proof that no registration happened.
		PreferenzeManager.getmanager(activity).setPlainStringPref(PreferenzaString.REGISTRATION_ID, null);
		Sessione.accedi(activity, "mario.rossi", "Password1");
		assertEquals("MARIO ROSSI", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
		assertFalse(Sessione.server().stato().dispositivi.containsKey("mario.rossi"));
	}

	@Test
	public void unaVersioneNuovaSulMarketVieneSegnalata() {
		Activity activity = Sessione.avvia();
		JsonObject profilo = Sessione.server().stato().profilo("mario.rossi");
		profilo.addProperty("appAndroidVerMarket", "1.9.0");
		profilo.addProperty("appAndroidMinVersion", "1.9.0");
		// A timestamp in milliseconds; the assertion below expects it shown as the day/month/year
		// string passed to label_login_easy_app_ver_min_scad.
		profilo.addProperty("appAndroidMinVerDtBlocco", 1798675200000L);
		Sessione.scrivi(activity, R.id.login_username, "mario.rossi");
		Sessione.scrivi(activity, R.id.login_password, "Password1");
		Sessione.tocca(activity, R.id.login_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.label_app_ver_min).isShown());

		assertEquals(activity.getString(R.string.label_login_easy_app_ver_min_scad, "31/12/2026"),
				((TextView) activity.findViewById(R.id.label_app_ver_min)).getText().toString());
		// While the version warning is shown the notification consent stays hidden; it appears
		// only after login_step2_button, and that button still exists on the next step.
		assertFalse(activity.findViewById(R.id.accettaNotifiche).isShown());
		Sessione.tocca(activity, R.id.login_step2_button);
		Sessione.aspetta(() -> activity.findViewById(R.id.accettaNotifiche).isShown());
		assertNotNull(activity.findViewById(R.id.login_step2_button));
	}
}
