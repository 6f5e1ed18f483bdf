/*
 * Client for document services. Each method builds a WSRestAsyncAction under getServicesPath()
 * plus "documenti", adds any inputs as named parameters, starts it and returns the running task.
 * The three calls fetch the filter parameters, list documents within a date range and type, and
 * download one document by id. One shared instance is kept, and its context is replaced on every
 * getInstance call.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.DocumentiInputBean;
import it.prilano.services.bean.input.DocumentoDownloadInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IDocumentiServiceLibrary;

public class WSDocumentiServiceLibrary extends WSAbstractServiceLibrary implements IDocumentiServiceLibrary{

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	static WSDocumentiServiceLibrary instance;

	/**
	 * Returns the single instance and rebinds its context to the latest caller's Context.
	 */
	public static WSDocumentiServiceLibrary getInstance(Context ctx){

		if(instance == null){
			instance = new WSDocumentiServiceLibrary();
		}
		instance.setCtx(ctx);
		return instance;
	}

	
	@Override
	public AsyncTask<Void, Object, String> parametriDocumenti(final Void input,
			final IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_documenti_parametri));
		action.setUrl(getServicesPath() + "documenti/parametri");
		action.execute();
		return action;
	}
	/**
	 * Lists documents, sending idx, the dataDa/dataA range and the document type as parameters.
	 */
	@Override
	public AsyncTask<DocumentiInputBean, Object, String> listaDocumenti(final DocumentiInputBean input,
			final IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_documenti));
		action.setUrl(getServicesPath() + "documenti");
		action.addParameter("idx", input.getIdx());
		action.addParameter("dataA", input.getDataA());
		action.addParameter("dataDa", input.getDataDa());
		action.addParameter("tipoDocumento", input.getTipoDocumento());
		
		action.execute();
		return action;
	}
	/**
	 * Downloads one document, identified by docId and its document type.
	 */
	@Override
	public AsyncTask<DocumentoDownloadInputBean, Object, String> documentoDownload(
			final DocumentoDownloadInputBean input,
			final IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_documenti_download));
		action.setUrl(getServicesPath() + "documenti/download");
		action.addParameter("docId", input.getDocId());
		action.addParameter("tipoDocumento", input.getTipoDocumento());

		action.execute();
		return action;
	}
	
	/**
	 * Returns null, where the other libraries here return getRootPath(). Request URLs in this
	 * class are built from getServicesPath() instead.
	 */
	@Override
	public String getPath() {
		return null;
	}

	
}
