/*
 * Stands in for ITitoliServiceLibrary using canned raw resources through a lazily created shared
 * instance whose context is replaced on each getInstance call. Only listaTitoli builds work: it
 * picks a R.raw id, obtains a MockAsyncAction from getAction, executes it immediately with no
 * parameters and returns the running task. Every other operation returns null and never calls its
 * listener.
 */
package it.prilano.services.service.library.mock;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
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

public class MockTitoliServiceLibrary extends MockAbstractServiceLibrary
		implements ITitoliServiceLibrary {


	/**
	 * Shared across callers; created lazily.
	 */
	static MockTitoliServiceLibrary instance;
	
	public static MockTitoliServiceLibrary getInstance(Context context) {
		if (instance==null) {
			instance = new MockTitoliServiceLibrary();
		}
		// Executed on every call, so later actions use the newest context.
		instance.setCtx(context);
		return instance;
	}
	
	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> aggiungiTitoloPreferito(
			AnagraficaTitoliInputBean atinb, IServiceListener<String> listener) {
		// Returns null with no task and no listener call; callers must null-check, and the same
		// holds for every operation up to rimuoviTitoloPreferito.
		return null;
	}

	@Override
	public AsyncTask<AndamentoTitoliInputBean, Object, String> andamentoTitoli(
			AndamentoTitoliInputBean ati, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> assetTitoli(
			AnagraficaTitoliInputBean atinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<String, Object, String> campiRicercaOrdini(String string,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> dettaglioTitolo(
			AnagraficaTitoliInputBean atinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> dossierTitoli(
			AnagraficaTitoliInputBean atinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<CompravenditaInputBean, Object, String> eseguiCompravendita(
			CompravenditaInputBean cinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<CompravenditaParametriInputBean, Object, String> informativaDownload(
			CompravenditaParametriInputBean cinb,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<DatiOrdinante, Object, String> parametriTitoli(
			DatiOrdinante do1, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<OrdiniInputBean, Object, String> listaOrdini(
			OrdiniInputBean oinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<CompravenditaParametriInputBean, Object, String> listaParametriCompravendita(
			CompravenditaParametriInputBean cinb,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<TitoliPreferitiInputBean, Object, String> listaTitoliPreferiti(
			TitoliPreferitiInputBean tpi, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<RevocaOrdineInputBean, Object, String> revocaOrdine(
			RevocaOrdineInputBean roinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> rimuoviTitoloPreferito(
			AnagraficaTitoliInputBean atinb, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<AnagraficaTitoliInputBean, Object, String> listaTitoli(
			AnagraficaTitoliInputBean atinb, IServiceListener<String> listener) {
		// Assigned in both branches below, so it is non-null when execute runs.
		AsyncTask<AnagraficaTitoliInputBean, Object, String> action;
		// The branch depends on how AnagraficaTitoliInputBean.equals treats a String argument:
		// only if it reports equality with "ricaricamediaset" is the mediaset resource chosen,
		// otherwise listabonifici. atinb must be non-null, since equals is called on it.
		if(!atinb.equals("bonifico") && atinb.equals("ricaricamediaset"))
		{
			// Same mediaset resource that MockDisposizioniServiceLibrary uses for mediaset and
			// parametriRicaricheCell.
			action = getAction(listener, R.raw.mediaset, String.class);
		}
		else
		{
			// Same listabonifici resource that MockDisposizioniServiceLibrary.listaDisposizioni
			// uses by default, so both lists replay identical content.
			action = getAction(listener, R.raw.listabonifici, String.class);
		}
		// Started immediately; AsyncTask permits one execution, so the caller must not execute the
		// returned task again but may cancel it.
		action.execute();
		return action;
	}


}
