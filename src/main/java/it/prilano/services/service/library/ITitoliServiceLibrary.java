/*
 * Declares the securities calls: campiRicercaOrdini and order lists, title lists, asset, trend,
 * detail and dossier lookups, favourites, order revocation, compravendita with its parameters, and
 * informativaDownload. Each takes an IServiceListener<String> and returns an AsyncTask with a
 * String result. Several calls share one input bean type, so that bean's fields serve more than
 * one request.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.input.titoli.AndamentoTitoliInputBean;
import it.prilano.services.bean.input.titoli.CompravenditaInputBean;
import it.prilano.services.bean.input.titoli.CompravenditaParametriInputBean;
import it.prilano.services.bean.input.titoli.OrdiniInputBean;
import it.prilano.services.bean.input.titoli.RevocaOrdineInputBean;
import it.prilano.services.bean.input.titoli.TitoliPreferitiInputBean;
import it.prilano.services.bean.output.disposizioni.DatiOrdinante;
import it.prilano.services.service.IServiceListener;

public interface ITitoliServiceLibrary {
	
	/**
	 * lastUpdate is a String here, as in IDisposizioniServiceLibrary.listaAnagrafica, not a Long.
	 */
	AsyncTask<String, Object, String> campiRicercaOrdini(String lastUpdate, IServiceListener<String> delegate);	
	
	/**
	 * AnagraficaTitoliInputBean is the input for six calls: listaTitoli, assetTitoli,
	 * dettaglioTitolo, dossierTitoli, aggiungiTitoloPreferito and rimuoviTitoloPreferito.
	 */
	AsyncTask<AnagraficaTitoliInputBean, Object, String> listaTitoli(AnagraficaTitoliInputBean anagraficaTitoliInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<AnagraficaTitoliInputBean, Object, String> assetTitoli(AnagraficaTitoliInputBean anagraficaTitoliInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<AndamentoTitoliInputBean, Object, String> andamentoTitoli(AndamentoTitoliInputBean andamentoTitoliInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<AnagraficaTitoliInputBean, Object, String> dettaglioTitolo(AnagraficaTitoliInputBean anagraficaTitoliInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<AnagraficaTitoliInputBean, Object, String> dossierTitoli(AnagraficaTitoliInputBean anagraficaTitoliInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<OrdiniInputBean, Object, String> listaOrdini(OrdiniInputBean ordiniInputBean, IServiceListener<String> delegate);	
	
	/**
	 * The parameter is named ordiniInputBean, but its type is RevocaOrdineInputBean, not
	 * OrdiniInputBean.
	 */
	AsyncTask<RevocaOrdineInputBean, Object, String> revocaOrdine(RevocaOrdineInputBean ordiniInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<TitoliPreferitiInputBean, Object, String> listaTitoliPreferiti(TitoliPreferitiInputBean titoliPreferitiInputBean, IServiceListener<String> delegate);	
	
	/**
	 * The input type DatiOrdinante comes from the output.disposizioni bean package rather than an
	 * input package.
	 */
	AsyncTask<DatiOrdinante, Object, String> parametriTitoli(DatiOrdinante datiOrdinante, IServiceListener<String> delegate);		
	
	AsyncTask<AnagraficaTitoliInputBean, Object, String> aggiungiTitoloPreferito(AnagraficaTitoliInputBean anagraficaTitoli, IServiceListener<String> delegate);	
	
	AsyncTask<AnagraficaTitoliInputBean, Object, String> rimuoviTitoloPreferito(AnagraficaTitoliInputBean AnagraficaTitoli, IServiceListener<String> delegate);	
	
	/**
	 * eseguiCompravendita takes CompravenditaInputBean, which is separate from the
	 * CompravenditaParametriInputBean used by the two calls below.
	 */
	AsyncTask<CompravenditaInputBean, Object, String> eseguiCompravendita(CompravenditaInputBean compra, IServiceListener<String> delegate);	
	
	/**
	 * listaParametriCompravendita and informativaDownload both take
	 * CompravenditaParametriInputBean, so the same bean shape drives both requests.
	 */
	AsyncTask<CompravenditaParametriInputBean, Object, String> listaParametriCompravendita(CompravenditaParametriInputBean compravenditaParametriInputBean, IServiceListener<String> delegate);
	
	AsyncTask<CompravenditaParametriInputBean, Object, String> informativaDownload(CompravenditaParametriInputBean compravenditaParametriInputBean, IServiceListener<String> delegate);
	
}
