/*
 * Response holding a listaGestori array of ParametriGestori objects plus the inherited error
 * fields; the list is null when the key is absent.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class ParametriRicaricheCellOutput extends OutputBean {

	@SerializedName("listaGestori")
	private List<ParametriGestori> listaGestori;

	public List<ParametriGestori> getListaGestori_() {
		return listaGestori;
	}

	public void setListaGestori_(List<ParametriGestori> listaGestori) {
		this.listaGestori = listaGestori;
	}
}
