/*
 * Part of the stand-in for the bank's server: securities, dossiers, watchlist, orders and buying and selling.
 * The securities and their weekly prices (the last is today's) are in dati/titoli/titoli.json; the
 * customer's dossiers (holdings, liquidity, favourites, orders) in dati/titoli/dossier.json. Lists
 * are paged by PER_PAGINA items a page.
 */
package stub.banca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.banca.ServerBanca.Richiesta;
import stub.banca.ServerBanca.Rifiuto;

final class ServiziTitoli {

	static final int PER_PAGINA = 3;
	private static final Map<String, String> TIPOLOGIE = Map.of("A", "Azioni", "O", "Obbligazioni", "F", "Fondi", "L", "Liquidità");
	private static final Map<String, String> STATI = Map.of("E", "Eseguito", "I", "In essere", "R", "Revocato");

	private ServiziTitoli() {
	}

	static void registra(ServerBanca server) {
		server.registra("GET mobile:trading/titoli", ServiziTitoli::listaTitoli);
		server.registra("GET mobile:trading/titoli/parametri", ServiziTitoli::parametri);
		server.registra("GET mobile:trading/titoli/dettaglio", ServiziTitoli::dettaglio);
		server.registra("GET mobile:trading/andamento", ServiziTitoli::andamento);
		server.registra("GET mobile:trading/asset", ServiziTitoli::asset);
		server.registra("GET mobile:trading/dossier", ServiziTitoli::dossier);
		server.registra("GET mobile:trading/preferiti", ServiziTitoli::preferiti);
		server.registra("POST mobile:trading/preferiti", ServiziTitoli::aggiungiPreferito);
		server.registra("DELETE mobile:trading/preferiti", ServiziTitoli::rimuoviPreferito);
		server.registra("GET mobile:trading/compravendi/parametri", ServiziTitoli::parametriOrdine);
		server.registra("GET mobile:trading/compravendi/schedaprodotto", ServiziTitoli::schedaProdotto);
		server.registra("POST mobile:trading/compravendi", ServiziTitoli::compravendi);
		server.registra("GET mobile:trading/ordini/campiricerca", ServiziTitoli::campiRicercaOrdini);
		server.registra("GET mobile:trading/ordini", ServiziTitoli::ordini);
		server.registra("POST mobile:trading/ordini", ServiziTitoli::revoca);
	}

	/** Securities by ISIN and dossiers by idx, as the requests leave them. */
	static final class Dati {
		final Map<String, JsonObject> titoli = new LinkedHashMap<>();
		final Map<Long, JsonObject> dossier = new HashMap<>();
		/** Dossier and ISIN of the order parameters each customer asked last. */
		final Map<String, JsonObject> ordineInCorso = new HashMap<>();
		long ultimoOrdine = 2000;

		Dati() {
			for (JsonElement t : Json.lista(ServerBanca.leggi("titoli/titoli.json"))) {
				titoli.put(Json.stringa(t.getAsJsonObject(), "codiceISIN"), t.getAsJsonObject());
			}
			for (JsonElement d : Json.lista(ServerBanca.leggi("titoli/dossier.json"))) {
				dossier.put(d.getAsJsonObject().get("idx").getAsLong(), d.getAsJsonObject());
				for (JsonElement o : d.getAsJsonObject().getAsJsonArray("ordini")) {
					o.getAsJsonObject().addProperty("dataOrdine", giorno(o.getAsJsonObject().remove("giorni").getAsInt()));
				}
			}
		}
	}

	static Dati dati(Richiesta richiesta) {
		return richiesta.server.stato.parte(Dati.class, Dati::new);
	}

	static long giorno(int giorni) {
		return ServiziRapporti.millis(LocalDate.now().plusDays(giorni));
	}

	/** The customer's securities dossiers, in the profile's order. */
	static JsonArray rapporti(Richiesta richiesta) throws Rifiuto {
		return richiesta.server.stato.profilo(richiesta.utente().utente.codUser).getAsJsonArray("listaRapportiTitoli");
	}

