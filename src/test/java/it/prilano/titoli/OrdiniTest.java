/*
 * Checks the securities-order services through the bridge: the search fields, the order list by
 * state and page range, and revocation. The revocation test relies on the stub keeping state
 * across calls. Once revoked, order 1003 cannot be revoked again and leaves the in-progress list.
 */
package it.prilano.titoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.host.Sessione;

/** Securities orders from the page: search fields, list, revocation. */
@RunWith(RobolectricTestRunner.class)
public class OrdiniTest {

	@Test
	public void campiRicercaOrdiniArrivanoDalServerConIDossierDelCliente() {
		Activity activity = AiutoTitoli.accedi(false);

		String campi = Sessione.chiama(activity, "campiricercaordini/mostra");
		assertTrue(campi.startsWith("{\"listaTipoLista\":[{\"codice\":\"T\",\"descrizione\":\"Tutti\"},{\"codice\":\"E\""));
		assertTrue(campi.contains("{\"idx\":8,\"numRapporto\":\"000000777002\""));
	}

	@Test
	public void listaOrdiniDaLeOrdiniDellaPrimaAllUltimaPaginaChiesta() {
		Activity activity = AiutoTitoli.accedi(false);

		// Asking for pages 1 to 2 of 2 yields four orders, led by 1004.
		String ordini = Sessione.chiama(activity, "listaOrdini/mostra/7/T/1/2");
		assertTrue(ordini.startsWith("{\"listaOrdini\":[{\"codiceOrdine\":1004,"));
		// Split pieces minus one counts the "codiceOrdine" keys, one per order.
		assertEquals(4, ordini.split("\"codiceOrdine\"").length - 1);
		assertTrue(ordini.endsWith("\"paginaDa\":1,\"paginaA\":2,\"totPagine\":2}"));
		String inEssere = Sessione.chiama(activity, "listaOrdini/mostra/7/I");
		assertTrue(inEssere.startsWith("{\"listaOrdini\":[{\"codiceOrdine\":1003,\"codiceISIN\":\"IT0000000202\""));
		assertTrue(inEssere.contains("\"desStato\":\"In essere\",\"revocabile\":true}]"));
	}

	@Test
	public void revocaordineRevocaUnOrdineInEssereSoloConLaPasswordDispositiva() {
		Activity activity = AiutoTitoli.accedi(false);

		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("revocaordine/mostra/7/1003/00000");
		// A wrong code ends in a dialog and leaves the order in progress.
		assertEquals("Revoca ordine: Password dispositiva o codice OTP errati.", AiutoTitoli.dialogo());
		assertTrue(Sessione.chiama(activity, "revocaordine/mostra/7/1003/13579").contains("\"stato\":\"R\",\"dataOrdine\""));
		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("revocaordine/mostra/7/1003/13579");
		// Revoking the same order again is refused, so the first revocation took effect.
		assertEquals("Revoca ordine: Ordine 1003 non revocabile.", AiutoTitoli.dialogo());
		// With 1003 revoked, dossier 7 has no orders in progress left.
		assertTrue(Sessione.chiama(activity, "listaOrdini/mostra/7/I").startsWith("{\"listaOrdini\":[],"));
	}
}
