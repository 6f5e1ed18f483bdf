/*
 * Carries a date range and a period-type code read from JSON, alongside the codiceOTP, smsCode and
 * passwordDisp values inherited from InputBean.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class BilancioInputBean extends InputBean {
	
	/**
	 * Nullable Long: a missing dataDa or dataA key leaves the field null, so callers must check it
	 * before unboxing.
	 */
	@SerializedName("dataDa")
	private Long dataDa;

    @SerializedName("codTipoPeriodo")
	private String codTipoPeriodo;
	
    @SerializedName("dataA")
	private Long dataA;

	
	public Long getDataDa() {
		return dataDa;
	}

	public void setDataDa(Long dataDa) {
		this.dataDa = dataDa;
	}

	public String getCodTipoPeriodo() {
		return codTipoPeriodo;
	}

	public void setCodTipoPeriodo(String codTipoPeriodo) {
		this.codTipoPeriodo = codTipoPeriodo;
	}

	public Long getDataA() {
		return dataA;
	}

	public void setDataA(Long dataA) {
		this.dataA = dataA;
	}
	
}
