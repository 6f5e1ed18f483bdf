/*
 * Filters a document list by idx, a dataDa to dataA range and tipoDocumento, each read from the
 * JSON key of the same name.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DocumentiInputBean {
	
    @SerializedName("idx")
	private Long idx;
	
    /**
     * Both bounds are nullable Longs, and nothing here checks that dataDa is not after dataA; the
     * range is taken as given.
     */
    @SerializedName("dataDa")
	private Long dataDa;
	
    @SerializedName("dataA")
	private Long dataA;
	
    @SerializedName("tipoDocumento")
	private String tipoDocumento;
	

	public Long getIdx() {
		return idx;
	}


	public void setIdx(Long idx) {
		this.idx = idx;
	}


	public Long getDataDa() {
		return dataDa;
	}


	public void setDataDa(Long dataDa) {
		this.dataDa = dataDa;
	}


	public Long getDataA() {
		return dataA;
	}


	public void setDataA(Long dataA) {
		this.dataA = dataA;
	}


	public String getTipoDocumento() {
		return tipoDocumento;
	}


	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

}
