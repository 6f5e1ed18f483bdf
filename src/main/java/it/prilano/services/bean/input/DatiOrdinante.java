/*
 * Describes the ordering party nested as datiOrdinante in BollettinoInputBean, BonificoInputBean
 * and CBillInputBean: an account identifier plus name, tax code and address fields. Only idx is
 * numeric; the other fields are Strings passed in and out without checks.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DatiOrdinante {
	
	/**
	 * Boxed Long, so a missing key yields null rather than 0, and unboxing it without a check
	 * throws NullPointerException.
	 */
	@SerializedName("idx")
	private Long idx; //Identificativo del conto : idx quando corrente, codivoRapporto negli altri casi
	@SerializedName("intestazione")
	private String intestazione;
	@SerializedName("codFiscale")
	private String codFiscale;
	@SerializedName("indirizzo")
	private String indirizzo;
	@SerializedName("localita")
	private String localita;
	@SerializedName("provincia")
	private String provincia;
	/**
	 * A String, so a value such as 00100 keeps its leading zeros.
	 */
	@SerializedName("cap")
	private String cap;
	
	
	
	public Long getIdx() {
		return idx;
	}
	public void setIdx(Long idx) {
		this.idx = idx;
	}
	public String getIntestazione() {
		return intestazione;
	}
	public void setIntestazione(String intestazione) {
		this.intestazione = intestazione;
	}
	public String getCodFiscale() {
		return codFiscale;
	}
	public void setCodFiscale(String codFiscale) {
		this.codFiscale = codFiscale;
	}
	public String getIndirizzo() {
		return indirizzo;
	}
	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}
	public String getLocalita() {
		return localita;
	}
	public void setLocalita(String localita) {
		this.localita = localita;
	}
	public String getProvincia() {
		return provincia;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	public String getCap() {
		return cap;
	}
	public void setCap(String cap) {
		this.cap = cap;
	}
	
	
	
}
