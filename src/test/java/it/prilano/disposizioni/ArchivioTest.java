/*
 * Checks that dispositions can be found again through the same bridge the page uses. A phone
 * top-up made via summary and outcome must appear in the list, in the detail, as a PDF written to
 * external storage and in a share intent. A beneficiary saved to the address book must appear in
 * the list for its type. risposta returns the parsed JSON a service gives, avviata returns the
 * intent of the activity a service starts, and valori flattens one field of a JSON array into a
 * string for compact assertions.
 */
package it.prilano.disposizioni;

import static it.prilano.disposizioni.Pagina.risposta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import it.prilano.R;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class ArchivioTest {

	@Test
	public void laRicaricaEseguitaSiTrovaInArchivioConDettaglioEStampa() throws Exception {
		Activity home = Sessione.home();
		risposta(home, "ricariche/riepilogo/1/I/3470001111/T1M00/01/10 euro/10/10");
		// Seven slashes after E leave six empty fields before 13579.
		risposta(home, "ricariche/esito/1/E" + "/".repeat(7) + "13579");
		assertEquals(8, risposta(home, "parametriDisposizioni/parametri").getAsJsonObject().getAsJsonArray("listaTipologie").size());
		// The new top-up, 1004, is listed before the older 1002.
		assertEquals("[1004, 1002]", valori(risposta(home, "listaDisposizioni/lista/ricaricatelefonica/7").getAsJsonObject()
				.get("disposizioni"), "numDistinta"));
		// Today's date in the Italian format, so the expected detail does not depend on the day
		// the test runs.
		String oggi = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(new Date());
		assertEquals("[Ricariche telefoniche, " + oggi + ", Eseguita, IT60X0542811101000000123456, 3470001111, 10,00, 0,00]",
				valori(risposta(home, "dettaglioDisposizione/dettaglio/0000012345/1004"), "valore"));
		shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Uri pdf = Uri.parse("content://it.prilano.provider/external/disposizione_0000012345_1004.pdf");
		Intent visualizza = avviata(home, "downloadDisposizione/scarica/0000012345/1004");
		assertEquals(Intent.ACTION_VIEW, visualizza.getAction());
		assertEquals(pdf, visualizza.getData());
		// The download must start only the viewer, nothing else.
		assertNull(shadowOf(home).getNextStartedActivity());
		// Read as ISO-8859-1 so each byte of the PDF becomes one char and its text can be
		// searched.
		String stampa = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
				"disposizione_0000012345_1004.pdf").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(stampa.startsWith("%PDF-") && stampa.contains("(Beneficiario: 3470001111) '"));
		// The share call starts a wrapper intent whose EXTRA_INTENT holds the actual share intent
		// with the PDF as its stream.
		Intent condividi = avviata(home, "shareDisposizione/condividi/0000012345/1004").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", condividi.getType());
		assertEquals(pdf, condividi.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void ilBeneficiarioSalvatoInRubricaSiRitrovaNellElenco() {
		Activity home = Sessione.home();
		assertEquals("PAOLO NERI", risposta(home, "salvaInRubrica/salvato/bonifico/IT60X0542811101000000654321/PAOLO NERI/0000012345")
				.getAsJsonObject().get("intestazione").getAsString());
		assertEquals("[LUCA BIANCHI, PAOLO NERI]", valori(risposta(home, "listaAnagrafica/rubrica/bonifico"), "intestazione"));
		// The address book is kept per type: the bonifico save leaves the ricaricatelefonica list
		// with its single entry.
		assertEquals("[ANNA ROSSI]", valori(risposta(home, "listaAnagrafica/rubrica/ricaricatelefonica"), "intestazione"));
	}

	/** Calls the bridge as the page would and returns the activity the app starts. */
	private static Intent avviata(Activity home, String servizio) {
		Sessione.bridge(home.findViewById(R.id.webview)).callservice(servizio);
		// Waits until an activity has been started; getNextStartedActivity then consumes it, so a
		// later call sees only its own start.
		Sessione.aspetta(() -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Collects one field from each element of a JSON array as strings; the List's toString gives
	 * the "[a, b]" form, or "[]" for an empty array.
	 */
	private static String valori(JsonElement lista, String campo) {
		List<String> valori = new ArrayList<>();
		for (JsonElement e : lista.getAsJsonArray()) {
			valori.add(e.getAsJsonObject().get(campo).getAsString());
		}
		return valori.toString();
	}
}
