/*
 * Checks the current-account services the page reaches through the bridge, against a stub server
 * whose per-customer state a test may edit before calling. Answers are read through Conti.chiama,
 * which parses the text sent back to the page. Refusals go through Conti.errore, which expects the
 * call to end in a dialog and the page to get nothing.
 */
package it.prilano.rapporti;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.commons.application.ProfiloManager;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class ContiCorrentiTest {

	@Test
	public void iSaldiAggiornatiArrivanoAllaPaginaDentroIlProfilo() {
		Activity activity = Sessione.home();
		// The stored profile is edited after the home is already shown, so 880.25 can reach the
		// answer only if mostraSaldi asks the stub again rather than reusing what login loaded.
		Sessione.server().stato().profilo("mario.rossi").getAsJsonArray("listaSaldi").get(1).getAsJsonObject()
				.addProperty("saldoContabile", 880.25);
		JsonObject profilo = Conti.chiama(activity, "saldicc/mostraSaldi").getAsJsonObject();
		assertEquals("MARIO ROSSI", profilo.getAsJsonObject("datiUtente").get("desUtente").getAsString());
		assertEquals("880.25", profilo.getAsJsonArray("listaSaldi").get(1).getAsJsonObject().get("saldoContabile").getAsString());
		// The same figure must also be in the profile held by ProfiloManager, so the call
		// refreshes the app's own copy as well as answering the page.
		assertEquals("880.25", ProfiloManager.getInstance().getProfiloUtente().getListaSaldi().get(1).getSaldoContabile().toString());
	}

	@Test
	public void iCampiDiRicercaDannoLeCausaliDeiMovimentiDelConto() {
		JsonObject campi = Conti.chiama(Sessione.home(), "campiricerca/mostraCampi/2").getAsJsonObject();
		JsonObject causali = campi.getAsJsonObject("listaCausali");
		// codici keeps only each causale's code, so the check ignores descriptions: list T holds
		// 43 and 48, list E only 48.
		assertEquals("[\"43\",\"48\"]", codici(causali.getAsJsonArray("T")));
		assertEquals("[\"48\"]", codici(causali.getAsJsonArray("E")));
	}

	@Test
	public void iMovimentiSonoQuelliDelContoCheRispettanoIFiltri() {
		// Only the two rent transfers survive every filter given in the path.
		JsonObject risposta = Conti.chiama(Sessione.home(), "movimentiCC/mostraMovimenti/1/3M/U/T/////50/700/AFFITTO/48")
				.getAsJsonObject();
		JsonArray movimenti = risposta.getAsJsonArray("listaMovimenti");
		assertEquals(2, movimenti.size());
		for (JsonElement m : movimenti) {
			assertEquals("Bonifico affitto", m.getAsJsonObject().get("descrizione").getAsString());
		}
		// The filtered answer still carries the account's initial and final balances.
		assertEquals("15230.4", risposta.getAsJsonObject("saldoFinale").get("saldoContabile").getAsString());
		assertEquals("13115.6", risposta.getAsJsonObject("saldoIniziale").get("saldoContabile").getAsString());
	}

	@Test
	public void unContoNonDelClienteMostraIlRifiutoDelServer() {
		assertEquals("Movimenti: Rapporto non trovato.", Conti.errore(Sessione.home(), "movimentiCC/mostraMovimenti/9"));
	}

	/**
	 * Copies each element's "codice" into a new array and serializes it, so order and JSON quoting
	 * show in the string, as in ["43","48"].
	 */
	private static String codici(JsonArray lista) {
		JsonArray codici = new JsonArray();
		lista.forEach(c -> codici.add(c.getAsJsonObject().get("codice")));
		return codici.toString();
	}
}
