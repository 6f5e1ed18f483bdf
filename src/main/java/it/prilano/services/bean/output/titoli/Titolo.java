/*
 * Gson-bound bean for a single security, with flags, last price and its date. Fields map to JSON
 * keys through @SerializedName and the accessors are plain reads and writes, so absent keys leave
 * nulls.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Titolo {

	@SerializedName("acquistoVendita")
	private Boolean acquistoVendita_;

	@SerializedName("categoria")
	private String categoria_;

	@SerializedName("codiceISIN")
	private String codiceISIN_;

	/**
	 * Raw Long with no conversion applied in this class.
	 */
	@SerializedName("dataUltimoPrezzo")
	private Long dataUltimoPrezzo_;

	@SerializedName("divisa")
	private String divisa_;

	@SerializedName("nomeTitolo")
	private String nomeTitolo_;

	/**
	 * Flags are Boolean wrappers, so each has three states: true, false, and null when the key is
	 * missing. Callers testing one in an if must handle null to avoid an unboxing
	 * NullPointerException.
	 */
	@SerializedName("preferito")
	private Boolean preferito_;

	/**
	 * The JSON key is spelled providerQuatazioni while the field and accessors say Quotazioni.
	 * Payloads must use the annotation's spelling for this value to be read.
	 */
	@SerializedName("providerQuatazioni")
	private Boolean providerQuotazioni_;

	@SerializedName("quotazioneTempoReale")
	private Boolean quotazioneTempoReale_;

	/**
	 * Parsed from the number's text into BigDecimal, keeping the decimal digits exactly as sent.
	 */
	@SerializedName("ultimoPrezzo")
	private BigDecimal ultimoPrezzo_;

	public String getCodiceISIN() {
		return codiceISIN_;
	}

	public void setCodiceISIN(final String aCodiceISIN) {
		codiceISIN_ = aCodiceISIN;
	}

	public String getNomeTitolo() {
		return nomeTitolo_;
	}

	public void setNomeTitolo(final String aNomeTitolo) {
		nomeTitolo_ = aNomeTitolo;
	}

	public String getDivisa() {
		return divisa_;
	}

	public void setDivisa(final String aDivisa) {
		divisa_ = aDivisa;
	}

	public BigDecimal getUltimoPrezzo() {
		return ultimoPrezzo_;
	}

	public void setUltimoPrezzo(final BigDecimal aUltimoPrezzo) {
		ultimoPrezzo_ = aUltimoPrezzo;
	}

	public Long getDataUltimoPrezzo() {
		return dataUltimoPrezzo_;
	}

	public void setDataUltimoPrezzo(final Long aDataUltimoPrezzo) {
		dataUltimoPrezzo_ = aDataUltimoPrezzo;
	}

	public String getCategoria() {
		return categoria_;
	}

	public void setCategoria(final String aCategoria) {
		categoria_ = aCategoria;
	}

	public Boolean getAcquistoVendita() {
		return acquistoVendita_;
	}

	public void setAcquistoVendita(final Boolean aAcquistoVendita) {
		acquistoVendita_ = aAcquistoVendita;
	}

	public Boolean getPreferito() {
		return preferito_;
	}

	public void setPreferito(final Boolean aPreferito) {
		preferito_ = aPreferito;
	}

	public Boolean getProviderQuotazioni() {
		return providerQuotazioni_;
	}

	public void setProviderQuotazioni(final Boolean aProviderQuotazioni) {
		providerQuotazioni_ = aProviderQuotazioni;
	}

	public Boolean getQuotazioneTempoReale() {
		return quotazioneTempoReale_;
	}

	public void setQuotazioneTempoReale(final Boolean aQuotazioneTempoReale) {
		quotazioneTempoReale_ = aQuotazioneTempoReale;
	}

}
