/*
 * Exercises the login screen under Robolectric. Each test gets an activity from Sessione, then
 * drives the username, password and button views. It then checks either the home header or a
 * refusal dialog. The offline test removes the active network through the ConnectivityManager
 * shadow before tapping. assertRifiuto is the shared refusal check, and it clears the static
 * dialog record so later lookups start empty.
 */
package it.prilano.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void utenteEPasswordPortanoAllaHome() {
		Activity activity = Sessione.avvia();
		Sessione.accedi(activity, "mario.rossi", "Password1");
		// The header is compared with an exact upper-case string, so any change in how the
		// holder's name is formatted breaks this check.
		assertEquals("MARIO ROSSI", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
		assertEquals("Banca Prilano", ((TextView) activity.findViewById(R.id.bancaValue)).getText().toString());
		assertTrue(activity.findViewById(R.id.intestazioneValue).isShown());
	}

	@Test
	public void credenzialiErrateRestanoSulLogin() {
		Activity activity = Sessione.avvia();
		Sessione.scrivi(activity, R.id.login_username, "mario.rossi");
		Sessione.scrivi(activity, R.id.login_password, "Sbagliata");
		Sessione.tocca(activity, R.id.login_button);
		assertRifiuto(activity);
	}

	@Test
	public void senzaConnessioneIlLoginAvvisa() {
		Activity activity = Sessione.avvia();
		ConnectivityManager connessioni = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network must be removed before the tap: a null active network is what the app sees
		// as no connection when login starts.
		shadowOf(connessioni).setActiveNetworkInfo(null);
		Sessione.scrivi(activity, R.id.login_username, "mario.rossi");
		Sessione.scrivi(activity, R.id.login_password, "Password1");
		Sessione.tocca(activity, R.id.login_button);

		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(activity.getString(R.string.mancanza_connessione),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// An empty request list shows the app stopped before contacting the server, not after a
		// failed call.
		assertTrue(Sessione.server().richieste.isEmpty());
	}

	/** The server's refusal is shown in a dialog and the login fields are back. */
	private static void assertRifiuto(Activity activity) {
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Codice utente o password errati.", shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
		// ShadowAlertDialog keeps the latest dialog statically; without this reset, a later wait
		// on getLatestAlertDialog would end at once on this stale dialog.
		ShadowAlertDialog.reset();
		assertTrue(activity.findViewById(R.id.login_username).isShown());
		assertFalse(activity.findViewById(R.id.loader_login).isShown());
		// A null mainLayout means the home layout was never inflated, so the refused login stayed
		// on the login screen.
		assertNull(activity.findViewById(R.id.mainLayout));
	}
}
