/*
 * Covers password changes asked for by the page: the login password, the dispositive password
 * after login, and setting both after a PIN. Results are checked in three places: the JSON reply,
 * the server helper's Utente record, and the app's stored preference and profile. Two tests first
 * turn on aggiornaTouchID/cb/true. With that on, a stored login password under the username
 * followed by USER_PASSWORD is expected only after an accepted change.
 */
package it.prilano.profilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.host.Sessione;
import stub.banca.Utente;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Test
	public void cambioPasswordLoginCambiaLaPasswordCheIlLoginAccetta() {
		Activity activity = Sessione.home();
		servizio(activity, "aggiornaTouchID/cb/true");

		// The segments are the callback, the current password and the new one twice, with an empty
		// last segment after the trailing slash.
		assertEquals("{\"esito\":\"OK\"}", Sessione.chiama(activity, "cambioPasswordLogin/fatto/Password1/Nuova2025/Nuova2025/"));
		// With touch ID on, the accepted new password is saved under the username followed by
		// USER_PASSWORD.
		assertEquals("Nuova2025", PreferenzeManager.getmanager(activity).getPlainStringPref("mario.rossiUSER_PASSWORD"));
		Sessione.tocca(activity, R.id.imgLogout);
		// Logging in again with the new password proves the server, not just the app, holds the
		// change.
		Sessione.accedi(activity, "mario.rossi", "Nuova2025");
	}

	@Test
	public void unCambioRifiutatoMostraIlMotivoEChiamaLaPaginaDErrore() {
		Activity activity = Sessione.home();

		// Two callbacks are given, separated by a comma; on refusal errore is the one loaded into
		// the page, and 00000 differs from the stored 13579.
		servizio(activity, "cambioPwdDisposAfterLogin/fatto,errore/00000/24680/24680/");
		Sessione.aspetta(() -> "javascript:errore()".equals(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl()));
		assertEquals("Password attuale errata.", messaggio());
		assertEquals(activity.getString(R.string.servizio_cambio_password), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The dispositive password is still 13579, so the refused change left the server
		// untouched.
		assertEquals("13579", mario().passwordDispositiva);
	}

	@Test
	public void unaPasswordLoginRifiutataNonVaTraLePasswordSalvate() {
		Activity activity = Sessione.home();
		servizio(activity, "aggiornaTouchID/cb/true");
		servizio(activity, "cambioPasswordLogin/fatto/Sbagliata/Nuova2025/Nuova2025/");
		// The refusal arrives asynchronously, so the wait is on the dialog text before anything
		// else is called.
		Sessione.aspetta(() -> "Password attuale errata.".equals(messaggio()));

		// An accepted change of the other password afterwards must still leave no saved login
		// password, as the last assertion checks.
		assertEquals("{\"esito\":\"OK\"}", Sessione.chiama(activity, "cambioPasswordDispos/fatto/13579/24680/24680/"));
		assertEquals("24680", mario().passwordDispositiva);
		assertNull(PreferenzeManager.getmanager(activity).getPlainStringPref("mario.rossiUSER_PASSWORD"));
	}

	@Test
	public void cambioPwdDisposAfterLoginCambiaLaPasswordEToglieLObbligo() {
		Activity activity = Sessione.avvia();
		Sessione.server().stato().profilo("mario.rossi").addProperty("needChangePwdDispos", true);
		Sessione.accedi(activity, "mario.rossi", "Password1");

		assertEquals("{\"esito\":\"OK\"}", Sessione.chiama(activity, "cambioPwdDisposAfterLogin/fatto,errore/13579/24680/24680/"));
		WebView webView = activity.findViewById(R.id.webview);
		// The page clears the flag through this bridge call; the second argument names the
		// callback the bridge then loads, which the wait below detects.
		Sessione.bridge(webView).setneedchangepwddisposonprofile("false", "prosegui");
		Sessione.aspetta(() -> "javascript:prosegui()".equals(shadowOf(webView).getLastLoadedUrl()));
		assertEquals("24680", mario().passwordDispositiva);
		// The app's own profile JSON must be updated too, not only the server record.
		assertTrue(ProfiloManager.getInstance().getProfiloUtente().getJsonString().contains("\"needChangePwdDispos\":false"));
	}

	@Test
	public void passwordAfterPinImpostaLeDuePassword() {
		Activity activity = Sessione.avvia();
		Sessione.server().stato().profilo("mario.rossi").addProperty("needSetPwdLoginDisposAfterPin", true);
		Sessione.accedi(activity, "mario.rossi", "Password1");

		assertEquals("{\"esito\":\"OK\"}",
				Sessione.chiama(activity, "passwordafterpin/fatto/Nuova2025/Nuova2025/11223/11223/Nome del cane?/Fido/true"));
		assertEquals("Nuova2025", mario().password);
		assertEquals("11223", mario().passwordDispositiva);
		// Once both passwords are set the server profile turns needSetPwdLoginDisposAfterPin to
		// false.
		assertEquals(false, Sessione.server().stato().profilo("mario.rossi").get("needSetPwdLoginDisposAfterPin").getAsBoolean());
	}

	private Utente mario() {
		// Returns the live server record, so reads after a call see the passwords it changed.
		return Sessione.server().stato().utenti.get("mario.rossi");
	}

	/** The message of the last dialog shown, or null. */
	private static String messaggio() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		return dialogo == null ? null : shadowOf(dialogo).getMessage().toString();
	}


	/** Calls the bridge as the page would, for a service that sends nothing back to the page. */
	private static void servizio(Activity activity, String servizio) {
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice(servizio);
	}
}
