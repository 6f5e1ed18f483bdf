/*
 * Output bean that Gson fills from a JSON reply holding two lists, the user's recent accesses and
 * recent movements, which the accessors then hand out and replace as whole list references.
 */
package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.saldomovimenti.Movimento;

import java.util.List;

public class UltimiAccessiComunicazioni extends OutputBean {

	/**
	 * The annotation maps the JSON key onto this underscored field, so renaming the field leaves
	 * the wire format unchanged.
	 */
	@SerializedName("listaUltimiAccessi")
	private List<UltimoAccesso> listaUltimiAccessi_;

	@SerializedName("listaUltimiMovimenti")
	private List<Movimento> listaUltimiMovimenti_;

	/**
	 * @return the listaUltimiAccessi
	 */
	public List<UltimoAccesso> getListaUltimiAccessi() {
		// Returns the stored list itself, so a caller's edits show in this bean.
		return listaUltimiAccessi_;
	}

	/**
	 * @param listaUltimiAccessi
	 *            the listaUltimiAccessi to set
	 */
	public void setListaUltimiAccessi(List<UltimoAccesso> listaUltimiAccessi) {
		this.listaUltimiAccessi_ = listaUltimiAccessi;
	}

	/**
	 * @return the listaUltimiMovimenti
	 */
	public List<Movimento> getListaUltimiMovimenti() {
		return listaUltimiMovimenti_;
	}

	/**
	 * @param listaUltimiMovimenti
	 *            the listaUltimiMovimenti to set
	 */
	public void setListaUltimiMovimenti(List<Movimento> listaUltimiMovimenti) {
		this.listaUltimiMovimenti_ = listaUltimiMovimenti;
	}

}
