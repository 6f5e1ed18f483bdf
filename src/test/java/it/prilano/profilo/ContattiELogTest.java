/*
 * Covers the contact center and the server-log services that the page reaches through the WebView
 * bridge. Sessione.chiama returns the text the page would get, which ProfiloTest.json parses.
 * servizio sends a slash-separated service string whose result goes only to the app. The log test
 * turns on appScriviServerLog in the profile before login, then reads entries from the server
 * helper's log list.
 */
package it.prilano.profilo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.host.Sessione;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContattiELogTest {

	@Test
	public void ilContactCenterDellaBancaArrivaAllaPagina() {
		Activity activity = Sessione.home();

		JsonObject contatti = ProfiloTest.json(Sessione.chiama(activity, "dettaglioContact/caricaContact"));
		assertEquals("800123456", contatti.get("numeroVerde").getAsString());
		assertEquals("assistenza@bancaprilano.it", contatti.get("email").getAsString());
	}

	@Test
	public void dalContactCenterSiChiamaESiScriveUnaMail() {
		Activity activity = Sessione.home();
		// Drops activities queued while reaching the home so that getNextStartedActivity below
		// sees only those this test causes.
		shadowOf(activity).clearNextStartedActivities();

		// With CALL_PHONE not granted this first call only asks for the permission; the spaces
		// around the number must not reach the tel: URI checked later.
		servizio(activity, "chiamaContact/cb/ 800123456 ");
		assertArrayEquals(new String[] { Manifest.permission.CALL_PHONE }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// Cleared again so the intent read next is the one from the second call, made with the
		// permission granted.
		shadowOf(activity).clearNextStartedActivities();
		servizio(activity, "chiamaContact/cb/ 800123456 ");
		Intent chiamata = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, chiamata.getAction());
		assertEquals("tel:800123456", chiamata.getDataString());

		servizio(activity, "scriviContact/cb/assistenza@bancaprilano.it");
		// The started activity carries the mail intent inside EXTRA_INTENT, so it is unwrapped
		// before its action and recipients are checked.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "assistenza@bancaprilano.it" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void conIlLogAttivoLoginEPaginaScrivonoSulServer() {
		Activity activity = Sessione.avvia();
		Sessione.server().stato().profilo("mario.rossi").addProperty("appScriviServerLog", true);
		Sessione.accedi(activity, "mario.rossi", "Password1");
		List<JsonObject> log = Sessione.server().stato().log;
		// The entry can arrive after accedi returns, so the test waits for it instead of asserting
		// at once.
		Sessione.aspetta(() -> log.stream().anyMatch(r -> r.get("testo").getAsString().startsWith("Ho recuperato il profilo")));

		// the page, once loaded, closes the loader
		Sessione.bridge(activity.findViewById(R.id.webview)).closeloader();
		servizio(activity, "scriviLog/cb/E/Pagina non caricata");
		// Only the newest entry is read, so the wait ends when the page's message is last; the
		// service string carries the level E and then the text.
		Sessione.aspetta(() -> "Pagina non caricata".equals(log.get(log.size() - 1).get("testo").getAsString()));
		assertEquals("E", log.get(log.size() - 1).get("level").getAsString());
		assertEquals("mario.rossi", log.get(log.size() - 1).get("codUtente").getAsString());
		// The loader must end hidden once closeloader has run.
		Sessione.aspetta(() -> !activity.findViewById(R.id.loader_menu).isShown());
	}


	private static void servizio(Activity activity, String servizio) {
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice(servizio);
	}
}
