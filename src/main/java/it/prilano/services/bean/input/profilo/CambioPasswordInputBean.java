/*
 * Gson binds this password-change request from same-named JSON keys: the old password, a new one
 * with its confirmation copy, an otp string, a secret question and response, a Boolean flag and a
 * tipoPassword string. The bean enforces neither a match between nuovaPwd and confermaPwd nor any
 * required field. Absent keys stay null.
 */
package it.prilano.services.bean.input.profilo;

import com.google.gson.annotations.SerializedName;

public class CambioPasswordInputBean {
	
	@SerializedName("vecchiaPwd")
	private String vecchiaPwd;
	
	@SerializedName("nuovaPwd")
	private String nuovaPwd;
	
	@SerializedName("confermaPwd")
	private String confermaPwd;
	
	/**
	 * Kept as a String, so leading zeros in a code such as "012345" survive; a JSON number sent
	 * here is stored as its text.
	 */
	@SerializedName("otp")
	private String otp;
	
	@SerializedName("secretQuestion")
	private String secretQuestion;
	
	@SerializedName("secretResponse")
	private String secretResponse;
	
	/**
	 * Null when absent; a JSON string here is read with Boolean.parseBoolean, so only "true"
	 * (ignoring case) gives true.
	 */
	@SerializedName("flagNoMoreSecretQR")
	private Boolean flagNoMoreSecretQR;
	
	@SerializedName("tipoPassword")
	private String tipoPassword;
	
	
	
	public String getTipoPassword() {
		return tipoPassword;
	}

	public void setTipoPassword(String tipoPassword) {
		this.tipoPassword = tipoPassword;
	}

	public String getVecchiaPwd() {
		return vecchiaPwd;
	}

	public void setVecchiaPwd(String vecchiaPwd) {
		this.vecchiaPwd = vecchiaPwd;
	}

	public String getNuovaPwd() {
		return nuovaPwd;
	}

	public void setNuovaPwd(String nuovaPwd) {
		this.nuovaPwd = nuovaPwd;
	}

	public String getConfermaPwd() {
		return confermaPwd;
	}

	public void setConfermaPwd(String confermaPwd) {
		this.confermaPwd = confermaPwd;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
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

	public Boolean getFlagNoMoreSecretQR() {
		return flagNoMoreSecretQR;
	}

	public void setFlagNoMoreSecretQR(Boolean flagNoMoreSecretQR) {
		this.flagNoMoreSecretQR = flagNoMoreSecretQR;
	}
	
	

}
