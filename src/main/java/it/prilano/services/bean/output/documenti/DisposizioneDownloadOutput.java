/*
 * Download response bean extending OutputBean that carries a file's content type, name and content
 * as JSON string fields.
 */
package it.prilano.services.bean.output.documenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

public class DisposizioneDownloadOutput extends OutputBean{
	
	
	@SerializedName("contentType")
	private String contentType;
	
	@SerializedName("fileName")
	private String fileName;
	
	/**
	 * The content is held as a String rather than a byte[], so writer and reader must agree on how
	 * the bytes are encoded as text.
	 */
	@SerializedName("documentBytes")
	private String documentBytes;
	
	/**
	 * The explicit null matches the default; with Gson's default settings a null field is omitted
	 * from output JSON.
	 */
	@SerializedName("documentString")
	private String documentString = null;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDocumentBytes() {
		return documentBytes;
	}

	public void setDocumentBytes(String documentBytes) {
		this.documentBytes = documentBytes;
	}

	public String getDocumentString() {
		return documentString;
	}

	public void setDocumentString(String documentString) {
		this.documentString = documentString;
	}

}
