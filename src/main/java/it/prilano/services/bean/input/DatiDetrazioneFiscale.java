/*
 * Holds the deduction block that BonificoInputBean reads from the datiDetrazione key: a
 * tipoDetrazione plus tax codes for the Beneficiario, Socio, Ordinante and Cointestatario1 to 3
 * roles. Every field is a String set and returned as is, with no check on length or format.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DatiDetrazioneFiscale {
	
	@SerializedName("tipoDetrazione")
	private String tipoDetrazione;
	
	/**
	 * Each codFiscale JSON key maps to a codFiscalePiva field, so JSON and Java names differ by
	 * the Piva part throughout this class.
	 */
	@SerializedName("codFiscaleBeneficiario")
	private String codFiscalePivaBeneficiario;
	
	@SerializedName("codFiscaleSocio")
	private String codFiscalePivaSocio;
	
	@SerializedName("codFiscaleOrdinante")
	private String codFiscalePivaOrdinante;
	
	/**
	 * The three Cointestatario fields are fixed slots rather than a list, so a fourth value has no
	 * place; an absent key leaves its slot null.
	 */
	@SerializedName("codFiscaleCointestatario1")
	private String codFiscalePivaCointestatario1;
	
	@SerializedName("codFiscaleCointestatario2")
	private String codFiscalePivaCointestatario2;
	
	@SerializedName("codFiscaleCointestatario3")
	private String codFiscalePivaCointestatario3;
	

	public String getTipoDetrazione() {
		return tipoDetrazione;
	}

	public void setTipoDetrazione(String tipoDetrazione) {
		this.tipoDetrazione = tipoDetrazione;
	}

	public String getCodFiscalePivaBeneficiario() {
		return codFiscalePivaBeneficiario;
	}

	public void setCodFiscalePivaBeneficiario(String codFiscalePivaBeneficiario) {
		this.codFiscalePivaBeneficiario = codFiscalePivaBeneficiario;
	}

	public String getCodFiscalePivaSocio() {
		return codFiscalePivaSocio;
	}

	public void setCodFiscalePivaSocio(String codFiscalePivaSocio) {
		this.codFiscalePivaSocio = codFiscalePivaSocio;
	}

	public String getCodFiscalePivaOrdinante() {
		return codFiscalePivaOrdinante;
	}

	public void setCodFiscalePivaOrdinante(String codFiscalePivaOrdinante) {
		this.codFiscalePivaOrdinante = codFiscalePivaOrdinante;
	}

	public String getCodFiscalePivaCointestatario1() {
		return codFiscalePivaCointestatario1;
	}

	public void setCodFiscalePivaCointestatario1(
			String codFiscalePivaCointestatario1) {
		this.codFiscalePivaCointestatario1 = codFiscalePivaCointestatario1;
	}

	public String getCodFiscalePivaCointestatario2() {
		return codFiscalePivaCointestatario2;
	}

	public void setCodFiscalePivaCointestatario2(
			String codFiscalePivaCointestatario2) {
		this.codFiscalePivaCointestatario2 = codFiscalePivaCointestatario2;
	}

	public String getCodFiscalePivaCointestatario3() {
		return codFiscalePivaCointestatario3;
	}

	public void setCodFiscalePivaCointestatario3(
			String codFiscalePivaCointestatario3) {
		this.codFiscalePivaCointestatario3 = codFiscalePivaCointestatario3;
	}
	
	
}
