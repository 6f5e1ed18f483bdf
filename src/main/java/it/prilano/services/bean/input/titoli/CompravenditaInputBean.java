/*
 * Carries an order's parameters, each bound by Gson from the same-named JSON key: codiceISIN,
 * tipoOperazione, tipoEsecuzione, quantita with paramQuantita, prezzoAlMeglio with prezzoLimite,
 * paramTempo with dataParamTempo, and two ndg strings. No field depends on another inside the
 * bean. For example, prezzoAlMeglio true together with a prezzoLimite is stored exactly as sent,
 * and an absent key stays null.
 */
package it.prilano.services.bean.input.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

import java.math.BigDecimal;

public class CompravenditaInputBean extends InputBean {

	public CompravenditaInputBean() {

	}
	
	@SerializedName("tipoEsecuzione")
	private String tipoEsecuzione;

	@SerializedName("codiceISIN")
	private String codiceISIN;

	/**
	 * BigDecimal keeps the exact decimal text: a JSON value 10.50 becomes unscaled 1050 with scale
	 * 2, so equals() treats it as different from 10.5 while compareTo() returns 0.
	 */
	@SerializedName("quantita")
	private BigDecimal quantita;

	/**
	 * Boolean wrapper: it is null when the key is absent, so unboxing it directly in a condition
	 * throws NullPointerException.
	 */
	@SerializedName("prezzoAlMeglio")
	private Boolean prezzoAlMeglio;

	@SerializedName("tipoOperazione")
	private String tipoOperazione;
	

	@SerializedName("ndgIntestatario")
	private String ndgIntestatario;
	
	@SerializedName("paramQuantita")
	private String paramQuantita;
	
	@SerializedName("prezzoLimite")
	private BigDecimal prezzoLimite;

	@SerializedName("paramTempo")
	private String paramTempo;

	/**
	 * A Long with no unit fixed here; Gson reads it from a JSON number or a numeric string and
	 * rejects a fractional value.
	 */
	@SerializedName("dataParamTempo")
	private Long dataParamTempo;
	
	@SerializedName("ndgSoggettoQuestionario")
	private String ndgSoggettoQuestionario;

	
	
	public String getCodiceISIN() {
		return codiceISIN;
	}

	public void setCodiceISIN(String codiceISIN) {
		this.codiceISIN = codiceISIN;
	}

	public String getTipoOperazione() {
		return tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public BigDecimal getQuantita() {
		return quantita;
	}

	public void setQuantita(BigDecimal quantita) {
		this.quantita = quantita;
	}

	public Boolean getPrezzoAlMeglio() {
		return prezzoAlMeglio;
	}

	public void setPrezzoAlMeglio(Boolean prezzoAlMeglio) {
		this.prezzoAlMeglio = prezzoAlMeglio;
	}

	public BigDecimal getPrezzoLimite() {
		return prezzoLimite;
	}

	public void setPrezzoLimite(BigDecimal prezzoLimite) {
		this.prezzoLimite = prezzoLimite;
	}

	public String getParamQuantita() {
		return paramQuantita;
	}

	public void setParamQuantita(String paramQuantita) {
		this.paramQuantita = paramQuantita;
	}

	public String getParamTempo() {
		return paramTempo;
	}

	public void setParamTempo(String paramTempo) {
		this.paramTempo = paramTempo;
	}

	public Long getDataParamTempo() {
		return dataParamTempo;
	}

	public void setDataParamTempo(Long dataParamTempo) {
		this.dataParamTempo = dataParamTempo;
	}

	public String getNdgIntestatario() {
		return ndgIntestatario;
	}

	public void setNdgIntestatario(String ndgIntestatario) {
		this.ndgIntestatario = ndgIntestatario;
	}

	public String getTipoEsecuzione() {
		return tipoEsecuzione;
	}

	public void setTipoEsecuzione(String tipoEsecuzione) {
		this.tipoEsecuzione = tipoEsecuzione;
	}

	public String getNdgSoggettoQuestionario() {
		return ndgSoggettoQuestionario;
	}

	public void setNdgSoggettoQuestionario(String ndgSoggettoQuestionario) {
		this.ndgSoggettoQuestionario = ndgSoggettoQuestionario;
	}
	
}
