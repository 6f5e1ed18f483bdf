/*
 * Declares the document calls: parametriDocumenti, listaDocumenti and documentoDownload. The Void
 * argument of parametriDocumenti can only be null. Each call returns an AsyncTask with a String
 * result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.bean.input.DocumentiInputBean;
import it.prilano.services.bean.input.DocumentoDownloadInputBean;
import it.prilano.services.service.IServiceListener;

public interface IDocumentiServiceLibrary {
	
AsyncTask<Void, Object, String> parametriDocumenti(Void NULL, IServiceListener<String> delegate);
	
	AsyncTask<DocumentiInputBean, Object, String> listaDocumenti(DocumentiInputBean documentiInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<DocumentoDownloadInputBean, Object, String> documentoDownload(DocumentoDownloadInputBean documentoDownloadInputBean, IServiceListener<String> delegate);	

}
