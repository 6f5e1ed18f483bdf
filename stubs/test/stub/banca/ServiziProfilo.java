/*
 * Part of the stand-in for the bank's server: passwords, contracts, messages and accesses, contact centre and documents.
 */
package stub.banca;

final class ServiziProfilo {

	private ServiziProfilo() {
	}

	static void registra(ServerBanca server) {
	}
}
