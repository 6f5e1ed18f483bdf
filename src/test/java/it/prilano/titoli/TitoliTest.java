package it.prilano.titoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.host.Sessione;

/** Browsing securities from the page, and the securities calls without a network. */
@RunWith(RobolectricTestRunner.class)
public class TitoliTest {

	@Test
	public void listaTitoliEParametriRispondonoAiFiltriChiesti() {
		Activity activity = AiutoTitoli.accedi(false);

		String prilano = Sessione.chiama(activity, "listaTitoli/mostra/7/prilano////1/1");
		// Counts codiceISIN keys: split gives one more piece than there are matches, so three
		// securities match the "prilano" filter.
		assertEquals(3, prilano.split("\"codiceISIN\"").length - 1);
		assertTrue(prilano.contains("\"codiceISIN\":\"IT0000000101\",\"nomeTitolo\":\"PRILANO ENERGIA\""));
		assertTrue(prilano.contains("\"ultimoPrezzo\":14.62"));
		// With no filter, asking for page 2 to page 2 gives the second page; its paging tail shows
		// 3 items per page and 2 pages.
		String seconda = Sessione.chiama(activity, "listaTitoli/mostra/7/////2/2");
		assertTrue(seconda.startsWith("{\"listaTitoli\":[{\"codiceISIN\":\"IT0000000404\""));
		assertTrue(seconda.endsWith("\"numElemPagina\":3,\"paginaDa\":2,\"paginaA\":2,\"totPagine\":2}"));
		assertTrue(Sessione.chiama(activity, "listaTitoli/mostra/7//O/STATO").contains("\"listaTitoli\":[{\"codiceISIN\":\"IT0000000404\",\"nomeTitolo\":\"BTP 3% 2030\""));

		assertTrue(Sessione.chiama(activity, "parametriTitolo/mostra/7").startsWith("{\"listaTipologiaStrumento\":[{\"codice\":\"A\",\"descrizione\":\"Azioni\","
				+ "\"listaCategorie\":[{\"codice\":\"ITA\",\"descrizione\":\"ITA\"},{\"codice\":\"USA\",\"descrizione\":\"USA\"}]}"));
	}

	@Test
	public void dettaglioTitoloMandaIlDettaglioEDisegnaLAndamentoDeiPrezzi() {
		Activity activity = AiutoTitoli.accedi(false);

		String dettaglio = Sessione.chiama(activity, "dettaglioTitolo/mostra/7/US0000000303");
		assertTrue(dettaglio.startsWith("{\"codiceISIN\":\"US0000000303\",\"nomeTitolo\":\"NORTHWIND TECH\""));
		assertTrue(dettaglio.contains("\"divisaEmissione\":\"USD\""));

		ViewGroup box = activity.findViewById(R.id.andamentoTitoloBox);
		// The chart is added asynchronously, so this waits until the box holds a child view and is
		// on screen.
		Sessione.aspetta(() -> box.getChildCount() > 0 && box.isShown());
		// The chart is SVG markup, which the app hands to the WebView with loadDataWithBaseURL.
		String svg = shadowOf((WebView) box.getChildAt(0)).getLastLoadDataWithBaseURL().data;
		// After the first points=", splitting on quotes puts the attribute value at index 1, and
		// its space-separated pairs give six plotted prices.
		assertEquals(6, svg.substring(svg.indexOf("points=\"")).split("\"")[1].trim().split(" ").length);
		assertTrue(svg.contains(">205,10</text>"));
		assertTrue(svg.contains(">176,20</text>"));
	}

	@Test
	public void unDossierNonDelClienteVieneRifiutatoConUnAvviso() {
		Activity activity = AiutoTitoli.accedi(false);

		// This calls the bridge directly, not through chiama, because the refusal comes back as a
		// dialog rather than a callback.
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("listaTitoli/mostra/99");
		assertEquals("Titoli: Dossier titoli non disponibile.", AiutoTitoli.dialogo());
	}

	@Test
	public void senzaReteLeChiamateTitoliAvvisanoDellaConnessioneAssente() {
		Activity activity = AiutoTitoli.accedi(false);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		AiutoTitoli.senzaRete(activity);

		for (String chiamata : new String[] { "listaTitoli/mostra/7", "listaTitoliPreferiti/mostra/7", "listaOrdini/mostra/7",
				"revocaordine/mostra/7/1003/13579", "parametriCompravendita/mostra/7/IT0000000101",
				"compravendita/mostra/I/IT0000000101/1/true/A" }) {
			Sessione.bridge(activity.findViewById(R.id.webview)).callservice(chiamata);
			// The call string is the assertion message, so a failure names the call that showed
			// the wrong dialog.
			assertEquals(chiamata, "Informazione: Connessione assente. Verifica la connessione e riprova.", AiutoTitoli.dialogo());
		}
	}
}
