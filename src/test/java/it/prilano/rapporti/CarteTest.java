/*
 * Checks the card services that Conti.chiama calls on a fresh home. These are the available
 * balance per card, one card's movements for the month, the past months that have movements, and a
 * past month's movements with their total. Dates are taken relative to today, so the expected
 * months move with the clock.
 */
package it.prilano.rapporti;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.host.Sessione;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class CarteTest {

	@Test
	public void leCarteMostranoIlDisponibileRimastoNelMese() {
		JsonArray carte = Conti.chiama(Sessione.home(), "saldicartebcc/mostraCarte").getAsJsonArray();
		assertEquals(2, carte.size());
		// Amounts are compared as strings, so a value must match the exact text form, such as
		// 2937.5 without a trailing zero.
		assertEquals("2937.5", carte.get(0).getAsJsonObject().get("disponibile").getAsString());
		assertEquals("484.01", carte.get(1).getAsJsonObject().get("disponibile").getAsString());
	}

	@Test
	public void gliUltimiMovimentiSonoQuelliDelMeseDellaCartaChiesta() {
		// The last path segment selects the card whose movements are returned.
		JsonArray movimenti = Conti.chiama(Sessione.home(), "movimenticartebcc/mostraMovimenti/22").getAsJsonObject()
				.getAsJsonArray("listaMovimenti");
		assertEquals(1, movimenti.size());
		assertEquals("Abbonamento musica", movimenti.get(0).getAsJsonObject().get("descrizione").getAsString());
	}

	@Test
	public void iPeriodiDelloStoricoSonoIMesiPassatiConMovimenti() {
		JsonArray periodi = Conti.chiama(Sessione.home(), "listaperiodicartebcc/mostraPeriodi/21").getAsJsonArray();
		assertEquals(3, periodi.size());
		// Forty days back always lands in an earlier month, which must be the first period; the
		// month is zero-padded, so 3 becomes 03.
		LocalDate mese = LocalDate.now().minusDays(40);
		assertEquals(String.format("%02d", mese.getMonthValue()), periodi.get(0).getAsJsonObject().get("mese").getAsString());
		assertEquals(String.valueOf(mese.getYear()), periodi.get(0).getAsJsonObject().get("anno").getAsString());
	}

	@Test
	public void loStoricoDaIMovimentiDelMeseChiesto() {
		// Seventy-five days back falls two or three months earlier; month and year go into the
		// path unpadded.
		LocalDate mese = LocalDate.now().minusDays(75);
		JsonObject storico = Conti.chiama(Sessione.home(),
				"storicocartebcc/mostraStorico/21/" + mese.getMonthValue() + "/" + mese.getYear()).getAsJsonObject();
		assertEquals(1, storico.getAsJsonArray("listaMovimenti").size());
		assertEquals("Farmacia Centrale", storico.getAsJsonArray("listaMovimenti").get(0).getAsJsonObject().get("descrizione").getAsString());
		// With one movement of the month the total matches it, given as the string -48.0.
		assertEquals("-48.0", storico.get("totale").getAsString());
	}
}
