/*
 * Pairs a message code with a reply string, both bound by Gson from same-named JSON keys.
 */
package it.prilano.services.bean.input.profilo;

import com.google.gson.annotations.SerializedName;

public class ConfermaComunicazioneInputBean {
	
	/**
	 * Gson reads this Long from a JSON number or a numeric string; a fractional value such as 1.5
	 * makes deserialization fail.
	 */
	@SerializedName("codMessaggio")
	private Long codMessaggio;
	
	@SerializedName("risposta")
	private String risposta;

	public Long getCodMessaggio() {
		return codMessaggio;
	}

	public void setCodMessaggio(Long codMessaggio) {
		this.codMessaggio = codMessaggio;
	}

	public String getRisposta() {
		return risposta;
	}

	public void setRisposta(String risposta) {
		this.risposta = risposta;
	}

}
