/*
 * Part of the stand-in for the bank's server: current accounts (balances, movements, balance
 * trend, income and expense) from the customer's profile and dati/rapporti/.
 */
package stub.banca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import stub.banca.ServerBanca.Richiesta;
import stub.banca.ServerBanca.Rifiuto;

final class ServiziRapporti {

	private ServiziRapporti() {
	}

	static void registra(ServerBanca server) {
		server.registra("GET mobile:rapporti/saldoandamentale", ServiziRapporti::saldoAndamentale);
		server.registra("GET mobile:rapporti/bilancio", ServiziRapporti::bilancio);
	}

	/** Movements of the accounts, dated from today: "giorni" is how many days ago. */
	static final class Movimenti {
		final List<JsonObject> lista = new ArrayList<>();

		Movimenti() {
			LocalDate oggi = LocalDate.now();
			for (JsonElement e : Json.lista(ServerBanca.leggi("rapporti/movimenti.json"))) {
				JsonObject m = e.getAsJsonObject();
				long data = millis(oggi.plusDays(m.get("giorni").getAsLong()));
				m.remove("giorni");
				m.addProperty("dataContabile", data);
				m.addProperty("dataValuta", data);
				lista.add(m);
			}
		}
	}

	static List<JsonObject> movimenti(Richiesta richiesta) {
		return richiesta.server.stato.parte(Movimenti.class, Movimenti::new).lista;
	}

	static long millis(LocalDate data) {
		return data.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/**
	 * For each account of the customer, the accounting balance at the end of each month of the
	 * year asked (up to this month), worked back from today's balance through the movements.
	 */
	private static Object saldoAndamentale(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		int anno = Integer.parseInt(richiesta.parametro("periodo"));
		YearMonth ultimo = YearMonth.now().getYear() == anno ? YearMonth.now() : YearMonth.of(anno, 12);
		JsonArray rapporti = new JsonArray();
		for (JsonElement s : profilo.getAsJsonArray("listaSaldi")) {
			JsonObject saldo = s.getAsJsonObject();
			long idx = saldo.get("idx").getAsLong();
			JsonArray saldi = new JsonArray();
			for (YearMonth mese = YearMonth.of(anno, 1); !mese.isAfter(ultimo); mese = mese.plusMonths(1)) {
				long fineMese = millis(mese.atEndOfMonth().plusDays(1)) - 1;
				BigDecimal valore = saldo.get("saldoContabile").getAsBigDecimal();
				for (JsonObject m : movimenti(richiesta)) {
					if (m.get("idx").getAsLong() == idx && m.get("dataContabile").getAsLong() > fineMese) {
						valore = valore.subtract(m.get("importo").getAsBigDecimal());
					}
				}
				JsonObject dato = new JsonObject();
				dato.addProperty("data", Math.min(fineMese, System.currentTimeMillis()));
				dato.addProperty("valoreSaldo", valore);
				saldi.add(dato);
			}
			JsonObject rapporto = new JsonObject();
			rapporto.addProperty("idx", idx);
			rapporto.add("listaSaldi", saldi);
			rapporti.add(rapporto);
		}
		JsonObject risposta = new JsonObject();
		risposta.add("rapporti", rapporti);
		return risposta;
	}

	/**
	 * Income (positive) and expense (negative) of the customer's accounts over the period asked:
	 * T the last three months, M the last month.
	 */
	private static Object bilancio(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		String periodo = richiesta.parametro("codTipoPeriodo");
		if (!"T".equals(periodo) && !"M".equals(periodo)) {
			throw new Rifiuto(400, "PERIODO_KO", "Periodo non valido.");
		}
		long da = millis(LocalDate.now().minusMonths("T".equals(periodo) ? 3 : 1));
		BigDecimal entrate = BigDecimal.ZERO;
		BigDecimal uscite = BigDecimal.ZERO;
		for (JsonObject m : movimenti(richiesta)) {
			if (delCliente(profilo, m.get("idx").getAsLong()) && m.get("dataContabile").getAsLong() >= da) {
				BigDecimal importo = m.get("importo").getAsBigDecimal();
				if (importo.signum() >= 0) {
					entrate = entrate.add(importo);
				} else {
					uscite = uscite.add(importo);
				}
			}
		}
		JsonObject risposta = new JsonObject();
		risposta.addProperty("entrate", entrate);
		risposta.addProperty("uscite", uscite);
		return risposta;
	}

	/** True when the account is one of the customer's current accounts. */
	static boolean delCliente(JsonObject profilo, long idx) {
		for (JsonElement r : profilo.getAsJsonArray("listaRapportiInfo")) {
			if (r.getAsJsonObject().get("idx").getAsLong() == idx) {
				return true;
			}
		}
		return false;
	}
}
