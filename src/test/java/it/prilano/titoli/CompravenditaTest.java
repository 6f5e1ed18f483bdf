/*
 * Each test logs in on the ordinary home and drives the services through the bridge in one of two
 * ways. Sessione.chiama returns the text sent back to the page, compared as raw JSON, so field
 * order matters. bridge callservice followed by AiutoTitoli.dialogo expects the call to end in a
 * dialog instead. The order test runs the parameters call first, then the I, C and E steps of
 * compravendita in turn, and the stub's state carries from one call to the next.
 */
package it.prilano.titoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Buying and selling from the page: order parameters, product sheet, order with confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CompravenditaTest {

	@Test
	public void parametriCompravenditaDannoLeCondizioniDellOrdineNelDossier() {
		Activity activity = AiutoTitoli.accedi(false);
		// The storage permission is granted up front so the parameters call answers at once;
		// without it the next test shows a dialog first.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// The path carries the dossier index, the ISIN, the currency and a price.
		String parametri = Sessione.chiama(activity, "parametriCompravendita/mostra/8/IT0000000202/EUR/3.4");
		assertTrue(parametri.startsWith("{\"codiceISIN\":\"IT0000000202\",\"nomeTitolo\":\"BANCA DEL LAGO\""));
		assertTrue(parametri.contains("\"quantitaDisponibile\":1000,\"liquiditaDisponibile\":800.0,\"listaIntestatari\":[{\"ndg\":\"0004711\""));
	}

	@Test
	public void senzaPermessoDiScritturaParametriCompravenditaLoChiedePrima() {
		Activity activity = AiutoTitoli.accedi(false);

		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("parametriCompravendita/mostra/8/IT0000000202");
		// No permission yet, so the call stops at an explanation dialog instead of answering.
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Per la compravendita serve l'accesso alla memoria per salvare la scheda prodotto.", shadowOf(dialogo).getMessage());
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The request is waited for, because pressing the button need not ask for the permission
		// synchronously.
		Sessione.aspetta(() -> shadowOf(activity).getLastRequestedPermission() != null);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void laSchedaProdottoVieneScrittaEApertaSeIlTitoloNeHaUna() throws Exception {
		Activity activity = AiutoTitoli.accedi(false);

		// This ISIN has a product sheet: it must be written to external storage and handed to a
		// viewer.
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("downloadInfoMidFid/mostra/LU0000000606");
		Intent[] aperto = new Intent[1];
		Sessione.aspetta(() -> (aperto[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, aperto[0].getAction());
		assertEquals("application/pdf", aperto[0].getType());
		assertEquals("it.prilano.provider", aperto[0].getData().getAuthority());
		// The viewer gets a content URI from the app's provider plus a read grant, which it needs
		// to open a file it does not own.
		assertTrue((aperto[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// ISO-8859-1 maps each byte to one char, so the PDF's binary parts cannot break the text
		// checks.
		String pdf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "SchedaProdotto_LU0000000606.pdf").toPath()),
				StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-1.4"));
		assertTrue(pdf.contains("(Scheda prodotto FONDO PRILANO EUROPA - ISIN LU0000000606) '"));

		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("downloadInfoMidFid/mostra/IT0000000505");
		// This ISIN has no sheet, so the call ends in an information dialog.
		assertEquals("Informazione: Documento non disponibile.", AiutoTitoli.dialogo());
	}

	@Test
	public void compravenditaChiedeConfermaPerUnTitoloNonAdeguatoEPoiEsegueLOrdineConLaPassword() {
		Activity activity = AiutoTitoli.accedi(false);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Sessione.chiama(activity, "parametriCompravendita/mostra/7/US0000000303/USD/205.1");

		String conferma = Sessione.chiama(activity, "compravendita/mostra/I/US0000000303/5/true/A/0004711/0004711");
		assertTrue(conferma.contains("\"errorMessage\":\"Titolo non adeguato al tuo profilo di rischio: vuoi procedere?\""));
		assertTrue(conferma.contains("\"errorConfirmReq\":true"));
		// Step C prices the order: 5 × 205.1 = 1025.50.
		assertTrue(Sessione.chiama(activity, "compravendita/mostra/C/US0000000303/5/true/A/0004711/0004711").contains("\"controvalore\":1025.50"));
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("compravendita/mostra/E/US0000000303/5/true/A/0004711/0004711/////00000");
		// Step E with a wrong code ends in a dialog, and the order is not executed.
		assertEquals("Ordini: Password dispositiva o codice OTP errati.", AiutoTitoli.dialogo());

		String ordine = Sessione.chiama(activity, "compravendita/mostra/E/US0000000303/5/true/A/0004711/0004711/////13579");
		// With the accepted code the order runs at the price loaded earlier and is numbered 2001,
		// in state E.
		assertTrue(ordine.contains("\"controvalore\":1025.50,\"prezzoEseguito\":205.1,\"codiceOrdine\":2001,\"stato\":\"E\""));
		// The new order then shows in dossier 7's executed list, and the ISIN appears in the
		// dossier.
		assertTrue(Sessione.chiama(activity, "listaOrdini/mostra/7/E").startsWith("{\"listaOrdini\":[{\"codiceISIN\":\"US0000000303\""));
		String dossier = Sessione.chiama(activity, "dossierTitoli/mostra/7");
		assertTrue(dossier.contains("\"codiceISIN\":\"US0000000303\""));
		assertTrue(dossier.endsWith("\"controValoreMercato\":1474.50}]"));
	}
}
