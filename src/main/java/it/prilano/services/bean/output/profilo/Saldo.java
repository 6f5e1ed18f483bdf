package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Gson-mapped balance entry. codContratto, idx and tipoRapportoSicra use the same JSON keys as in
 * Rapporto, but the account code arrives under "bban" instead of "codBBANRapporto".
 */
public class Saldo {

	@SerializedName("codContratto")
	private String codContratto_;

	/**
	 * Primitive long, so a missing key gives 0.
	 */
	@SerializedName("idx")
	private long idx_;

	@SerializedName("bban")
	private String bban_;

	@SerializedName("tipoRapportoSicra")
	private String tipoRapportoSicra_;

	@SerializedName("divisa")
	private String divisa_;

	/**
	 * A nullable Long that stays null when the key is absent.
	 */
	@SerializedName("dataContabile")
	private Long dataContabile_;

	/**
	 * Amounts are BigDecimal so their decimal digits stay exact. Compare them with compareTo,
	 * because equals also checks scale: 1.0 and 1.00 are not equal.
	 */
	@SerializedName("saldoContabile")
	private BigDecimal saldoContabile_;

	@SerializedName("saldoInizialeQuadratura")
	private BigDecimal saldoInizialeQuadratura_;

	@SerializedName("saldoLiquido")
	private BigDecimal saldoLiquido_;

	@SerializedName("saldoDisponibile")
	private BigDecimal saldoDisponibile_;

	/**
	 * A nullable Boolean, where null means the key was not sent.
	 */
	@SerializedName("flgAggOnline")
	private Boolean flgAggOnline_;

	/**
	 * @return the codContratto
	 */
	public String getCodContratto() {
		return codContratto_;
	}

	/**
	 * @param codContratto
	 *            the codContratto to set
	 */
	public void setCodContratto(String codContratto) {
		this.codContratto_ = codContratto;
	}

	/**
	 * @return the bban
	 */
	public String getBban() {
		return bban_;
	}

	/**
	 * @param bban
	 *            the bban to set
	 */
	public void setBban(String bban) {
		this.bban_ = bban;
	}

	/**
	 * @return the tipoRapportoSicra
	 */
	public String getTipoRapportoSicra() {
		return tipoRapportoSicra_;
	}

	/**
	 * @param tipoRapportoSicra
	 *            the tipoRapportoSicra to set
	 */
	public void setTipoRapportoSicra(String tipoRapportoSicra) {
		this.tipoRapportoSicra_ = tipoRapportoSicra;
	}

	/**
	 * @return the divisa
	 */
	public String getDivisa() {
		return divisa_;
	}

	/**
	 * @param divisa
	 *            the divisa to set
	 */
	public void setDivisa(String divisa) {
		this.divisa_ = divisa;
	}

	/**
	 * @return the dataContabile
	 */
	public Long getDataContabile() {
		return dataContabile_;
	}

	/**
	 * @param dataContabile
	 *            the dataContabile to set
	 */
	public void setDataContabile(Long dataContabile) {
		this.dataContabile_ = dataContabile;
	}

	/**
	 * @return the saldoContabile
	 */
	public BigDecimal getSaldoContabile() {
		return saldoContabile_;
	}

	/**
	 * @param saldoContabile
	 *            the saldoContabile to set
	 */
	public void setSaldoContabile(BigDecimal saldoContabile) {
		this.saldoContabile_ = saldoContabile;
	}

	/**
	 * @return the saldoInizialeQuadratura
	 */
	public BigDecimal getSaldoInizialeQuadratura() {
		return saldoInizialeQuadratura_;
	}

	/**
	 * @param saldoInizialeQuadratura
	 *            the saldoInizialeQuadratura to set
	 */
	public void setSaldoInizialeQuadratura(BigDecimal saldoInizialeQuadratura) {
		this.saldoInizialeQuadratura_ = saldoInizialeQuadratura;
	}

	/**
	 * @return the saldoLiquido
	 */
	public BigDecimal getSaldoLiquido() {
		return saldoLiquido_;
	}

	/**
	 * @param saldoLiquido
	 *            the saldoLiquido to set
	 */
	public void setSaldoLiquido(BigDecimal saldoLiquido) {
		this.saldoLiquido_ = saldoLiquido;
	}

	/**
	 * @return the saldoDisponibile
	 */
	public BigDecimal getSaldoDisponibile() {
		return saldoDisponibile_;
	}

	/**
	 * @param saldoDisponibile
	 *            the saldoDisponibile to set
	 */
	public void setSaldoDisponibile(BigDecimal saldoDisponibile) {
		this.saldoDisponibile_ = saldoDisponibile;
	}

	/**
	 * @return the flgAggOnline
	 */
	public Boolean getFlgAggOnline() {
		return flgAggOnline_;
	}

	/**
	 * @param flgAggOnline
	 *            the flgAggOnline to set
	 */
	public void setFlgAggOnline(Boolean flgAggOnline) {
		this.flgAggOnline_ = flgAggOnline;
	}

	/**
	 * @return the idx
	 */
	public long getIdx() {
		return idx_;
	}

	/**
	 * @param idx
	 *            the idx to set
	 */
	public void setIdx(long idx) {
		this.idx_ = idx;
	}

}
