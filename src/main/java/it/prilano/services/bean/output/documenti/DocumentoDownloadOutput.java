/*
 * Download response extending OutputBean carrying esito and messaggio alongside the file's content
 * type, extension, name and content, all as JSON strings; accessors add no checks.
 */
package it.prilano.services.bean.output.documenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

public class DocumentoDownloadOutput  extends OutputBean {
	
	
	/**
	 * esito and messaggio are free-form Strings; no set of values is enforced here, so callers
	 * must compare against whatever the producer writes.
	 */
	@SerializedName("esito")
	private String esito;
	
	@SerializedName("contentType")
	private String contentType;
	
	@SerializedName("fileExtension")
	private String fileExtension;
	
	@SerializedName("fileName")
	private String fileName;
	
	/**
	 * Content is a String, not bytes; reader and writer must agree on its text encoding.
	 */
	@SerializedName("documentBytes")
	private String documentBytes;
	
	@SerializedName("messaggio")
	private String messaggio;

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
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

	public String getMessaggio() {
		return messaggio;
	}

	public void setMessaggio(String messaggio) {
		this.messaggio = messaggio;
	}

}
