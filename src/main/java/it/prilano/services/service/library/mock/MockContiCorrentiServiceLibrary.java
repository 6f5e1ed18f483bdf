/*
 * Serves the operations of IContiCorrentiServiceLibrary from canned raw resources instead of a
 * remote service. getInstance keeps one lazily created instance and refreshes its context on each
 * call. The four implemented operations each build a MockAsyncAction through getAction with a
 * fixed R.raw id, start it immediately and return the running task. The remaining operations
 * return null and never notify their listener.
 */
package it.prilano.services.service.library.mock;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.services.bean.input.BilancioInputBean;
import it.prilano.services.bean.input.MovimentiCCInputBean;
import it.prilano.services.bean.input.SaldoAndamentaleInputBean;
import it.prilano.services.bean.input.StoricoBCCInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IContiCorrentiServiceLibrary;

public class MockContiCorrentiServiceLibrary extends
		MockAbstractServiceLibrary implements IContiCorrentiServiceLibrary {

	/**
	 * Shared by every caller of getInstance; created on first use.
	 */
	static MockContiCorrentiServiceLibrary instance;
	
	public static MockContiCorrentiServiceLibrary getInstance(Context context) {
		if (instance==null) {
			instance = new MockContiCorrentiServiceLibrary();
		}
		// Runs on every call, not only the first, so later getAction calls use the context passed
		// most recently.
		instance.setCtx(context);
		return instance;
	}
	
	@Override
	public AsyncTask<Long, Object, String> campiRicerca(Long dossier,
			IServiceListener<String> listener) {

		
		// The dossier argument is not used; every call yields the same campiricerca payload
		// whatever the input.
		AsyncTask<Long, Object, String> action = getAction(listener,R.raw.campiricerca,String.class);
		// execute() is called with no arguments, and AsyncTask allows a task to be executed only
		// once, so callers must not execute the returned task again, though they can still cancel
		// it.
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<MovimentiCCInputBean, Object, String> movimentiCC(
			MovimentiCCInputBean inputBean, IServiceListener<String> listener) {
		AsyncTask<MovimentiCCInputBean, Object, String> action = getAction(listener,R.raw.movimenticc,String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<SaldoAndamentaleInputBean, Object, String> saldoAndamentale(
			SaldoAndamentaleInputBean inputBean,
			IServiceListener<String> listener) {
		AsyncTask<SaldoAndamentaleInputBean, Object, String> action = getAction(listener,R.raw.saldoandamentale,String.class);
		action.execute();
		return action;
	}



	@Override
	public AsyncTask<Void, Object, String> saldiCC(Void v,
			IServiceListener<String> listener) {
		AsyncTask<Void, Object, String> action = getAction(listener,R.raw.saldicc,String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<BilancioInputBean, Object, String> bilancio(
			BilancioInputBean inputBean, IServiceListener<String> listener) {
		// Returns null without notifying the listener, so callers have to null-check the result.
		return null;
	}

	@Override
	public AsyncTask<Long, Object, String> carteBCC(Long dossier,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<Long, Object, String> movimentiCarteBCC(Long ABI,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<Long, Object, String> periodiCarteBCC(Long dossier,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<StoricoBCCInputBean, Object, String> storicoCarteBCC(
			StoricoBCCInputBean inputBean, IServiceListener<String> listener) {
		return null;
	}





}
