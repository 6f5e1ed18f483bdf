/*
 * One entry of the list held by DisposizioniOutput, bound by Gson from the keys in
 * @SerializedName: contract code, distinta number, date, type, amount, disposition count,
 * beneficiary, status code and text, and two flags. Boxed Long fields stay null when their key is
 * absent, while the two primitive booleans fall back to false, so a missing flag reads the same as
 * false.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Disposizione {
	
	@SerializedName("codContratto")
	private String codContratto;
	@SerializedName("numDistinta")
	private Long numDistinta;
	@SerializedName("storicizzata")
	private boolean storicizzata;
	/**
	 * data is a Long, so Gson expects a JSON number under this key, not a formatted date text.
	 */
	@SerializedName("data")
	private Long data;
	@SerializedName("tipoDistinta")
	private String tipoDistinta;
	/**
	 * BigDecimal keeps the amount exact; it is null when the key is absent.
	 */
	@SerializedName("importo")
	private BigDecimal importo;
	@SerializedName("numDisposizioni")
	private Long numDisposizioni;
	/**
	 * The key must match the JSON exactly as written here, benficiarioCliente, or the field stays
	 * null.
	 */
	@SerializedName("benficiarioCliente")
	private String benficiarioCliente;
	@SerializedName("stato")
	private String stato;
	@SerializedName("desStato")
	private String desStato;
	@SerializedName("reimpostabile")
	private boolean reimpostabile;
	
	public String getCodContratto() {
		return codContratto;
	}
	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}
	public Long getNumDistinta() {
		return numDistinta;
	}
	public void setNumDistinta(Long numDistinta) {
		this.numDistinta = numDistinta;
	}
	public boolean isStoricizzata() {
		return storicizzata;
	}
	public void setStoricizzata(boolean storicizzata) {
		this.storicizzata = storicizzata;
	}
	public Long getData() {
		return data;
	}
	public void setData(Long data) {
		this.data = data;
	}
	public String getTipoDistinta() {
		return tipoDistinta;
	}
	public void setTipoDistinta(String tipoDistinta) {
		this.tipoDistinta = tipoDistinta;
	}
	public BigDecimal getImporto() {
		return importo;
	}
	public void setImporto(BigDecimal importo) {
		this.importo = importo;
	}
	public Long getNumDisposizioni() {
		return numDisposizioni;
	}
	public void setNumDisposizioni(Long numDisposizioni) {
		this.numDisposizioni = numDisposizioni;
	}
	public String getBenficiarioCliente() {
		return benficiarioCliente;
	}
	public void setBenficiarioCliente(String benficiarioCliente) {
		this.benficiarioCliente = benficiarioCliente;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stato) {
		this.stato = stato;
	}
	public String getDesStato() {
		return desStato;
	}
	public void setDesStato(String desStato) {
		this.desStato = desStato;
	}
	public boolean isReimpostabile() {
		return reimpostabile;
	}
	public void setReimpostabile(boolean reimpostabile) {
		this.reimpostabile = reimpostabile;
	}
}
