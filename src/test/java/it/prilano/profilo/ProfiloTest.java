/*
 * Covers the profile services the page reaches through the bridge. These are switching contract,
 * reloading the profile, device and notification settings, values kept on the device, the
 * dispositive SMS code, notification contacts and the home's messages and accesses. A reply is
 * either the return value of Sessione.chiama or a javascript: URL loaded into the WebView. pagina
 * waits for that URL by its prefix. json extracts the object from either form and is reused by the
 * other tests in this package.
 */
package it.prilano.profilo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class ProfiloTest {

	@Test
	public void cambioContrattoSostituisceIlProfiloEIlMenu() {
		Activity activity = Sessione.avvia();
		// the securities accounts go to a second contract, of Mario's company
		JsonObject profilo = Sessione.server().stato().profilo("mario.rossi");
		// deepCopy keeps the new contract separate from the first, so the two addProperty calls
		// change only the copy.
		JsonObject azienda = profilo.getAsJsonArray("listaContratti").get(0).getAsJsonObject().deepCopy();
		azienda.addProperty("codContratto", "0000067890");
		azienda.addProperty("descContratto", "ROSSI SRL");
		profilo.getAsJsonArray("listaContratti").add(azienda);
		// With every securities relation moved to the new contract, choosing 0000012345 leaves the
		// securities list empty and the menu drops from five groups to four.
		profilo.getAsJsonArray("listaRapportiTitoli").forEach(r -> r.getAsJsonObject().addProperty("codContratto", "0000067890"));
		Sessione.accedi(activity, "mario.rossi", "Password1");
		ExpandableListView menu = activity.findViewById(R.id.menu);
		assertEquals(5, menu.getExpandableListAdapter().getGroupCount());

		String risposta = Sessione.chiama(activity, "cambioContratto/caricaContratto/0000012345");
		assertEquals("0000012345", json(risposta).getAsJsonObject("datiUtente").get("defaultCodContratto").getAsString());
		// The reply text must equal the profile the app now holds, so the switch replaces the
		// whole profile.
		assertEquals(risposta, ProfiloManager.getInstance().getProfiloUtente().getJsonString());
		assertTrue(ProfiloManager.getInstance().getProfiloUtente().getListaRapportiTitoli().isEmpty());
		assertEquals(4, menu.getExpandableListAdapter().getGroupCount());

		Sessione.chiama(activity, "cambioContratto/caricaContratto/0000067890");
		Sessione.bridge(activity.findViewById(R.id.webview)).goToHome();
		Sessione.aspetta(() -> true);
		// After switching to 0000067890 and going home, the header shows that contract's
		// description instead of the holder's name.
		assertEquals("ROSSI SRL", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
	}

	@Test
	public void aggiornaProfiloRileggeIlProfiloERifaIlMenu() {
		Activity activity = Sessione.home();
		JsonArray voci = Sessione.server().stato().profilo("mario.rossi").getAsJsonArray("listaVociMenu");
		// Removing the last menu entry on the server before the reload lets the test prove the app
		// reads the profile again.
		voci.remove(voci.size() - 1);

		String risposta = Sessione.chiama(activity, "aggiornaProfilo/caricaProfilo");
		// The reloaded profile has defaultCodContratto ALL, unlike the specific code a contract
		// switch sets.
		assertEquals("ALL", json(risposta).getAsJsonObject("datiUtente").get("defaultCodContratto").getAsString());
		assertEquals(voci.size(), ProfiloManager.getInstance().getProfiloUtente().getListaVociMenu().size());
		// The menu is rebuilt from the reloaded list, which now gives four groups.
		assertEquals(4, ((ExpandableListView) activity.findViewById(R.id.menu)).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void laRegistrazioneDelDispositivoSalvaLeNotificheScelte() {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);

		// The three flags are stored in order: true gives flgNotifPushAttive 1, false gives
		// flgLoginNotifPushAttive 0, true gives flgChgStatoNotifAttive true.
		assertEquals("{\"esito\":\"OK\"}", Sessione.chiama(activity, "profilazioneDevice/registrato/true/false/true"));
		JsonObject dispositivo = Sessione.server().stato().dispositivi.get("mario.rossi");
		assertEquals(1, dispositivo.get("flgNotifPushAttive").getAsInt());
		assertEquals(0, dispositivo.get("flgLoginNotifPushAttive").getAsInt());
		assertTrue(dispositivo.get("flgChgStatoNotifAttive").getAsBoolean());
		Sessione.bridge(webView).checknotificheattivescheme("notifiche");
		// The callback receives two quoted flags, both true after this registration.
		assertEquals("javascript:notifiche('true','true')", pagina(webView, "javascript:notifiche("));
	}

	@Test
	public void lePreferenzeDiAccessoRestanoSulDispositivo() {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);

		servizio(activity, "aggiornaUserSave/cb/true");
		servizio(activity, "aggiornaTouchID/cb/true");
		// The callback gets three quoted flags; with user-save and touch ID on, the expected
		// values are false, true, true.
		Sessione.bridge(webView).checkaccessosenzaotp("accesso");
		assertEquals("javascript:accesso('false','true','true')", pagina(webView, "javascript:accesso("));
		Sessione.bridge(webView).persistOnDevice("persistdeviceprofilo", "titoli");
		// The value stored under the key is read back into the named callback, so the round trip
		// yields titoli.
		Sessione.bridge(webView).retrievefromdevice("profiloHome", "persistdeviceprofilo");
		assertEquals("javascript:profiloHome('titoli')", pagina(webView, "javascript:profiloHome("));
		Sessione.bridge(webView).checkpushfromdevice("push");
		assertEquals("javascript:push('true')", pagina(webView, "javascript:push("));
	}

	@Test
	public void ilCodiceSmsDispositivoArrivaEChiedeIPermessiSms() {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);
		// SMS permissions start ungranted here; asking for the code is what triggers the request
		// checked below.
		assertFalse(Sessione.bridge(webView).verificaSmsPermission());

		servizio(activity, "generaOtpSMSDispo/cb");
		Sessione.aspetta(() -> activity.getString(R.string.info_login_utente_otp_sms_ricezione).equals(ShadowToast.getTextOfLatestToast()));
		// The server recorded a six-digit code for the user.
		assertTrue(Sessione.server().stato().ultimoSms("mario.rossi").matches("\\d{6}"));
		assertArrayEquals(new String[] { Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
		// Granting in the shadow after the request makes verificaSmsPermission turn true, so it
		// reads the current grant state.
		assertTrue(Sessione.bridge(webView).verificaSmsPermission());
	}

	@Test
	public void iRecapitiPerLeNotificheSiSalvanoSeValidi() {
		Activity activity = Sessione.home();
		JsonObject dati = Sessione.server().stato().profilo("mario.rossi").getAsJsonObject("datiUtente");

		// A valid phone and address are written into the live server object, which dati points to.
		servizio(activity, "aggiornaSmsNotifyUtente/cb/3479876543/mario@posta.it");
		Sessione.aspetta(() -> activity.getString(R.string.info_aggiorna_sms_notify_utente).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3479876543", dati.get("smsNotifiche").getAsString());
		servizio(activity, "aggiornaSmsNotifyUtente/cb/3470000000/mario.posta.it");
		Sessione.aspetta(() -> activity.getString(R.string.info_err_aggiorna_sms_notify_utente).equals(ShadowToast.getTextOfLatestToast()));
		// The address without @ is refused with the error toast, and the earlier address stays
		// stored.
		assertEquals("mario@posta.it", dati.get("emailNotifiche").getAsString());
	}

	@Test
	public void comunicazioniEUltimiAccessiSiAggiungonoAlProfilo() {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);

		// Each button makes the app load a javascript: call carrying the profile JSON into the
		// page; pagina waits for its prefix.
		Sessione.tocca(activity, R.id.comunicazioniButton);
		JsonObject profilo = json(pagina(webView, "javascript:caricaComunicazioniHomeSmartphone("));
		JsonArray messaggi = profilo.getAsJsonArray("listaMessaggi");
		assertEquals(2, messaggi.size());
		assertEquals("Nuovi orari di filiale", messaggi.get(0).getAsJsonObject().get("oggetto").getAsString());

		Sessione.tocca(activity, R.id.accessiButton);
		profilo = json(pagina(webView, "javascript:caricaAccessiHomeSmartphone("));
		assertEquals(2, profilo.getAsJsonArray("listaUltimiAccessi").size());
		// The accesses load still holds the two messages from the first load, so the second load
		// keeps what the first added.
		assertEquals(2, profilo.getAsJsonArray("listaMessaggi").size());
		JsonArray movimenti = profilo.getAsJsonArray("listaUltimiMovimenti");
		assertEquals(5, movimenti.size());
		// Starting from Long.MAX_VALUE lets the first movement pass; each later date must be no
		// later than the one before, so the list is newest first.
		long prima = Long.MAX_VALUE;
		for (JsonElement m : movimenti) {
			assertTrue(m.getAsJsonObject().get("dataContabile").getAsLong() <= prima);
			prima = m.getAsJsonObject().get("dataContabile").getAsLong();
			// Every movement must belong to contract 0000012345.
			assertEquals("0000012345", m.getAsJsonObject().get("codContratto").getAsString());
		}
	}

	/** Calls the bridge as the page would, for a service that sends nothing back to the page. */
	private static void servizio(Activity activity, String servizio) {
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice(servizio);
	}

	/** Waits for the page to be called with the given start, and returns the call. */
	static String pagina(WebView webView, String inizio) {
		// A one-element array lets the lambda keep the last URL it read, since a captured local
		// must be effectively final.
		String[] url = new String[1];
		// The URL is stored on every poll, so the value returned is the one that passed the prefix
		// check.
		Sessione.aspetta(() -> (url[0] = shadowOf(webView).getLastLoadedUrl()) != null && url[0].startsWith(inizio));
		return url[0];
	}

	/** The JSON object passed to a page call such as javascript:f({...}); or f({...}). */
	static JsonObject json(String chiamata) {
		// Takes from the first { to the last } inclusive, so nested objects stay whole and the
		// surrounding call is dropped; with no braces substring throws.
		return JsonParser.parseString(chiamata.substring(chiamata.indexOf('{'), chiamata.lastIndexOf('}') + 1)).getAsJsonObject();
	}
}
