/*
 * Part of the stand-in for the bank's server: a customer as dati/utenti.json describes it.
 */
package stub.banca;

public class Utente {
	/** Login code. */
	public String codUser;
	public String password;
	/** Password that authorises payment orders. */
	public String passwordDispositiva;
	public String intestazione;
	/** Code shown by the customer's OTP device, or null when the customer has none. */
	public String otpDispositivo;
	/** True when the login OTP can be asked by SMS. */
	public boolean otpSms;
	/** Data file of the customer's profile, in dati/profili/. */
	public String profilo;

	boolean richiedeOtp() {
		return otpDispositivo != null || otpSms;
	}
}
