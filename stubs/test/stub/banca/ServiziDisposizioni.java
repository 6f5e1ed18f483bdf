/*
 * Part of the stand-in for the bank's server: payment orders (transfers, postal bills, CBILL, MAV/RAV, top-ups), their archive and the payees.
 * Each order service answers its parameters from dati/disposizioni/parametri.json and the customer's profile; an insert ("I")
 * answers a summary of the request and keeps it for the session, an execute ("E") checks the dispositive password (and the
 * OTP of a customer with an OTP device) and puts the order in the archive (seeded from dati/disposizioni/archivio.json, with
 * the payees); CBILL searches ("R") and chooses ("S") the bills of dati/disposizioni/bollette.json.
 */
package stub.banca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.banca.ServerBanca.Richiesta;
import stub.banca.ServerBanca.Rifiuto;

final class ServiziDisposizioni {

	/** The order services, by their path under disposizioni/; the same names are the archive's types. */
	private static final String[] TIPI = { "bonifico", "bollettinopostale", "cbill", "mavrav", "ricaricatelefonica",
			"ricaricamediaset", "ricaricatasca" };
	private static final long GIORNO = 24L * 60 * 60 * 1000;

	private ServiziDisposizioni() {
	}

	static void registra(ServerBanca server) {
		for (String tipo : TIPI) {
			server.registra("GET mobile:disposizioni/" + tipo + "/parametri", r -> parametri(r, tipo));
			if (!"cbill".equals(tipo)) {
				server.registra("GET mobile:disposizioni/" + tipo + "/reimposta", r -> reimposta(r, tipo));
			}
			server.registra("POST mobile:disposizioni/" + tipo, r -> disponi(r, tipo));
		}
		server.registra("POST mobile:disposizioni/ricaricatasca/codifica", ServiziDisposizioni::codificaCarta);
		server.registra("GET mobile:disposizioni/cbill/ricercabiller", ServiziDisposizioni::ricercaBiller);
		server.registra("GET mobile:disposizioni/lista/parametri", ServiziDisposizioni::parametriLista);
		server.registra("GET mobile:disposizioni/lista", ServiziDisposizioni::lista);
		server.registra("GET mobile:disposizioni/dettaglio", r -> informazioni(r, distinta(r, null)));
		server.registra("GET mobile:disposizioni/stampa", ServiziDisposizioni::stampa);
		server.registra("GET mobile:disposizioni/anagrafica", ServiziDisposizioni::anagrafiche);
		server.registra("POST mobile:disposizioni/anagrafica", ServiziDisposizioni::salvaAnagrafica);
	}

	/** Orders, payees and bills, and what each session has inserted or searched and not yet executed. */
	static final class Archivio {
		final JsonObject parametri = Json.oggetto(ServerBanca.leggi("disposizioni/parametri.json"));
		final List<JsonObject> disposizioni = new ArrayList<>();
		final List<JsonObject> rubrica = new ArrayList<>();
		final List<JsonObject> bollette = new ArrayList<>();
		final Map<Sessione, Map<String, JsonObject>> inAttesa = new HashMap<>();
		final Map<Sessione, List<JsonObject>> ricerche = new HashMap<>();
		private long ultimaDistinta = 1000;

		Archivio() {
			JsonObject archivio = Json.oggetto(ServerBanca.leggi("disposizioni/archivio.json"));
			for (JsonElement e : archivio.getAsJsonArray("disposizioni")) {
				JsonObject d = e.getAsJsonObject();
				registra(Json.stringa(d, "codUser"), Json.stringa(d, "tipoDistinta"), Json.stringa(d, "stato"),
						System.currentTimeMillis() + d.get("giorni").getAsLong() * GIORNO, d.getAsJsonObject("dati"));
			}
			for (JsonElement e : archivio.getAsJsonArray("rubrica")) {
				aggiungi(e.getAsJsonObject());
			}
			for (JsonElement e : Json.lista(ServerBanca.leggi("disposizioni/bollette.json"))) {
				JsonObject b = e.getAsJsonObject();
				b.addProperty("dataScadenza", ServiziRapporti.millis(LocalDate.now().plusDays(b.remove("giorni").getAsLong())));
				bollette.add(b);
			}
		}