	/** The dossier asked, when it is one of the customer's. */
	static JsonObject dossier(Richiesta richiesta, String idx) throws Rifiuto {
		for (JsonElement r : rapporti(richiesta)) {
			if (r.getAsJsonObject().get("idx").getAsString().equals(idx)) {
				return dati(richiesta).dossier.get(Long.valueOf(idx));
			}
		}
		throw new Rifiuto(403, "DOSSIER_KO", "Dossier titoli non disponibile.");
	}

	static JsonObject titolo(Richiesta richiesta, String isin) throws Rifiuto {
		JsonObject titolo = dati(richiesta).titoli.get(isin);
		if (titolo == null) {
			throw new Rifiuto(404, "TITOLO_KO", "Titolo " + isin + " non trovato.");
		}
		return titolo;
	}

	static BigDecimal prezzo(JsonObject titolo) {
		JsonArray prezzi = titolo.getAsJsonArray("prezzi");
		return prezzi.get(prezzi.size() - 1).getAsBigDecimal();
	}

	/** Market value of a quantity at a price: bonds are priced per hundred of nominal value. */
	static BigDecimal valore(JsonObject titolo, BigDecimal quantita, BigDecimal prezzo) {
		BigDecimal valore = quantita.multiply(prezzo);
		return ("O".equals(Json.stringa(titolo, "tipologia")) ? valore.movePointLeft(2) : valore).setScale(2, RoundingMode.HALF_UP);
	}

	static boolean contiene(JsonArray lista, String valore) {
		for (JsonElement e : lista) {
			if (e.getAsString().equals(valore)) {
				return true;
			}
		}
		return false;
	}

	/** A security as the lists give it; preferito tells whether it is among the dossier's favourites. */
	static JsonObject voce(JsonObject titolo, JsonObject dossier) {
		JsonObject voce = new JsonObject();
		for (String campo : new String[] { "codiceISIN", "nomeTitolo", "categoria", "divisa" }) {
			voce.add(campo, titolo.get(campo));
		}
		voce.addProperty("tipologiaStrumento", Json.stringa(titolo, "tipologia"));
		voce.addProperty("ultimoPrezzo", prezzo(titolo));
		voce.addProperty("dataUltimoPrezzo", giorno(0));
		voce.addProperty("acquistoVendita", true);
		voce.addProperty("quotazioneTempoReale", false);
		voce.addProperty("preferito", contiene(dossier.getAsJsonArray("preferiti"), Json.stringa(titolo, "codiceISIN")));
		return voce;
	}

	/** The pages paginaDa to paginaA (from 1) of the list, under the name given. */
	static JsonObject pagina(Richiesta richiesta, String nome, List<JsonObject> elementi) {
		int da = richiesta.parametro("paginaDa") == null ? 1 : Integer.parseInt(richiesta.parametro("paginaDa"));
		int a = richiesta.parametro("paginaA") == null ? da : Integer.parseInt(richiesta.parametro("paginaA"));
		JsonArray lista = new JsonArray();
		for (int i = (da - 1) * PER_PAGINA; i < Math.min(a * PER_PAGINA, elementi.size()); i++) {
			lista.add(elementi.get(i));
		}
		JsonObject risposta = new JsonObject();
		risposta.add(nome, lista);
		risposta.addProperty("numElemPagina", PER_PAGINA);
		risposta.addProperty("paginaDa", da);
		risposta.addProperty("paginaA", a);
		risposta.addProperty("totPagine", Math.max(1, (elementi.size() + PER_PAGINA - 1) / PER_PAGINA));
		return risposta;
	}

	/** The securities matching the filters given: part of the name, type, category, ISIN. */
	private static Object listaTitoli(Richiesta richiesta) throws Rifiuto {
		JsonObject dossier = dossier(richiesta, richiesta.parametro("idx"));
		String nome = richiesta.parametro("nomeTitolo");
		List<JsonObject> trovati = new ArrayList<>();
		for (JsonObject titolo : dati(richiesta).titoli.values()) {
			if ((nome == null || Json.stringa(titolo, "nomeTitolo").toLowerCase().contains(nome.toLowerCase()))
					&& uguale(richiesta, "tipologiaStrumento", titolo, "tipologia") && uguale(richiesta, "categoriaStrumento", titolo, "categoria")
					&& uguale(richiesta, "codiceISIN", titolo, "codiceISIN")) {
				trovati.add(voce(titolo, dossier));
			}
		}
		return pagina(richiesta, "listaTitoli", trovati);
	}

