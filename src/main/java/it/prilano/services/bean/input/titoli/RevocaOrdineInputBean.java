/*
 * Pairs idx with codiceOrdine, both Long wrappers that stay null when their JSON key is absent.
 */
package it.prilano.services.bean.input.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class RevocaOrdineInputBean extends InputBean {

	public RevocaOrdineInputBean() {

	}
	
	@SerializedName("idx")
	private Long idx;
	
	/**
	 * Gson accepts a JSON number or a numeric string here; a value outside the long range makes
	 * deserialization fail.
	 */
	@SerializedName("codiceOrdine")
	private Long codiceOrdine;

	public Long getIdx() {
		return idx;
	}

	public void setIdx(Long idx) {
		this.idx = idx;
	}

	public Long getCodiceOrdine() {
		return codiceOrdine;
	}

	public void setCodiceOrdine(Long codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

}
