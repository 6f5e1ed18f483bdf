/*
 * Stand-in for the bank's REST server, which can't be had. A small HTTP server (the JDK's own) on
 * 127.0.0.1, at the port that the app's assets/configuration.xml names in rootPath. It answers the
 * calls of the app's WS libraries from the data files beside it (dati/) and from the requests,
 * keeping what the requests change in memory until reset. Refusals are sent the way the app reads
 * them: an error status with Error-Code and Error-Desc headers.
 */
package stub.banca;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ServerBanca {

	/** Path of the login calls; the others go under the mobile path that login hands out. */
	public static final String LOGIN = "/prilano/rest/login";
	public static final String MOBILE = "/prilano/rest/mobile/";

	static final Path DATI = Paths.get("stubs/test/stub/banca/dati");

	/** A service answers a request; it throws Rifiuto to refuse it. */
	public interface Servizio {
		Object rispondi(Richiesta richiesta) throws Rifiuto;
	}

	private static ServerBanca istanza;

	private final HttpServer server;
	private final Map<String, Servizio> servizi = new HashMap<>();
	final Properties configurazione;
	final Map<String, Sessione> sessioni = new HashMap<>();
	Stato stato;
	/** Every request received since the last reset, as "METHOD path?query". */
	public final List<String> richieste = new ArrayList<>();

	private ServerBanca() throws IOException {
		configurazione = new Properties();
		try (InputStream in = Files.newInputStream(Paths.get("src/main/assets/configuration.xml"))) {
			configurazione.loadFromXML(in);
		}
		URI root = URI.create(configurazione.getProperty("rootPath"));
		server = HttpServer.create(new InetSocketAddress(root.getHost(), root.getPort()), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "server-banca");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::gestisci);
		ServiziLogin.registra(this);
		ServiziRapporti.registra(this);
		ServiziDisposizioni.registra(this);
		ServiziTitoli.registra(this);
		ServiziProfilo.registra(this);
		ServiziNotizie.registra(this);
		server.start();
	}

	/**
	 * Starts the server once for the process and brings its data back to the files' content.
	 */
	public static synchronized ServerBanca avvia() {
		try {
			if (istanza == null) {
				istanza = new ServerBanca();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		istanza.reset();
		return istanza;
	}

	public synchronized void reset() {
		stato = new Stato();
		sessioni.clear();
		richieste.clear();
	}

	/** Registers a service; path is relative to LOGIN or MOBILE as the key says, e.g. "GET mobile:profilazione/profilo". */
	void registra(String chiave, Servizio servizio) {
		servizi.put(chiave, servizio);
	}

	public Stato stato() {
		return stato;
	}

	private void gestisci(HttpExchange scambio) throws IOException {
		try {
			Richiesta richiesta;
			Servizio servizio;
			synchronized (this) {
				richiesta = new Richiesta(this, scambio);
				richieste.add(scambio.getRequestMethod() + " " + scambio.getRequestURI());
				servizio = servizi.get(scambio.getRequestMethod() + " " + richiesta.servizio);
			}
			if (servizio == null) {
				invia(scambio, 404, null, "NON_TROVATO", "Servizio inesistente: " + richiesta.servizio);
				return;
			}
			Object risposta;
			synchronized (this) {
				risposta = servizio.rispondi(richiesta);
			}
			if (richiesta.tipoRisposta != null) {
				scambio.getResponseHeaders().add("Content-Type", richiesta.tipoRisposta);
			}
			if (richiesta.nuovaSessione != null) {
				scambio.getResponseHeaders().add("Set-Cookie", Sessione.COOKIE + "=" + richiesta.nuovaSessione);
			}
			invia(scambio, 200, risposta == null ? null : Json.testo(risposta), null, null);
		} catch (Rifiuto rifiuto) {
			rifiuto.intestazioni.forEach(scambio.getResponseHeaders()::add);
			invia(scambio, rifiuto.stato, null, rifiuto.codice, rifiuto.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			invia(scambio, 500, null, "ERRORE", e.toString());
		}
	}

	private static void invia(HttpExchange scambio, int stato, String corpo, String codice, String descrizione)
			throws IOException {
		if (codice != null) {
			scambio.getResponseHeaders().add("Error-Code", codice);
			scambio.getResponseHeaders().add("Error-Desc", descrizione);
		}
		byte[] bytes = corpo == null ? new byte[0] : corpo.getBytes(StandardCharsets.UTF_8);
		if (!scambio.getResponseHeaders().containsKey("Content-Type")) {
			scambio.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
		}
		scambio.sendResponseHeaders(stato, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = scambio.getResponseBody()) {
				out.write(bytes);
			}
		}
		scambio.close();
	}

	/** A refusal: an error status with the code and description the app shows. */
	public static class Rifiuto extends Exception {
		private static final long serialVersionUID = 1L;
		final int stato;
		final String codice;
		/** Further headers of the refusal, e.g. Error-ConfirmReq. */
		public final Map<String, String> intestazioni = new LinkedHashMap<>();

		public Rifiuto(int stato, String codice, String descrizione) {
			super(descrizione);
			this.stato = stato;
			this.codice = codice;
		}
	}

	/** One request: service name, query parameters, JSON body and the caller's session. */
	public static class Richiesta {
		final ServerBanca server;
		/** "login:<rest>" or "mobile:<rest>", or the raw path for anything else. */
		final String servizio;
		final Map<String, String> parametri = new LinkedHashMap<>();
		final JsonElement corpo;
		final Sessione sessione;
		String nuovaSessione;
		/** Content type of an answer that is not JSON (the service's text is sent as it is). */
		String tipoRisposta;

		Richiesta(ServerBanca server, HttpExchange scambio) throws IOException {
			this.server = server;
			String path = scambio.getRequestURI().getPath();
			if (path.startsWith(MOBILE)) {
				servizio = "mobile:" + path.substring(MOBILE.length());
			} else if (path.startsWith(LOGIN)) {
				servizio = "login:" + path.substring(LOGIN.length());
			} else {
				servizio = path;
			}
			String query = scambio.getRequestURI().getRawQuery();
			if (query != null) {
				for (String coppia : query.split("&")) {
					String[] kv = coppia.split("=", 2);
					parametri.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
			}
			byte[] bytes = scambio.getRequestBody().readAllBytes();
			String tipo = scambio.getRequestHeaders().getFirst("Content-Type");
			Charset charset = tipo != null && tipo.toLowerCase().contains("charset=utf-8") ? StandardCharsets.UTF_8
					: StandardCharsets.ISO_8859_1;
			String testo = new String(bytes, charset);
			corpo = testo.isEmpty() ? null : JsonParser.parseString(testo);
			sessione = server.sessioni.get(cookie(scambio.getRequestHeaders().getFirst("Cookie")));
		}

		private static String cookie(String header) {
			if (header != null) {
				for (String parte : header.split(";")) {
					String[] kv = parte.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(Sessione.COOKIE)) {
						return kv[1];
					}
				}
			}
			return null;
		}

		public String parametro(String nome) {
			return parametri.get(nome);
		}

		/** The session of a logged-in user; refused when there is none. */
		public Sessione utente() throws Rifiuto {
			if (sessione == null || !sessione.autenticata) {
				throw new Rifiuto(403, "SESSIONE_SCADUTA", "Sessione scaduta: effettua di nuovo il login.");
			}
			return sessione;
		}

		/** Opens a new session for the user, sent back as a cookie. */
		Sessione apriSessione(Utente utente) {
			String id = UUID.randomUUID().toString();
			Sessione nuova = new Sessione(utente);
			server.sessioni.put(id, nuova);
			nuovaSessione = id;
			return nuova;
		}
	}

	/** Reads a data file of dati/. */
	static String leggi(String nome) {
		try {
			return new String(Files.readAllBytes(DATI.resolve(nome)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
