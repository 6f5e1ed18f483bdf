package it.prilano.titoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.host.Sessione;

/** The watchlist from the page: listed by pages, added to and removed from. */
@RunWith(RobolectricTestRunner.class)
public class PreferitiTest {

	@Test
	public void iPreferitiSiElencanoDallaPrimaPaginaChiestaESiAggiungonoERimuovono() {
		Activity activity = AiutoTitoli.accedi(false);

		String prime = Sessione.chiama(activity, "listaTitoliPreferiti/mostra/7/T/1/2");
		assertTrue(prime.startsWith("{\"listaTitoli\":[{\"codiceISIN\":\"IT0000000101\""));
		assertTrue(prime.contains("\"codiceISIN\":\"LU0000000606\""));
		// An empty string means Java called mostra() with no argument: inviato strips
		// "javascript:mostra(" and then the final ")".
		assertEquals("", Sessione.chiama(activity, "aggiungiTitoloPreferito/mostra/7/IT0000000404"));
		assertEquals("", Sessione.chiama(activity, "rimuoviTitoloPreferito/mostra/7/US0000000303"));

		String dopo = Sessione.chiama(activity, "listaTitoliPreferiti/mostra/7/T/1/2");
		assertTrue(dopo.contains("{\"codiceISIN\":\"IT0000000404\",\"nomeTitolo\":\"BTP 3% 2030\""));
		assertFalse(dopo.contains("US0000000303"));
		// Splitting on the marker and subtracting one counts its occurrences, so exactly two
		// entries in this listing are flagged as favourites.
		assertEquals(2, Sessione.chiama(activity, "listaTitoliPreferiti/mostra/7/A").split("\"preferito\":true").length - 1);
	}
}