	/** True when the filter is not given or the security's field equals it. */
	static boolean uguale(Richiesta richiesta, String filtro, JsonObject titolo, String campo) {
		return richiesta.parametro(filtro) == null || richiesta.parametro(filtro).equals(Json.stringa(titolo, campo));
	}

	/** The types of security, each with its categories, for the search form. */
	private static Object parametri(Richiesta richiesta) throws Rifiuto {
		dossier(richiesta, richiesta.parametro("idx"));
		Map<String, JsonObject> tipologie = new LinkedHashMap<>();
		for (JsonObject titolo : dati(richiesta).titoli.values()) {
			JsonObject tipologia = tipologie.computeIfAbsent(Json.stringa(titolo, "tipologia"), codice -> {
				JsonObject nuova = codice(codice, TIPOLOGIE.get(codice));
				nuova.add("listaCategorie", new JsonArray());
				return nuova;
			});
			JsonObject categoria = codice(Json.stringa(titolo, "categoria"), Json.stringa(titolo, "categoria"));
			if (!tipologia.getAsJsonArray("listaCategorie").contains(categoria)) {
				tipologia.getAsJsonArray("listaCategorie").add(categoria);
			}
		}
		JsonObject risposta = new JsonObject();
		risposta.add("listaTipologiaStrumento", Json.GSON.toJsonTree(tipologie.values()));
		return risposta;
	}

	static JsonObject codice(String codice, String descrizione) {
		JsonObject voce = new JsonObject();
		voce.addProperty("codice", codice);
		voce.addProperty("descrizione", descrizione);
		return voce;
	}

	private static Object dettaglio(Richiesta richiesta) throws Rifiuto {
		dossier(richiesta, richiesta.parametro("idx"));
		JsonObject titolo = titolo(richiesta, richiesta.parametro("codiceISIN"));
		JsonObject dettaglio = new JsonObject();
		for (String campo : new String[] { "codiceISIN", "nomeTitolo", "categoria", "enteEmittente", "paeseEmissione" }) {
			dettaglio.add(campo, titolo.get(campo));
		}
		dettaglio.add("divisaEmissione", titolo.get("divisa"));
		dettaglio.addProperty("dataQuotazioneVisibile", true);
		dettaglio.addProperty("dataQuotazione", giorno(0));
		dettaglio.addProperty("ultimoPrezzo", prezzo(titolo));
		return dettaglio;
	}

	/** The security's weekly prices, the last one today's. */
	private static Object andamento(Richiesta richiesta) throws Rifiuto {
		JsonArray prezzi = titolo(richiesta, richiesta.parametro("codiceISIN")).getAsJsonArray("prezzi");
		JsonArray andamento = new JsonArray();
		for (int i = 0; i < prezzi.size(); i++) {
			JsonObject punto = new JsonObject();
			punto.addProperty("dataPrezzo", giorno(-7 * (prezzi.size() - 1 - i)));
			punto.add("ultimoPrezzo", prezzi.get(i));
			andamento.add(punto);
		}
		return andamento;
	}

	/**
	 * For the dossier asked, or for each of the customer's dossiers when none is asked, the market
	 * value of each type of security it holds, and of the liquidity when asked.
	 */
	private static Object asset(Richiesta richiesta) throws Rifiuto {
		JsonArray risposta = new JsonArray();
		for (JsonElement r : rapporti(richiesta)) {
			String idx = r.getAsJsonObject().get("idx").getAsString();
			if (richiesta.parametro("idx") != null && !richiesta.parametro("idx").equals(idx)) {
				continue;
			}
			JsonObject dossier = dossier(richiesta, idx);
			Map<String, BigDecimal> valori = new LinkedHashMap<>();
			for (JsonObject posizione : posizioni(richiesta, dossier, "true".equals(richiesta.parametro("liquidita")))) {
				valori.merge(Json.stringa(posizione, "tipologia"), posizione.get("controValoreMercato").getAsBigDecimal(), BigDecimal::add);
			}
			JsonObject asset = new JsonObject();
			asset.addProperty("idx", Long.valueOf(idx));
			asset.add("gpm", dossier.get("gpm"));
			asset.add("asset", new JsonArray());
			BigDecimal totale = BigDecimal.ZERO;
			for (Map.Entry<String, BigDecimal> valore : valori.entrySet()) {
				JsonObject voce = new JsonObject();
				voce.addProperty("tipologia", valore.getKey());
				voce.addProperty("desTipologia", TIPOLOGIE.get(valore.getKey()));
				voce.addProperty("valore", valore.getValue());
				asset.getAsJsonArray("asset").add(voce);
				totale = totale.add(valore.getValue());
			}
			asset.addProperty("totalePatrimonio", totale);
			risposta.add(asset);
		}
		return risposta;
	}

