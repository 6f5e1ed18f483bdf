/*
 * Code and description pair forming one element of the listaRapportiIsiDoc list in
 * DocumentiParametriOutput; Gson fills both fields from the keys "codice" and "descrizione".
 */
package it.prilano.services.bean.output.documenti;

import com.google.gson.annotations.SerializedName;

public class RapportoIsiDoc {
	
	@SerializedName("codice")
	private String codice;
	
	@SerializedName("descrizione")
	private String descrizione;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
