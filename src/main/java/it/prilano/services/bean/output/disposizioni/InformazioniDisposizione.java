/*
 * Entry with a Long indice, a string codice, a string etichetta and an untyped valore.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

public class InformazioniDisposizione {
	
	@SerializedName("indice")
	private Long indice;
	@SerializedName("codice")
	private String codice;
	@SerializedName("etichetta")
	private String etichetta;
	/**
	 * Declared as Object, so Gson picks the Java type from the JSON: String, Double for numbers,
	 * Boolean, List for arrays and a map for objects; check the type before casting.
	 */
	@SerializedName("valore")
	private Object valore;
	
	public Long getIndice() {
		return indice;
	}
	public void setIndice(Long indice) {
		this.indice = indice;
	}
	public String getCodice() {
		return codice;
	}
	public void setCodice(String codice) {
		this.codice = codice;
	}
	public String getEtichetta() {
		return etichetta;
	}
	public void setEtichetta(String etichetta) {
		this.etichetta = etichetta;
	}
	public Object getValore() {
		return valore;
	}
	public void setValore(Object valore) {
		this.valore = valore;
	}
}
