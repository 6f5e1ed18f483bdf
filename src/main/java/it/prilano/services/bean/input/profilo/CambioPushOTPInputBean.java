/*
 * Holds two Boolean switches read from the JSON keys push and otp, whose Java field names differ
 * from those keys.
 */
package it.prilano.services.bean.input.profilo;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class CambioPushOTPInputBean extends InputBean {

	public CambioPushOTPInputBean() {

	}
	
	/**
	 * The wire key is push even though the field is pushEnabled; renaming the field keeps the JSON
	 * format, but editing this annotation changes it.
	 */
	@SerializedName("push")
	private Boolean pushEnabled;
	
	@SerializedName("otp")
	private Boolean otpEnabled;

	public Boolean isPushEnabled() {
		return pushEnabled;
	}

	public void setPushEnabled(Boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	public Boolean isOtpEnabled() {
		return otpEnabled;
	}

	public void setOtpEnabled(Boolean otpEnabled) {
		this.otpEnabled = otpEnabled;
	}
	
}
