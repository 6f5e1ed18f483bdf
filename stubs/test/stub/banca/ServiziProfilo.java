/*
 * Part of the stand-in for the bank's server: passwords, contracts, messages and accesses, contact centre and documents.
 * Data in dati/profilo/; dates there are days from today ("giorni").
 */
package stub.banca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import stub.banca.ServerBanca.Richiesta;
import stub.banca.ServerBanca.Rifiuto;

final class ServiziProfilo {

	private static final SecureRandom CASO = new SecureRandom();

	private ServiziProfilo() {
	}

	static void registra(ServerBanca server) {
		server.registra("POST mobile:profilazione/password/login", ServiziProfilo::passwordLogin);
		server.registra("POST mobile:profilazione/password/dispositiva", ServiziProfilo::passwordDispositiva);
		server.registra("POST mobile:profilazione/password/afterpin", ServiziProfilo::passwordAfterPin);
		server.registra("GET mobile:profilazione/cambiocontratto", ServiziProfilo::cambioContratto);
		server.registra("POST mobile:profilazione/otp/generasmsotp", ServiziProfilo::generaSmsDispo);
		server.registra("GET mobile:profilazione/comunicazioni", ServiziProfilo::comunicazioni);
		server.registra("GET mobile:profilazione/ultimiaccessi", ServiziProfilo::ultimiAccessi);
		server.registra("GET mobile:profilazione/contactcenter", ServiziProfilo::contactCenter);
		server.registra("GET mobile:documenti/parametri", ServiziProfilo::parametriDocumenti);
		server.registra("GET mobile:documenti", ServiziProfilo::documenti);
		server.registra("GET mobile:documenti/download", ServiziProfilo::download);
	}

	/** The login password: the change says tipoPassword L, as the app's request does. */
	private static Object passwordLogin(Richiesta richiesta) throws Rifiuto {
		Utente utente = richiesta.utente().utente;
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		if (!"L".equals(Json.stringa(corpo, "tipoPassword"))) {
			throw new Rifiuto(400, "TIPO_PASSWORD_KO", "Tipo di password non indicato.");
		}
		utente.password = nuova(corpo, utente.password);
		richiesta.server.stato.profilo(utente.codUser).addProperty("needChangePwdLogin", false);
		return Json.ok();
	}

	/** The password that authorises payment orders; once changed the profile no longer asks for it. */
	private static Object passwordDispositiva(Richiesta richiesta) throws Rifiuto {
		Utente utente = richiesta.utente().utente;
		utente.passwordDispositiva = nuova(richiesta.corpo.getAsJsonObject(), utente.passwordDispositiva);
		richiesta.server.stato.profilo(utente.codUser).addProperty("needChangePwdDispos", false);
		return Json.ok();
	}

	/** The new password, once the old one is right and the new one confirmed and different. */
	private static String nuova(JsonObject corpo, String attuale) throws Rifiuto {
		String nuova = Json.stringa(corpo, "nuovaPwd");
		if (!attuale.equals(Json.stringa(corpo, "vecchiaPwd"))) {
			throw new Rifiuto(403, "PASSWORD_KO", "Password attuale errata.");
		}
		if (nuova == null || !nuova.equals(Json.stringa(corpo, "confermaPwd")) || nuova.equals(attuale)) {
			throw new Rifiuto(400, "PASSWORD_KO", "La nuova password non e' confermata o e' uguale alla precedente.");
		}
		return nuova;
	}

	/** After the PIN letter: both passwords set at once, each confirmed. */
	private static Object passwordAfterPin(Richiesta richiesta) throws Rifiuto {
		Utente utente = richiesta.utente().utente;
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		String login = Json.stringa(corpo, "passwordLoginNuova");
		String dispositiva = Json.stringa(corpo, "passwordDisposNuova");
		if (login == null || dispositiva == null || !login.equals(Json.stringa(corpo, "passwordLoginConferma"))
				|| !dispositiva.equals(Json.stringa(corpo, "passwordDisposConferma"))) {
			throw new Rifiuto(400, "PASSWORD_KO", "Le password non sono confermate.");
		}
		utente.password = login;
		utente.passwordDispositiva = dispositiva;
		JsonObject profilo = richiesta.server.stato.profilo(utente.codUser);
		profilo.addProperty("needSetPwdLoginAfterPin", false);
		profilo.addProperty("needSetPwdLoginDisposAfterPin", false);
		return Json.ok();
	}