		/** Puts an order in the archive with the next distinta number. */
		JsonObject registra(String codUser, String tipo, String stato, long data, JsonObject dati) {
			JsonObject d = new JsonObject();
			d.addProperty("codUser", codUser);
			d.addProperty("codContratto", Json.stringa(dati, "codContratto"));
			d.addProperty("numDistinta", ++ultimaDistinta);
			d.addProperty("storicizzata", false);
			d.addProperty("data", data);
			d.addProperty("tipoDistinta", tipo);
			d.addProperty("importo", importo(tipo, dati));
			d.addProperty("numDisposizioni", 1);
			d.addProperty("benficiarioCliente", beneficiario(tipo, dati));
			d.addProperty("stato", stato);
			d.addProperty("desStato", descrizione(this, "listaStati", stato));
			d.addProperty("reimpostabile", true);
			d.add("dati", dati);
			disposizioni.add(d);
			return d;
		}

		/** Adds a payee with the next progressive number. */
		JsonObject aggiungi(JsonObject anagrafica) {
			anagrafica.addProperty("progAnag", String.valueOf(rubrica.size() + 1));
			anagrafica.addProperty("codNome", String.valueOf(rubrica.size() + 1));
			rubrica.add(anagrafica);
			return anagrafica;
		}

		Map<String, JsonObject> inAttesa(Sessione sessione) {
			return inAttesa.computeIfAbsent(sessione, k -> new HashMap<>());
		}
	}

	private static Archivio archivio(Richiesta richiesta) {
		return richiesta.server.stato.parte(Archivio.class, Archivio::new);
	}

