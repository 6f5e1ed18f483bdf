/*
 * Requests a download for the entry named by codiceContratto and numeroDistinta, with the
 * stampaEstesa flag sent alongside.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DisposizioneDownloadInputBean {
	
    @SerializedName("codiceContratto")
	private String codiceContratto;
	
    @SerializedName("numeroDistinta")
	private Long numeroDistinta;
	
    @SerializedName("stampaEstesa")
	private Boolean stampaEstesa;

	
	public String getCodiceContratto() {
		return codiceContratto;
	}

	public void setCodiceContratto(String codiceContratto) {
		this.codiceContratto = codiceContratto;
	}

	public Long getNumeroDistinta() {
		return numeroDistinta;
	}

	public void setNumeroDistinta(Long numeroDistinta) {
		this.numeroDistinta = numeroDistinta;
	}

	/**
	 * Returns the boxed Boolean, null when the key is absent, so test it with
	 * Boolean.TRUE.equals(isStampaEstesa()) rather than unboxing it.
	 */
	public Boolean isStampaEstesa() {
		return stampaEstesa;
	}

	public void setStampaEstesa(Boolean stampaEstesa) {
		this.stampaEstesa = stampaEstesa;
	}
	
}
