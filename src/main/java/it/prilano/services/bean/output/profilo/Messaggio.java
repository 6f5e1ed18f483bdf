/*
 * Message record mapped by Gson from JSON: a codMessaggio, a data, an oggetto, a testo, a
 * tipoMessaggio and a richVisione flag, with accessors that only read or write their field.
 */
package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

public class Messaggio {
	
	
	/**
	 * Wrapper types for the code, date and flag let each stay null when its key is absent;
	 * unboxing a null throws NullPointerException, so check before converting to long or boolean.
	 */
	@SerializedName("codMessaggio")
	private Long codMessaggio;
	
	@SerializedName("data")
	private Long data;
	
	@SerializedName("oggetto")
	private String oggetto;
	
	@SerializedName("richVisione")
	private Boolean richVisione;
	
	@SerializedName("testo")
	private String testo;
	
	@SerializedName("tipoMessaggio")
	private String tipoMessaggio;

	public Long getCodMessaggio() {
		return codMessaggio;
	}

	public void setCodMessaggio(Long codMessaggio) {
		this.codMessaggio = codMessaggio;
	}

	public Long getData() {
		return data;
	}

	public void setData(Long data) {
		this.data = data;
	}

	public String getOggetto() {
		return oggetto;
	}

	public void setOggetto(String oggetto) {
		this.oggetto = oggetto;
	}

	public Boolean getRichVisione() {
		return richVisione;
	}

	public void setRichVisione(Boolean richVisione) {
		this.richVisione = richVisione;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getTipoMessaggio() {
		return tipoMessaggio;
	}

	public void setTipoMessaggio(String tipoMessaggio) {
		this.tipoMessaggio = tipoMessaggio;
	}

}
