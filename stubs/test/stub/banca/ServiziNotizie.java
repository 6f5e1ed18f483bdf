/*
 * Part of the stand-in for the bank's server: the RSS feeds the app's tablet ticker reads.
 */
package stub.banca;

final class ServiziNotizie {

	private ServiziNotizie() {
	}

	static void registra(ServerBanca server) {
	}
}
