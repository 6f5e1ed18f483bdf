/*
 * Wraps a CBill request: execution type, nested search filters, ordering-party data and an array
 * of error messages, plus the inherited authorisation codes.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class CBillInputBean extends InputBean {
	
	@SerializedName("tipoEsecuzione")
	private String tipoEsecuzione = null;
	/**
	 * Null until set or read from a datiRicerca key.
	 */
	@SerializedName("datiRicerca")
	private  CBillDatiRicercaInput datiRicerca = null;
	@SerializedName("datiOrdinante")
	private  DatiOrdinante datiOrdinante = null;
	/**
	 * getMsgErrori returns the stored array itself and setMsgErrori keeps the caller's array, so
	 * later changes to its elements show up in the bean.
	 */
	@SerializedName("msgErrori")
	private String[] msgErrori = null;
	
	public String getTipoEsecuzione() {
		return tipoEsecuzione;
	}
	public void setTipoEsecuzione(String tipoEsecuzione) {
		this.tipoEsecuzione = tipoEsecuzione;
	}
	public CBillDatiRicercaInput getDatiRicerca() {
		return datiRicerca;
	}
	public void setDatiRicerca(CBillDatiRicercaInput datiRicerca) {
		this.datiRicerca = datiRicerca;
	}
	public DatiOrdinante getDatiOrdinante() {
		return datiOrdinante;
	}
	public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
		this.datiOrdinante = datiOrdinante;
	}
	
	public String[] getMsgErrori() {
		return msgErrori;
	}
	public void setMsgErrori(String[] msgErrori) {
		this.msgErrori = msgErrori;
	}
	
}
