/*
 * Models a transfer request read from JSON: amount, currency, description, payment type, two
 * dates, an urgency flag and three nested blocks for deduction data, payee and ordering party. It
 * extends InputBean, so the authorisation codes travel in the same JSON object. The getters and
 * setters only read or write one field each, and nothing here validates values, so checks belong
 * to the caller.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BonificoInputBean extends InputBean {
	
	@SerializedName("importo")
	private BigDecimal importo;
	 
    @SerializedName("divisa")
	private String divisa;
	
    @SerializedName("descrizione")
	private String descrizione;
	
    @SerializedName("tipoPagamento")
	private String tipoPagamento;
	
    /**
     * Typed String, unlike dataEsecuzione which is a Long, so the two dates arrive in different
     * forms and cannot be compared directly.
     */
    @SerializedName("dataAccreditoBeneficiario")
	private String dataAccreditoBeneficiario;
	
    @SerializedName("dataEsecuzione")
	private Long dataEsecuzione;
	
    /**
     * Boxed Boolean: isBonificoUrgente returns null when the key is missing, and using it directly
     * in an if throws NullPointerException on unboxing.
     */
    @SerializedName("bonificoUrgente")
	private Boolean bonificoUrgente;
	
    /**
     * The JSON key is datiDetrazione while the field and accessors say datiDetrazioneFiscale;
     * renaming the field leaves the key unchanged.
     */
    @SerializedName("datiDetrazione")
	private DatiDetrazioneFiscale datiDetrazioneFiscale;
	
    @SerializedName("datiBeneficiario")
	private DatiBeneficiario datiBeneficiario;
	
    @SerializedName("datiOrdinante")
	private DatiOrdinante datiOrdinante;

    /**
     * Same JSON key as in BollettinoInputBean and CBillInputBean.
     */
    @SerializedName("tipoEsecuzione")
    private String tipoEsecuzione;


	public BigDecimal getImporto() {
		return importo;
	}

	public void setImporto(BigDecimal importo) {
		this.importo = importo;
	}

	public String getDivisa() {
		return divisa;
	}

	public void setDivisa(String divisa) {
		this.divisa = divisa;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	public String getDataAccreditoBeneficiario() {
		return dataAccreditoBeneficiario;
	}

	public void setDataAccreditoBeneficiario(String dataAccreditoBeneficiario) {
		this.dataAccreditoBeneficiario = dataAccreditoBeneficiario;
	}

	public Long getDataEsecuzione() {
		return dataEsecuzione;
	}

	public void setDataEsecuzione(Long dataEsecuzione) {
		this.dataEsecuzione = dataEsecuzione;
	}

	public Boolean isBonificoUrgente() {
		return bonificoUrgente;
	}

	public void setBonificoUrgente(Boolean bonificoUrgente) {
		this.bonificoUrgente = bonificoUrgente;
	}

	public DatiDetrazioneFiscale getDatiDetrazioneFiscale() {
		return datiDetrazioneFiscale;
	}

	public void setDatiDetrazioneFiscale(DatiDetrazioneFiscale datiDetrazioneFiscale) {
		this.datiDetrazioneFiscale = datiDetrazioneFiscale;
	}

	public DatiBeneficiario getDatiBeneficiario() {
		return datiBeneficiario;
	}

	public void setDatiBeneficiario(DatiBeneficiario datiBeneficiario) {
		this.datiBeneficiario = datiBeneficiario;
	}

	public DatiOrdinante getDatiOrdinante() {
		return datiOrdinante;
	}

	public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
		this.datiOrdinante = datiOrdinante;
	}

	public String getTipoEsecuzione() {
		return tipoEsecuzione;
	}

	public void setTipoEsecuzione(String tipoEsecuzione) {
		this.tipoEsecuzione = tipoEsecuzione;
	}
    
}
