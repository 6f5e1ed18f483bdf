package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

public class DatiOrdinante {
	
	/**
	 * Boxed Long, so an absent idx key stays null instead of 0.
	 */
	@SerializedName("idx")
	private Long idx;
	@SerializedName("codFiscale")
	private String codFiscale;
	@SerializedName("indirizzo")
	private String indirizzo;
	@SerializedName("localita")
	private String localita;
	@SerializedName("provincia")
	private String provincia;
	@SerializedName("intestazione")
	private String intestazione;
	@SerializedName("cap")
	private String cap;
	
	public Long getIdx() {
		return idx;
	}
	public void setIdx(Long idx) {
		this.idx = idx;
	}
	public String getCodFiscale() {
		return codFiscale;
	}
	public void setCodFiscale(String codFiscale) {
		this.codFiscale = codFiscale;
	}
	public String getIndirizzo() {
		return indirizzo;
	}
	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}
	public String getLocalita() {
		return localita;
	}
	public void setLocalita(String localita) {
		this.localita = localita;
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
	/**
	 * intestazione has a setter but no getter here; Gson still reads and writes it because it
	 * binds fields, not accessors.
	 */
	public void setIntestazione(String intestazione) {
		this.intestazione = intestazione;
	}
}
