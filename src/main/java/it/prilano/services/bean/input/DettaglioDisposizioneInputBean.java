/*
 * Identifies a single entry by codiceContratto plus numeroDistinta; it does not extend InputBean,
 * so no authorisation codes travel with it.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DettaglioDisposizioneInputBean {
	
    @SerializedName("codiceContratto")
	private String codiceContratto;
	
    /**
     * Boxed Long: null when the key is absent, never a default 0.
     */
    @SerializedName("numeroDistinta")
	private Long numeroDistinta;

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

	
}
