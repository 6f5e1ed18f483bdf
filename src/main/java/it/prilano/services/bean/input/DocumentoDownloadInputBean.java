/*
 * Names one document to fetch by tipoDocumento and docId, both plain Strings taken from JSON as
 * they are.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DocumentoDownloadInputBean {
	
    @SerializedName("tipoDocumento")
	private String tipoDocumento;
	
    @SerializedName("docId")
	private String docId;

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}
	
}
