/*
 * Code and description pair, tipo and descrizione, used as the element type of the option lists in
 * the bollettino and bonifico parameter responses.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

public class DescTipo {

	@SerializedName("descrizione")
	private String descrizione;
	@SerializedName("tipo")
	private String tipo;
	
	public String getDescrizione() {
		return descrizione;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
