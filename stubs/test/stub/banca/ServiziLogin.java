/*
 * Part of the stand-in for the bank's server: login, profile, device registration, quick links,
 * notification contacts, blocking messages, log and logout.
 */
package stub.banca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.UUID;

import stub.banca.ServerBanca.Richiesta;
import stub.banca.ServerBanca.Rifiuto;

final class ServiziLogin {

	private static final SecureRandom CASO = new SecureRandom();

	private ServiziLogin() {
	}

	static void registra(ServerBanca server) {
		server.registra("POST login:", ServiziLogin::login);
		server.registra("POST login:/generaotp", ServiziLogin::generaOtp);
		server.registra("POST login:/log", ServiziLogin::log);
		server.registra("POST mobile:profilazione/log", ServiziLogin::log);
		server.registra("GET mobile:profilazione/profilo", ServiziLogin::profilo);
		server.registra("POST mobile:profilazione/device", ServiziLogin::device);
		server.registra("POST mobile:profilazione/aggiornasmsnotifyutente", ServiziLogin::aggiornaSmsNotify);
		server.registra("POST mobile:profilazione/linkrapidi", ServiziLogin::linkRapidi);
		server.registra("POST mobile:profilazione/comunicazione/conferma", ServiziLogin::confermaComunicazione);
		server.registra("POST mobile:logout", ServiziLogin::logout);
	}

	/**
	 * codTipoPwd N: password; T: password and OTP; S: password encrypted with the key of the
	 * registered device, no OTP. A customer with an OTP first gets richiestoOtp, then must send
	 * the device's code or the one sent by SMS.
	 */
	private static Object login(Richiesta richiesta) throws Rifiuto {
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		String codUserCifrato = Json.stringa(corpo, "codUser");
		String codUser = codUserCifrato == null ? null
				: Cifratura.decifra(codUserCifrato, richiesta.server.configurazione.getProperty("chiaveCodUser"));
		Utente utente = codUser == null ? null : richiesta.server.stato.utenti.get(codUser);
		String tipo = Json.stringa(corpo, "codTipoPwd");
		String password = Json.stringa(corpo, "password");
		if ("S".equals(tipo) && utente != null) {
			String chiave = Json.stringa(richiesta.server.stato.dispositivi.get(codUser), "chiaveCifratura");
			password = chiave == null ? null
					: Cifratura.chiaveNuova(chiave) ? Cifratura.decifra(password, chiave) : Cifratura.decifraLegacy(password, chiave);
		}
		if (utente == null || password == null || !password.equals(utente.password)) {
			throw new Rifiuto(403, "LOGIN_KO", "Codice utente o password errati.");
		}
		JsonObject risposta = new JsonObject();
		risposta.addProperty("prefixWSRestMobile", richiesta.server.configurazione.getProperty("rootPath") + ServerBanca.MOBILE);
		if ("N".equals(tipo) && utente.richiedeOtp()) {
			richiesta.apriSessione(utente);
			risposta.addProperty("richiestoOtp", utente.otpDispositivo != null);
			risposta.addProperty("richiestoSMSOtp", utente.otpSms);
			risposta.addProperty("intestazioneUtente", utente.intestazione);
			return risposta;
		}
		if ("T".equals(tipo)) {
			String otp = Json.stringa(corpo, "otp");
			boolean valido = otp != null && (otp.equals(utente.otpDispositivo)
					|| richiesta.sessione != null && richiesta.sessione.utente == utente && otp.equals(richiesta.sessione.otpSms));
			if (!valido) {
				throw new Rifiuto(403, "OTP_KO", "Codice OTP non valido.");
			}
		} else if (!"S".equals(tipo) && !"N".equals(tipo)) {
			throw new Rifiuto(400, "LOGIN_KO", "Tipo di password sconosciuto.");
		}
		Sessione sessione = richiesta.apriSessione(utente);
		sessione.firma = UUID.randomUUID().toString();
		risposta.addProperty("firma", sessione.firma);
		return risposta;
	}

	/** Sends the session's customer a new six-digit login code by SMS. */
	private static Object generaOtp(Richiesta richiesta) throws Rifiuto {
		if (richiesta.sessione == null || !richiesta.sessione.utente.otpSms) {
			throw new Rifiuto(403, "SMS_KO", "Invio SMS non disponibile.");
		}
		richiesta.sessione.otpSms = String.format("%06d", CASO.nextInt(1000000));
		richiesta.server.stato.sms.add(new String[] { richiesta.sessione.utente.codUser, richiesta.sessione.otpSms });
		return Json.ok();
	}

	private static Object log(Richiesta richiesta) {
		richiesta.server.stato.log.add(richiesta.corpo.getAsJsonObject());
		return Json.ok();
	}

	/** The profile, for the session that brings back login's signature. */
	private static Object profilo(Richiesta richiesta) throws Rifiuto {
		Sessione sessione = richiesta.sessione;
		if (sessione == null || sessione.firma == null || !sessione.firma.equals(richiesta.parametro("firma"))) {
			throw new Rifiuto(403, "FIRMA_KO", "Autenticazione non valida.");
		}
		sessione.autenticata = true;
		return richiesta.server.stato.profilo(sessione.utente.codUser);
	}

	/** Registers the device; its key then decrypts this customer's passwords (codTipoPwd S). */
	private static Object device(Richiesta richiesta) throws Rifiuto {
		Sessione sessione = richiesta.utente();
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		if (!sessione.utente.codUser.equals(Json.stringa(corpo, "codUtente"))) {
			throw new Rifiuto(403, "DEVICE_KO", "Utente non corrispondente.");
		}
		richiesta.server.stato.dispositivi.put(sessione.utente.codUser, corpo);
		return Json.ok();
	}

	private static Object aggiornaSmsNotify(Richiesta richiesta) throws Rifiuto {
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		String sms = Json.stringa(corpo, "smsNotifiche");
		String email = Json.stringa(corpo, "emailNotifiche");
		if (sms == null || email == null || !email.contains("@")) {
			throw new Rifiuto(400, "NOTIFICHE_KO", "Recapiti non validi.");
		}
		JsonObject dati = richiesta.server.stato.profilo(richiesta.utente().utente.codUser).getAsJsonObject("datiUtente");
		dati.addProperty("smsNotifiche", sms);
		dati.addProperty("emailNotifiche", email);
		return Json.ok();
	}

	/** Keeps the customer's quick links as sent, in the order sent. */
	private static Object linkRapidi(Richiesta richiesta) throws Rifiuto {
		JsonArray links = richiesta.corpo.getAsJsonArray();
		richiesta.server.stato.profilo(richiesta.utente().utente.codUser).add("listaLinkRapidi", links);
		return links;
	}

	/** A blocking message, once confirmed, is no longer in the profile. */
	private static Object confermaComunicazione(Richiesta richiesta) throws Rifiuto {
		JsonObject corpo = richiesta.corpo.getAsJsonObject();
		JsonArray messaggi = richiesta.server.stato.profilo(richiesta.utente().utente.codUser).getAsJsonArray("listaMsgBloccanti");
		for (Iterator<JsonElement> i = messaggi.iterator(); i.hasNext();) {
			if (i.next().getAsJsonObject().get("codMessaggio").getAsLong() == corpo.get("codMessaggio").getAsLong()) {
				i.remove();
				return Json.ok();
			}
		}
		throw new Rifiuto(404, "MESSAGGIO_KO", "Comunicazione inesistente.");
	}

	private static Object logout(Richiesta richiesta) throws Rifiuto {
		richiesta.utente();
		richiesta.server.sessioni.values().remove(richiesta.sessione);
		return Json.ok();
	}
}
