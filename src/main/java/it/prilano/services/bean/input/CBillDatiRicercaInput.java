/*
 * Collects the filters for a CBill lookup: search type, biller and account identifiers, amount,
 * codiceFiscale, status, a start and end date and a starting index. It does not extend InputBean,
 * so it carries no authorisation codes; it arrives as the datiRicerca block nested inside
 * CBillInputBean. Every field starts as null, and Gson leaves a field null when its key is
 * missing, so a caller can tell an unset filter from a set one.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * dati ricerca
 */
public class CBillDatiRicercaInput {
	
	@SerializedName("tipoRicerca")
	private String tipoRicerca = null;
	
	/**
	 * billerId and codeBillerId are separate keys; the class keeps them apart and derives neither
	 * from the other.
	 */
	@SerializedName("billerId")
	private String billerId = null;
	
	@SerializedName("billAccountId")
	private String billAccountId = null;
	
	/**
	 * BigDecimal keeps the scale sent in JSON, so 5.00 and 5 are unequal under equals but equal
	 * under compareTo.
	 */
	@SerializedName("importo")
	private BigDecimal importo = null;
	
	@SerializedName("codiceFiscale")
	private String codiceFiscale = null;
	
	@SerializedName("codeBillerId")
	private String codeBillerId = null;
	
	@SerializedName("billStatus")
	private String billStatus = null;
	
	@SerializedName("dataInizio")
	private Long dataInizio = null;
	
	@SerializedName("dataFine")
	private Long dataFine = null;
	
	@SerializedName("idx")
	private Long idx = null;
	
	/**
	 * per specificare il tipo di ricerca da effettuare
	 */
	public String getTipoRicerca() {
		return tipoRicerca;
	}

	public void setTipoRicerca(String tipoRicerca) {
		this.tipoRicerca = tipoRicerca;
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public String getBillAccountId() {
		return billAccountId;
	}

	public void setBillAccountId(String billAccountId) {
		this.billAccountId = billAccountId;
	}

	public BigDecimal getImporto() {
		return importo;
	}

	public void setImporto(BigDecimal importo) {
		this.importo = importo;	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getCodeBillerId() {
		return codeBillerId;
	}

	public void setCodeBillerId(String codeBillerId) {
		this.codeBillerId = codeBillerId;
	}

	/**
	 * per specificare lo stato del bollettino
	 */
	public String getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	/**
	 * data di inizio ricerca
	 */
	public Long getDataInizio() {
		return dataInizio;
	}

	public void setDataInizio(Long dataInizio) {
		this.dataInizio = dataInizio;
	}

	/**
	 * data di fine ricerca
	 */
	
	public Long getDataFine() {
		return dataFine;
	}

	public void setDataFine(Long dataFine) {
		this.dataFine = dataFine;
	}

	/**
	 * Indice da cui fare partire la ricerca
	 */
	public Long getIdx() {
		return idx;
	}

	public void setIdx(Long idx) {
		this.idx = idx;
	}


}
