/*
 * Part of the stand-in for the bank's server: current accounts (balances, search fields,
 * movements, balance trend, income and expense), cards and deposit accounts, from the customer's
 * profile and dati/rapporti/.
 */
package stub.banca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stub.banca.ServerBanca.Richiesta;
import stub.banca.ServerBanca.Rifiuto;

final class ServiziRapporti {

	private ServiziRapporti() {
	}

	static void registra(ServerBanca server) {
		server.registra("GET mobile:rapporti/saldoandamentale", ServiziRapporti::saldoAndamentale);
		server.registra("GET mobile:rapporti/bilancio", ServiziRapporti::bilancio);
		server.registra("GET mobile:rapporti/saldicc", ServiziRapporti::saldiCC);
		server.registra("GET mobile:rapporti/campiricerca", ServiziRapporti::campiRicerca);
		server.registra("GET mobile:rapporti/movimenticc", ServiziRapporti::movimentiCC);
		server.registra("GET mobile:carte/saldi", ServiziRapporti::saldiCarte);
		server.registra("GET mobile:carte/ultimimovimenti", ServiziRapporti::ultimiMovimentiCarta);
		server.registra("GET mobile:carte/storico/listaperiodi", ServiziRapporti::periodiCarta);
		server.registra("GET mobile:carte/storico/movimenti", ServiziRapporti::storicoCarta);
		server.registra("GET mobile:rapporti/ccdep", ServiziRapporti::contiDeposito);
		server.registra("GET mobile:rapporti/ccdep/movimenti", ServiziRapporti::movimentiDeposito);
	}

