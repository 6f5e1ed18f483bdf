/*
 * Base class with the codiceOTP, smsCode and passwordDisp values that subclasses inherit; Gson
 * reads superclass fields too, so these keys sit beside each subclass's own keys in one JSON
 * object.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class InputBean{
	
	/**
	 * Field names end in an underscore and differ from their JSON keys, while the accessors drop
	 * the underscore.
	 */
	@SerializedName("codiceOTP")
	private String codiceOtp_;

	@SerializedName("smsCode")
	private String codiceSms_;

	@SerializedName("passwordDisp")
	private String passwordDispositiva_;

	public String getCodiceOtp() {
		return codiceOtp_;
	}

	public void setCodiceOtp(String codiceOtp_) {
		this.codiceOtp_ = codiceOtp_;
	}

	public String getPasswordDispositiva() {
		return passwordDispositiva_;
	}

	public void setPasswordDispositiva(String passwordDispositiva_) {
		this.passwordDispositiva_ = passwordDispositiva_;
	}

	public String getCodiceSms() {
		return codiceSms_;
	}

	public void setCodiceSms(String codiceSms_) {
		this.codiceSms_ = codiceSms_;
	}

}
