/*
 * Holds one position of a securities dossier as decoded from or encoded to JSON with Gson. Each
 * field is bound to its JSON key by @SerializedName, so the key, not the Java field name, decides
 * the mapping. The accessors only read and write the fields, with no checks or conversions. Every
 * field is an object type, so any key absent from the JSON leaves its field null.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Gson fills these fields directly by reflection rather than through the setters, so logic added
 * to a setter would not run during parsing.
 */
public class DossierTitoli {

	/**
	 * Held as a String here, whereas the same key maps to a Boolean in Titolo, so values cannot be
	 * moved between the two beans without conversion.
	 */
	@SerializedName("acquistoVendita")
	private String acquistoVendita_;

	@SerializedName("codiceISIN")
	private String codiceISIN_;

	/**
	 * The JSON key is costoMedioPonderato while the field and its accessors are spelled with
	 * Consto. Only the annotation value must match the payload, so the Java names can be renamed
	 * freely but the key cannot.
	 */
	@SerializedName("costoMedioPonderato")
	private BigDecimal constoMedioPonderato_;

	/**
	 * Amounts are BigDecimal, which Gson builds from the number's text, so decimal digits in the
	 * payload arrive without binary floating-point rounding.
	 */
	@SerializedName("controValoreMercato")
	private BigDecimal controValoreMercato_;

	/**
	 * Dates are kept as raw Long values, with no unit or conversion applied here. Unboxing a
	 * missing one into a long throws NullPointerException.
	 */
	@SerializedName("dataPrezzo")
	private Long dataPrezzo_;

	@SerializedName("dataScadenzaOper")
	private Long dataScadenzaOper_;

	@SerializedName("desIntestatario")
	private String desIntestatario_;

	@SerializedName("desTipologia")
	private String desTipologia_;

	@SerializedName("divisa")
	private String divisa_;

	@SerializedName("ndgIntestatario")
	private String ndgIntestatario_;

	@SerializedName("nomeTitolo")
	private String nomeTitolo_;

	/**
	 * plusMinusPerc and plusMinus are stored as received; neither is computed from the other or
	 * from the prices in this class.
	 */
	@SerializedName("plusMinusPerc")
	private BigDecimal plusMinusPerc_;

	@SerializedName("plusMinus")
	private BigDecimal plusMinus_;

	@SerializedName("prezzoMercato")
	private BigDecimal prezzoMercato_;

	@SerializedName("prezzoRiferimento")
	private BigDecimal prezzoRiferimento_;

	@SerializedName("quotazioneTempoReale")
	private String quotazioneTempoReale_;

	@SerializedName("saldo")
	private BigDecimal saldo_;

	@SerializedName("scostamentoPrezzoRiferimento")
	private BigDecimal scostamentoPrezzoRiferimento_;

	/**
	 * Kept as a String apart from scostamentoPrezzoRiferimento; no code here ties this value to
	 * the sign of that BigDecimal.
	 */
	@SerializedName("segnoVariazPrezzoRiferimento")
	private String segnoVariazPrezzoRiferimento_;

	@SerializedName("tipologia")
	private String tipologia_;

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

	public String getTipologia() {
		return tipologia_;
	}

	public void setTipologia(final String aTipologia) {
		tipologia_ = aTipologia;
	}

	public String getDesTipologia() {
		return desTipologia_;
	}

	public void setDesTipologia(final String aDesTipologia) {
		desTipologia_ = aDesTipologia;
	}

	public String getDivisa() {
		return divisa_;
	}

	public void setDivisa(final String aDivisa) {
		divisa_ = aDivisa;
	}

	public BigDecimal getSaldo() {
		return saldo_;
	}

	public void setSaldo(final BigDecimal aSaldo) {
		saldo_ = aSaldo;
	}

	/**
	 * Reads the field bound to the costoMedioPonderato key despite the getter's spelling.
	 */
	public BigDecimal getConstoMedioPonderato() {
		return constoMedioPonderato_;
	}

	public void setConstoMedioPonderato(final BigDecimal aConstoMedioPonderato) {
		constoMedioPonderato_ = aConstoMedioPonderato;
	}

	public BigDecimal getPrezzoMercato() {
		return prezzoMercato_;
	}

	public void setPrezzoMercato(final BigDecimal aPrezzoMercato) {
		prezzoMercato_ = aPrezzoMercato;
	}

	public BigDecimal getControValoreMercato() {
		return controValoreMercato_;
	}

	public void setControValoreMercato(final BigDecimal aControValoreMercato) {
		controValoreMercato_ = aControValoreMercato;
	}

	public BigDecimal getPlusMinus() {
		return plusMinus_;
	}

	public void setPlusMinus(final BigDecimal aPlusMinus) {
		plusMinus_ = aPlusMinus;
	}

	public Long getDataPrezzo() {
		return dataPrezzo_;
	}

	public void setDataPrezzo(final Long aDataPrezzo) {
		dataPrezzo_ = aDataPrezzo;
	}

	public BigDecimal getPrezzoRiferimento() {
		return prezzoRiferimento_;
	}

	public void setPrezzoRiferimento(final BigDecimal aPrezzoRiferimento) {
		prezzoRiferimento_ = aPrezzoRiferimento;
	}

	public Long getDataScadenzaOper() {
		return dataScadenzaOper_;
	}

	public void setDataScadenzaOper(final Long aDataScadenzaOper) {
		dataScadenzaOper_ = aDataScadenzaOper;
	}

	public BigDecimal getPlusMinusPerc() {
		return plusMinusPerc_;
	}

	public void setPlusMinusPerc(final BigDecimal aPlusMinusPerc) {
		plusMinusPerc_ = aPlusMinusPerc;
	}

	public BigDecimal getScostamentoPrezzoRiferimento() {
		return scostamentoPrezzoRiferimento_;
	}

	public void setScostamentoPrezzoRiferimento(final BigDecimal aScostamentoPrezzoRiferimento) {
		scostamentoPrezzoRiferimento_ = aScostamentoPrezzoRiferimento;
	}

	public String getSegnoVariazPrezzoRiferimento() {
		return segnoVariazPrezzoRiferimento_;
	}

	public void setSegnoVariazPrezzoRiferimento(final String aSegnoVariazPrezzoRiferimento) {
		segnoVariazPrezzoRiferimento_ = aSegnoVariazPrezzoRiferimento;
	}

	public String getAcquistoVendita() {
		return acquistoVendita_;
	}

	public void setAcquistoVendita(final String aAcquistoVendita) {
		acquistoVendita_ = aAcquistoVendita;
	}

	public String getQuotazioneTempoReale() {
		return quotazioneTempoReale_;
	}

	public void setQuotazioneTempoReale(final String aQuotazioneTempoReale) {
		quotazioneTempoReale_ = aQuotazioneTempoReale;
	}

	public String getDesIntestatario() {
		return desIntestatario_;
	}

	public void setDesIntestatario(final String aDesIntestatario) {
		desIntestatario_ = aDesIntestatario;
	}

	public String getNdgIntestatario() {
		return ndgIntestatario_;
	}

	public void setNdgIntestatario(final String aNdgIntestatario) {
		ndgIntestatario_ = aNdgIntestatario;
	}

}
