/*
 * Client for payment-order services. Each method gets a WSRestAsyncAction from the inherited
 * getAction, with the listener, String.class as the response type and a service label read from
 * string resources. It points the action at getServicesPath() plus a "disposizioni/..." path and
 * starts it before returning it. Orders are submitted by POST, with the whole input bean turned
 * into a JSON body by Gson. Lookups, parameter fetches, reimposta and download calls add their
 * inputs as named parameters instead. The returned task is already running, so callers can track
 * or cancel it but must not execute it again, because AsyncTask rejects a second execute.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.BollettinoInputBean;
import it.prilano.services.bean.input.BonificoInputBean;
import it.prilano.services.bean.input.CBillInputBean;
import it.prilano.services.bean.input.CBillRicercaBillerInputBean;
import it.prilano.services.bean.input.DettaglioDisposizioneInputBean;
import it.prilano.services.bean.input.DisposizioneDownloadInputBean;
import it.prilano.services.bean.input.InputBean;
import it.prilano.services.bean.input.ListaDisposizioniInputBean;
import it.prilano.services.bean.input.MediasetInputBean;
import it.prilano.services.bean.input.PagamentoMavRavInputBean;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.input.RicaricaCellulareInput;
import it.prilano.services.bean.input.RicaricaTascaCodificaInputBean;
import it.prilano.services.bean.input.RicaricaTascaInputBean;
import it.prilano.services.bean.input.SalvaInRubricaInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IDisposizioniServiceLibrary;

import org.springframework.http.HttpMethod;

public class WSDisposizioniServiceLibrary extends WSAbstractServiceLibrary implements IDisposizioniServiceLibrary {

	/**
	 * Shared instance. getInstance creates it on the first call and reuses it for every later
	 * call.
	 */
	static WSDisposizioniServiceLibrary instance;

	/**
	 * Returns the single instance and rebinds its context on every call, so all later requests use
	 * whichever Context was passed most recently.
	 */
	public static WSDisposizioniServiceLibrary getInstance(Context ctx){

		if(instance == null){
			instance = new WSDisposizioniServiceLibrary();
		}
		instance.setCtx(ctx);
		return instance;

	}


	/**
	 * The base path of this library is the root path itself, with nothing appended.
	 */
	@Override
	public String getPath() {

		return getRootPath();
	}


	/**
	 * Fetches the bank-transfer parameters. The Void input is ignored and no query parameters are
	 * added.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<Void, Object, String> parametriBonifico(final Void input,
			final IServiceListener<String> listener) {
		@SuppressWarnings("unchecked")

		WSRestAsyncAction action = getAction(listener, String.class,getStringResource(R.string.servizio_bonifico_parametri));
		action.setUrl(getServicesPath() + "disposizioni/bonifico/parametri");
		action.execute();
		return action;
	}

	/**
	 * Lists orders, filtered by the input bean unless the type is "ALL".
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<String, Object, String> listaDisposizioni(final ListaDisposizioniInputBean input,
			final IServiceListener<String> listener) {
		@SuppressWarnings("unchecked")

		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_lista_disposizioni));
		action.setUrl(getServicesPath() + "disposizioni/lista");

		String tipologia = input.getTipologia();

		// For "ALL" the request goes out with no parameters at all. Any other type is sent as
		// provenienza together with the period, date range, state and free-text filters. For
		// example, tipologia "ALL" with dataDa set still omits dataDa. Tipologia must not be null,
		// because equals is called on it.
		if(!tipologia.equals("ALL")){
			action.addParameter("provenienza", tipologia);
			action.addParameter("periodo", input.getPeriodo());
			action.addParameter("dataDa", input.getDataDa());
			action.addParameter("dataA", input.getDataA());
			action.addParameter("statoDistinta", input.getStatoDistinta());
			// The free-text search field is sent under the name descrizione.
			action.addParameter("descrizione", input.getRicercaLibera());
		}
		action.execute();
		return action;
	}

	/**
	 * Loads one order, identified by its contract code and distinta number.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<DettaglioDisposizioneInputBean, Object, String> dettaglio(final DettaglioDisposizioneInputBean input,
			final IServiceListener<String> listener) {
		@SuppressWarnings("unchecked")

		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_dettaglio_disposizione));
		action.setUrl(getServicesPath() + "disposizioni/dettaglio");

		action.addParameter("codContratto", input.getCodiceContratto());	
		action.addParameter("numDistinta", input.getNumeroDistinta());	
		action.execute();
		return action;
	}
	/**
	 * Lists saved beneficiaries for the given provenienza. salvaInRubrica posts to this same path,
	 * so only the method and inputs tell the two apart.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<String, Object, String> listaAnagrafica(final String provenienza,
			final IServiceListener<String> listener) {
		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_lista_anagrafica));
		action.setUrl(getServicesPath() + "disposizioni/anagrafica");
		action.addParameter("provenienza", provenienza);
		action.execute();
		return action;
	}


	/**
	 * Requests reimposta data for a phone top-up by contract, distinta and storicizzata flag. The
	 * other reimposta methods follow the same three-parameter shape and differ only in path and
	 * label.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaCell(final ReimpostaInput input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_ricarica_cel_reimposta));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatelefonica/reimposta");

		action.addParameter("codContratto", input.getNumeroContratto());
		action.addParameter("numDistinta", input.getDistinta());
		// The primitive flag is boxed to Boolean before it is added as a parameter.
		action.addParameter("storicizzata", Boolean.valueOf(input.isStoricizzata()));

		action.execute();
		return action;
	}




	/**
	 * Submits a Mediaset top-up as a POST whose body is the JSON form of the whole input bean.
	 * With Gson's default settings, null fields are left out of that JSON.
	 */
	@Override
	public AsyncTask<MediasetInputBean, Object, String> mediaset(final MediasetInputBean input,
			final IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_ricarica_mediaset));
		action.setUrl(getServicesPath() + "disposizioni/ricaricamediaset");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		// The body has to be in place before execute, since execute starts the task.
		action.setBody(serializedParams);
		action.execute();
		return action;
	}


	/**
	 * Fetches the phone top-up parameters. The InputBean argument is not read.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<InputBean, Object, String> parametriRicaricheCell(final InputBean input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_ricarica_cel_parametri));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatelefonica/parametri");

		action.execute();
		return action;

	}

	/**
	 * Reimposta lookup for a bank transfer, shaped like reimpostaCell.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaBonifico(final ReimpostaInput input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_bonifico_reimposta));
		action.setUrl(getServicesPath() + "disposizioni/bonifico/reimposta");

		action.addParameter("codContratto", input.getNumeroContratto());
		action.addParameter("numDistinta", input.getDistinta());
		action.addParameter("storicizzata", Boolean.valueOf(input.isStoricizzata()));

		action.execute();
		return action;
	}

	/**
	 * Reimposta lookup for a Mediaset top-up, shaped like reimpostaCell.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaMediaset(final ReimpostaInput input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_ricarica_mediaset_reimposta));
		action.setUrl(getServicesPath() + "disposizioni/ricaricamediaset/reimposta");

		action.addParameter("codContratto", input.getNumeroContratto());
	action.addParameter("numDistinta", input.getDistinta());
		action.addParameter("storicizzata", Boolean.valueOf(input.isStoricizzata()));

		action.execute();
		return action;
	}

	/**
	 * Submits a tasca top-up as a POST with the input bean serialized to JSON.
	 */
	@Override
	public AsyncTask<RicaricaTascaInputBean, Object, String> ricaricaTasca(final RicaricaTascaInputBean input,
			final IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_ricarica_tasca));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatasca");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}
	
	/**
	 * Posts the codifica request for a tasca top-up to its own subpath. It uses the same service
	 * label as ricaricaTasca.
	 */
	@Override
	public AsyncTask<RicaricaTascaCodificaInputBean, Object, String> ricaricaTascaCodifica(final RicaricaTascaCodificaInputBean input,
			final IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_ricarica_tasca));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatasca/codifica");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}

	/**
	 * Submits a bank transfer as a POST, sending every serialized field of BonificoInputBean as
	 * the JSON body.
	 */
	@Override
	public AsyncTask<BonificoInputBean, Object, String> bonifico(final BonificoInputBean input,
			final IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_bonifico));
		action.setUrl(getServicesPath() + "disposizioni/bonifico");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}

	//RICARICA CELLULARE
	@Override
	public AsyncTask<RicaricaCellulareInput, Object, String> ricaricaCellulare(final RicaricaCellulareInput input,
			final IServiceListener<String> listener) {

		// Submits a phone top-up as a POST with the serialized input as the body.
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_ricarica_cel));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatelefonica");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}

	/**
	 * Fetches the tasca top-up parameters. The Void input is ignored.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<Void, Object, String> parametriRicaricaTasca(final Void input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_ricarica_tasca_parametri));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatasca/parametri");
		action.execute();

		return action;

	}
	/**
	 * Reimposta lookup for a tasca top-up, shaped like reimpostaCell.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaTasca(final ReimpostaInput input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_ricarica_tasca_reimposta));
		action.setUrl(getServicesPath() + "disposizioni/ricaricatasca/reimposta");

		action.addParameter("codContratto", input.getNumeroContratto());
		action.addParameter("numDistinta", input.getDistinta());
		action.addParameter("storicizzata", Boolean.valueOf(input.isStoricizzata()));

		action.execute();
		return action;
	}




	/**
	 * Fetches the Mediaset top-up parameters. The InputBean argument is not read.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<InputBean, Object, String> parametriRicaricheMediaset(final InputBean input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_ricarica_mediaset_parametri));
		action.setUrl(getServicesPath() + "disposizioni/ricaricamediaset/parametri");

		action.execute();
		return action;

	}
	/**
	 * Fetches the postal bollettino parameters. No query parameters are sent.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<Void, Object, String> parametriBollettino(final Void input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_bollettino_parametri));
		action.setUrl(getServicesPath() + "disposizioni/bollettinopostale/parametri");

		action.execute();
		return action;

	}
	/**
	 * Reimposta lookup for a postal bollettino, shaped like reimpostaCell.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaBollettino(final ReimpostaInput input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_bollettino_reimposta));
		action.setUrl(getServicesPath() + "disposizioni/bollettinopostale/reimposta");

		action.addParameter("codContratto", input.getNumeroContratto());
		action.addParameter("numDistinta", input.getDistinta());
		action.addParameter("storicizzata", Boolean.valueOf(input.isStoricizzata()));

		action.execute();
		return action;
	}
	/**
	 * Submits a postal bollettino as a POST with the serialized input as the body.
	 */
	@Override
	public AsyncTask<BollettinoInputBean, Object, String> bollettino(final BollettinoInputBean input,
			final IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_bollettino));
		action.setUrl(getServicesPath() + "disposizioni/bollettinopostale");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}
	
	/**
	 * Saves a beneficiary by POSTing the serialized bean to the same anagrafica path that
	 * listaAnagrafica reads.
	 */
	@Override
	public AsyncTask<SalvaInRubricaInputBean, Object, String> salvaInRubrica(final SalvaInRubricaInputBean input,
			final IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_salvaRubrica));
		action.setUrl(getServicesPath() + "disposizioni/anagrafica");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}
	
	/**
	 * Fetches the filter parameters for the order list. No inputs are sent.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<Void, Object, String> parametriDisposizioni(final Void input,
			final IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_parametri_disposizione));
		action.setUrl(getServicesPath() + "disposizioni/lista/parametri");
		action.execute();
		return action;
	}

	/**
	 * Submits a MAV or RAV payment to one shared endpoint. The flag only picks the label; the
	 * server receives it inside the JSON body.
	 */
	@Override
	public AsyncTask<PagamentoMavRavInputBean, Object, String> pagamentoMavRav(final PagamentoMavRavInputBean input,
			final IServiceListener<String> listener) {
		// Boolean.TRUE.equals treats a null flag as false. So getFlgRAV() true gives the RAV
		// label, while false or null gives the MAV label.
		int stringaServizio = Boolean.TRUE.equals(input.getFlgRAV()) ? R.string.servizio_pagamento_rav : R.string.servizio_pagamento_mav;
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(stringaServizio));
		action.setUrl(getServicesPath() + "disposizioni/mavrav");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();
		return action;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<Boolean, Object, String> parametriPagamentoMavRav(final Boolean flgRAV,
			final IServiceListener<String> listener) {
		// The flag only chooses the label, using the same null-as-MAV rule as pagamentoMavRav. It
		// is not sent, so both cases hit the same parametri URL.
		int stringaServizio = Boolean.TRUE.equals(flgRAV) ? R.string.servizio_pagamento_rav : R.string.servizio_pagamento_mav;
		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(stringaServizio));
		action.setUrl(getServicesPath() + "disposizioni/mavrav/parametri");
		action.execute();
		return action;
	}

	/**
	 * Reimposta lookup for a MAV/RAV payment, shaped like reimpostaCell. It always uses the MAV
	 * reimposta label.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaPagamentoMav(final ReimpostaInput input,
			final IServiceListener<String> listener) {

		@SuppressWarnings("unchecked")
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_pagamento_mav_reimposta));
		action.setUrl(getServicesPath() + "disposizioni/mavrav/reimposta");

		action.addParameter("codContratto", input.getNumeroContratto());
	action.addParameter("numDistinta", input.getDistinta());
		action.addParameter("storicizzata", Boolean.valueOf(input.isStoricizzata()));

		action.execute();
		return action;
	}

	
	/**
	 * Requests the printout of one order by contract and distinta number. It reuses the
	 * document-download label.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<DisposizioneDownloadInputBean, Object, String> disposizioniDownload(final DisposizioneDownloadInputBean input,
			final IServiceListener<String> listener) {

		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_documenti_download));
		action.setUrl(getServicesPath() + "disposizioni/stampa");
		action.addParameter("codContratto", input.getCodiceContratto());
		action.addParameter("numDistinta", input.getNumeroDistinta());
		// The extended-print flag goes out under the name stampaEsteso.
		action.addParameter("stampaEsteso", input.isStampaEstesa());

		action.execute();
		return action;
	}

	/**
	 * Fetches the CBILL parameters. The Void input is ignored.
	 */
	@Override
	public AsyncTask<Void, Object, String> parametriCBill(Void input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, String.class,getStringResource(R.string.servizio_cbill_parametri));
		action.setUrl(getServicesPath() + "disposizioni/cbill/parametri");
		action.execute();
		return action;
	}

	/**
	 * Submits a CBILL payment as a POST with the serialized input as the body.
	 */
	@Override
	public AsyncTask<CBillInputBean, Object, String> cbill(CBillInputBean input,
			IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST ,String.class, getStringResource(R.string.servizio_bollettino));
		action.setUrl(getServicesPath() + "disposizioni/cbill");
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		action.setBody(serializedParams);
		action.execute();

		
		return action;
	}

	/**
	 * Searches CBILL billers by sia and nome.
	 */
	@Override
	public AsyncTask<CBillRicercaBillerInputBean, Object, String> ricercaBillerCBill(CBillRicercaBillerInputBean input,
			IServiceListener<String> listener) {

		// Unlike the other lookups here, this one passes HttpMethod.GET to getAction explicitly.
		WSRestAsyncAction action = getAction(listener, HttpMethod.GET,String.class, getStringResource(R.string.servizio_bollettino));
		action.setUrl(getServicesPath() + "disposizioni/cbill/ricercabiller");
		
		action.addParameter("sia", input.getSia());
		action.addParameter("nome",input.getNome());
		
		action.execute();
		
		return action;
	}




	
}