	/**
	 * The profile seen through one of the customer's contracts (ALL: all of them): only that
	 * contract's accounts and balances, and only the menu entries whose accounts it has
	 * (dati/profilo/voci-rapporti.json).
	 */
	private static Object cambioContratto(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser).deepCopy();
		String contratto = richiesta.parametro("codContratto");
		if (!"ALL".equals(contratto) && oggetti(profilo.getAsJsonArray("listaContratti")).stream()
				.noneMatch(c -> Json.stringa(c, "codContratto").equals(contratto))) {
			throw new Rifiuto(404, "CONTRATTO_KO", "Contratto non trovato.");
		}
		profilo.getAsJsonObject("datiUtente").addProperty("defaultCodContratto", contratto);
		if (!"ALL".equals(contratto)) {
			for (String lista : new String[] { "listaRapportiInfo", "listaRapportiDispo", "listaRapportiTitoli", "listaSaldi" }) {
				profilo.getAsJsonArray(lista).asList().removeIf(r -> !contratto.equals(Json.stringa(r.getAsJsonObject(), "codContratto")));
			}
		}
		for (Map.Entry<String, JsonElement> voci : Json.oggetto(ServerBanca.leggi("profilo/voci-rapporti.json")).entrySet()) {
			if (profilo.getAsJsonArray(voci.getKey()).isEmpty()) {
				profilo.getAsJsonArray("listaVociMenu").asList()
						.removeIf(v -> voci.getValue().getAsJsonArray().contains(v.getAsJsonObject().get("idMenu")));
			}
		}
		return profilo;
	}

	/** Sends the customer a new six-digit code by SMS for payment orders. */
	private static Object generaSmsDispo(Richiesta richiesta) throws Rifiuto {
		Sessione sessione = richiesta.utente();
		sessione.smsDispo = String.format("%06d", CASO.nextInt(1000000));
		richiesta.server.stato.sms.add(new String[] { sessione.utente.codUser, sessione.smsDispo });
		return Json.ok();
	}

	/** The customer's messages, newest first. */
	private static Object comunicazioni(Richiesta richiesta) throws Rifiuto {
		return delCliente(richiesta, "profilo/comunicazioni.json", "data");
	}

	/** The customer's previous accesses, and the last five movements of his accounts. */
	private static Object ultimiAccessi(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		JsonArray movimenti = new JsonArray();
		ServiziRapporti.movimenti(richiesta).stream()
				.filter(m -> rapporto(profilo, m.get("idx").getAsLong()) != null)
				.sorted(Comparator.comparingLong((JsonObject m) -> m.get("dataContabile").getAsLong()).reversed())
				.limit(5).forEach(m -> {
					JsonObject movimento = m.deepCopy();
					JsonObject rapporto = rapporto(profilo, m.get("idx").getAsLong());
					movimento.addProperty("codContratto", Json.stringa(rapporto, "codContratto"));
					movimento.addProperty("bban", Json.stringa(rapporto, "codBBANRapporto"));
					movimento.addProperty("divisa", Json.stringa(rapporto, "divisaRapporto"));
					movimenti.add(movimento);
				});
		JsonObject risposta = new JsonObject();
		risposta.add("listaUltimiAccessi", delCliente(richiesta, "profilo/accessi.json", "data"));
		risposta.add("listaUltimiMovimenti", movimenti);
		return risposta;
	}

	/** The contact centre of the customer's bank. */
	private static Object contactCenter(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		String abi = Json.stringa(profilo.getAsJsonObject("datiUtente"), "codAbi");
		return Json.oggetto(ServerBanca.leggi("profilo/contactcenter.json")).get(abi);
	}

	/** The customer's accounts and the document types, for the search form. */
	private static Object parametriDocumenti(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		JsonArray rapporti = new JsonArray();
		for (JsonObject r : oggetti(profilo.getAsJsonArray("listaRapportiInfo"))) {
			JsonObject rapporto = new JsonObject();
			rapporto.addProperty("codice", r.get("idx").getAsLong());
			rapporto.addProperty("descrizione", Json.stringa(r, "descrizione") + " " + Json.stringa(r, "numRapporto"));
			rapporti.add(rapporto);
		}
		JsonObject risposta = new JsonObject();
		risposta.add("listaRapportiIsiDoc", rapporti);
		risposta.add("listaTipiDocumento", Json.oggetto(ServerBanca.leggi("profilo/documenti.json")).get("tipi"));
		return risposta;
	}

	/** The documents of one of the customer's accounts, dated in the period asked, of the type asked if any. */
	private static Object documenti(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		long idx = Long.parseLong(richiesta.parametro("idx"));
		String tipo = richiesta.parametro("tipoDocumento");
		long da = richiesta.parametro("dataDa") == null ? Long.MIN_VALUE : Long.parseLong(richiesta.parametro("dataDa"));
		long a = richiesta.parametro("dataA") == null ? Long.MAX_VALUE : Long.parseLong(richiesta.parametro("dataA"));
		JsonObject rapporto = rapporto(profilo, idx);
		if (rapporto == null) {
			throw new Rifiuto(404, "RAPPORTO_KO", "Rapporto non trovato.");
		}
		JsonArray documenti = new JsonArray();
		for (JsonObject d : documenti()) {
			long data = d.get("dataDocumento").getAsLong();
			if (d.get("idx").getAsLong() == idx && data >= da && data <= a && (tipo == null || tipo.equals(Json.stringa(d, "tipoDocumento")))) {
				JsonObject documento = new JsonObject();
				for (String campo : new String[] { "docId", "tipoDocumento", "descrizione", "dataDocumento" }) {
					documento.add(campo, d.get(campo));
				}
				documento.addProperty("codAbi", Json.stringa(profilo.getAsJsonObject("datiUtente"), "codAbi"));
				documento.addProperty("tipoRapportoSicra", Json.stringa(rapporto, "tipoRapportoSicra"));
				documento.addProperty("numeroRapporto", Json.stringa(rapporto, "numRapporto"));
				documento.addProperty("scaricato", false);
				documenti.add(documento);
			}
		}
		JsonObject risposta = new JsonObject();
		risposta.add("documenti", documenti);
		return risposta;
	}

	/**
	 * One of the customer's documents as a one-page PDF that names it, in Base64; a document whose
	 * file the bank has not produced ("vuoto") comes without content.
	 */
	private static Object download(Richiesta richiesta) throws Rifiuto {
		JsonObject profilo = richiesta.server.stato.profilo(richiesta.utente().utente.codUser);
		for (JsonObject d : documenti()) {
			if (Json.stringa(d, "docId").equals(richiesta.parametro("docId")) && Json.stringa(d, "tipoDocumento").equals(richiesta.parametro("tipoDocumento"))
					&& rapporto(profilo, d.get("idx").getAsLong()) != null) {
				JsonObject risposta = new JsonObject();
				risposta.addProperty("esito", "0");
				if (d.has("vuoto")) {
					risposta.addProperty("messaggio", "Documento non disponibile.");
					return risposta;
				}
				risposta.addProperty("contentType", "application/pdf");
				risposta.addProperty("fileExtension", "pdf");
				risposta.addProperty("fileName", Json.stringa(d, "docId") + ".pdf");
				risposta.addProperty("documentBytes", Base64.getEncoder().encodeToString(Pdf.pagina(Json.stringa(d, "descrizione"))));
				return risposta;
			}
		}
		throw new Rifiuto(404, "DOCUMENTO_KO", "Documento non trovato.");
	}

	/** The documents of dati/profilo/documenti.json, dated. */
	private static List<JsonObject> documenti() {
		List<JsonObject> documenti = oggetti(Json.oggetto(ServerBanca.leggi("profilo/documenti.json")).getAsJsonArray("documenti"));
		documenti.forEach(d -> d.addProperty("dataDocumento", ServiziRapporti.millis(LocalDate.now().plusDays(d.remove("giorni").getAsLong()))));
		return documenti;
	}

	/** The entries of a data file that belong to the session's customer, dated into the named field, newest first. */
	private static JsonArray delCliente(Richiesta richiesta, String file, String campoData) throws Rifiuto {
		String codUser = richiesta.utente().utente.codUser;
		JsonArray risultato = new JsonArray();
		oggetti(Json.lista(ServerBanca.leggi(file))).stream().filter(e -> codUser.equals(Json.stringa(e, "codUser")))
				.sorted(Comparator.comparingLong((JsonObject e) -> e.get("giorni").getAsLong()).reversed()).forEach(e -> {
					e.remove("codUser");
					e.addProperty(campoData, ServiziRapporti.millis(LocalDate.now().plusDays(e.remove("giorni").getAsLong())));
					risultato.add(e);
				});
		return risultato;
	}

	/** The customer's current or securities account with that index, or null. */
	private static JsonObject rapporto(JsonObject profilo, long idx) {
		for (String lista : new String[] { "listaRapportiInfo", "listaRapportiTitoli" }) {
			for (JsonObject r : oggetti(profilo.getAsJsonArray(lista))) {
				if (r.get("idx").getAsLong() == idx) {
					return r;
				}
			}
		}
		return null;
	}

	private static List<JsonObject> oggetti(JsonArray lista) {
		return StreamSupport.stream(lista.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
	}
}
