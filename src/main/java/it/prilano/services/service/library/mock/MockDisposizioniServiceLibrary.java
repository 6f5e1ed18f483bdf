/*
 * Serves the operations of IDisposizioniServiceLibrary from canned raw resources. One lazily
 * created instance is shared, and each getInstance call replaces its context before any action is
 * built. Implemented operations pick a R.raw id, sometimes from fields of the input bean, obtain a
 * MockAsyncAction through getAction, execute it at once with no parameters and return the running
 * task. Input beans otherwise play no part in the response, and the operations that return null
 * never call their listener.
 */
package it.prilano.services.service.library.mock;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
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

public class MockDisposizioniServiceLibrary extends MockAbstractServiceLibrary
		implements IDisposizioniServiceLibrary {

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	static MockDisposizioniServiceLibrary instance;

	public static MockDisposizioniServiceLibrary getInstance(Context context) {
		if (instance == null) {
			instance = new MockDisposizioniServiceLibrary();
		}
		// Overwrites the shared context on every call, so actions built afterwards use this
		// context even if an earlier caller passed a different one.
		instance.setCtx(context);
		return instance;
	}

	@Override
	public AsyncTask<Void, Object, String> parametriBonifico(Void input,
			IServiceListener<String> listener) {
		// Uses the same login resource as MockLoginServiceLibrary.login, so both return identical
		// payloads; the Void input is ignored.
		AsyncTask<Void, Object, String> action = getAction(listener,
				R.raw.login, String.class);
		action.execute();
		return action;

	}

	@Override
	public AsyncTask<String, Object, String> listaDisposizioni(
			ListaDisposizioniInputBean listaDispInputBean, IServiceListener<String> listener) {
		
		AsyncTask<String, Object, String> action;
		// tipologia must not be null, since equals is called on it directly.
		String tipologia = listaDispInputBean.getTipologia();
		// Only the exact, case-sensitive value "ricaricamediaset" selects the mediaset resource;
		// for example "bonifico", "RicaricaMediaset" or any other string falls through to
		// listabonifici.
		if(!tipologia.equals("bonifico") && tipologia.equals("ricaricamediaset"))
		{
			// Same resource as mediaset() and parametriRicaricheCell(), so the list and those
			// calls share one payload.
			action = getAction(listener, R.raw.mediaset, String.class);
		}
		else
		{
			action = getAction(listener, R.raw.listabonifici, String.class);
		}
		// Both branches assign action, so it is never null here.
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<DettaglioDisposizioneInputBean, Object, String> dettaglio(
			DettaglioDisposizioneInputBean dettaglioDisposizioneInputBean,
			IServiceListener<String> listener) {
		// The input bean is ignored; every detail request returns the same dettagliodisposizione
		// content.
		AsyncTask<DettaglioDisposizioneInputBean, Object, String> action = getAction(
				listener, R.raw.dettagliodisposizione, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<String, Object, String> listaAnagrafica(
			String tipoAnagrafica, IServiceListener<String> listener) {
		// tipoAnagrafica is not used; all of its values get the same anagrafiche resource.
		AsyncTask<String, Object, String> action = getAction(listener,
				R.raw.anagrafiche, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaCell(
			ReimpostaInput reimpostaInput, IServiceListener<String> listener) {

		// reimpostaCell, reimpostaBonifico, reimpostaMediaset and reimpostaBollettino all load
		// R.raw.reimposta, while reimpostaTasca uses its own reimpostatasca resource.
		AsyncTask<ReimpostaInput, Object, String> action = getAction(listener,
				R.raw.reimposta, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<MediasetInputBean, Object, String> mediaset(
			MediasetInputBean mediasetInputBean, IServiceListener<String> listener) {
		
		// The MediasetInputBean is not consulted; the response is fixed.
		AsyncTask<MediasetInputBean, Object, String> action = getAction(listener, R.raw.mediaset, String.class);
        action.execute();
        return action;
	}

	
	@Override
	public AsyncTask<InputBean, Object, String> parametriRicaricheCell(
			InputBean params, IServiceListener<String> listener) {

		// Returns the mediaset payload, the same one that mediaset() and listaDisposizioni for
		// "ricaricamediaset" produce.
		AsyncTask<InputBean, Object, String> action = getAction(listener,
				R.raw.mediaset, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaBonifico(
			ReimpostaInput reimpostaInput, IServiceListener<String> listener) {
		
		AsyncTask<ReimpostaInput, Object, String> action = getAction(listener,
				R.raw.reimposta, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaMediaset(
			ReimpostaInput reimpostaInput, IServiceListener<String> listener) {
		
		AsyncTask<ReimpostaInput, Object, String> action = getAction(listener,
				R.raw.reimposta, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<RicaricaTascaInputBean, Object, String> ricaricaTasca(
			RicaricaTascaInputBean inputbean, IServiceListener<String> listener) {
	
		// The input bean is ignored; ricaricatasca is replayed for every request.
		AsyncTask<RicaricaTascaInputBean, Object, String> action = getAction(listener,
				R.raw.ricaricatasca, String.class);
		action.execute();
		return action;
	
	}

	@Override
	public AsyncTask<BonificoInputBean, Object, String> bonifico(
			BonificoInputBean inputbean, IServiceListener<String> listener) {
		
		// bollettino() loads this same bonifico resource, so the two operations return identical
		// content.
		AsyncTask<BonificoInputBean, Object, String> action = getAction(listener,
				R.raw.bonifico, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<RicaricaCellulareInput, Object, String> ricaricaCellulare(
			RicaricaCellulareInput reimpostaInput, IServiceListener<String> listener) {
		
		// Uses ricaricatelefonica whatever the RicaricaCellulareInput holds.
		AsyncTask<RicaricaCellulareInput, Object, String> action = getAction(listener,
				R.raw.ricaricatelefonica, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<Void, Object, String> parametriRicaricaTasca(
			Void reimpostaInput, IServiceListener<String> listener) {
		
		// Void input, so the result is always the parametritasca resource.
		AsyncTask<Void, Object, String> action = getAction(listener,
				R.raw.parametritasca, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaTasca(
			ReimpostaInput inputBean, IServiceListener<String> listener) {
		
		// Unlike the other reimposta operations, this one has a dedicated resource.
		AsyncTask<ReimpostaInput, Object, String> action = getAction(listener,
				R.raw.reimpostatasca, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<Void, Object, String> parametriBollettino(Void input,
			IServiceListener<String> listener) {
		
		AsyncTask<Void, Object, String> action = getAction(listener,
				R.raw.parametribollettino, String.class);
		action.execute();
		return action;

	}

	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaBollettino(
			ReimpostaInput reimpostaInput, IServiceListener<String> listener) {

		AsyncTask<ReimpostaInput, Object, String> action = getAction(listener,
				R.raw.reimposta, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<BollettinoInputBean, Object, String> bollettino(
			BollettinoInputBean inputbean, IServiceListener<String> listener) {

		// Shares R.raw.bonifico with bonifico(); the BollettinoInputBean is not read.
		AsyncTask<BollettinoInputBean, Object, String> action = getAction(listener,
				R.raw.bonifico, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<Void, Object, String> parametriCBill(Void input,
			IServiceListener<String> listener) {

		AsyncTask<Void, Object, String> action = getAction(listener,
				R.raw.cbillparametri, String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<CBillInputBean, Object, String> cbill(
			CBillInputBean inputBean, IServiceListener<String> listener) {
		
		// Starts null and is assigned only when tipoEsecuzione is one of "R", "S" or "E"
		// (case-sensitive); any other value, including null, leaves it null and the execute()
		// below throws NullPointerException.
		AsyncTask<CBillInputBean, Object, String> action=null;
		
		// Putting the constant first lets a null tipoEsecuzione reach the final fallthrough
		// without throwing here; inputBean itself must be non-null.
		if("R".equals(inputBean.getTipoEsecuzione())){
			// For "R", a datiRicerca with tipoRicerca "A" selects cbillricercaavanzata; a null
			// datiRicerca or any other tipoRicerca, for example "P" or null, selects
			// cbillricercapuntuale.
			if(inputBean.getDatiRicerca()!=null && "A".equals(inputBean.getDatiRicerca().getTipoRicerca()))
				action = getAction(listener, R.raw.cbillricercaavanzata, String.class);
			else
				action = getAction(listener, R.raw.cbillricercapuntuale, String.class);
		}else if("S".equals(inputBean.getTipoEsecuzione())){
			// "S" and "E" ignore datiRicerca entirely.
			action = getAction(listener, R.raw.cbillsceltabolletta, String.class);
		}else if("E".equals(inputBean.getTipoEsecuzione())){
			action = getAction(listener, R.raw.cbillconferma, String.class);
		}
		
		// Executed once with no parameters; the returned task must not be executed again.
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<PagamentoMavRavInputBean, Object, String> pagamentoMavRav(
			PagamentoMavRavInputBean data, IServiceListener<String> callback) {
		// Returns null and never calls the callback; the same holds for every remaining operation
		// below, so callers must null-check the task.
		return null;
	}

	@Override
	public AsyncTask<DisposizioneDownloadInputBean, Object, String> disposizioniDownload(
			DisposizioneDownloadInputBean data, IServiceListener<String> callback) {
		return null;
	}

	@Override
	public AsyncTask<CBillRicercaBillerInputBean, Object, String> ricercaBillerCBill(
			CBillRicercaBillerInputBean inputBean,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<Void, Object, String> parametriDisposizioni(Void data,
			IServiceListener<String> callback) {
		return null;
	}

	@Override
	public AsyncTask<Boolean, Object, String> parametriPagamentoMavRav(
			Boolean motorePagamenti, IServiceListener<String> callback) {
		return null;
	}

	/**
	 * Unlike parametriRicaricheCell, which replays mediaset, this one returns null.
	 */
	@Override
	public AsyncTask<InputBean, Object, String> parametriRicaricheMediaset(
			InputBean inputBean, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<ReimpostaInput, Object, String> reimpostaPagamentoMav(
			ReimpostaInput data, IServiceListener<String> callback) {
		return null;
	}

	@Override
	public AsyncTask<RicaricaTascaCodificaInputBean, Object, String> ricaricaTascaCodifica(
			RicaricaTascaCodificaInputBean inputbean,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<SalvaInRubricaInputBean, Object, String> salvaInRubrica(
			SalvaInRubricaInputBean data, IServiceListener<String> callback) {
		return null;
	}
	
	
	
}
