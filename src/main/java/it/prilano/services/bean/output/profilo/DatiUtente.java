/*
 * User profile record mapped by Gson from JSON: codAbi and codCABFiliale, a codFiscale, address
 * fields via, cap, citta and prov, notification e-mail and SMS, a default contract and payment
 * account, a secret question and response with dataSecretQr, dataAdesione, desBanca, desUtente and
 * impMaxGGRicTelef. Every accessor only reads or writes its field; dataAdesione is the one field
 * reached through two accessor pairs.
 */
package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

public class DatiUtente {
	
	
	@SerializedName("capIndirizzo")
	private String capIndirizzo;
	
	@SerializedName("cittaIndirizzo")
	private String cittaIndirizzo;
	
	@SerializedName("codAbi")
	private String codAbi;
	
	@SerializedName("codCABFiliale")
	private String codCABFiliale;
	
	@SerializedName("codFiscale")
	private String codFiscale;
	
	@SerializedName("contoDefaultPagam")
	private String contoDefaultPagam;
	
	/**
	 * Long rather than long, so a missing date stays null and unboxing it into a long throws
	 * NullPointerException.
	 */
	@SerializedName("dataAdesione")
	private Long dataAdesione;
	
	@SerializedName("dataSecretQr")
	private Long dataSecretQr;
	
	@SerializedName("defaultCodContratto")
	private String defaultCodContratto;
	
	/**
	 * A Boolean, so null means the key was absent; test it with Boolean.TRUE.equals rather than
	 * unboxing it directly.
	 */
	@SerializedName("defaultMultiContratto")
	private Boolean defaultMultiContratto;
	
	@SerializedName("desBanca")
	private String desBanca;
	
	@SerializedName("desUtente")
	private String desUtente;
	
	@SerializedName("emailNotifiche")
	private String emailNotifiche;
	
	/**
	 * Long, not BigDecimal, so only whole numbers fit; a JSON value with a fraction, such as 12.5,
	 * makes Gson fail to parse the response.
	 */
	@SerializedName("impMaxGGRicTelef")
	private Long impMaxGGRicTelef;
	
	@SerializedName("provIndirizzo")
	private String provIndirizzo;
	
	/**
	 * Both are plain Strings with public getters; with Gson's default settings they are written to
	 * output JSON like every other non-null field.
	 */
	@SerializedName("secretQuestion")
	private String secretQuestion;
	
	@SerializedName("secretResponse")
	private String secretResponse;
	
	@SerializedName("smsNotifiche")
	private String smsNotifiche;
	
	@SerializedName("utente")
	private String utente;
	
	@SerializedName("viaIndirizzo")
	private String viaIndirizzo;

	public String getCapIndirizzo() {
		return capIndirizzo;
	}

	public void setCapIndirizzo(String capIndirizzo) {
		this.capIndirizzo = capIndirizzo;
	}

	public String getCittaIndirizzo() {
		return cittaIndirizzo;
	}

	public void setCittaIndirizzo(String cittaIndirizzo) {
		this.cittaIndirizzo = cittaIndirizzo;
	}

	public String getCodAbi() {
		return codAbi;
	}

	public void setCodAbi(String codAbi) {
		this.codAbi = codAbi;
	}

	public String getCodCABFiliale() {
		return codCABFiliale;
	}

	public void setCodCABFiliale(String codCABFiliale) {
		this.codCABFiliale = codCABFiliale;
	}

	public String getCodFiscale() {
		return codFiscale;
	}

	public void setCodFiscale(String codFiscale) {
		this.codFiscale = codFiscale;
	}

	public String getDefaultCodContratto() {
		return defaultCodContratto;
	}

	public void setDefaultCodContratto(String defaultCodContratto) {
		this.defaultCodContratto = defaultCodContratto;
	}

	public String getDesUtente() {
		return desUtente;
	}

	public void setDesUtente(String desUtente) {
		this.desUtente = desUtente;
	}

	public String getEmailNotifiche() {
		return emailNotifiche;
	}

	public void setEmailNotifiche(String emailNotifiche) {
		this.emailNotifiche = emailNotifiche;
	}

	/**
	 * This underscored pair reads and writes the same field as getDataAdesione and
	 * setDataAdesione, so a value set through either pair is seen through both.
	 */
	public Long getDataAdesione_() {
		return dataAdesione;
	}

	public void setDataAdesione_(Long dataAdesione) {
		this.dataAdesione = dataAdesione;
	}

	public Long getDataSecretQr() {
		return dataSecretQr;
	}

	public void setDataSecretQr(Long dataSecretQr) {
		this.dataSecretQr = dataSecretQr;
	}

	public String getProvIndirizzo() {
		return provIndirizzo;
	}

	public void setProvIndirizzo(String provIndirizzo) {
		this.provIndirizzo = provIndirizzo;
	}

	public String getSmsNotifiche() {
		return smsNotifiche;
	}

	public void setSmsNotifiche(String smsNotifiche) {
		this.smsNotifiche = smsNotifiche;
	}

	public String getUtente() {
		return utente;
	}

	public void setUtente(String utente) {
		this.utente = utente;
	}

	public String getViaIndirizzo() {
		return viaIndirizzo;
	}

	public void setViaIndirizzo(String viaIndirizzo) {
		this.viaIndirizzo = viaIndirizzo;
	}

	public String getSecretQuestion() {
		return secretQuestion;
	}

	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}

	public String getSecretResponse() {
		return secretResponse;
	}

	public void setSecretResponse(String secretResponse) {
		this.secretResponse = secretResponse;
	}

	public String getDesBanca() {
		return desBanca;
	}

	public void setDesBanca(String desBanca) {
		this.desBanca = desBanca;
	}

	public String getContoDefaultPagam() {
		return contoDefaultPagam;
	}

	public void setContoDefaultPagam(String contoDefaultPagam) {
		this.contoDefaultPagam = contoDefaultPagam;
	}

	public Long getImpMaxGGRicTelef() {
		return impMaxGGRicTelef;
	}

	public void setImpMaxGGRicTelef(Long impMaxGGRicTelef) {
		this.impMaxGGRicTelef = impMaxGGRicTelef;
	}

	public Boolean getDefaultMultiContratto() {
		return defaultMultiContratto;
	}

	public void setDefaultMultiContratto(Boolean defaultMultiContratto) {
		this.defaultMultiContratto = defaultMultiContratto;
	}

	/**
	 * This pair follows bean naming for the dataAdesione property; the underscored pair does not,
	 * so bean-style tools see only this one.
	 */
	public Long getDataAdesione() {
		return dataAdesione;
	}

	public void setDataAdesione(Long dataAdesione) {
		this.dataAdesione = dataAdesione;
	}
	
	
	

}
