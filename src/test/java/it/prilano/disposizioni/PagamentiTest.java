/*
 * Drives the payment services through the page bridge of a logged-in home and checks the JSON each
 * call answers. Bank transfer, CBill bill and RAV go from parameters to summary (riepilogo) to
 * outcome (esito). The order number that the outcome reports is then passed to reimposta to read
 * the order back. Service strings are slash-separated paths in which empty segments count, so the
 * runs of slashes built with repeat keep the later values in place. The last two tests check the
 * native messages shown instead of an answer.
 */
package it.prilano.disposizioni;

import static it.prilano.disposizioni.Pagina.avviso;
import static it.prilano.disposizioni.Pagina.risposta;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.host.Sessione;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class PagamentiTest {

	@Test
	public void ilBonificoInseritoEConfermatoSiPuoReimpostare() {
		Activity home = Sessione.home();
		assertEquals("RSSMRA70A01H501U", risposta(home, "parametriBonifico/parametri").getAsJsonObject().get("ordCodFiscale").getAsString());
		// The segment Regalo%slash2025 comes back from reimposta as Regalo/2025, so %slash is how
		// a slash travels inside one segment.
		JsonObject riepilogo = risposta(home,
				"bonifici/riepilogo/2/I/150.5//Regalo%slash2025/9/false/IT60X0542811101000000654321/LUCA BIANCHI").getAsJsonObject();
		assertEquals("IT02L1234512345123456789012", riepilogo.get("ibanAddebito").getAsString());
		// The total is 1.00 above the amount sent: 150.5 gives 151.5, and the outcome message
		// shows it as 151,50.
		assertEquals(new BigDecimal("151.5"), riepilogo.get("importoTotale").getAsBigDecimal());
		// Fourteen slashes leave thirteen empty segments between E and 13579; the calls that
		// succeed in this class end with 13579, while 11111 in the same place gets a refusal.
		JsonObject esito = risposta(home, "bonifici/esito/2/E" + "/".repeat(14) + "13579").getAsJsonObject();
		assertEquals("Disposizione n. 1004 eseguita: 151,50 EUR a LUCA BIANCHI", esito.get("messaggioEsito").getAsString());
		// 1004 is the order number the outcome message just reported, and it is what brings back
		// this order's fields.
		JsonObject reimposta = risposta(home, "reimpostaBonifico/reimposta/0000012345/1004/false").getAsJsonObject();
		assertEquals("Regalo/2025", reimposta.get("descrizione").getAsString());
		assertEquals("LUCA BIANCHI", reimposta.getAsJsonObject("datiBeneficiario").get("nominativo").getAsString());
	}

	@Test
	public void laBollettaCBillCercataESceltaSiPaga() {
		Activity home = Sessione.home();
		assertEquals(2, risposta(home, "parametriCBill/parametri").getAsJsonObject().getAsJsonArray("listaBiller").size());
		assertEquals("GAS07", risposta(home, "ricercaBillerCBill/biller//gas").getAsJsonObject().getAsJsonArray("listaBiller")
				.get(0).getAsJsonObject().get("billerId").getAsString());
		JsonObject bolletta = risposta(home, "cbill/bollette/R/1/P/ACQ01/87.40/000123456789").getAsJsonObject()
				.getAsJsonArray("bollette").get(0).getAsJsonObject();
		assertEquals("Fattura acqua 2/2025", bolletta.get("descrizione").getAsString());
		// Picking the bill adds 1.00, as the transfer does: 87.40 becomes 88.4.
		assertEquals(new BigDecimal("88.4"), risposta(home, "cbill/scelta/S" + "/".repeat(11) + "1").getAsJsonObject()
				.get("importoTotale").getAsBigDecimal());
		assertEquals("Disposizione n. 1004 eseguita: 88,40 EUR a ACQUEDOTTO DEL LAGO",
				risposta(home, "cbill/esito/E" + "/".repeat(12) + "13579").getAsJsonObject().get("messaggioEsito").getAsString());
	}

	@Test
	public void ilRavInseritoEConfermatoSiPuoReimpostare() {
		Activity home = Sessione.home();
		assertEquals("MARIO ROSSI", risposta(home, "parametriPagamentoMav/parametri/R").getAsJsonObject().get("ordIntestazione").getAsString());
		JsonObject riepilogo = risposta(home,
				"pagamentoMav/riepilogo/1/R/MARIO ROSSI/I/250/123456789012345678/RIF1///AGENZIA ENTRATE").getAsJsonObject();
		// For the RAV the total is only 0.50 above the amount: 250 becomes 250.5.
		assertEquals(new BigDecimal("250.5"), riepilogo.get("importoTotale").getAsBigDecimal());
		assertEquals("Disposizione n. 1004 eseguita: 250,50 EUR a AGENZIA ENTRATE", risposta(home,
				"pagamentoMav/esito/1/R//E" + "/".repeat(7) + "13579").getAsJsonObject().get("messaggioEsito").getAsString());
		JsonObject reimposta = risposta(home, "reimpostaPagamentoMav/reimposta/0000012345/1004/false").getAsJsonObject();
		assertEquals(true, reimposta.get("flgRAV").getAsBoolean());
		assertEquals("123456789012345678", reimposta.get("numAvviso").getAsString());
	}

	@Test
	public void unaPasswordDispositivaErrataMostraIlRifiutoDelServer() {
		Activity home = Sessione.home();
		// The summary comes first, as for a successful order, so the esito call differs from the
		// first test's only in its last segment.
		risposta(home, "bonifici/riepilogo/1/I/20//Quota/9/false/IT60X0542811101000000654321/LUCA BIANCHI");
		assertArrayEquals(new String[] { "Bonifico", "Password dispositiva errata." },
				avviso(home, "bonifici/esito/1/E" + "/".repeat(14) + "11111"));
	}

	@Test
	public void senzaConnessioneSiMostraIlMessaggio() {
		Activity home = Sessione.home();
		ConnectivityManager connettivita = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the connectivity manager reports no connection for the rest
		// of the test.
		shadowOf(connettivita).setActiveNetworkInfo(null);
		String[] assente = { "Informazione", "Connessione assente. Verifica la connessione e riprova." };
		assertArrayEquals(assente, avviso(home, "bonifici/esito/1/E" + "/".repeat(14) + "13579"));
		// The same title and text come for a different service and for an order this test never
		// placed.
		assertArrayEquals(assente, avviso(home, "reimpostaTasca/reimposta/0000012345/1001/false"));
	}
}