	/** The holdings of the dossier at today's prices, with the liquidity as a last line when asked. */
	private static Object dossier(Richiesta richiesta) throws Rifiuto {
		return Json.GSON.toJsonTree(posizioni(richiesta, dossier(richiesta, richiesta.parametro("idx")), "true".equals(richiesta.parametro("liquidita"))));
	}

	static List<JsonObject> posizioni(Richiesta richiesta, JsonObject dossier, boolean liquidita) throws Rifiuto {
		JsonObject intestatario = dossier.getAsJsonArray("intestatari").get(0).getAsJsonObject();
		List<JsonObject> posizioni = new ArrayList<>();
		for (JsonElement p : dossier.getAsJsonArray("posizioni")) {
			JsonObject titolo = titolo(richiesta, Json.stringa(p.getAsJsonObject(), "codiceISIN"));
			BigDecimal saldo = p.getAsJsonObject().get("saldo").getAsBigDecimal();
			BigDecimal controvalore = valore(titolo, saldo, prezzo(titolo));
			BigDecimal costo = valore(titolo, saldo, p.getAsJsonObject().get("costoMedio").getAsBigDecimal());
			JsonObject posizione = voce(titolo, dossier);
			posizione.remove("tipologiaStrumento");
			posizione.add("tipologia", titolo.get("tipologia"));
			posizione.addProperty("desTipologia", TIPOLOGIE.get(Json.stringa(titolo, "tipologia")));
			posizione.addProperty("saldo", saldo);
			posizione.addProperty("prezzoMercato", prezzo(titolo));
			posizione.add("costoMedioPonderato", p.getAsJsonObject().get("costoMedio"));
			posizione.addProperty("controValoreMercato", controvalore);
			posizione.addProperty("plusMinus", controvalore.subtract(costo));
			posizione.addProperty("plusMinusPerc", controvalore.subtract(costo).movePointRight(2).divide(costo, 2, RoundingMode.HALF_UP));
			posizione.add("ndgIntestatario", intestatario.get("ndg"));
			posizione.add("desIntestatario", intestatario.get("descrizione"));
			posizioni.add(posizione);
		}
		if (liquidita) {
			JsonObject posizione = new JsonObject();
			posizione.addProperty("tipologia", "L");
			posizione.addProperty("desTipologia", TIPOLOGIE.get("L"));
			posizione.addProperty("divisa", "EUR");
			posizione.addProperty("controValoreMercato", dossier.get("liquidita").getAsBigDecimal().setScale(2));
			posizioni.add(posizione);
		}
		return posizioni;
	}

	/** The dossier's favourites, of the type asked (T or none: all). */
	private static Object preferiti(Richiesta richiesta) throws Rifiuto {
		JsonObject dossier = dossier(richiesta, richiesta.parametro("idx"));
		String tipo = richiesta.parametro("tipoLista");
		List<JsonObject> lista = new ArrayList<>();
		for (JsonElement isin : dossier.getAsJsonArray("preferiti")) {
			JsonObject titolo = titolo(richiesta, isin.getAsString());
			if (tipo == null || "T".equals(tipo) || tipo.equals(Json.stringa(titolo, "tipologia"))) {
				lista.add(voce(titolo, dossier));
			}
		}
		return pagina(richiesta, "listaTitoli", lista);
	}

