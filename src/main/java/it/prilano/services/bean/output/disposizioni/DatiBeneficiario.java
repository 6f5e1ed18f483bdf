/*
 * Holds iban, nominativo, numeroCCBeneficiario and intestazione as strings bound by
 * @SerializedName to keys equal to the field names. It has no OutputBean parent, and each field
 * stays null until set or parsed, with no format checks.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

public class DatiBeneficiario {
	
	@SerializedName("iban")
	private String iban;
	@SerializedName("nominativo")
	private String nominativo;
	@SerializedName("numeroCCBeneficiario")
	private String numeroCCBeneficiario;
	@SerializedName("intestazione")
	private String intestazione;
	
	public String getIban() {
		return iban;
	}
	public void setIban(String iban) {
		this.iban = iban;
	}
	public String getNominativo() {
		return nominativo;
	}
	public void setNominativo(String nominativo) {
		this.nominativo = nominativo;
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
}
