/*
 * Part of the stand-in for the bank's server: one login session, named by the SESSIONE cookie.
 */
package stub.banca;

public class Sessione {

	static final String COOKIE = "SESSIONE";

	public final Utente utente;
	/** Signature handed out by login; the profile call must bring it back. */
	String firma;
	/** Code sent by SMS for this session's login, if asked. */
	String otpSms;
	/** Code last sent by SMS for this session's payment orders, if asked. */
	String smsDispo;
	/** True once the profile was given: the other services answer. */
	boolean autenticata;

	Sessione(Utente utente) {
		this.utente = utente;
	}
}
