package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.bean.input.BilancioInputBean;
import it.prilano.services.bean.input.MovimentiCCInputBean;
import it.prilano.services.bean.input.SaldoAndamentaleInputBean;
import it.prilano.services.bean.input.StoricoBCCInputBean;
import it.prilano.services.service.IServiceListener;

/**
 * Each call returns its AsyncTask, typed on the input it takes. The task result is String,
 * matching the String delegate.
 */
public interface IContiCorrentiServiceLibrary {

	//ritorna la lista dei soli dati dei conti che intervengono nelle ricerche
	AsyncTask<Long, Object, String> campiRicerca(Long lastUpdate, IServiceListener<String> delegate);
	
	//ritorna la lista dei soli saldi dei conti
	AsyncTask<Void, Object, String> saldiCC(Void nullObject, IServiceListener<String> delegate);
	
	//ritorna la lista dei movimenti dato una lista di criteri di ricerca
	AsyncTask<MovimentiCCInputBean, Object, String> movimentiCC(MovimentiCCInputBean movimentiInput, IServiceListener<String> delegate);
	
	AsyncTask<BilancioInputBean, Object, String> bilancio(BilancioInputBean bilancioInput, IServiceListener<String> delegate);
	
	AsyncTask<SaldoAndamentaleInputBean, Object, String> saldoAndamentale(SaldoAndamentaleInputBean saldoAndamentaleInputBean, IServiceListener<String> delegate);
	
	//ritorna la lista delle carte BCC
	AsyncTask<Long, Object, String> carteBCC(Long lastUpdate, IServiceListener<String> delegate);
	
	//ritorna la lista degli storici delle carte
	AsyncTask<StoricoBCCInputBean, Object, String> storicoCarteBCC(StoricoBCCInputBean storicoBCCInputBean, IServiceListener<String> delegate);
	
	//ritorna la lista dei mesi estraibili dalle carte
	AsyncTask<Long, Object, String> periodiCarteBCC(Long lastUpdate, IServiceListener<String> delegate);
	
	//ritorna la lista dei movimenti per le carte
	AsyncTask<Long, Object, String> movimentiCarteBCC(Long lastUpdate, IServiceListener<String> delegate);
}
