/*
 * Holds two notification settings as plain strings, read by Gson from the JSON keys emailNotifiche
 * and smsNotifiche and passed on with no checks.
 */
package it.prilano.services.bean.input.profilo;

import com.google.gson.annotations.SerializedName;

public class AggiornaSmsNotifyUtenteInputBean {
	
	/**
	 * Gson calls this no-argument constructor, so any key missing from the JSON leaves its field
	 * null.
	 */
	public AggiornaSmsNotifyUtenteInputBean() {
		
	}
	
	@SerializedName("emailNotifiche")
	private String emailNotifiche;

	@SerializedName("smsNotifiche")
	private String smsNotifiche;

	public String getEmailNotifiche() {
		return emailNotifiche;
	}

	public void setEmailNotifiche(String emailNotifiche) {
		this.emailNotifiche = emailNotifiche;
	}

	public String getSmsNotifiche() {
		return smsNotifiche;
	}

	public void setSmsNotifiche(String smsNotifiche) {
		this.smsNotifiche = smsNotifiche;
	}

}
