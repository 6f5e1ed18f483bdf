/*
 * Covers the document services the page reaches through the bridge. It checks the search
 * parameters and the filtered lists. It checks opening or sharing a document as a PDF written to
 * external storage. It checks the notice shown for a document without content. List bounds are
 * epoch milliseconds computed from the current time, so they follow the clock. The PDF tests grant
 * WRITE_EXTERNAL_STORAGE and clear started activities, then use avviata to wait for the intent the
 * app launches.
 */
package it.prilano.profilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocumentiTest {

	/**
	 * One day in milliseconds, used to build the start and end bounds of the document search.
	 */
	private static final long GIORNO = 86400000L;

	@Test
	public void laListaDocumentiSegueLaRicerca() {
		Activity activity = Sessione.home();
		JsonObject parametri = ProfiloTest.json(Sessione.chiama(activity, "parametriDocumenti/caricaParametri"));
		assertEquals(2, parametri.getAsJsonArray("listaRapportiIsiDoc").size());
		assertEquals(3, parametri.getAsJsonArray("listaTipiDocumento").size());

		long oggi = System.currentTimeMillis();
		// After the method come the segment 1 and the start and end in milliseconds; a thirty-day
		// window must yield two documents.
		JsonArray documenti = ProfiloTest.json(Sessione.chiama(activity, "listaDocumenti/caricaDocumenti/1/" + (oggi - 30 * GIORNO) + "/" + oggi))
				.getAsJsonArray("documenti");
		assertEquals(2, documenti.size());
		// A sixty-day window with the EC filter also yields two, and EC-1-1 must come first, so
		// both filtering and order are checked.
		documenti = ProfiloTest.json(Sessione.chiama(activity, "listaDocumenti/caricaDocumenti/1/" + (oggi - 60 * GIORNO) + "/" + oggi + "/EC"))
				.getAsJsonArray("documenti");
		assertEquals(2, documenti.size());
		assertEquals("EC-1-1", documenti.get(0).getAsJsonObject().get("docId").getAsString());
	}

	@Test
	public void unDocumentoSiApreOSiCondivideComePdf() throws IOException {
		Activity activity = Sessione.home();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(activity).clearNextStartedActivities();

		Intent intent = avviata(activity, "documentoDownload/cb/EC/EC-1-1");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/pdf", intent.getType());
		// The data URI authority must be it.prilano.provider, so the viewer gets the file through
		// that provider.
		assertEquals("it.prilano.provider", intent.getData().getAuthority());
		// ISO-8859-1 maps every byte to one char, so the PDF header and the text string can be
		// matched as plain strings.
		String pdf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "EC-1-1.pdf").toPath()),
				StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Estratto conto mensile)"));

		intent = avviata(activity, "documentoShare/cb/CONT/CONT-1-1").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// Only the ending is checked: the file name comes from the document id while the rest of
		// the stream URI may vary.
		assertTrue(intent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("CONT-1-1.pdf"));
	}

	@Test
	public void unDocumentoSenzaContenutoDiceCheNonCE() {
		Activity activity = Sessione.home();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(activity).clearNextStartedActivities();

		servizio(activity, "documentoDownload/cb/DSS/DSS-1-1");
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.servizio_documenti_empty), shadowOf(dialogo).getMessage().toString());
		// For an empty document no activity may be started; the dialog alone reports it.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Calls the bridge as the page would and returns the activity the app then starts. */
	private static Intent avviata(Activity activity, String servizio) {
		servizio(activity, servizio);
		// peek leaves the intent queued, so the getNext call below can still take it.
		Sessione.aspetta(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void servizio(Activity activity, String servizio) {
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice(servizio);
	}

}
