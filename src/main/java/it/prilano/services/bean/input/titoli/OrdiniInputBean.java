/*
 * Holds an idx value, a tipoLista string and a paginaDa–paginaA page range, the same four JSON
 * keys and types as TitoliPreferitiInputBean; absent keys stay null.
 */
package it.prilano.services.bean.input.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class OrdiniInputBean extends InputBean {

	public OrdiniInputBean() {

	}

	@SerializedName("idx")
	private Long idx;
	
	@SerializedName("tipoLista")
	private String tipoLista;
	
	/**
	 * Strings, so a JSON number such as 20 is stored as "20"; nothing here checks the order of the
	 * two bounds.
	 */
	@SerializedName("paginaDa")
	private String paginaDa;
	
	@SerializedName("paginaA")
	private String paginaA;

	public Long getIdx() {
		return idx;
	}

	public void setIdx(Long idx) {
		this.idx = idx;
	}

	public String getTipoLista() {
		return tipoLista;
	}

	public void setTipoLista(String tipoLista) {
		this.tipoLista = tipoLista;
	}

	public String getPaginaDa() {
		return paginaDa;
	}

	public void setPaginaDa(String paginaDa) {
		this.paginaDa = paginaDa;
	}

	public String getPaginaA() {
		return paginaA;
	}

	public void setPaginaA(String paginaA) {
		this.paginaA = paginaA;
	}
}
