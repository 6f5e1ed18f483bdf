/*
 * Stands in for IProfiloServiceLibrary with one shared, lazily created instance whose context
 * getInstance refreshes on every call. It never builds a MockAsyncAction: each operation returns
 * null without starting any work or calling its listener, so callers must null-check every
 * returned task.
 */
package it.prilano.services.service.library.mock;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.AggiornaSmsNotifyUtenteInputBean;
import it.prilano.services.bean.input.profilo.CambioContrattoInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordAfterPinInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordInputBean;
import it.prilano.services.bean.input.profilo.ConfermaComunicazioneInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IProfiloServiceLibrary;

public class MockProfiloServiceLibrary extends MockAbstractServiceLibrary implements IProfiloServiceLibrary{

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	static MockProfiloServiceLibrary instance;
	
	public static MockProfiloServiceLibrary getInstance(Context context) {
		if (instance==null) {
			instance = new MockProfiloServiceLibrary();
		}
		// Runs even when the instance already exists, so the last context passed wins.
		instance.setCtx(context);
		return instance;
	}
	
	@Override
	public AsyncTask<AggiornaSmsNotifyUtenteInputBean, Object, String> aggiornaSmsNotifyUtente(
			AggiornaSmsNotifyUtenteInputBean asn,
			IServiceListener<String> listener) {
		// No task is created, so the listener is not invoked; a caller that calls cancel or get on
		// the result will hit a NullPointerException.
		return null;
	}

	@Override
	public AsyncTask<CambioContrattoInputBean, Object, String> cambioContratto(
			CambioContrattoInputBean cc, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<CambioPasswordAfterPinInputBean, Object, String> cambioPasswordAfterPin(
			CambioPasswordAfterPinInputBean cpapin,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<CambioPasswordInputBean, Object, String> cambioPasswordDispos(
			CambioPasswordInputBean cp, IServiceListener<String> listener) {
		// cambioPasswordDispos and cambioPasswordLogin take the same CambioPasswordInputBean type
		// and both return null.
		return null;
	}

	@Override
	public AsyncTask<CambioPasswordInputBean, Object, String> cambioPasswordLogin(
			CambioPasswordInputBean cp, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<Void, Object, String> comunicazioni(Void v,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<ConfermaComunicazioneInputBean, Object, String> confermaComunicazione(
			ConfermaComunicazioneInputBean cc, IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<Void, Object, String> generaOtpSMSDispo(Void v,
			IServiceListener<String> listener) {
		return null;
	}

	@Override
	public AsyncTask<Void, Object, String> ultimiAccessi(Void v,
			IServiceListener<String> listener) {
		return null;
	}

}
