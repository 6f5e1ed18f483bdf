/*
 * Bean for one instrument type, decoded by Gson from the keys codice, descrizione and
 * listaCategorie, extending OutputBean for its common fields.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class TipologiaStrumento extends OutputBean {

	/**
	 * The trailing underscore in these accessor names has no effect on JSON, since Gson binds the
	 * field through its annotation rather than through the getter.
	 */
	public List<Categoria> getListaCategorie_() {
		return listaCategorie_;
	}

	public void setListaCategorie_(final List<Categoria> aListaCategorie_) {
		listaCategorie_ = aListaCategorie_;
	}

	@SerializedName("codice")
	private String codice_;

	@SerializedName("descrizione")
	private String descrizione_;

	@SerializedName("listaCategorie")
	private List<Categoria> listaCategorie_;

	public String getCodice() {
		return codice_;
	}

	public void setCodice(final String aCodice) {
		codice_ = aCodice;
	}

	public String getDescrizione() {
		return descrizione_;
	}

	public void setDescrizione(final String aDescrizione) {
		descrizione_ = aDescrizione;
	}

}
