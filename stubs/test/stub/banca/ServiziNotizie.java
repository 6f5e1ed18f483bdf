/*
 * Part of the stand-in for the bank's server: the RSS feeds the app's tablet ticker reads, one for
 * each file of dati/notizie/, served at /rss/<name>.xml as RSS.
 */
package stub.banca;

final class ServiziNotizie {

	private static final String[] FEED = { "economia", "mercati" };

	private ServiziNotizie() {
	}

	static void registra(ServerBanca server) {
		for (String feed : FEED) {
			server.registra("GET /rss/" + feed + ".xml", richiesta -> {
				richiesta.tipoRisposta = "application/rss+xml;charset=UTF-8";
				return ServerBanca.leggi("notizie/" + feed + ".xml");
			});
		}
	}
}
