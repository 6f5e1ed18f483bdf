/*
 * Checks the deposit-account services reached through the bridge: the account list with balance
 * and restrictions, the movement list, and the refusal of an index that is not a deposit account.
 */
package it.prilano.rapporti;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class ContiDepositoTest {

	@Test
	public void iContiDepositoMostranoSaldoEVincoliInCorso() {
		JsonArray conti = Conti.chiama(Sessione.home(), "listaRappSaldiVincoliCCDep/mostraConti").getAsJsonArray();
		assertEquals(1, conti.size());
		JsonObject conto = conti.get(0).getAsJsonObject();
		assertEquals("20000.0", conto.get("saldoContabile").getAsString());
		assertEquals("10000.0", conto.get("totaleVincolato").getAsString());
		// Available balance is book balance minus restricted amount: 20000.0 - 10000.0 = 10000.0.
		assertEquals("10000.0", conto.get("saldoDisponibile").getAsString());
	}

	@Test
	public void iMovimentiDelContoDepositoArrivanoDalPiuRecente() {
		JsonArray movimenti = Conti.chiama(Sessione.home(), "listaMovimentiCCDep/mostraMovimenti/31").getAsJsonObject()
				.getAsJsonArray("listaMovimenti");
		assertEquals(3, movimenti.size());
		// Index 0 holds the most recent movement, so the order the server gives is kept.
		assertEquals("Versamento da conto corrente", movimenti.get(0).getAsJsonObject().get("descrizione").getAsString());
	}

	@Test
	public void unContoCorrenteNonEUnContoDeposito() {
		// Index 1 is the current account read by the current-account tests, and the deposit
		// service turns it away with a dialog.
		assertEquals("Movimenti: Rapporto non trovato.", Conti.errore(Sessione.home(), "listaMovimentiCCDep/mostraMovimenti/1"));
	}
}
