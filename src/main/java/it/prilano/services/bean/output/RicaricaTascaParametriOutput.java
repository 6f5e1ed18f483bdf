/*
 * Response bean holding a card number, a flag, two ord* strings and a list of CodiceDescrizione
 * entries, along with the inherited error fields, each bound by the key in @SerializedName.
 */
package it.prilano.services.bean.output;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.saldomovimenti.CodiceDescrizione;

import java.util.List;

public class RicaricaTascaParametriOutput extends OutputBean {

	@SerializedName("numeroCarta")
	private String numeroCarta;
	/**
	 * Primitive boolean, so a missing key leaves it false; its accessors are named
	 * isAbilitazioneRicaricaAltri and setAbilitazioneRicaricaAltri, which Gson ignores because it
	 * binds the field.
	 */
	@SerializedName("abilRicaricaAltri")
	private boolean abilRicaricaAltri;
	@SerializedName("ordIntestazione")
	private String ordIntestazione;
	@SerializedName("ordCodFiscale")
	private String ordCodFiscale;
	/**
	 * Null when the key is absent; Gson builds CodiceDescrizione elements from the field's
	 * declared generic type.
	 */
	@SerializedName("listaCarte")
	private List<CodiceDescrizione> listaCarte;
	
	public String getNumeroCarta() {
		return numeroCarta;
	}
	public void setNumeroCarta(String numeroCarta) {
		this.numeroCarta = numeroCarta;
	}
	public boolean isAbilitazioneRicaricaAltri() {
		return abilRicaricaAltri;
	}
	public void setAbilitazioneRicaricaAltri(boolean abilRicaricaAltri) {
		this.abilRicaricaAltri = abilRicaricaAltri;
	}
	public String getIntestazioneOrdinante() {
		return ordIntestazione;
	}
	public void setIntestazioneOrdinante(String ordIntestazione) {
		this.ordIntestazione = ordIntestazione;
	}
	public String getCodFiscaleOrdinante() {
		return ordCodFiscale;
	}
	public void setCodFiscaleOrdinante(String ordCodFiscale) {
		this.ordCodFiscale = ordCodFiscale;
	}
	public List<CodiceDescrizione> getListaCarte() {
		return listaCarte;
	}
	public void setListaCarte(List<CodiceDescrizione> listaCarte) {
		this.listaCarte = listaCarte;
	}
	
}