	private static Object aggiungiPreferito(Richiesta richiesta) throws Rifiuto {
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		JsonArray preferiti = dossier(richiesta, Json.stringa(corpo, "idx")).getAsJsonArray("preferiti");
		String isin = Json.stringa(titolo(richiesta, Json.stringa(corpo, "codiceISIN")), "codiceISIN");
		if (contiene(preferiti, isin)) {
			throw new Rifiuto(409, "PREFERITO_KO", "Titolo presente tra i preferiti.");
		}
		preferiti.add(isin);
		return Json.ok();
	}

	private static Object rimuoviPreferito(Richiesta richiesta) throws Rifiuto {
		JsonArray preferiti = dossier(richiesta, richiesta.parametro("idx")).getAsJsonArray("preferiti");
		for (int i = 0; i < preferiti.size(); i++) {
			if (preferiti.get(i).getAsString().equals(richiesta.parametro("codiceISIN"))) {
				preferiti.remove(i);
				return Json.ok();
			}
		}
		throw new Rifiuto(404, "PREFERITO_KO", "Titolo assente dai preferiti.");
	}

	/**
	 * What an order on the security in the dossier may be: holders, quantity held, liquidity, price.
	 * The dossier and security are kept for the order that follows.
	 */
	private static Object parametriOrdine(Richiesta richiesta) throws Rifiuto {
		JsonObject dossier = dossier(richiesta, richiesta.parametro("idx"));
		JsonObject titolo = titolo(richiesta, richiesta.parametro("codiceISIN"));
		JsonObject risposta = voce(titolo, dossier);
		risposta.addProperty("quantitaDisponibile", posizione(dossier, richiesta.parametro("codiceISIN")).get("saldo").getAsBigDecimal());
		risposta.add("liquiditaDisponibile", dossier.get("liquidita"));
		risposta.add("listaIntestatari", dossier.get("intestatari"));
		JsonObject inCorso = new JsonObject();
		inCorso.addProperty("idx", richiesta.parametro("idx"));
		inCorso.addProperty("codiceISIN", richiesta.parametro("codiceISIN"));
		dati(richiesta).ordineInCorso.put(richiesta.utente().utente.codUser, inCorso);
		return risposta;
	}

	/** The dossier's holding of the security; a zero holding when it has none. */
	static JsonObject posizione(JsonObject dossier, String isin) {
		for (JsonElement p : dossier.getAsJsonArray("posizioni")) {
			if (isin.equals(Json.stringa(p.getAsJsonObject(), "codiceISIN"))) {
				return p.getAsJsonObject();
			}
		}
		JsonObject nuova = new JsonObject();
		nuova.addProperty("codiceISIN", isin);
		nuova.addProperty("saldo", 0);
		nuova.addProperty("costoMedio", 0);
		return nuova;
	}

	/** The security's product sheet, a one-page PDF in standard Base64; none for securities without a sheet. */
	private static Object schedaProdotto(Richiesta richiesta) throws Rifiuto {
		richiesta.utente();
		JsonObject titolo = titolo(richiesta, richiesta.parametro("codiceISIN"));
		JsonObject risposta = new JsonObject();
		if (titolo.get("scheda").getAsBoolean()) {
			risposta.addProperty("fileName", "SchedaProdotto_" + richiesta.parametro("codiceISIN") + ".pdf");
			risposta.addProperty("contentType", "application/pdf");
			risposta.addProperty("documentString", Base64.getEncoder().encodeToString(
					Pdf.pagina("Scheda prodotto " + Json.stringa(titolo, "nomeTitolo") + " - ISIN " + richiesta.parametro("codiceISIN"))));
		}
		return risposta;
	}

