/*
 * Runs the top-up orders through the page bridge and reads back the JSON answers: a phone top-up,
 * a Mediaset card, and a payment card whose number the server first encodes. Each test goes
 * through parameters, summary, outcome and then reimposta with the order number 1004 that the
 * outcome reported. Each then checks that one field of the order comes back.
 */
package it.prilano.disposizioni;

import static it.prilano.disposizioni.Pagina.risposta;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class RicaricheTest {

	@Test
	public void laRicaricaTelefonicaConfermataSiPuoReimpostare() {
		Activity home = Sessione.home();
		assertEquals("VODAFONE", risposta(home, "parametriRicaricheCell/parametri").getAsJsonObject().getAsJsonArray("listaGestori")
				.get(1).getAsJsonObject().get("siglaGestore").getAsString());
		JsonObject riepilogo = risposta(home, "ricariche/riepilogo/2/I/3471112222/V0D00/02/15 euro/15/15").getAsJsonObject();
		assertEquals("3471112222", riepilogo.get("beneficiario").getAsString());
		assertEquals("Disposizione n. 1004 eseguita: 15,00 EUR a 3471112222",
				risposta(home, "ricariche/esito/2/E" + "/".repeat(7) + "13579").getAsJsonObject().get("messaggioEsito").getAsString());
		assertEquals("15 euro", risposta(home, "reimpostaRicaricheCell/reimposta/0000012345/1004/false").getAsJsonObject()
				.get("desTaglio").getAsString());
	}

	/** Giulia has an OTP device: her orders are executed only with its code, and the SMS code she asked. */
	@Test
	public void laRicaricaMediasetConfermataMandaAncheIlCodiceOtpEQuelloSms() {
		Activity home = Pagina.homeConOtp();
		// The SMS count is taken before asking for the code, so the wait below ends on the new
		// message and not on one sent earlier.
		int inviati = Sessione.server().stato().sms.size();
		Sessione.bridge(home.findViewById(R.id.webview)).callservice("generaOtpSMSDispo/cb");
		Sessione.aspetta(() -> Sessione.server().stato().sms.size() > inviati);
		String sms = Sessione.server().stato().ultimoSms("giulia.verdi");
		assertEquals("Premium 30", risposta(home, "parametriRicaricheMediaset/parametri").getAsJsonObject().getAsJsonArray("listaTagli")
				.get(1).getAsJsonObject().get("desTaglio").getAsString());
		assertEquals("IT45B0306909606100000654321",
				risposta(home, "mediaset/riepilogo/I/1234567890/Premium 30/30/30/3").getAsJsonObject().get("ibanAddebito").getAsString());
		// After six slashes the outcome carries three codes: 24680, then 246810 (the same code
		// given at login), then the SMS code just read.
		assertEquals("Disposizione n. 1004 eseguita: 30,00 EUR a 1234567890",
				risposta(home, "mediaset/esito/E" + "/".repeat(6) + "24680/246810/" + sms).getAsJsonObject().get("messaggioEsito").getAsString());
		assertEquals("1234567890", risposta(home, "reimpostaRicaricheMediaset/reimposta/0000012345/1004/false").getAsJsonObject()
				.get("numeroCarta").getAsString());
	}

	@Test
	public void laCartaCodificataSiRicaricaESiPuoReimpostare() {
		Activity home = Sessione.home();
		assertEquals(true, risposta(home, "parametriTasca/parametri").getAsJsonObject().get("abilRicaricaAltri").getAsBoolean());
		// The server answers with the masked number together with a hash and a token. The summary
		// below sends all of them back, so the token is what reimposta has to return.
		JsonObject carta = risposta(home, "codificaCarta/codifica/5300123412349876").getAsJsonObject();
		assertEquals("5300********9876", carta.get("panCarta").getAsString());
		risposta(home, "tasca/riepilogo/1/I/50/5300123412349876/" + carta.get("hashNumCarta").getAsString() + "/"
				+ carta.get("tokenNumCarta").getAsString() + "/5300********9876");
		// 50 becomes 51,00 in the outcome, 1.00 above the amount.
		assertEquals("Disposizione n. 1004 eseguita: 51,00 EUR a 5300********9876",
				risposta(home, "tasca/esito/1/E" + "/".repeat(6) + "13579").getAsJsonObject().get("messaggioEsito").getAsString());
		// JsonElement equality compares the token values, not the objects.
		assertEquals(carta.get("tokenNumCarta"), risposta(home, "reimpostaTasca/reimposta/0000012345/1004/false").getAsJsonObject()
				.get("tokenNumCarta"));
	}
}
