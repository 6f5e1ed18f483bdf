/*
 * Maps codContratto, codFiscale, codNome, intestazione and progAnag onto string fields, with
 * anagFornitore parsed as a nested AnagraficaFornitore object. It does not extend OutputBean, so
 * it carries no error fields of its own.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

public class AnagraficaBeneficiarioOutput {
	
	@SerializedName("codContratto")
	private String codContratto;
	@SerializedName("codFiscale")
	private String codFiscale;
	@SerializedName("codNome")
	private String codNome;
	@SerializedName("intestazione")
	private String intestazione;
	@SerializedName("progAnag")
	private String progAnag;
	/**
	 * Null when the key is missing or JSON null, so callers reading its fields need a null check
	 * first.
	 */
	@SerializedName("anagFornitore")
	private AnagraficaFornitore anagFornitore;
	
	/**
	 * Accessor names spell out the short field names, but Gson binds the fields, so the JSON keys
	 * stay codContratto, codFiscale and so on.
	 */
	public String getCodiceContratto() {
		return codContratto;
	}
	public void setCodiceContratto(String codContratto) {
		this.codContratto = codContratto;
	}
	public String getCodiceFiscale() {
		return codFiscale;
	}
	public void setCodiceFiscale(String codFiscale) {
		this.codFiscale = codFiscale;
	}
	public String getCodiceNome() {
		return codNome;
	}
	public void setCodiceNome(String codNome) {
		this.codNome = codNome;
	}
	public String getIntestazione() {
		return intestazione;
	}
	public void setIntestazione(String intestazione) {
		this.intestazione = intestazione;
	}
	public String getProgressivoAnagrafica() {
		return progAnag;
	}
	public void setProgressivoAnagrafica(String progAnag) {
		this.progAnag = progAnag;
	}
	
	public AnagraficaFornitore getAnagraficaFornitore() {
		return anagFornitore;
	}
	public void setAnagraficaFornitore(AnagraficaFornitore anagFornitore) {
		this.anagFornitore = anagFornitore;
	}
	
}
