/*
 * Declares the payment-order calls, grouped as bonifico, bollettino, ricarica tasca, ricarica
 * cellulare, Mediaset, disposizioni, C-Bill and MAV/RAV. Most groups pair a parametri call, a
 * submit call with its own input bean, and a reimposta call. Every method takes an
 * IServiceListener<String> and returns an AsyncTask with a String result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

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

public interface IDisposizioniServiceLibrary {

	/*
	 *  BONIFICO
	 */
	
	AsyncTask<BonificoInputBean, Object, String> bonifico(BonificoInputBean bonificoInputBean, IServiceListener<String> delegate);
	
	/**
	 * Every reimposta call in this interface takes the same ReimpostaInput type. One bean shape
	 * serves bonifico, bollettino, tasca, cellulare, Mediaset and MAV/RAV.
	 */
	AsyncTask<ReimpostaInput, Object, String> reimpostaBonifico(ReimpostaInput reimpostaInput,  IServiceListener<String> delegate);
	
	/**
	 * Void has no instances, so the only value callers can pass is null and the call carries no
	 * input of its own.
	 */
	AsyncTask<Void, Object, String> parametriBonifico(Void NULL, IServiceListener<String> delegate);
	
	
	/*
	 *  BOLLETTINO
	 */
	
	AsyncTask<BollettinoInputBean, Object, String> bollettino(BollettinoInputBean bollettinoInputBean, IServiceListener<String> delegate);
	
	AsyncTask<ReimpostaInput, Object, String> reimpostaBollettino(ReimpostaInput reimpostaInput,  IServiceListener<String> delegate);
	
	/**
	 * Same Void-only shape as parametriBonifico: the argument can only be null.
	 */
	AsyncTask<Void, Object, String> parametriBollettino(Void NULL, IServiceListener<String> delegate);
	
	
	/*
	 *  RICARICA TASCA
	 */
	
	AsyncTask<RicaricaTascaInputBean, Object, String> ricaricaTasca(RicaricaTascaInputBean tascaInputBean, IServiceListener<String> delegate);
	
	AsyncTask<ReimpostaInput, Object, String> reimpostaTasca(ReimpostaInput reimpostaInput,  IServiceListener<String> delegate);
	
	AsyncTask<Void, Object, String> parametriRicaricaTasca(Void NULL, IServiceListener<String> delegate);
	
	/**
	 * Uses RicaricaTascaCodificaInputBean, a type distinct from the RicaricaTascaInputBean taken
	 * by ricaricaTasca.
	 */
	AsyncTask<RicaricaTascaCodificaInputBean, Object, String> ricaricaTascaCodifica(RicaricaTascaCodificaInputBean tascaCodificaInputBean, IServiceListener<String> delegate);
	
	
	//RICARICA CELLULARE
	AsyncTask<InputBean,Object, String> parametriRicaricheCell(InputBean NULL, IServiceListener<String> delegate);
		
	AsyncTask<RicaricaCellulareInput, Object, String> ricaricaCellulare(RicaricaCellulareInput ricaricaCellulareInput, IServiceListener<String> delegate);
	
	AsyncTask<ReimpostaInput, Object, String> reimpostaCell(ReimpostaInput reimpostaInput,  IServiceListener<String> delegate);
	
	
	
	//RICARICA MEDIASET
	AsyncTask<InputBean,Object, String> parametriRicaricheMediaset(InputBean NULL, IServiceListener<String> delegate);
		
	/**
	 * The Mediaset parametri call just above is typed InputBean despite its NULL name, so unlike
	 * the Void variants it can receive a real bean.
	 */
	AsyncTask<MediasetInputBean, Object, String> mediaset(MediasetInputBean mediasetInputBean, IServiceListener<String> delegate);
	
	AsyncTask<ReimpostaInput, Object, String> reimpostaMediaset(ReimpostaInput reimpostaInput,  IServiceListener<String> delegate);
	
	/*
	 *  DISPOSIZIONI
	 */
	
	AsyncTask<Void, Object, String> parametriDisposizioni(Void NULL, IServiceListener<String> delegate);
	
	/**
	 * The returned task is typed AsyncTask<String, Object, String> while the method takes a
	 * ListaDisposizioniInputBean, so the task's execute argument type is String.
	 */
	AsyncTask<String, Object, String> listaDisposizioni(ListaDisposizioniInputBean listaDisposizioniInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<DettaglioDisposizioneInputBean, Object, String> dettaglio(DettaglioDisposizioneInputBean dettaglioDisposizioneInputBean, IServiceListener<String> delegate);	
	
	AsyncTask<DisposizioneDownloadInputBean, Object, String> disposizioniDownload(DisposizioneDownloadInputBean disposizioneDownloadInputBean, IServiceListener<String> delegate);	
	
	/**
	 * lastUpdate is a String here, while IContiDepositoServiceLibrary.movimenti takes lastUpdate
	 * as a Long.
	 */
	AsyncTask<String, Object, String> listaAnagrafica(String lastUpdate, IServiceListener<String> delegate);	
	
	AsyncTask<SalvaInRubricaInputBean, Object, String> salvaInRubrica(SalvaInRubricaInputBean salvaInRubricaInputBean, IServiceListener<String> delegate);	
	
	//C-BILL
	
	AsyncTask<Void, Object, String> parametriCBill(Void NULL, IServiceListener<String> delegate);
	
	AsyncTask<CBillInputBean, Object, String> cbill(CBillInputBean cbillInputBean, IServiceListener<String> delegate);	
	
	/**
	 * The C-Bill group has a biller search with its own CBillRicercaBillerInputBean but no
	 * reimposta call in this interface.
	 */
	AsyncTask<CBillRicercaBillerInputBean, Object, String> ricercaBillerCBill(CBillRicercaBillerInputBean cbillRicercaBillerInputBean, IServiceListener<String> delegate);
	
	// PAGAMENTO MAV/RAV
	
	AsyncTask<Boolean, Object, String> parametriPagamentoMavRav(Boolean NULL,IServiceListener<String> delegate);
	
	/**
	 * The parametri call above is typed Boolean, not Void, so it can carry true or false despite
	 * being named NULL.
	 */
	AsyncTask<PagamentoMavRavInputBean, Object, String> pagamentoMavRav(PagamentoMavRavInputBean pagaMavRavInputBean, IServiceListener<String> delegate);
	
	AsyncTask<ReimpostaInput, Object, String> reimpostaPagamentoMav(ReimpostaInput reimpostaInputBean, IServiceListener<String> delegate);
}