	/** Descriptions of the movements' CBI codes. */
	private static final Map<String, String> CAUSALI = Map.of("27", "Stipendio o pensione", "43", "Pagamento POS",
			"48", "Bonifico", "50", "Addebito utenze");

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
	 * Refused when the customer has no balances.
	 */
	private static Object saldoAndamentale(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		if (profilo.getAsJsonArray("listaSaldi").size() == 0) {
			throw new Rifiuto(404, "SALDI_KO", "Saldi non disponibili.");
		}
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

	/** Today's balances of the customer's current accounts, as the profile holds them. */
	private static Object saldiCC(Richiesta richiesta) throws Rifiuto {
		JsonArray saldi = richiesta.server.stato.profilo(richiesta.utente().utente.codUser).getAsJsonArray("listaSaldi")
				.deepCopy();
		for (JsonElement s : saldi) {
			s.getAsJsonObject().addProperty("dataContabile", millis(LocalDate.now()));
			s.getAsJsonObject().addProperty("flgAggOnline", true);
		}
		return saldi;
	}

	/** The customer's current account named by the idx parameter; refused when it is not one. */
	private static long conto(Richiesta richiesta) throws Rifiuto {
		String idx = richiesta.parametro("idx");
		if (idx == null || !delCliente(richiesta.server.stato.profilo(richiesta.utente().utente.codUser), Long.parseLong(idx))) {
			throw new Rifiuto(404, "RAPPORTO_KO", "Rapporto non trovato.");
		}
		return Long.parseLong(idx);
	}

	/**
	 * The movements search fields of the account: periods, movement types, and for each type the
	 * causali that the account's movements have.
	 */
	private static Object campiRicerca(Richiesta richiesta) throws Rifiuto {
		long idx = conto(richiesta);
		JsonObject campi = new JsonObject();
		campi.add("listaTipoPeriodo", codici("1M", "Ultimo mese", "3M", "Ultimi 3 mesi", "6M", "Ultimi 6 mesi", "12M", "Ultimo anno"));
		campi.add("listaTipoMovimento", codici("T", "Tutti", "E", "Entrate", "U", "Uscite"));
		campi.add("listaTipoVisionatura", codici("T", "Tutti"));
		JsonObject causali = new JsonObject();
		for (String tipo : new String[] { "T", "E", "U" }) {
			Map<String, String> perTipo = new LinkedHashMap<>();
			for (JsonObject m : movimenti(richiesta)) {
				if (m.get("idx").getAsLong() == idx && delTipo(tipo, m.get("importo").getAsBigDecimal())) {
					String codice = m.get("causaleCbi").getAsString();
					perTipo.put(codice, CAUSALI.getOrDefault(codice, codice));
				}
			}
			JsonArray lista = new JsonArray();
			perTipo.forEach((codice, descrizione) -> lista.add(codici(codice, descrizione).get(0)));
			causali.add(tipo, lista);
		}
		campi.add("listaCausali", causali);
		return campi;
	}

	private static JsonArray codici(String... coppie) {
		JsonArray lista = new JsonArray();
		for (int i = 0; i < coppie.length; i += 2) {
			JsonObject voce = new JsonObject();
			voce.addProperty("codice", coppie[i]);
			voce.addProperty("descrizione", coppie[i + 1]);
			lista.add(voce);
		}
		return lista;
	}

	/** T any amount, E income, U expense. */
	private static boolean delTipo(String tipo, BigDecimal importo) {
		return tipo == null || "T".equals(tipo) || ("E".equals(tipo) ? importo.signum() >= 0 : importo.signum() < 0);
	}

	/**
	 * The account's movements that pass the filters sent, newest first, with the balance before
	 * and after the period (accounting dates from dataContabileDa, or from the months that
	 * periodo names, up to dataContabileA or today).
	 */
	private static Object movimentiCC(Richiesta richiesta) throws Rifiuto {
		long idx = conto(richiesta);
		String periodo = richiesta.parametro("periodo");
		long da = numero(richiesta, "dataContabileDa", periodo != null && periodo.endsWith("M")
				? millis(LocalDate.now().minusMonths(Long.parseLong(periodo.substring(0, periodo.length() - 1)))) : Long.MIN_VALUE);
		long a = numero(richiesta, "dataContabileA", Long.MAX_VALUE);
		long valutaDa = numero(richiesta, "dataValutaDa", Long.MIN_VALUE);
		long valutaA = numero(richiesta, "dataValutaA", Long.MAX_VALUE);
		BigDecimal importoDa = richiesta.parametro("importoDa") == null ? null : new BigDecimal(richiesta.parametro("importoDa"));
		BigDecimal importoA = richiesta.parametro("importoA") == null ? null : new BigDecimal(richiesta.parametro("importoA"));
		String testo = richiesta.parametro("ricercaLibera");
		String causale = richiesta.parametro("causale");
		BigDecimal saldoFinale = BigDecimal.ZERO;
		for (JsonElement s : richiesta.server.stato.profilo(richiesta.utente().utente.codUser).getAsJsonArray("listaSaldi")) {
			if (s.getAsJsonObject().get("idx").getAsLong() == idx) {
				saldoFinale = s.getAsJsonObject().get("saldoContabile").getAsBigDecimal();
			}
		}
		BigDecimal nelPeriodo = BigDecimal.ZERO;
		List<JsonObject> lista = new ArrayList<>();
		for (JsonObject m : movimenti(richiesta)) {
			long data = m.get("dataContabile").getAsLong();
			BigDecimal importo = m.get("importo").getAsBigDecimal();
			if (m.get("idx").getAsLong() != idx) {
				continue;
			}
			if (data > a) {
				saldoFinale = saldoFinale.subtract(importo);
			} else if (data >= da) {
				nelPeriodo = nelPeriodo.add(importo);
			}
			long valuta = m.get("dataValuta").getAsLong();
			if (data >= da && data <= a && valuta >= valutaDa && valuta <= valutaA
					&& delTipo(richiesta.parametro("tipoMovimento"), importo)
					&& (importoDa == null || importo.abs().compareTo(importoDa) >= 0)
					&& (importoA == null || importo.abs().compareTo(importoA) <= 0)
					&& (testo == null || m.get("descrizione").getAsString().toLowerCase(Locale.ITALY).contains(testo.toLowerCase(Locale.ITALY)))
					&& (causale == null || causale.equals(m.get("causaleCbi").getAsString()))) {
				lista.add(m);
			}
		}
		JsonObject risposta = new JsonObject();
		risposta.add("saldoIniziale", saldo(idx, saldoFinale.subtract(nelPeriodo)));
		risposta.add("saldoFinale", saldo(idx, saldoFinale));
		risposta.add("listaMovimenti", recentiPrima(lista, "dataContabile"));
		return risposta;
	}

	private static long numero(Richiesta richiesta, String nome, long altrimenti) {
		return richiesta.parametro(nome) == null ? altrimenti : Long.parseLong(richiesta.parametro(nome));
	}

	private static JsonObject saldo(long idx, BigDecimal valore) {
		JsonObject saldo = new JsonObject();
		saldo.addProperty("idx", idx);
		saldo.addProperty("saldoContabile", valore);
		return saldo;
	}

	private static JsonArray recentiPrima(List<JsonObject> movimenti, String data) {
		JsonArray lista = new JsonArray();
		movimenti.stream().sorted(Comparator.comparingLong((JsonObject m) -> m.get(data).getAsLong()).reversed()).forEach(lista::add);
		return lista;
	}

	/**
	 * The customer's cards (dati/rapporti/carte.json) or deposit accounts (ccdep.json), each
	 * movement and time deposit dated "giorni" days from today.
	 */
	static final class Rapporti {
		final JsonArray carte = datati("rapporti/carte.json");
		final JsonArray depositi = datati("rapporti/ccdep.json");

		private static JsonArray datati(String file) {
			JsonArray rapporti = Json.lista(ServerBanca.leggi(file));
			for (JsonElement r : rapporti) {
				for (String elenco : new String[] { "movimenti", "vincoli" }) {
					JsonArray voci = r.getAsJsonObject().getAsJsonArray(elenco);
					for (int i = 0; voci != null && i < voci.size(); i++) {
						JsonObject voce = voci.get(i).getAsJsonObject();
						voce.addProperty("data", millis(LocalDate.now().plusDays(voce.remove("giorni").getAsLong())));
					}
				}
			}
			return rapporti;
		}
	}

	/** The customer's cards or deposit accounts; with idx only that one, refused when not the customer's. */
	private static List<JsonObject> delCliente(Richiesta richiesta, boolean carte, boolean uno) throws Rifiuto {
		Rapporti rapporti = richiesta.server.stato.parte(Rapporti.class, Rapporti::new);
		String utente = richiesta.utente().utente.codUser;
		List<JsonObject> lista = new ArrayList<>();
		for (JsonElement r : carte ? rapporti.carte : rapporti.depositi) {
			JsonObject rapporto = r.getAsJsonObject();
			if (utente.equals(rapporto.get("utente").getAsString())
					&& (!uno || rapporto.get("idx").getAsString().equals(richiesta.parametro("idx")))) {
				lista.add(rapporto);
			}
		}
		if (uno && lista.isEmpty()) {
			throw new Rifiuto(404, "RAPPORTO_KO", "Rapporto non trovato.");
		}
		return lista;
	}

	private static JsonObject senza(JsonObject rapporto, String... nomi) {
		JsonObject copia = rapporto.deepCopy();
		copia.remove("utente");
		for (String nome : nomi) {
			copia.remove(nome);
		}
		return copia;
	}

	private static BigDecimal somma(JsonObject rapporto, Predicate<JsonObject> movimento) {
		BigDecimal totale = BigDecimal.ZERO;
		for (JsonElement m : rapporto.getAsJsonArray("movimenti")) {
			if (movimento.test(m.getAsJsonObject())) {
				totale = totale.add(m.getAsJsonObject().get("importo").getAsBigDecimal());
			}
		}
		return totale;
	}

	/** Movements from the first of this month on: not yet in a statement. */
	private static boolean delMese(JsonObject movimento) {
		return movimento.get("data").getAsLong() >= millis(LocalDate.now().withDayOfMonth(1));
	}

	/** Each card with what this month's movements used of its limit and what is left. */
	private static Object saldiCarte(Richiesta richiesta) throws Rifiuto {
		JsonArray lista = new JsonArray();
		for (JsonObject carta : delCliente(richiesta, true, false)) {
			JsonObject saldo = senza(carta, "movimenti");
			BigDecimal utilizzato = somma(carta, ServiziRapporti::delMese).negate();
			saldo.addProperty("utilizzato", utilizzato);
			saldo.addProperty("disponibile", carta.get("plafond").getAsBigDecimal().subtract(utilizzato));
			lista.add(saldo);
		}
		return lista;
	}

	private static Object ultimiMovimentiCarta(Richiesta richiesta) throws Rifiuto {
		JsonObject carta = delCliente(richiesta, true, true).get(0);
		JsonObject risposta = senza(carta, "movimenti");
		List<JsonObject> lista = new ArrayList<>();
		carta.getAsJsonArray("movimenti").forEach(m -> {
			if (delMese(m.getAsJsonObject())) {
				lista.add(m.getAsJsonObject());
			}
		});
		risposta.add("listaMovimenti", recentiPrima(lista, "data"));
		return risposta;
	}

	private static YearMonth mese(JsonElement movimento) {
		return YearMonth.from(Instant.ofEpochMilli(movimento.getAsJsonObject().get("data").getAsLong())
				.atZone(ZoneId.systemDefault()));
	}

	/** The past months, newest first, in which the card has movements: its statements. */
	private static Object periodiCarta(Richiesta richiesta) throws Rifiuto {
		List<YearMonth> mesi = new ArrayList<>();
		for (JsonElement m : delCliente(richiesta, true, true).get(0).getAsJsonArray("movimenti")) {
			if (!delMese(m.getAsJsonObject()) && !mesi.contains(mese(m))) {
				mesi.add(mese(m));
			}
		}
		mesi.sort(Comparator.reverseOrder());
		JsonArray lista = new JsonArray();
		for (YearMonth mese : mesi) {
			JsonObject periodo = new JsonObject();
			periodo.addProperty("mese", String.format("%02d", mese.getMonthValue()));
			periodo.addProperty("anno", String.valueOf(mese.getYear()));
			lista.add(periodo);
		}
		return lista;
	}

	/** The card's statement for meseAnno ("MM/yyyy"): its movements and their total. */
	private static Object storicoCarta(Richiesta richiesta) throws Rifiuto {
		JsonObject carta = delCliente(richiesta, true, true).get(0);
		YearMonth mese;
		try {
			String[] meseAnno = richiesta.parametro("meseAnno").split("/");
			mese = YearMonth.of(Integer.parseInt(meseAnno[1]), Integer.parseInt(meseAnno[0]));
		} catch (RuntimeException e) {
			throw new Rifiuto(400, "PERIODO_KO", "Periodo non valido.");
		}
		JsonObject risposta = senza(carta, "movimenti");
		List<JsonObject> lista = new ArrayList<>();
		carta.getAsJsonArray("movimenti").forEach(m -> {
			if (mese(m).equals(mese)) {
				lista.add(m.getAsJsonObject());
			}
		});
		risposta.add("listaMovimenti", recentiPrima(lista, "data"));
		risposta.addProperty("totale", somma(carta, m -> mese(m).equals(mese)));
		return risposta;
	}

	/**
	 * Each deposit account with its balance (the sum of its movements), its time deposits (active
	 * until their months run out) and what is free of them.
	 */
	private static Object contiDeposito(Richiesta richiesta) throws Rifiuto {
		JsonArray lista = new JsonArray();
		long oggi = millis(LocalDate.now());
		for (JsonObject deposito : delCliente(richiesta, false, false)) {
			JsonObject conto = senza(deposito, "movimenti", "vincoli");
			BigDecimal saldo = somma(deposito, m -> true);
			BigDecimal vincolato = BigDecimal.ZERO;
			JsonArray vincoli = new JsonArray();
			for (JsonElement v : deposito.getAsJsonArray("vincoli")) {
				JsonObject vincolo = v.getAsJsonObject().deepCopy();
				LocalDate inizio = Instant.ofEpochMilli(vincolo.remove("data").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
				long scadenza = millis(inizio.plusMonths(vincolo.get("mesi").getAsLong()));
				vincolo.addProperty("dataInizio", millis(inizio));
				vincolo.addProperty("dataScadenza", scadenza);
				vincolo.addProperty("attivo", scadenza > oggi);
				if (scadenza > oggi) {
					vincolato = vincolato.add(vincolo.get("importo").getAsBigDecimal());
				}
				vincoli.add(vincolo);
			}
			conto.addProperty("saldoContabile", saldo);
			conto.addProperty("totaleVincolato", vincolato);
			conto.addProperty("saldoDisponibile", saldo.subtract(vincolato));
			conto.add("listaVincoli", vincoli);
			lista.add(conto);
		}
		return lista;
	}

	private static Object movimentiDeposito(Richiesta richiesta) throws Rifiuto {
		JsonObject deposito = delCliente(richiesta, false, true).get(0);
		List<JsonObject> lista = new ArrayList<>();
		deposito.getAsJsonArray("movimenti").forEach(m -> lista.add(m.getAsJsonObject()));
		JsonObject risposta = senza(deposito, "movimenti", "vincoli");
		risposta.add("listaMovimenti", recentiPrima(lista, "data"));
		return risposta;
	}
}