	/**
	 * A buy (A) or sell (V) order on the dossier and security of the parameters asked last.
	 * tipoEsecuzione I checks it and gives the summary, asking for a confirmation (Error-ConfirmReq)
	 * when the security is riskier than the questionnaire's profile; C checks it as confirmed; E
	 * checks the dispositive password and places it. An order at best, or at a limit the price has
	 * reached, is executed at once at today's price; otherwise it stays open (revocable).
	 */
	private static Object compravendi(Richiesta richiesta) throws Rifiuto {
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		JsonObject inCorso = dati(richiesta).ordineInCorso.get(richiesta.utente().utente.codUser);
		if (inCorso == null || !Json.stringa(inCorso, "codiceISIN").equals(Json.stringa(corpo, "codiceISIN"))) {
			throw new Rifiuto(409, "PARAMETRI_KO", "Richiedi di nuovo i parametri dell'ordine.");
		}
		JsonObject dossier = dossier(richiesta, Json.stringa(inCorso, "idx"));
		JsonObject titolo = titolo(richiesta, Json.stringa(corpo, "codiceISIN"));
		BigDecimal quantita = corpo.has("quantita") ? corpo.get("quantita").getAsBigDecimal() : BigDecimal.ZERO;
		boolean alMeglio = corpo.has("prezzoAlMeglio") && corpo.get("prezzoAlMeglio").getAsBoolean();
		if (quantita.signum() <= 0 || !alMeglio && !corpo.has("prezzoLimite")) {
			throw new Rifiuto(400, "ORDINE_KO", "Ordine incompleto: indicare quantitativo e prezzo limite o al meglio.");
		}
		boolean acquisto = "A".equals(Json.stringa(corpo, "tipoOperazione"));
		BigDecimal controvalore = valore(titolo, quantita, alMeglio ? prezzo(titolo) : corpo.get("prezzoLimite").getAsBigDecimal());
		JsonObject posizione = posizione(dossier, Json.stringa(titolo, "codiceISIN"));
		if (!acquisto && quantita.compareTo(posizione.get("saldo").getAsBigDecimal()) > 0) {
			throw new Rifiuto(409, "QUANTITA_KO", "Quantitativo superiore a quello nel dossier.");
		}
		if (acquisto && controvalore.compareTo(dossier.get("liquidita").getAsBigDecimal()) > 0) {
			throw new Rifiuto(409, "LIQUIDITA_KO", "Liquidita insufficiente per l'ordine.");
		}
		String esecuzione = Json.stringa(corpo, "tipoEsecuzione");
		if ("I".equals(esecuzione) && acquisto && titolo.get("rischio").getAsInt() > profiloRischio(dossier, Json.stringa(corpo, "ndgSoggettoQuestionario"))) {
			Rifiuto conferma = new Rifiuto(409, "ADEGUATEZZA", "Titolo non adeguato al tuo profilo di rischio: vuoi procedere?");
			conferma.intestazioni.put("Error-ConfirmReq", "true");
			throw conferma;
		}
		JsonObject ordine = new JsonObject();
		ordine.add("codiceISIN", titolo.get("codiceISIN"));
		ordine.add("tipoOperazione", corpo.get("tipoOperazione"));
		ordine.addProperty("quantita", quantita);
		ordine.addProperty("prezzoAlMeglio", alMeglio);
		if (!alMeglio) {
			ordine.add("prezzoLimite", corpo.get("prezzoLimite"));
		}
		ordine.addProperty("controvalore", controvalore);
		if ("I".equals(esecuzione) || "C".equals(esecuzione)) {
			return voceOrdine(richiesta, ordine);
		}
		if (!"E".equals(esecuzione)) {
			throw new Rifiuto(400, "ESECUZIONE_KO", "Tipo di esecuzione non valido.");
		}
		verificaPassword(richiesta, corpo);
		int verso = acquisto ? 1 : -1;
		boolean eseguito = alMeglio || corpo.get("prezzoLimite").getAsBigDecimal().compareTo(prezzo(titolo)) * verso >= 0;
		if (eseguito) {
			BigDecimal importo = valore(titolo, quantita, prezzo(titolo));
			ordine.addProperty("prezzoEseguito", prezzo(titolo));
			ordine.addProperty("controvalore", importo);
			dossier.addProperty("liquidita", dossier.get("liquidita").getAsBigDecimal().subtract(importo.multiply(BigDecimal.valueOf(verso))));
			if (!dossier.getAsJsonArray("posizioni").contains(posizione)) {
				posizione.add("costoMedio", ordine.get("prezzoEseguito"));
				dossier.getAsJsonArray("posizioni").add(posizione);
			}
			posizione.addProperty("saldo", posizione.get("saldo").getAsBigDecimal().add(quantita.multiply(BigDecimal.valueOf(verso))));
		}
		ordine.addProperty("codiceOrdine", ++dati(richiesta).ultimoOrdine);
		ordine.addProperty("stato", eseguito ? "E" : "I");
		ordine.addProperty("dataOrdine", giorno(0));
		dossier.getAsJsonArray("ordini").add(ordine);
		return voceOrdine(richiesta, ordine);
	}

