/*
 * Response bean extending OutputBean that wraps the list of Documento entries under the JSON key
 * "documenti".
 */
package it.prilano.services.bean.output.documenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class DocumentiOutput extends  OutputBean {
	
	
	/**
	 * Stays null rather than empty when the key is absent, so check for null before iterating.
	 */
	@SerializedName("documenti")
	private List<Documento> documenti = null;

	public List<Documento> getDocumenti() {
		return documenti;
	}

	public void setDocumenti(List<Documento> documenti) {
		this.documenti = documenti;
	}

}
