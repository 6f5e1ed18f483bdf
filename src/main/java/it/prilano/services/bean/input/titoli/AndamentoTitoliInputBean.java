/*
 * Holds only the ISIN code read from the JSON key codiceISIN, alongside the fields inherited from
 * InputBean.
 */
package it.prilano.services.bean.input.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class AndamentoTitoliInputBean extends InputBean {

	public AndamentoTitoliInputBean() {

	}
	
	@SerializedName("codiceISIN")
	private String codiceISIN;

	public String getCodiceISIN() {
		return codiceISIN;
	}

	public void setCodiceISIN(String codiceISIN) {
		this.codiceISIN = codiceISIN;
	}
	
}
