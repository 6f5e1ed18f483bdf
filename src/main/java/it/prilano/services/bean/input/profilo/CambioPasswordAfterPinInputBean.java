/*
 * Groups seven values that Gson binds from same-named JSON keys: two new passwords, each paired
 * with a confirmation copy, a secret question with its response, and a Boolean flag. The bean does
 * not compare a password with its confirmation and marks no field as required. It stores exactly
 * what the JSON holds and leaves absent keys null, so every consistency check rests with the code
 * that reads it.
 */
package it.prilano.services.bean.input.profilo;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the default no-argument one, and Gson uses it.
 */
public class CambioPasswordAfterPinInputBean {
	
	@SerializedName("passwordLoginNuova")
	private String passwordLoginNuova;
	
	@SerializedName("passwordLoginConferma")
	private String passwordLoginConferma;
	
	@SerializedName("passwordDisposNuova")
	private String passwordDisposNuova;
	
	@SerializedName("passwordDisposConferma")
	private String passwordDisposConferma;
	
	@SerializedName("secretQuestion")
	private String secretQuestion;
	
	@SerializedName("secretResponse")
	private String secretResponse;
	
	/**
	 * Boolean wrapper: it is null when the key is absent, and a JSON string is read with
	 * Boolean.parseBoolean, so "yes" becomes false; unboxing null throws NullPointerException.
	 */
	@SerializedName("bloccaRichiestaSecretQR")
	private Boolean bloccaRichiestaSecretQR;

	public String getPasswordLoginNuova() {
		return passwordLoginNuova;
	}

	public void setPasswordLoginNuova(String passwordLoginNuova) {
		this.passwordLoginNuova = passwordLoginNuova;
	}

	public String getPasswordLoginConferma() {
		return passwordLoginConferma;
	}

	public void setPasswordLoginConferma(String passwordLoginConferma) {
		this.passwordLoginConferma = passwordLoginConferma;
	}

	public String getPasswordDisposNuova() {
		return passwordDisposNuova;
	}

	public void setPasswordDisposNuova(String passwordDisposNuova) {
		this.passwordDisposNuova = passwordDisposNuova;
	}

	public String getPasswordDisposConferma() {
		return passwordDisposConferma;
	}

	public void setPasswordDisposConferma(String passwordDisposConferma) {
		this.passwordDisposConferma = passwordDisposConferma;
	}

	public String getSecretQuestion() {
		return secretQuestion;
	}

	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}

	public String getSecretResponse() {
		return secretResponse;
	}

	public void setSecretResponse(String secretResponse) {
		this.secretResponse = secretResponse;
	}

	public Boolean getBloccaRichiestaSecretQR() {
		return bloccaRichiestaSecretQR;
	}

	public void setBloccaRichiestaSecretQR(Boolean bloccaRichiestaSecretQR) {
		this.bloccaRichiestaSecretQR = bloccaRichiestaSecretQR;
	}
	
	
	

}
