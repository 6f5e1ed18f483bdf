/*
 * Part of the stand-in for the bank's server: securities, dossiers, watchlist, orders and buying and selling.
 */
package stub.banca;

final class ServiziTitoli {

	private ServiziTitoli() {
	}

	static void registra(ServerBanca server) {
	}
}
