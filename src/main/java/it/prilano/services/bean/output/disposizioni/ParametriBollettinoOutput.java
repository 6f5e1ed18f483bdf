/*
 * Parameters response holding five ord* strings and two DescTipo lists, listaTipoBollettino and
 * listaProvince, along with the inherited error fields. Gson builds the DescTipo elements from
 * each list's declared generic type, so each JSON array element has to be an object, whose tipo
 * and descrizione keys fill the element.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class ParametriBollettinoOutput extends OutputBean {
	
	/**
	 * ordProvincia is a single string while listaProvince holds choices; nothing in this class
	 * checks that one is among the other.
	 */
	@SerializedName("ordIntestazione")
	private String ordIntestazione;
	@SerializedName("ordCodFiscale")
	private String ordCodFiscale;
	@SerializedName("ordIndirizzo")
	private String ordIndirizzo;
	@SerializedName("ordLocalita")
	private String ordLocalita;
	@SerializedName("ordProvincia")
	private String ordProvincia;
	@SerializedName("listaTipoBollettino")
	private List<DescTipo> listaTipoBollettino;
	/**
	 * Null, not empty, when listaProvince is missing from the JSON, so iterating it needs a null
	 * check; the same applies to listaTipoBollettino.
	 */
	@SerializedName("listaProvince")
	private List<DescTipo> listaProvince;
	
	public String getOrdIntestazione() {
		return ordIntestazione;
	}
	public void setOrdIntestazione(String ordIntestazione) {
		this.ordIntestazione = ordIntestazione;
	}
	public String getOrdCodFiscale() {
		return ordCodFiscale;
	}
	public void setOrdCodFiscale(String ordCodFiscale) {
		this.ordCodFiscale = ordCodFiscale;
	}
	public String getOrdIndirizzo() {
		return ordIndirizzo;
	}
	public void setOrdIndirizzo(String ordIndirizzo) {
		this.ordIndirizzo = ordIndirizzo;
	}
	public String getOrdLocalita() {
		return ordLocalita;
	}
	public void setOrdLocalita(String ordLocalita) {
		this.ordLocalita = ordLocalita;
	}
	public String getOrdProvincia() {
		return ordProvincia;
	}
	public void setOrdProvincia(String ordProvincia) {
		this.ordProvincia = ordProvincia;
	}
	public List<DescTipo> getListaTipoBollettino() {
		return listaTipoBollettino;
	}
	public void setListaTipoBollettino(List<DescTipo> listaTipoBollettino) {
		this.listaTipoBollettino = listaTipoBollettino;
	}
	public List<DescTipo> getListaProvince() {
		return listaProvince;
	}
	public void setListaProvince(List<DescTipo> listaProvince) {
		this.listaProvince = listaProvince;
	}
	
}
