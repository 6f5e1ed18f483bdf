/*
 * One entry of DocumentiOutput's list, mapped by Gson from JSON: it identifies a rapporto by
 * codAbi, type, branch and number, and adds a date, a docId, a type, a description and a scaricato
 * flag.
 */
package it.prilano.services.bean.output.documenti;

import com.google.gson.annotations.SerializedName;

public class Documento {
	
	
	@SerializedName("codAbi")
	private String codAbi;
	
	@SerializedName("tipoRapportoSicra")
	private String tipoRapportoSicra;
	
	@SerializedName("filialeRapporto")
	private String filialeRapporto;
	
	@SerializedName("numeroRapporto")
	private String numeroRapporto;
	
	/**
	 * Long rather than long, so an absent date stays null; unboxing it into a long while null
	 * throws NullPointerException.
	 */
	@SerializedName("dataDocumento")
	private Long dataDocumento;
	
	@SerializedName("docId")
	private String docId;
	
	@SerializedName("tipoDocumento")
	private String  tipoDocumento;
	
	@SerializedName("descrizione")
	private String  descrizione;
	
	/**
	 * A primitive boolean, so JSON without "scaricato" yields false, the same as an explicit
	 * false; the two cases cannot be told apart afterwards.
	 */
	@SerializedName("scaricato")
	private boolean  scaricato;

	public String getCodAbi() {
		return codAbi;
	}

	public void setCodAbi(String codAbi) {
		this.codAbi = codAbi;
	}

	public String getTipoRapportoSicra() {
		return tipoRapportoSicra;
	}

	public void setTipoRapportoSicra(String tipoRapportoSicra) {
		this.tipoRapportoSicra = tipoRapportoSicra;
	}

	public String getFilialeRapporto() {
		return filialeRapporto;
	}

	public void setFilialeRapporto(String filialeRapporto) {
		this.filialeRapporto = filialeRapporto;
	}

	public String getNumeroRapporto() {
		return numeroRapporto;
	}

	public void setNumeroRapporto(String numeroRapporto) {
		this.numeroRapporto = numeroRapporto;
	}

	public Long getDataDocumento() {
		return dataDocumento;
	}

	public void setDataDocumento(Long dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	/**
	 * The is-prefixed getter lets bean-style tools see a boolean property named scaricato.
	 */
	public boolean isScaricato() {
		return scaricato;
	}

	public void setScaricato(boolean scaricato) {
		this.scaricato = scaricato;
	}

}
