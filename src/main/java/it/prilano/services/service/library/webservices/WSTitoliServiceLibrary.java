/*
 * Wraps the REST endpoints under trading/: titoli, ordini, preferiti, dossier, asset, compravendi
 * and andamento. Each method builds a WSRestAsyncAction through the inherited getAction and sets a
 * URL on getServicesPath. Reads copy bean fields into query parameters, and writes serialize the
 * bean to a JSON body with Gson. The method then executes the action and returns the running task,
 * and the listener gets the result. Some endpoints share a path and differ only by HTTP method:
 * trading/ordini is read by GET and revoked by POST, and trading/preferiti is listed by GET, added
 * to by POST and removed from by DELETE.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.input.titoli.AndamentoTitoliInputBean;
import it.prilano.services.bean.input.titoli.CompravenditaInputBean;
import it.prilano.services.bean.input.titoli.CompravenditaParametriInputBean;
import it.prilano.services.bean.input.titoli.OrdiniInputBean;
import it.prilano.services.bean.input.titoli.RevocaOrdineInputBean;
import it.prilano.services.bean.input.titoli.TitoliPreferitiInputBean;
import it.prilano.services.bean.output.disposizioni.DatiOrdinante;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.ITitoliServiceLibrary;

import org.springframework.http.HttpMethod;

public class WSTitoliServiceLibrary extends WSAbstractServiceLibrary implements ITitoliServiceLibrary {

	static WSTitoliServiceLibrary titoliInstance;;

	/**
	 * Lazily creates the shared instance and resets its context on every call, so the stored
	 * context is always the one from the latest caller.
	 */
	public static WSTitoliServiceLibrary getInstance(Context ctx) {
		if (titoliInstance == null) {
			titoliInstance = new WSTitoliServiceLibrary();
		}
		titoliInstance.setCtx(ctx);
		return titoliInstance;
	}

	@Override
	public String getPath() {
		return this.getRootPath();
	}

  	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> listaTitoli(AnagraficaTitoliInputBean input,
			IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener,String.class,getStringResource(R.string.servizio_lista_titoli));
		action.setUrl(getServicesPath()+"trading/titoli");
		// Seven bean fields become query parameters one by one. categoriaStrumento is filled from
		// getCategoria, so the parameter name and the getter name differ.
		action.addParameter("idx", input.getIdx());
		action.addParameter("nomeTitolo", input.getNomeTitolo());
		action.addParameter("tipologiaStrumento", input.getTipologiaStrumento());
		action.addParameter("categoriaStrumento", input.getCategoria());
		action.addParameter("codiceISIN", input.getCodiceISIN());
		action.addParameter("paginaDa", input.getPaginaDa());
		action.addParameter("paginaA", input.getPaginaA());
		// All parameters must be added before execute, since the task runs on its own once started
		// and reads them from the action. The empty array passes it no arguments.
		action.execute(new AnagraficaTitoliInputBean[0]);
		
		return action;
	}
  	
  	@Override
	public AsyncTask<DatiOrdinante, Object,String> parametriTitoli(DatiOrdinante ordinante,
			IServiceListener<String> listener) {
  	  		
  		WSRestAsyncAction action = getAction(listener,String.class,getStringResource(R.string.servizio_titoli_parametri));
  		action.setUrl(getServicesPath()+"trading/titoli/parametri");
  		// Only the idx field of the DatiOrdinante is sent, and the rest of the object is not used.
  		action.addParameter("idx", ordinante.getIdx());
		action.execute(new DatiOrdinante[0]);  		
		return action;
	}

	@Override
	public AsyncTask<OrdiniInputBean, Object, String> listaOrdini(OrdiniInputBean ordini,
			IServiceListener<String> listener) {		
		// Sends the same four parameters as listaTitoliPreferiti, by GET to trading/ordini.
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_lista_ordini));
		action.setUrl(getServicesPath()+"trading/ordini");
		action.addParameter("idx", ordini.getIdx());
		action.addParameter("tipoLista", ordini.getTipoLista());
		action.addParameter("paginaDa", ordini.getPaginaDa());
		action.addParameter("paginaA", ordini.getPaginaA());
		action.execute(new OrdiniInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<RevocaOrdineInputBean, Object,String> revocaOrdine(RevocaOrdineInputBean revocaOrdine,
			IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener,HttpMethod.POST,String.class,getStringResource(R.string.servizio_revoca_ordine));
		action.setUrl(getServicesPath()+"trading/ordini");
		// Uses the same URL as listaOrdini. The POST method and a JSON body holding the whole
		// RevocaOrdineInputBean are what set this request apart.
		action.setBody(new Gson().toJson(revocaOrdine));		
		action.execute(new RevocaOrdineInputBean[0]);
		return action;
	}

	/**
	 * The input string is not used, so the request carries only the URL.
	 */
	@Override
	public AsyncTask<String, Object, String> campiRicercaOrdini(String input,
			IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener,String.class,getStringResource(R.string.servizio_revoca_ordine));
		action.setUrl(getServicesPath()+"trading/ordini/campiricerca");
		action.execute(new String[0]);
		return action;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> aggiungiTitoloPreferito(
			AnagraficaTitoliInputBean input,
			IServiceListener<String> listener) {
	
		WSRestAsyncAction action = getAction(listener,HttpMethod.POST,String.class,getStringResource(R.string.servizio_titoli_preferiti));
		action.setUrl(getServicesPath()+"trading/preferiti");
		// Adding to trading/preferiti posts the whole bean as JSON, whereas rimuoviTitoloPreferito
		// sends only idx and codiceISIN as parameters with DELETE.
		action.setBody((new Gson()).toJson(input));
		action.execute(new AnagraficaTitoliInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> dettaglioTitolo(
			AnagraficaTitoliInputBean input,
			IServiceListener<String> listener) {
	
		WSRestAsyncAction action = getAction(listener,String.class,getStringResource(R.string.servizio_titoli_dettaglio));
		action.setUrl(getServicesPath()+"trading/titoli/dettaglio");
		// Identifies the entry by idx and codiceISIN only, and other bean fields are not sent.
		action.addParameter("idx", input.getIdx());
		action.addParameter("codiceISIN", input.getCodiceISIN());
		action.execute(new AnagraficaTitoliInputBean[0]);  		
		return action;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> rimuoviTitoloPreferito(
			AnagraficaTitoliInputBean input,
			IServiceListener<String> listener) {
		
		// The DELETE carries no body. The entry to remove is identified only by the idx and
		// codiceISIN query parameters.
		WSRestAsyncAction action = getAction(listener,HttpMethod.DELETE,String.class,getStringResource(R.string.servizio_titoli_preferiti));
		action.setUrl(getServicesPath()+"trading/preferiti");
		action.addParameter("idx", input.getIdx());
		action.addParameter("codiceISIN", input.getCodiceISIN());
		action.execute(new AnagraficaTitoliInputBean[0]);
		return action;
	}

	
	
	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> dossierTitoli(
			AnagraficaTitoliInputBean input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_dossier_titoli));
		action.setUrl(getServicesPath()+"trading/dossier");
		action.addParameter("idx", input.getIdx());
		// liquidita is always sent as true, so a caller cannot leave it out or turn it off through
		// the bean.
		action.addParameter("liquidita", true);
		action.execute(new AnagraficaTitoliInputBean[0]);								
		return action;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> assetTitoli(
			AnagraficaTitoliInputBean input, IServiceListener<String> listener) {
		// Has the same request shape as dossierTitoli, differing only in path and resource label.
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_asset_titolo));
		action.setUrl(getServicesPath()+"trading/asset");
		action.addParameter("idx", input.getIdx());
		action.addParameter("liquidita", true);
		action.execute(new AnagraficaTitoliInputBean[0]);								
		return action;
	}
	
	@Override
	public AsyncTask<TitoliPreferitiInputBean, Object, String> listaTitoliPreferiti(TitoliPreferitiInputBean preferiti,
			IServiceListener<String> listener) {	
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_lista_ordini));
		action.setUrl(getServicesPath()+"trading/preferiti");
		action.addParameter("idx", preferiti.getIdx());
		action.addParameter("tipoLista", preferiti.getTipoLista());
		action.addParameter("paginaDa", preferiti.getPaginaDa());
		action.addParameter("paginaA", preferiti.getPaginaA());
		action.execute(new TitoliPreferitiInputBean[0]);
		return action;
	}
	
	@Override
	public AsyncTask<CompravenditaParametriInputBean, Object, String> listaParametriCompravendita(CompravenditaParametriInputBean parametri,
			IServiceListener<String> listener) {	
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_lista_ordini));
		// The compravendi segment is shared with eseguiCompravendita (POST to the base path) and
		// informativaDownload (GET to /schedaprodotto).
		action.setUrl(getServicesPath()+"trading/compravendi/parametri");
		action.addParameter("idx", parametri.getIdx());
		action.addParameter("dataPrezzo", parametri.getDataPrezzo());
		action.addParameter("ultimoPrezzo", parametri.getUltimoPrezzo());
		action.addParameter("codiceISIN", parametri.getCodiceISIN());
		action.addParameter("divisa", parametri.getDivisa());
		action.execute(new CompravenditaParametriInputBean[0]);
		return action;
	}
	
	@Override
	public AsyncTask<CompravenditaParametriInputBean, Object, String> informativaDownload(CompravenditaParametriInputBean parametri,
			IServiceListener<String> listener) {	
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_lista_ordini));
		action.setUrl(getServicesPath()+"trading/compravendi/schedaprodotto");
		// Only codiceISIN is sent, and the other fields of the same parameter bean are left out
		// here.
		action.addParameter("codiceISIN", parametri.getCodiceISIN());
		action.execute(new CompravenditaParametriInputBean[0]);
		return action;
	}
	
	@Override
	public AsyncTask<CompravenditaInputBean, Object, String> eseguiCompravendita(CompravenditaInputBean input,
			IServiceListener<String> listener) {	
		WSRestAsyncAction action = getAction(listener,HttpMethod.POST,String.class,getStringResource(R.string.servizio_lista_ordini));
		action.setUrl(getServicesPath()+"trading/compravendi");
		// The whole CompravenditaInputBean is serialized to JSON. Gson omits null fields by
		// default, so unset fields are absent from the body rather than sent as null.
		action.setBody(new Gson().toJson(input));
		action.execute(new CompravenditaInputBean[0]);
		return action;
	}
	

	
	@Override
	public AsyncTask<AndamentoTitoliInputBean, Object, String> andamentoTitoli(
			AndamentoTitoliInputBean input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener,HttpMethod.GET,String.class,getStringResource(R.string.servizio_andamento_titoli));
		action.setUrl(getServicesPath()+"trading/andamento");
		// Sends only codiceISIN, with no idx, unlike most other trading calls in this class.
		action.addParameter("codiceISIN", input.getCodiceISIN());
		action.execute(new AndamentoTitoliInputBean[0]);								
		return action;
	}


}
