/*
 * Client for current-account and card services. Each method gets an action from the base class,
 * points it at an endpoint under the services path, adds that call's parameters, starts it at
 * once, and returns the running task. Results come back as String through the listener. The caller
 * reaches the shared instance through getInstance, which also binds the Context that is used for
 * string lookups and the action.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.BilancioInputBean;
import it.prilano.services.bean.input.MovimentiCCInputBean;
import it.prilano.services.bean.input.SaldoAndamentaleInputBean;
import it.prilano.services.bean.input.StoricoBCCInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IContiCorrentiServiceLibrary;

import org.springframework.http.HttpMethod;

public class WSContiCorrentiServiceLibrary extends WSAbstractServiceLibrary implements IContiCorrentiServiceLibrary {

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	static WSContiCorrentiServiceLibrary instance;
	
	/**
	 * Creates the instance on first call, which runs the base constructor's SSL setup. Every call
	 * replaces the stored Context with the one passed, so the most recent caller's Context is the
	 * one later actions receive.
	 */
	public static WSContiCorrentiServiceLibrary getInstance(Context c) {
		if (instance == null)
			instance = new WSContiCorrentiServiceLibrary();
		
		instance.setCtx(c);
		
		return instance;
	}
	
	@Override
	public String getPath() {
		return getRootPath();
	}

	@Override
	public AsyncTask<Long, Object, String> campiRicerca(Long limit, IServiceListener<String> listener) {
		// The service name comes from a string resource, so the Context must already be set.
		WSRestAsyncAction<Long, String> action = getAction(listener, String.class, getStringResource(R.string.servizio_campi_ricerca));
		action.setUrl(getServicesPath() + "rapporti/campiricerca");
		// The Long argument is sent under the name idx.
		action.addParameter("idx", limit);
		// execute starts the task before it is returned, so the caller gets a running task rather
		// than one it still has to start.
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<MovimentiCCInputBean, Object, String> movimentiCC(MovimentiCCInputBean input, IServiceListener<String> listener) {
		WSRestAsyncAction<MovimentiCCInputBean, String> action = getAction(listener, String.class, getStringResource(R.string.servizio_movimenti));
		action.setUrl(getServicesPath() + "rapporti/movimenticc");		
		// Each filter field of the bean becomes its own named parameter, in a fixed order, whether
		// or not the field holds a value.
		action.addParameter("idx", input.getIndiceRapporto());
		action.addParameter("periodo", input.getPeriodo());
		action.addParameter("tipoMovimento", input.getTipoMovimento());
		action.addParameter("visualizzato", input.getVisualizzato());
		action.addParameter("dataContabileDa", input.getDataContabileDa());
		action.addParameter("dataContabileA", input.getDataContabileA());
		action.addParameter("dataValutaDa", input.getDataValutaDa());
		action.addParameter("dataValutaA", input.getDataValutaA());
		action.addParameter("importoDa", input.getImportoDa());
		action.addParameter("importoA", input.getImportoA());
		action.addParameter("ricercaLibera", input.getRicercaLibera());
		action.addParameter("causale", input.getCausale());
		action.execute();		
		return action;		
	}

	@Override
	public AsyncTask<SaldoAndamentaleInputBean, Object, String> saldoAndamentale(SaldoAndamentaleInputBean input, 
			IServiceListener<String> listener) {
		WSRestAsyncAction<SaldoAndamentaleInputBean, String> action = getAction(listener, String.class, getStringResource(R.string.servizio_saldo_andamentale));
		action.setUrl(getServicesPath() + "rapporti/saldoandamentale");
		// Sends only the period, granularity and balance type from the bean.
		action.addParameter("periodo", input.getPeriodo());
		action.addParameter("granularita", input.getGranularita());
		action.addParameter("tipoSaldo", input.getTipoSaldo());
		action.execute();
		return action;		
	}

	@Override
	public AsyncTask<Void, Object, String> saldiCC(Void input, IServiceListener<String> listener) {
		// No parameters are added; the Void input is not read.
		WSRestAsyncAction<Void, String> action = getAction(listener, String.class, getStringResource(R.string.servizio_campi_ricerca));
		action.setUrl(getServicesPath() + "rapporti/saldicc");
		action.execute();
		return action;		
	}

	@Override
	public AsyncTask<Long, Object, String> carteBCC(Long limit, IServiceListener<String> listener) {
		// The method is given explicitly, with the same result as the three-argument form, which
		// also defaults to GET.
		WSRestAsyncAction<Long, String> action = getAction(listener, HttpMethod.GET, String.class, getStringResource(R.string.servizio_movimenti));
		action.setUrl(getServicesPath() + "carte/saldi");
		action.execute();
		return action;	
	}
	
	@Override
	public AsyncTask<Long, Object, String> periodiCarteBCC(Long indiceRapporto, IServiceListener<String> listener){
		WSRestAsyncAction<Long, String> action = getAction(listener, HttpMethod.GET, String.class, getStringResource(R.string.servizio_movimenti));
		action.setUrl(getServicesPath() + "carte/storico/listaperiodi");
		// indiceRapporto is sent as idx, the same name used for the account index elsewhere.
		action.addParameter("idx", indiceRapporto);
		action.execute();
		return action;	
	}
	
	@Override
	public AsyncTask<Long, Object, String> movimentiCarteBCC(Long limit, IServiceListener<String> listener) {
		WSRestAsyncAction<Long, String> action = getAction(listener, HttpMethod.GET, String.class, getStringResource(R.string.servizio_movimenti));
		action.setUrl(getServicesPath() + "carte/ultimimovimenti");
		action.addParameter("idx", limit);
		action.execute();
		return action;	
	}
	
	@Override
	public AsyncTask<StoricoBCCInputBean, Object, String> storicoCarteBCC(StoricoBCCInputBean input, IServiceListener<String> listener) {
		WSRestAsyncAction<StoricoBCCInputBean, String> action = getAction(listener, HttpMethod.GET, String.class, getStringResource(R.string.servizio_movimenti));
		action.setUrl(getServicesPath() + "carte/storico/movimenti");
		action.addParameter("idx", input.getIndiceRapporto());
		// Month and year are joined with a slash and no padding, so a month of 3 yields "3/"
		// followed by the year.
		action.addParameter("meseAnno", input.getMese() + "/" + input.getAnno());  	
		action.execute();
		return action;	
	}

	@Override
	public AsyncTask<BilancioInputBean, Object, String> bilancio(BilancioInputBean input, IServiceListener<String> listener) {
		WSRestAsyncAction<BilancioInputBean, String> action = getAction(listener, HttpMethod.GET, String.class, getStringResource(R.string.servizio_bilancio));
		action.setUrl(getServicesPath() + "rapporti/bilancio");
		// Only the period type code is sent.
		action.addParameter("codTipoPeriodo", input.getCodTipoPeriodo());
		action.execute();
		return action;
	}

}
