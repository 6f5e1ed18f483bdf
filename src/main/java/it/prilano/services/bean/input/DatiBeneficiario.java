/*
 * Groups the payee data nested as datiBeneficiario in BollettinoInputBean and BonificoInputBean:
 * name, tax code, IBAN, address fields, notification type, account number, intestazione and BIC.
 * Every field is a String, so a cap such as 00100 keeps its leading zeros instead of becoming 100,
 * and nothing checks the format of the IBAN or BIC.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DatiBeneficiario {
	
	@SerializedName("nominativo")
	private String nominativo;
	
	/**
	 * The JSON key codFiscale fills a field named codFiscalePiva; serialising this bean emits
	 * codFiscale, not the field name.
	 */
	@SerializedName("codFiscale")
	private String codFiscalePiva;
	
	@SerializedName("iban")
	private String iban;
	
	@SerializedName("indirizzo")
	private String indirizzo;
	
	@SerializedName("provincia")
	private String provincia;
	
	@SerializedName("cap")
	private String cap;
	
	@SerializedName("localita")
	private String localita;
	
	/**
	 * The JSON key tipoInvioNotifica maps to invioNotifica, read through getInvioNotifica and
	 * setInvioNotifica.
	 */
	@SerializedName("tipoInvioNotifica")
	private String invioNotifica;
	
	/**
	 * numeroCCBeneficiario and iban are separate keys with no logic linking them, so a request may
	 * carry either, both or neither.
	 */
	@SerializedName("numeroCCBeneficiario")
	private String numeroCCBeneficiario;
	
	@SerializedName("intestazione")
	private String intestazione;
	
	@SerializedName("codiceBIC")
	private String codiceBIC;
	
	
	public String getNominativo() {
		return nominativo;
	}

	public void setNominativo(String nominativo) {
		this.nominativo = nominativo;
	}

	public String getCodFiscalePiva() {
		return codFiscalePiva;
	}

	public void setCodFiscalePiva(String codFiscalePiva) {
		this.codFiscalePiva = codFiscalePiva;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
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

	public String getLocalita() {
		return localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public String getInvioNotifica() {
		return invioNotifica;
	}

	public void setInvioNotifica(String invioNotifica) {
		this.invioNotifica = invioNotifica;
	}

	public String getNumeroCCBeneficiario() {
		return numeroCCBeneficiario;
	}

	public void setNumeroCCBeneficiario(String numeroCCBeneficiario) {
		this.numeroCCBeneficiario = numeroCCBeneficiario;
	}

	public String getIntestazione() {
		return intestazione;
	}

	public void setIntestazione(String intestazione) {
		this.intestazione = intestazione;
	}

	public String getCodiceBIC() {
		return codiceBIC;
	}

	public void setCodiceBIC(String codiceBIC) {
		this.codiceBIC = codiceBIC;
	}

	
}
