/*
 * Contract record mapped by Gson from JSON: codContratto and descContratto, an ndg, a
 * codiceFiscale, address fields indirizzo, cap, citta and provincia, a dataAttivazione and a
 * famiglia flag. Getters and setters only read or write their field, and their order differs from
 * the field order, which does not affect Gson since it maps by field.
 */
package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

public class Contratto {
	
	
	@SerializedName("cap")
	private String cap;
	
	@SerializedName("citta")
	private String citta;
	
	@SerializedName("codContratto")
	private String codContratto;
	
	@SerializedName("codiceFiscale")
	private String codiceFiscale;
	
	/**
	 * Long rather than long, so an absent date stays null; unboxing a null here throws
	 * NullPointerException.
	 */
	@SerializedName("dataAttivazione")
	private Long dataAttivazione;
	
	@SerializedName("descContratto")
	private String descContratto;
	
	/**
	 * A Boolean with three states: true, false, and null when the key is missing; writing if
	 * (getFamiglia()) throws NullPointerException on null, so Boolean.TRUE.equals(getFamiglia())
	 * handles all three.
	 */
	@SerializedName("famiglia")
	private Boolean famiglia;
	
	@SerializedName("indirizzo")
	private String indirizzo;
	
	@SerializedName("ndg")
	private String ndg;
	
	@SerializedName("provincia")
	private String provincia;

	public String getCodContratto() {
		return codContratto;
	}

	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}

	public String getNdg() {
		return ndg;
	}

	public void setNdg(String ndg) {
		this.ndg = ndg;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getCap() {
		return cap;
	}

	public void setCap(String cap) {
		this.cap = cap;
	}

	public String getCitta() {
		return citta;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public Long getDataAttivazione() {
		return dataAttivazione;
	}

	public void setDataAttivazione(Long dataAttivazione) {
		this.dataAttivazione = dataAttivazione;
	}

	public String getDescContratto() {
		return descContratto;
	}

	public void setDescContratto(String descContratto) {
		this.descContratto = descContratto;
	}

	public Boolean getFamiglia() {
		return famiglia;
	}

	public void setFamiglia(Boolean famiglia) {
		this.famiglia = famiglia;
	}

}
