/*
 * Holds an idx value, a codiceISIN, a divisa string, an ultimoPrezzo and a dataPrezzo, each bound
 * by Gson from the same-named JSON key, plus the fields inherited from InputBean.
 */
package it.prilano.services.bean.input.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

import java.math.BigDecimal;

public class CompravenditaParametriInputBean extends InputBean {

	public CompravenditaParametriInputBean() {

	}
	
	@SerializedName("idx")
	private Long idx;
	
	@SerializedName("codiceISIN")
	private String codiceISIN;

	public Long getIdx() {
		return idx;
	}

	public void setIdx(Long idx) {
		this.idx = idx;
	}

	/**
	 * These fields are declared after the idx accessors but are still bound, because Gson reads
	 * every declared field wherever it sits in the class.
	 */
	@SerializedName("divisa")
	private String divisa;

	/**
	 * BigDecimal keeps the sent digits exactly, so 12.340 keeps scale 3 and is not rounded through
	 * a double.
	 */
	@SerializedName("ultimoPrezzo")
	private BigDecimal ultimoPrezzo;

	@SerializedName("dataPrezzo")
	private Long dataPrezzo;

	public String getCodiceISIN() {
		return codiceISIN;
	}

	public void setCodiceISIN(String codiceISIN) {
		this.codiceISIN = codiceISIN;
	}

	public String getDivisa() {
		return divisa;
	}

	public void setDivisa(String divisa) {
		this.divisa = divisa;
	}

	public BigDecimal getUltimoPrezzo() {
		return ultimoPrezzo;
	}

	public void setUltimoPrezzo(BigDecimal ultimoPrezzo) {
		this.ultimoPrezzo = ultimoPrezzo;
	}

	public Long getDataPrezzo() {
		return dataPrezzo;
	}

	public void setDataPrezzo(Long dataPrezzo) {
		this.dataPrezzo  = dataPrezzo;
	}

}
