package it.prilano.commons.application;

import java.io.Serializable;

/**
 * Scelte di un utente registrato sul dispositivo, salvate in PreferenzeManager nella mappa
 * REGISTERED_USERS.
 */
public class UserSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Notifiche push attive. */
	private boolean pushNtf;

	/** Accesso senza OTP (password cifrata con la chiave del dispositivo). */
	private boolean otp;

	/** Notifiche di cambio stato delle disposizioni attive. */
	private boolean cambioStatoDispNtf;

	/** Chiave con cui la password viene cifrata per l'accesso senza OTP. */
	private String chiaveCifratura;

	public boolean isPushNtf() {
		return pushNtf;
	}

	public void setPushNtf(boolean pushNtf) {
		this.pushNtf = pushNtf;
	}

	public boolean isOtp() {
		return otp;
	}

	public void setOtp(boolean otp) {
		this.otp = otp;
	}

	public boolean isCambioStatoDispNtf() {
		return cambioStatoDispNtf;
	}

	public void setCambioStatoDispNtf(boolean cambioStatoDispNtf) {
		this.cambioStatoDispNtf = cambioStatoDispNtf;
	}

	public String getChiaveCifratura() {
		return chiaveCifratura;
	}

	public void setChiaveCifratura(String chiaveCifratura) {
		this.chiaveCifratura = chiaveCifratura;
	}
}
