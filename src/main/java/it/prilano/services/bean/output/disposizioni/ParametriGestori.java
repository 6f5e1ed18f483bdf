/*
 * Entry inside ParametriRicaricheCellOutput: three strings, codSia, siglaGestore and a telco code,
 * plus a DescTaglio list whose elements each pair a description with two amounts.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParametriGestori {
	
	@SerializedName("codSia")
	private String codSia;
	@SerializedName("siglaGestore")
	private String siglaGestore;
	@SerializedName("codIccreaTelco")
	private String codIccreaTelco;
	@SerializedName("listaTagli")
	private List<DescTaglio> listaTagli;
	
	/**
	 * Each accessor carries a trailing underscore, such as getCodSia_ and getListaTagli_; Gson
	 * ignores them and binds the fields, so the JSON keys have no underscore.
	 */
	public String getCodSia_() {
		return codSia;
	}
	public void setCodSia_(String codSia) {
		this.codSia = codSia;
	}
	public String getSiglaGestore_() {
		return siglaGestore;
	}
	public void setSiglaGestore_(String siglaGestore) {
		this.siglaGestore = siglaGestore;
	}
	public String getCodIccreaTelco_() {
		return codIccreaTelco;
	}
	public void setCodIccreaTelco_(String codIccreaTelco) {
		this.codIccreaTelco = codIccreaTelco;
	}
	public List<DescTaglio> getListaTagli_() {
		return listaTagli;
	}
	public void setListaTagli_(List<DescTaglio> listaTagli) {
		this.listaTagli = listaTagli;
	}
}
