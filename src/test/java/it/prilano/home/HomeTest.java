/*
 * Logs in against the test bank server after changing the profile it will hand out, and checks the
 * home built from it. The tests cover the side menu and quick links, a blocking message that has
 * to be confirmed, and logout back to the login form. Profile edits are made between avvia and
 * accedi, so the login already receives them.
 */
package it.prilano.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;
import it.prilano.menu.Funzione;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void menuELinkRapidiVengonoDalProfilo() {
		Activity activity = Sessione.avvia();
		JsonArray voci = Sessione.server().stato().profilo("mario.rossi").getAsJsonArray("listaVociMenu");
		// With the first menu entry removed the home shows four groups, and disposizioni is the
		// first of them.
		voci.remove(0);
		Sessione.accedi(activity, "mario.rossi", "Password1");

		ExpandableListView menu = activity.findViewById(R.id.menu);
		assertEquals(4, menu.getExpandableListAdapter().getGroupCount());
		assertEquals("disposizioni", ((Funzione) menu.getExpandableListAdapter().getGroup(0)).getId());
		GridView linkRapidi = activity.findViewById(R.id.gridLinkRapidi);
		assertEquals(2, linkRapidi.getAdapter().getCount());
	}

	@Test
	public void iMessaggiBloccantiSiConfermano() {
		Activity activity = Sessione.avvia();
		JsonObject messaggio = new JsonObject();
		messaggio.addProperty("codMessaggio", 41L);
		messaggio.addProperty("oggetto", "Nuove condizioni");
		messaggio.addProperty("testo", "<b>Leggi</b> le nuove condizioni.");
		JsonArray bloccanti = Sessione.server().stato().profilo("mario.rossi").getAsJsonArray("listaMsgBloccanti");
		bloccanti.add(messaggio);
		Sessione.accedi(activity, "mario.rossi", "Password1");

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nuove condizioni", shadowOf(alert).getTitle().toString());
		// The HTML tags in the text are dropped from the dialog message.
		assertEquals("Leggi le nuove condizioni.", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming empties the server's list; the wait reads the same array the server keeps, so
		// it sees it shrink.
		Sessione.aspetta(() -> bloccanti.size() == 0);
	}

	@Test
	public void ilLogoutChiudeLaSessioneETornaAlLogin() {
		Activity activity = Sessione.home();
		Sessione.tocca(activity, R.id.imgLogout);
		// mainLayout leaving the view tree marks the end of logout. Afterwards the login field is
		// visible, the server has logged the logout POST, and the WebView is gone.
		Sessione.aspetta(() -> activity.findViewById(R.id.mainLayout) == null);

		assertTrue(activity.findViewById(R.id.login_username).isShown());
		assertTrue(Sessione.server().richieste.contains("POST /prilano/rest/mobile/logout"));
		assertNull(activity.findViewById(R.id.webview));
	}
}
