/*
 * Adds one contract code, read from the JSON key codContratto, to the fields inherited from
 * InputBean; an absent key leaves it null.
 */
package it.prilano.services.bean.input.profilo;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class CambioContrattoInputBean extends InputBean {

	public CambioContrattoInputBean() {

	}
	
	@SerializedName("codContratto")
	private String codContratto;
	
	public String getCodContratto() {
		return codContratto;
	}

	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}

}
