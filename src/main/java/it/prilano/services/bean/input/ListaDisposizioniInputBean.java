/*
 * Filters a list of entries by tipologia, periodo, a dataDa to dataA range, statoDistinta and a
 * ricercaLibera text, and inherits the codes from InputBean.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class ListaDisposizioniInputBean extends InputBean {
	
    @SerializedName("tipologia")
	private String tipologia;

    /**
     * periodo is a String and the dates are Longs, and no code here reconciles them, so a request
     * can carry both a period code and explicit dates.
     */
    @SerializedName("periodo")
	private String periodo;
	
    @SerializedName("dataDa")
	private Long dataDa;
	
    @SerializedName("dataA")
	private Long dataA;
	
    @SerializedName("statoDistinta")
	private String statoDistinta;

    /**
     * Stored exactly as received, with no trimming or case folding.
     */
    @SerializedName("ricercaLibera")
	private String ricercaLibera;

	public String getTipologia() {
		return tipologia;
	}

	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public Long getDataDa() {
		return dataDa;
	}

	public void setDataDa(Long dataDa) {
		this.dataDa = dataDa;
	}

	public Long getDataA() {
		return dataA;
	}

	public void setDataA(Long dataA) {
		this.dataA = dataA;
	}

	public String getStatoDistinta() {
		return statoDistinta;
	}

	public void setStatoDistinta(String statoDistinta) {
		this.statoDistinta = statoDistinta;
	}

	public String getRicercaLibera() {
		return ricercaLibera;
	}

	public void setRicercaLibera(String ricercaLibera) {
		this.ricercaLibera = ricercaLibera;
	}
	
}
