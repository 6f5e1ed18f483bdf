/*
 * Part of the stand-in for the bank's server: payment orders (transfers, postal bills, CBILL, MAV/RAV, top-ups), their archive and the payees.
 */
package stub.banca;

final class ServiziDisposizioni {

	private ServiziDisposizioni() {
	}

	static void registra(ServerBanca server) {
	}
}
