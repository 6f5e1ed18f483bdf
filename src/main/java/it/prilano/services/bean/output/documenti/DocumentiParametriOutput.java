/*
 * Parameters response extending OutputBean with two code-and-description lists, RapportoIsiDoc
 * entries and TipoDocumento entries.
 */
package it.prilano.services.bean.output.documenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class DocumentiParametriOutput extends OutputBean {
	
	
	/**
	 * The field name differs from its JSON key, so renaming either side must keep the annotation
	 * in step.
	 */
	@SerializedName("listaRapportiIsiDoc")
	private List<RapportoIsiDoc> listaRapporti;
	
	@SerializedName("listaTipiDocumento")
	private List<TipoDocumento> listaTipiDocumento;

	public List<RapportoIsiDoc> getListaRapporti() {
		return listaRapporti;
	}

	/**
	 * Setters end in an underscore, so bean-style tools looking for setListaRapporti find none.
	 */
	public void setListaRapporti_(List<RapportoIsiDoc> listaRapporti) {
		this.listaRapporti = listaRapporti;
	}

	public List<TipoDocumento> getListaTipiDocumento() {
		return listaTipiDocumento;
	}

	public void setListaTipiDocumento_(List<TipoDocumento> listaTipiDocumento) {
		this.listaTipiDocumento = listaTipiDocumento;
	}
	
	


}
