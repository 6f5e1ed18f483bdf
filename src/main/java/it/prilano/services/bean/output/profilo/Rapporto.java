package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped element of the Rapporto lists in Profilo. Every field except idx is a nullable
 * reference that stays null when its key is absent.
 */
public class Rapporto {

	/**
	 * idx is a primitive long, so an absent key yields 0, which cannot be told apart from a real
	 * index of 0.
	 */
	@SerializedName("idx")
	private long idx_;

	@SerializedName("tipoRapportoSicra")
	private String tipoRapportoSicra_;

	/**
	 * ABI, CAB, CIN, check digit, country code, BBAN and IBAN are stored as separate strings
	 * exactly as sent. Nothing here derives or cross-checks one from another, so they disagree
	 * whenever the payload does. As strings they keep leading zeros: "01234" parsed as a number
	 * would become 1234.
	 */
	@SerializedName("abiRapporto")
	private String abiRapporto_;

	@SerializedName("cabRapporto")
	private String cabRapporto_;

	@SerializedName("checkDigitRapporto")
	private String checkDigitRapporto_;

	@SerializedName("cinRapporto")
	private String cinRapporto_;

	@SerializedName("codBBANRapporto")
	private String codBBANRapporto_;

	@SerializedName("codIBANRapporto")
	private String codIBANRapporto_;

	@SerializedName("codPaeseRapporto")
	private String codPaeseRapporto_;

	/**
	 * The currency code is a plain String; no validation or enum mapping happens here.
	 */
	@SerializedName("divisaRapporto")
	private String divisaRapporto_;

	@SerializedName("filialeRapporto")
	private String filialeRapporto_;

	@SerializedName("numRapporto")
	private String numRapporto_;

	@SerializedName("codContratto")
	private String codContratto_;

	@SerializedName("codUtente")
	private String codUtente_;

	/**
	 * Four description fields arrive independently (descrizione, descRidotta, descRapporto,
	 * descLunga). None falls back to another when null.
	 */
	@SerializedName("descrizione")
	private String descrizione_;

	@SerializedName("descRidotta")
	private String descRidotta_;

	@SerializedName("descRapporto")
	private String descRapporto_;

	@SerializedName("descLunga")
	private String descLunga_;

	/**
	 * A Boolean wrapper, so null means the key was not sent, which is distinct from false.
	 */
	@SerializedName("defaultSelected")
	private Boolean defaultSelected_;

	/**
	 * @return the abiRapporto
	 */
	public String getAbiRapporto() {
		return abiRapporto_;
	}

	/**
	 * @param abiRapporto
	 *            the abiRapporto to set
	 */
	public void setAbiRapporto(String abiRapporto) {
		this.abiRapporto_ = abiRapporto;
	}

	/**
	 * @return the cabRapporto
	 */
	public String getCabRapporto() {
		return cabRapporto_;
	}

	/**
	 * @param cabRapporto
	 *            the cabRapporto to set
	 */
	public void setCabRapporto(String cabRapporto) {
		this.cabRapporto_ = cabRapporto;
	}

	/**
	 * @return the checkDigitRapporto
	 */
	public String getCheckDigitRapporto() {
		return checkDigitRapporto_;
	}

	/**
	 * @param checkDigitRapporto
	 *            the checkDigitRapporto to set
	 */
	public void setCheckDigitRapporto(String checkDigitRapporto) {
		this.checkDigitRapporto_ = checkDigitRapporto;
	}

	/**
	 * @return the cinRapporto
	 */
	public String getCinRapporto() {
		return cinRapporto_;
	}

	/**
	 * @param cinRapporto
	 *            the cinRapporto to set
	 */
	public void setCinRapporto(String cinRapporto) {
		this.cinRapporto_ = cinRapporto;
	}

	/**
	 * @return the codBBANRapporto
	 */
	public String getCodBBANRapporto() {
		return codBBANRapporto_;
	}

	/**
	 * @param codBBANRapporto
	 *            the codBBANRapporto to set
	 */
	public void setCodBBANRapporto(String codBBANRapporto) {
		this.codBBANRapporto_ = codBBANRapporto;
	}

	/**
	 * @return the codIBANRapporto
	 */
	public String getCodIBANRapporto() {
		return codIBANRapporto_;
	}

	/**
	 * @param codIBANRapporto
	 *            the codIBANRapporto to set
	 */
	public void setCodIBANRapporto(String codIBANRapporto) {
		this.codIBANRapporto_ = codIBANRapporto;
	}

	/**
	 * @return the codPaeseRapporto
	 */
	public String getCodPaeseRapporto() {
		return codPaeseRapporto_;
	}

	/**
	 * @param codPaeseRapporto
	 *            the codPaeseRapporto to set
	 */
	public void setCodPaeseRapporto(String codPaeseRapporto) {
		this.codPaeseRapporto_ = codPaeseRapporto;
	}

	/**
	 * @return the divisaRapporto
	 */
	public String getDivisaRapporto() {
		return divisaRapporto_;
	}

	/**
	 * @param divisaRapporto
	 *            the divisaRapporto to set
	 */
	public void setDivisaRapporto(String divisaRapporto) {
		this.divisaRapporto_ = divisaRapporto;
	}

	/**
	 * @return the filialeRapporto
	 */
	public String getFilialeRapporto() {
		return filialeRapporto_;
	}

	/**
	 * @param filialeRapporto
	 *            the filialeRapporto to set
	 */
	public void setFilialeRapporto(String filialeRapporto) {
		this.filialeRapporto_ = filialeRapporto;
	}

	/**
	 * @return the numRapporto
	 */
	public String getNumRapporto() {
		return numRapporto_;
	}

	/**
	 * @param numRapporto
	 *            the numRapporto to set
	 */
	public void setNumRapporto(String numRapporto) {
		this.numRapporto_ = numRapporto;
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
	 * @return the codUtente
	 */
	public String getCodUtente() {
		return codUtente_;
	}

	/**
	 * @param codUtente
	 *            the codUtente to set
	 */
	public void setCodUtente(String codUtente) {
		this.codUtente_ = codUtente;
	}

	/**
	 * @return the descrizione
	 */
	public String getDescrizione() {
		return descrizione_;
	}

	/**
	 * @param descrizione
	 *            the descrizione to set
	 */
	public void setDescrizione(String descrizione) {
		this.descrizione_ = descrizione;
	}

	/**
	 * @return the descRidotta
	 */
	public String getDescRidotta() {
		return descRidotta_;
	}

	/**
	 * @param descRidotta
	 *            the descRidotta to set
	 */
	public void setDescRidotta(String descRidotta) {
		this.descRidotta_ = descRidotta;
	}

	/**
	 * @return the descRapporto
	 */
	public String getDescRapporto() {
		return descRapporto_;
	}

	/**
	 * @param descRapporto
	 *            the descRapporto to set
	 */
	public void setDescRapporto(String descRapporto) {
		this.descRapporto_ = descRapporto;
	}

	/**
	 * @return the descLunga
	 */
	public String getDescLunga() {
		return descLunga_;
	}

	/**
	 * @param descLunga
	 *            the descLunga to set
	 */
	public void setDescLunga(String descLunga) {
		this.descLunga_ = descLunga;
	}

	/**
	 * @return the defaultSelected
	 */
	public Boolean getDefaultSelected() {
		return defaultSelected_;
	}

	/**
	 * @param defaultSelected
	 *            the defaultSelected to set
	 */
	public void setDefaultSelected(Boolean defaultSelected) {
		this.defaultSelected_ = defaultSelected;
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
