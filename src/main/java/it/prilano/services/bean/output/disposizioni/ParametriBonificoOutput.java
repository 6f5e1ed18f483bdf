/*
 * Parameters response with the same five ord* strings as ParametriBollettinoOutput, plus four
 * DescTipo lists: listaTipoPagamento, listaTipoDetrazione, listaTipoInvioEsitoBenf and
 * listaProvince. The two classes share no parent beyond OutputBean, so the ord* fields are
 * declared separately in each and a change to one does not reach the other.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class ParametriBonificoOutput extends OutputBean {
	
	/**
	 * These accessors keep the ord prefix of the JSON keys, unlike RicaricaTascaParametriOutput,
	 * which exposes ordIntestazione as getIntestazioneOrdinante.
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
	/**
	 * Each list is null when its key is absent and empty when the JSON array is empty; callers
	 * must handle both cases.
	 */
	@SerializedName("listaTipoPagamento")
	private List<DescTipo> listaTipoPagamento;
	@SerializedName("listaTipoDetrazione")
	private List<DescTipo> listaTipoDetrazione; 
	/**
	 * listaTipoInvioEsitoBenf keeps the JSON key verbatim in its accessor names.
	 */
	@SerializedName("listaTipoInvioEsitoBenf")
	private List<DescTipo> listaTipoInvioEsitoBenf;
	/**
	 * Same listaProvince key and DescTipo element type as in ParametriBollettinoOutput.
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
	public List<DescTipo> getListaTipoPagamento() {
		return listaTipoPagamento;
	}
	public void setListaTipoPagamento(List<DescTipo> listaTipoPagamento) {
		this.listaTipoPagamento = listaTipoPagamento;
	}
	public List<DescTipo> getListaTipoDetrazione() {
		return listaTipoDetrazione;
	}
	public void setListaTipoDetrazione(List<DescTipo> listaTipoDetrazione) {
		this.listaTipoDetrazione = listaTipoDetrazione;
	}
	public List<DescTipo> getListaTipoInvioEsitoBenf() {
		return listaTipoInvioEsitoBenf;
	}
	public void setListaTipoInvioEsitoBenf(List<DescTipo> listaTipoInvioEsitoBenf) {
		this.listaTipoInvioEsitoBenf = listaTipoInvioEsitoBenf;
	}
	public List<DescTipo> getListaProvince() {
		return listaProvince;
	}
	public void setListaProvince(List<DescTipo> listaProvince) {
		this.listaProvince = listaProvince;
	}
}
