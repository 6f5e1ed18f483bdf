/*
 * Holds login response values that Gson copies from the JSON keys named in @SerializedName onto
 * private fields, on top of the error and warning fields inherited from OutputBean. Gson reads and
 * writes the fields directly, so accessor names need not match the keys.
 */
package it.prilano.services.bean.output;

import com.google.gson.annotations.SerializedName;

public class LoginOutputBean extends OutputBean{
	
	@SerializedName("otp")
	private String otp_;
	
	@SerializedName("firma")
	private String firma_;
	
	@SerializedName("prefixWSRestMobile")
	private String prefixWSRestMobile_;
	
	/**
	 * Boxed and null by default, so a response without this key leaves it null rather than false;
	 * callers must handle three states, and richiestoOtp_ follows the same rule.
	 */
	@SerializedName("richiestoSMSOtp")
	private Boolean richiestoSMSOtp_ = null;
	
	@SerializedName("richiestoOtp")
	private Boolean richiestoOtp_ = null;
	
	@SerializedName("intestazioneUtente")
	private String intestazioneUtente_ = null;

	public String getOtp() {
		return otp_;
	}

	public void setOtp(String otp) {
		this.otp_ = otp;
	}

	public String getFirma() {
		return firma_;
	}

	public void setFirma(String firma) {
		this.firma_ = firma;
	}

	public String getPrefixWSRestMobile() {
		return prefixWSRestMobile_;
	}

	public void setPrefixWSRestMobile(String prefixWSRestMobile) {
		this.prefixWSRestMobile_ = prefixWSRestMobile;
	}

	public Boolean getRichiestoOtp() {
		return richiestoOtp_;
	}

	public void setRichiestoOtp(Boolean richiestoOtp) {
		this.richiestoOtp_ = richiestoOtp;
	}

	public Boolean getRichiestoSMSOtp() {
		return richiestoSMSOtp_;
	}

	public void setRichiestoSMSOtp(Boolean richiestoSMSOtp) {
		this.richiestoSMSOtp_ = richiestoSMSOtp;
	}
	
	public String getIntestazioneUtente() {
		return intestazioneUtente_;
	}

	public void setIntestazioneUtente(String intestazioneUtente) {
		this.intestazioneUtente_ = intestazioneUtente;
	}
}