	/** The service's parameters, with the ordering customer's data and accounts from the profile. */
	private static Object parametri(Richiesta richiesta, String tipo) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		JsonObject utente = profilo.getAsJsonObject("datiUtente");
		JsonObject risposta = archivio(richiesta).parametri.getAsJsonObject(tipo).deepCopy();
		risposta.addProperty("ordIntestazione", Json.stringa(utente, "desUtente"));
		risposta.addProperty("ordCodFiscale", Json.stringa(utente, "codFiscale"));
		risposta.addProperty("ordIndirizzo", Json.stringa(utente, "viaIndirizzo"));
		risposta.addProperty("ordLocalita", Json.stringa(utente, "cittaIndirizzo"));
		risposta.addProperty("ordProvincia", Json.stringa(utente, "provIndirizzo"));
		risposta.add("listaRapporti", profilo.get("listaRapportiDispo"));
		return risposta;
	}

	/** Insert, execute, and for CBILL search and choose: tipoEsecuzione in the body says which. */
	private static Object disponi(Richiesta richiesta, String tipo) throws Rifiuto {
		Sessione sessione = richiesta.utente();
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		String esecuzione = String.valueOf(Json.stringa(corpo, "tipoEsecuzione"));
		if ("cbill".equals(tipo) && esecuzione.equals("R")) {
			return ricercaBollette(richiesta, sessione, corpo);
		}
		if ("cbill".equals(tipo) && esecuzione.equals("S")) {
			return sceltaBolletta(richiesta, sessione, corpo);
		}
		if (esecuzione.equals("I")) {
			JsonObject riepilogo = riepilogo(richiesta, tipo, corpo);
			archivio(richiesta).inAttesa(sessione).put(tipo, riepilogo);
			return riepilogo;
		}
		if (esecuzione.equals("E")) {
			return esegui(richiesta, sessione, tipo, corpo);
		}
		throw new Rifiuto(400, "ESECUZIONE_KO", "Tipo di esecuzione non valido.");
	}

	/**
	 * The request without its codes, with what the bank adds: the contract and IBAN of the account
	 * to debit, the payee, the fees of the service and the total.
	 */
	private static JsonObject riepilogo(Richiesta richiesta, String tipo, JsonObject corpo) throws Rifiuto {
		JsonObject riepilogo = corpo.deepCopy();
		for (String codice : new String[] { "passwordDisp", "codiceOTP", "smsCode", "tipoEsecuzione" }) {
			riepilogo.remove(codice);
		}
		JsonObject rapporto = rapporto(richiesta, riepilogo.getAsJsonObject("datiOrdinante"));
		if (rapporto == null) {
			throw new Rifiuto(400, "RAPPORTO_KO", "Conto di addebito non valido.");
		}
		BigDecimal importo = importo(tipo, riepilogo);
		if (importo == null || importo.signum() <= 0) {
			throw new Rifiuto(400, "IMPORTO_KO", "Importo non valido.");
		}
		String beneficiario = beneficiario(tipo, riepilogo);
		if (beneficiario == null) {
			throw new Rifiuto(400, "BENEFICIARIO_KO", "Beneficiario mancante.");
		}
		if ("bonifico".equals(tipo) && !String.valueOf(beneficiario(riepilogo, "iban")).matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) {
			throw new Rifiuto(400, "IBAN_KO", "IBAN del beneficiario non valido.");
		}
		BigDecimal commissioni = archivio(richiesta).parametri.getAsJsonObject(tipo).get("commissioni").getAsBigDecimal();
		riepilogo.addProperty("codContratto", Json.stringa(rapporto, "codContratto"));
		riepilogo.addProperty("ibanAddebito", Json.stringa(rapporto, "codIBANRapporto"));
		riepilogo.addProperty("beneficiario", beneficiario);
		riepilogo.addProperty("commissioni", commissioni);
		riepilogo.addProperty("importoTotale", importo.add(commissioni));
		if (!riepilogo.has("dataEsecuzione")) {
			riepilogo.addProperty("dataEsecuzione", ServiziRapporti.millis(LocalDate.now()));
		}
		return riepilogo;
	}

	/** Executes the order the session inserted for this service, once the codes are right. */
	private static Object esegui(Richiesta richiesta, Sessione sessione, String tipo, JsonObject corpo) throws Rifiuto {
		Archivio archivio = archivio(richiesta);
		JsonObject riepilogo = archivio.inAttesa(sessione).get(tipo);
		if (riepilogo == null) {
			throw new Rifiuto(409, "DISPOSIZIONE_KO", "Nessuna disposizione da confermare.");
		}
		Utente utente = sessione.utente;
		if (!utente.passwordDispositiva.equals(Json.stringa(corpo, "passwordDisp"))) {
			throw new Rifiuto(403, "PWD_DISP_KO", "Password dispositiva errata.");
		}
		if (utente.otpDispositivo != null && !utente.otpDispositivo.equals(Json.stringa(corpo, "codiceOTP"))) {
			throw new Rifiuto(403, "OTP_KO", "Codice OTP non valido.");
		}
		if (sessione.smsDispo != null && !sessione.smsDispo.equals(Json.stringa(corpo, "smsCode"))) {
			throw new Rifiuto(403, "SMS_KO", "Codice SMS non valido.");
		}
		archivio.inAttesa(sessione).remove(tipo);
		JsonObject disposizione = archivio.registra(utente.codUser, tipo, "E", System.currentTimeMillis(), riepilogo);
		if ("cbill".equals(tipo)) {
			for (JsonObject bolletta : archivio.bollette) {
				if (bolletta.get("idBolletta").equals(riepilogo.getAsJsonObject("bolletta").get("idBolletta"))) {
					bolletta.addProperty("billStatus", "P");
				}
			}
		}
		JsonObject esito = new JsonObject();
		esito.add("codContratto", disposizione.get("codContratto"));
		esito.add("numDistinta", disposizione.get("numDistinta"));
		esito.add("dataOperazione", disposizione.get("data"));
		esito.addProperty("statoOperazione", "E");
		esito.addProperty("messaggioEsito", "Disposizione n. " + disposizione.get("numDistinta") + " eseguita: "
				+ euro(riepilogo.get("importoTotale").getAsBigDecimal()) + " EUR a " + disposizione.get("benficiarioCliente").getAsString());
		esito.addProperty("autoRefresh", false);
		esito.addProperty("needSMSCodeAutoriz", false);
		return esito;
	}

	/**
	 * CBILL search: P by biller, bill code and amount; otherwise by biller with the tax code, state
	 * and due-date range given. The bills found are numbered (idx) for the choice.
	 */
	private static Object ricercaBollette(Richiesta richiesta, Sessione sessione, JsonObject corpo) throws Rifiuto {
		if (rapporto(richiesta, corpo.getAsJsonObject("datiOrdinante")) == null) {
			throw new Rifiuto(400, "RAPPORTO_KO", "Conto di addebito non valido.");
		}
		JsonObject ricerca = corpo.getAsJsonObject("datiRicerca");
		boolean puntuale = "P".equals(Json.stringa(ricerca, "tipoRicerca"));
		List<JsonObject> trovate = new ArrayList<>();
		JsonArray risultato = new JsonArray();
		for (JsonObject bolletta : archivio(richiesta).bollette) {
			long scadenza = bolletta.get("dataScadenza").getAsLong();
			boolean uguale = bolletta.get("billerId").getAsString().equals(Json.stringa(ricerca, "billerId"));
			if (puntuale) {
				uguale &= bolletta.get("billAccountId").getAsString().equals(Json.stringa(ricerca, "billAccountId"))
						&& ricerca.has("importo") && bolletta.get("importo").getAsBigDecimal().compareTo(ricerca.get("importo").getAsBigDecimal()) == 0;
			} else {
				uguale &= vuotoOUguale(ricerca, "codiceFiscale", bolletta) && vuotoOUguale(ricerca, "billStatus", bolletta)
						&& (!ricerca.has("dataInizio") || scadenza >= ricerca.get("dataInizio").getAsLong())
						&& (!ricerca.has("dataFine") || scadenza < ricerca.get("dataFine").getAsLong() + GIORNO);
			}
			if (uguale) {
				trovate.add(bolletta);
				JsonObject copia = bolletta.deepCopy();
				copia.addProperty("idx", trovate.size());
				risultato.add(copia);
			}
		}
		JsonObject ordinante = corpo.getAsJsonObject("datiOrdinante");
		archivio(richiesta).ricerche.put(sessione, trovate);
		// the account of the search pays the bill chosen next
		archivio(richiesta).inAttesa(sessione).put("cbill.ordinante", ordinante);
		JsonObject risposta = new JsonObject();
		risposta.add("bollette", risultato);
		return risposta;
	}

	/** CBILL choice: the bill idx of the last search becomes the order to execute; a paid bill is refused. */
	private static Object sceltaBolletta(Richiesta richiesta, Sessione sessione, JsonObject corpo) throws Rifiuto {
		List<JsonObject> trovate = archivio(richiesta).ricerche.get(sessione);
		JsonObject ricerca = corpo.getAsJsonObject("datiRicerca");
		int idx = ricerca == null || !ricerca.has("idx") ? 0 : ricerca.get("idx").getAsInt();
		if (trovate == null || idx < 1 || idx > trovate.size()) {
			throw new Rifiuto(400, "BOLLETTA_KO", "Bolletta non trovata: ripetere la ricerca.");
		}
		JsonObject bolletta = trovate.get(idx - 1);
		if ("P".equals(Json.stringa(bolletta, "billStatus"))) {
			throw new Rifiuto(409, "BOLLETTA_PAGATA", "La bolletta risulta pagata.");
		}
		JsonObject dati = new JsonObject();
		dati.add("datiOrdinante", archivio(richiesta).inAttesa(sessione).get("cbill.ordinante"));
		dati.add("bolletta", bolletta.deepCopy());
		dati.add("importo", bolletta.get("importo"));
		JsonObject riepilogo = riepilogo(richiesta, "cbill", dati);
		archivio(richiesta).inAttesa(sessione).put("cbill", riepilogo);
		return riepilogo;
	}

	private static boolean vuotoOUguale(JsonObject ricerca, String campo, JsonObject bolletta) {
		String valore = Json.stringa(ricerca, campo);
		return valore == null || valore.equals(Json.stringa(bolletta, campo));
	}

	/** Billers whose SIA code is the one asked and whose name contains the text asked (either may be absent). */
	private static Object ricercaBiller(Richiesta richiesta) throws Rifiuto {
		richiesta.utente();
		String sia = richiesta.parametro("sia");
		String nome = richiesta.parametro("nome");
		JsonArray trovati = new JsonArray();
		for (JsonElement e : archivio(richiesta).parametri.getAsJsonObject("cbill").getAsJsonArray("listaBiller")) {
			JsonObject biller = e.getAsJsonObject();
			if ((sia == null || sia.equalsIgnoreCase(Json.stringa(biller, "sia")))
					&& (nome == null || Json.stringa(biller, "nome").toUpperCase(Locale.ITALY).contains(nome.toUpperCase(Locale.ITALY)))) {
				trovati.add(biller);
			}
		}
		JsonObject risposta = new JsonObject();
		risposta.add("listaBiller", trovati);
		return risposta;
	}

	/** Hash, token and masked PAN of a 16-digit card number, as the top-up sends them back. */
	private static Object codificaCarta(Richiesta richiesta) throws Rifiuto {
		richiesta.utente();
		String numero = Json.stringa(richiesta.corpo.getAsJsonObject(), "numeroCarta");
		if (numero == null || !numero.matches("\\d{16}")) {
			throw new Rifiuto(400, "CARTA_KO", "Numero carta non valido.");
		}
		String hash;
		try {
			StringBuilder esadecimale = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(numero.getBytes(StandardCharsets.US_ASCII))) {
				esadecimale.append(String.format("%02x", b));
			}
			hash = esadecimale.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		JsonObject risposta = new JsonObject();
		risposta.addProperty("hashNumCarta", hash);
		risposta.addProperty("tokenNumCarta", "TK" + hash.substring(0, 14).toUpperCase(Locale.ROOT));
		risposta.addProperty("panCarta", numero.substring(0, 4) + "********" + numero.substring(12));
		return risposta;
	}

	/** The stored order asked for, as it was inserted, if it is of this service. */
	private static Object reimposta(Richiesta richiesta, String tipo) throws Rifiuto {
		return distinta(richiesta, tipo).getAsJsonObject("dati").deepCopy();
	}

	/** The customer's archived order named by codContratto and numDistinta (and of the type, when given). */
	private static JsonObject distinta(Richiesta richiesta, String tipo) throws Rifiuto {
		String codUser = richiesta.utente().utente.codUser;
		for (JsonObject d : archivio(richiesta).disposizioni) {
			if (codUser.equals(Json.stringa(d, "codUser")) && Json.stringa(d, "codContratto").equals(richiesta.parametro("codContratto"))
					&& d.get("numDistinta").getAsString().equals(richiesta.parametro("numDistinta"))
					&& (tipo == null || tipo.equals(Json.stringa(d, "tipoDistinta")))) {
				return d;
			}
		}
		throw new Rifiuto(404, "DISTINTA_KO", "Disposizione non trovata.");
	}

	/** Types, periods and states to search the archive by. */
	private static Object parametriLista(Richiesta richiesta) throws Rifiuto {
		richiesta.utente();
		return archivio(richiesta).parametri.get("lista");
	}

	/**
	 * The customer's orders, newest first. With provenienza, only that type, the state, the free text
	 * (payee, description or reason) and the days (periodo) or dates (dataDa, dataA, whole days) asked.
	 */
	private static Object lista(Richiesta richiesta) throws Rifiuto {
		String codUser = richiesta.utente().utente.codUser;
		String provenienza = richiesta.parametro("provenienza");
		String periodo = richiesta.parametro("periodo");
		String stato = richiesta.parametro("statoDistinta");
		String testo = richiesta.parametro("descrizione");
		long da = richiesta.parametro("dataDa") != null ? Long.parseLong(richiesta.parametro("dataDa"))
				: periodo != null ? System.currentTimeMillis() - Long.parseLong(periodo) * GIORNO : Long.MIN_VALUE;
		long a = richiesta.parametro("dataA") != null ? Long.parseLong(richiesta.parametro("dataA")) + GIORNO : Long.MAX_VALUE;
		List<JsonObject> trovate = new ArrayList<>();
		for (JsonObject d : archivio(richiesta).disposizioni) {
			JsonObject dati = d.getAsJsonObject("dati");
			String cercato = (Json.stringa(d, "benficiarioCliente") + " " + Json.stringa(dati, "descrizione") + " "
					+ Json.stringa(dati, "causale")).toUpperCase(Locale.ITALY);
			long data = d.get("data").getAsLong();
			if (codUser.equals(Json.stringa(d, "codUser")) && (provenienza == null || provenienza.equals(Json.stringa(d, "tipoDistinta")))
					&& (stato == null || stato.equals(Json.stringa(d, "stato"))) && data >= da && data < a
					&& (testo == null || cercato.contains(testo.toUpperCase(Locale.ITALY)))) {
				trovate.add(d);
			}
		}
		trovate.sort(Comparator.comparingLong((JsonObject d) -> d.get("data").getAsLong()).reversed());
		JsonArray lista = new JsonArray();
		for (JsonObject d : trovate) {
			JsonObject copia = d.deepCopy();
			copia.remove("codUser");
			copia.remove("dati");
			lista.add(copia);
		}
		JsonObject risposta = new JsonObject();
		risposta.add("disposizioni", lista);
		return risposta;
	}

	/** The detail lines of an order: type, date, state, account, payee, amount, fees, description. */
	private static JsonArray informazioni(Richiesta richiesta, JsonObject d) throws Rifiuto {
		JsonObject dati = d.getAsJsonObject("dati");
		JsonObject rapporto = rapporto(richiesta, dati.getAsJsonObject("datiOrdinante"));
		String causale = Json.stringa(dati, "descrizione") != null ? Json.stringa(dati, "descrizione") : Json.stringa(dati, "causale");
		String[][] voci = {
				{ "TIPO", "Tipo disposizione", descrizione(archivio(richiesta), "listaTipologie", Json.stringa(d, "tipoDistinta")) },
				{ "DATA", "Data", new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(new Date(d.get("data").getAsLong())) },
				{ "STATO", "Stato", Json.stringa(d, "desStato") },
				{ "ADDEBITO", "Conto di addebito", Json.stringa(rapporto, "codIBANRapporto") },
				{ "BENEF", "Beneficiario", Json.stringa(d, "benficiarioCliente") },
				{ "IMP", "Importo", euro(d.get("importo").getAsBigDecimal()) },
				{ "COMM", "Commissioni", euro(dati.get("commissioni").getAsBigDecimal()) },
				{ "CAUS", "Causale", causale } };
		JsonArray informazioni = new JsonArray();
		for (String[] voce : voci) {
			if (voce[2] != null) {
				JsonObject informazione = new JsonObject();
				informazione.addProperty("indice", informazioni.size() + 1);
				informazione.addProperty("codice", voce[0]);
				informazione.addProperty("etichetta", voce[1]);
				informazione.addProperty("valore", voce[2]);
				informazioni.add(informazione);
			}
		}
		return informazioni;
	}

	/** The order's receipt: a one-page PDF of its detail lines, in URL-safe Base64. */
	private static Object stampa(Richiesta richiesta) throws Rifiuto {
		JsonObject d = distinta(richiesta, null);
		List<String> righe = new ArrayList<>();
		for (JsonElement e : informazioni(richiesta, d)) {
			righe.add(Json.stringa(e.getAsJsonObject(), "etichetta") + ": " + Json.stringa(e.getAsJsonObject(), "valore"));
		}
		JsonObject risposta = new JsonObject();
		risposta.addProperty("fileName", "disposizione_" + Json.stringa(d, "codContratto") + "_" + d.get("numDistinta") + ".pdf");
		risposta.addProperty("contentType", "application/pdf");
		risposta.addProperty("documentString",
				Base64.getUrlEncoder().encodeToString(Pdf.pagina(righe.toArray(new String[0]))));
		return risposta;
	}

	/** The customer's payees, only those of the payment type asked (provenienza) when given. */
	private static Object anagrafiche(Richiesta richiesta) throws Rifiuto {
		String codUser = richiesta.utente().utente.codUser;
		String provenienza = richiesta.parametro("provenienza");
		JsonArray lista = new JsonArray();
		for (JsonObject anagrafica : archivio(richiesta).rubrica) {
			if (codUser.equals(Json.stringa(anagrafica, "codUser")) && (provenienza == null
					|| provenienza.equals(Json.stringa(anagrafica.getAsJsonObject("anagFornitore"), "tipoPagamento")))) {
				JsonObject copia = anagrafica.deepCopy();
				copia.remove("codUser");
				lista.add(copia);
			}
		}
		return lista;
	}

	/** Saves a payee with a name and an IBAN, a mobile number or a card number. */
	private static Object salvaAnagrafica(Richiesta richiesta) throws Rifiuto {
		String codUser = richiesta.utente().utente.codUser;
		JsonObject anagrafica = richiesta.corpo.getAsJsonObject().deepCopy();
		JsonObject fornitore = anagrafica.getAsJsonObject("anagFornitore");
		String iban = Json.stringa(fornitore, "ibanConto");
		if (Json.stringa(anagrafica, "intestazione") == null || iban == null && Json.stringa(fornitore, "numCellulare") == null
				&& Json.stringa(fornitore, "numeroCarta") == null) {
			throw new Rifiuto(400, "RUBRICA_KO", "Dati del beneficiario incompleti.");
		}
		if (iban != null && !iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) {
			throw new Rifiuto(400, "IBAN_KO", "IBAN del beneficiario non valido.");
		}
		anagrafica.addProperty("codUser", codUser);
		JsonObject salvata = archivio(richiesta).aggiungi(anagrafica).deepCopy();
		salvata.remove("codUser");
		return salvata;
	}

	/** The customer's account (among those that can pay) named by datiOrdinante.idx, or null. */
	private static JsonObject rapporto(Richiesta richiesta, JsonObject ordinante) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		if (ordinante != null && ordinante.has("idx")) {
			for (JsonElement r : profilo.getAsJsonArray("listaRapportiDispo")) {
				if (r.getAsJsonObject().get("idx").getAsLong() == ordinante.get("idx").getAsLong()) {
					return r.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** What the order pays: the debit of a top-up, the amount of the others. */
	private static BigDecimal importo(String tipo, JsonObject dati) {
		JsonElement importo = dati.get("ricaricatelefonica".equals(tipo) || "ricaricamediaset".equals(tipo) ? "importoAddebito" : "importo");
		return importo == null || importo.isJsonNull() ? null : importo.getAsBigDecimal();
	}

	/** Whom the order pays, as the archive lists it. */
	private static String beneficiario(String tipo, JsonObject dati) {
		switch (tipo) {
		case "bonifico":
			return beneficiario(dati, "nominativo");
		case "bollettinopostale":
			return beneficiario(dati, "intestazione");
		case "mavrav":
			return Json.stringa(dati, "intestBeneficiario");
		case "ricaricatelefonica":
			return Json.stringa(dati, "numeroTelefono");
		case "cbill":
			return Json.stringa(dati.getAsJsonObject("bolletta"), "nomeBiller");
		case "ricaricatasca":
			return Json.stringa(dati, "panCarta") != null ? Json.stringa(dati, "panCarta") : Json.stringa(dati, "numeroCarta");
		default:
			return Json.stringa(dati, "numeroCarta");
		}
	}

	private static String beneficiario(JsonObject dati, String campo) {
		return Json.stringa(dati.getAsJsonObject("datiBeneficiario"), campo);
	}

	/** The description of a code in one of the archive's lists (types, states). */
	private static String descrizione(Archivio archivio, String lista, String tipo) {
		for (JsonElement e : archivio.parametri.getAsJsonObject("lista").getAsJsonArray(lista)) {
			if (e.getAsJsonObject().get("tipo").getAsString().equals(tipo)) {
				return Json.stringa(e.getAsJsonObject(), "descrizione");
			}
		}
		return tipo;
	}

	/** An amount as the bank writes it: "1.234,50". */
	private static String euro(BigDecimal importo) {
		return String.format(Locale.ITALY, "%,.2f", importo);
	}
}
