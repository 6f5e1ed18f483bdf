/*
 * Carries the search filters liquidita, tipologiaStrumento, categoria, nomeTitolo and codiceISIN,
 * an idx value and a page range given by paginaDa and paginaA. Gson binds each of them from the
 * JSON key of the same name. A filter that is not sent stays null, and nothing here checks that
 * paginaDa is not past paginaA.
 */
package it.prilano.services.bean.input.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class AnagraficaTitoliInputBean extends InputBean {

	public AnagraficaTitoliInputBean() {

	}
	
	@SerializedName("idx")
	private Long idx;
	
	/**
	 * As a wrapper it has three states, null, true and false, so a reader can tell an omitted
	 * filter from an explicit false.
	 */
	@SerializedName("liquidita")
	private Boolean liquidita;

	@SerializedName("tipologiaStrumento")
	private String tipologiaStrumento;
	
	@SerializedName("categoria")
	private String categoria;

	@SerializedName("nomeTitolo")
	private String nomeTitolo;
	
	@SerializedName("codiceISIN")
	private String codiceISIN;

	/**
	 * The page bounds are Strings, but Gson's String adapter also accepts a JSON number, so
	 * "paginaDa": 1 is stored as "1"; turning it into a number is left to whoever reads the bean.
	 */
	@SerializedName("paginaDa")
	private String paginaDa;
	
	@SerializedName("paginaA")
	private String paginaA;

	public Long getIdx() {
		return idx;
	}

	public void setIdx(Long idx) {
		this.idx = idx;
	}

	public Boolean getLiquidita() {
		return liquidita;
	}

	public void setLiquidita(Boolean liquidita) {
		this.liquidita = liquidita;
	}

	public String getTipologiaStrumento() {
		return tipologiaStrumento;
	}

	public void setTipologiaStrumento(String tipologiaStrumento) {
		this.tipologiaStrumento = tipologiaStrumento;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getNomeTitolo() {
		return nomeTitolo;
	}

	public void setNomeTitolo(String nomeTitolo) {
		this.nomeTitolo = nomeTitolo;
	}

	public String getCodiceISIN() {
		return codiceISIN;
	}

	public void setCodiceISIN(String codiceISIN) {
		this.codiceISIN = codiceISIN;
	}

	public String getPaginaDa() {
		return paginaDa;
	}

	public void setPaginaDa(String paginaDa) {
		this.paginaDa = paginaDa;
	}

	public String getPaginaA() {
		return paginaA;
	}

	public void setPaginaA(String paginaA) {
		this.paginaA = paginaA;
	}
}