	/** The risk profile of the questionnaire's holder of the dossier (the first holder when not given). */
	static int profiloRischio(JsonObject dossier, String ndg) {
		for (JsonElement i : dossier.getAsJsonArray("intestatari")) {
			if (ndg == null || ndg.equals(Json.stringa(i.getAsJsonObject(), "ndg"))) {
				return i.getAsJsonObject().get("profiloRischio").getAsInt();
			}
		}
		return 0;
	}

	static void verificaPassword(Richiesta richiesta, JsonObject corpo) throws Rifiuto {
		Utente utente = richiesta.utente().utente;
		if (!utente.passwordDispositiva.equals(Json.stringa(corpo, "passwordDisp"))
				|| utente.otpDispositivo != null && !utente.otpDispositivo.equals(Json.stringa(corpo, "codiceOTP"))) {
			throw new Rifiuto(403, "PASSWORD_KO", "Password dispositiva o codice OTP errati.");
		}
	}

	/** An order as the lists give it, with the names of its security, operation and state. */
	static JsonObject voceOrdine(Richiesta richiesta, JsonObject ordine) throws Rifiuto {
		JsonObject voce = ordine.deepCopy();
		voce.add("nomeTitolo", titolo(richiesta, Json.stringa(ordine, "codiceISIN")).get("nomeTitolo"));
		voce.addProperty("desOperazione", "A".equals(Json.stringa(ordine, "tipoOperazione")) ? "Acquisto" : "Vendita");
		if (ordine.has("stato")) {
			voce.addProperty("desStato", STATI.get(Json.stringa(ordine, "stato")));
			voce.addProperty("revocabile", "I".equals(Json.stringa(ordine, "stato")));
		}
		return voce;
	}

	/** The kinds of order list and the customer's dossiers, for the order search form. */
	private static Object campiRicercaOrdini(Richiesta richiesta) throws Rifiuto {
		JsonObject risposta = new JsonObject();
		JsonArray tipi = new JsonArray();
		tipi.add(codice("T", "Tutti"));
		for (String stato : new String[] { "E", "I", "R" }) {
			tipi.add(codice(stato, STATI.get(stato)));
		}
		risposta.add("listaTipoLista", tipi);
		risposta.add("listaDossier", rapporti(richiesta));
		return risposta;
	}

	/** The dossier's orders, newest first, in the state asked (T or none: all). */
	private static Object ordini(Richiesta richiesta) throws Rifiuto {
		JsonArray ordini = dossier(richiesta, richiesta.parametro("idx")).getAsJsonArray("ordini");
		String tipo = richiesta.parametro("tipoLista");
		List<JsonObject> lista = new ArrayList<>();
		for (int i = ordini.size() - 1; i >= 0; i--) {
			if (tipo == null || "T".equals(tipo) || tipo.equals(Json.stringa(ordini.get(i).getAsJsonObject(), "stato"))) {
				lista.add(voceOrdine(richiesta, ordini.get(i).getAsJsonObject()));
			}
		}
		return pagina(richiesta, "listaOrdini", lista);
	}

	/** Revokes an open order of the dossier, after checking the dispositive password. */
	private static Object revoca(Richiesta richiesta) throws Rifiuto {
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		verificaPassword(richiesta, corpo);
		for (JsonElement o : dossier(richiesta, Json.stringa(corpo, "idx")).getAsJsonArray("ordini")) {
			JsonObject ordine = o.getAsJsonObject();
			if (ordine.get("codiceOrdine").getAsString().equals(Json.stringa(corpo, "codiceOrdine"))) {
				if (!"I".equals(Json.stringa(ordine, "stato"))) {
					throw new Rifiuto(409, "REVOCA_KO", "Ordine " + Json.stringa(ordine, "codiceOrdine") + " non revocabile.");
				}
				ordine.addProperty("stato", "R");
				return voceOrdine(richiesta, ordine);
			}
		}
		throw new Rifiuto(404, "ORDINE_KO", "Ordine non trovato.");
	}
}
