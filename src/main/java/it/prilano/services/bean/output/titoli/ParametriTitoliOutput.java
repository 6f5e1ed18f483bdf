/*
 * Response bean that adds, to OutputBean's common fields, the list of instrument types read from
 * the JSON key listaTipologiaStrumento by Gson.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class ParametriTitoliOutput extends OutputBean {
	@SerializedName("listaTipologiaStrumento")
	private List<TipologiaStrumento> listaTipologiaStrumento_;

	public List<TipologiaStrumento> getListaTipologiaStrumento() {
		return listaTipologiaStrumento_;
	}

	/**
	 * Stores the given list reference as is; null is accepted.
	 */
	public void setListaTipologiaStrumento(final List<TipologiaStrumento> aListaTipologiaStrumento) {
		listaTipologiaStrumento_ = aListaTipologiaStrumento;
	}
}
