/*
 * Sends the REST requests under profilazione/ for passwords, contract change, ultimiaccessi,
 * comunicazioni, SMS OTP generation and SMS notify settings. A single shared instance from
 * getInstance builds a WSRestAsyncAction for each call through the inherited getAction and fills
 * in the URL, a JSON body or query parameters. It then executes the action and returns the task,
 * and the result reaches the listener. Each URL is a relative segment appended to getServicesPath.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.profilo.AggiornaSmsNotifyUtenteInputBean;
import it.prilano.services.bean.input.profilo.CambioContrattoInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordAfterPinInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordInputBean;
import it.prilano.services.bean.input.profilo.ConfermaComunicazioneInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IProfiloServiceLibrary;

import org.springframework.http.HttpMethod;

/**
 * Classe che permette di interrogare i servizi di profilazione.
 * 
 */
public class WSProfiloServiceLibrary extends WSAbstractServiceLibrary implements IProfiloServiceLibrary {

	static WSProfiloServiceLibrary profiloInstance;

	/**
	 * Creates the instance on first use and replaces its stored context on each call, so the
	 * shared instance keeps only the context passed last.
	 */
	public static WSProfiloServiceLibrary getInstance(Context ctx) {
		if (profiloInstance == null) {
			profiloInstance = new WSProfiloServiceLibrary();
		}
		profiloInstance.setCtx(ctx);
		return profiloInstance;
	}

	@Override
	public String getPath() {
		return this.getRootPath();
	}


	/**
	 * cambioPasswordLogin and cambioPasswordDispos send the same bean type with the same resource
	 * label. They differ only in the final path segment, login versus dispositiva.
	 */
	@Override
	public AsyncTask<CambioPasswordInputBean, Object, String> cambioPasswordLogin(
			CambioPasswordInputBean bean, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_cambio_password));
		action.setUrl(getServicesPath() + "profilazione/password/login");
		action.setBody((new Gson()).toJson(bean));
		// The setters must run before execute, since the task proceeds on its own once started.
		// The empty array means no arguments reach the task, which reads everything from the
		// action.
		action.execute(new CambioPasswordInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<CambioPasswordInputBean, Object, String> cambioPasswordDispos(
			CambioPasswordInputBean bean, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_cambio_password));
		action.setUrl(getServicesPath() + "profilazione/password/dispositiva");
		action.setBody((new Gson()).toJson(bean));
		action.execute(new CambioPasswordInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<CambioContrattoInputBean, Object, String> cambioContratto(
			CambioContrattoInputBean bean, IServiceListener<String> listener) {
		// Unlike the POST calls, this one passes no HttpMethod, and the contract code goes as a
		// query parameter instead of a JSON body.
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_cambio_contratto));
		action.setUrl(getServicesPath() + "profilazione/cambiocontratto");
		action.addParameter("codContratto", bean.getCodContratto());
		action.execute(new CambioContrattoInputBean[0]);
		return action;
	}

	/**
	 * Follows the same pattern as the other password changes, but its own bean is posted as JSON
	 * to password/afterpin.
	 */
	@Override
	public AsyncTask<CambioPasswordAfterPinInputBean, Object, String> cambioPasswordAfterPin(
			CambioPasswordAfterPinInputBean bean,
			IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_cambio_password));
		action.setUrl(getServicesPath() + "profilazione/password/afterpin");
		action.setBody((new Gson()).toJson(bean));
		action.execute(new CambioPasswordAfterPinInputBean[0]);
		return action;
	}
	
	@Override
	public AsyncTask<Void, Object, String> ultimiAccessi(Void input, IServiceListener<String> listener) {
		// Passes null where the other calls pass a string resource, and the request carries no
		// body or parameters.
		WSRestAsyncAction action = getAction(listener, HttpMethod.GET, String.class, null);
		action.setUrl(getServicesPath() + "profilazione/ultimiaccessi");
		action.execute(new Void[0]);
		return action;
	}
	
	
	@Override
	public AsyncTask<Void, Object,String> comunicazioni(Void input, IServiceListener<String> listener) {
		// Has the same shape as ultimiAccessi: a GET with null in place of a string resource and
		// nothing but the URL.
		WSRestAsyncAction action = getAction(listener, HttpMethod.GET, String.class, null);
		action.setUrl(getServicesPath() + "profilazione/comunicazioni");
		action.execute(new Void[0]);
		return action;
		}
	
	/**
	 * Richiede la generazione di un OTP inviato tramite SMS.
	 *
	 * POST profilazione/otp/generasmsotp
	 */
	@Override
	public AsyncTask<Void, Object, String> generaOtpSMSDispo(Void input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_genera_otp_sms_dispo));
		action.setUrl(getServicesPath() + "profilazione/otp/generasmsotp");
		action.execute(new Void[0]);
		return action;
	}

	
	@Override
	public AsyncTask<AggiornaSmsNotifyUtenteInputBean, Object, String> aggiornaSmsNotifyUtente(
			final AggiornaSmsNotifyUtenteInputBean input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_aggiorna_sms_notify_utente));
		// The input is serialized whole with Gson, and by default Gson omits null fields, so only
		// the bean's set fields appear in the JSON body.
		action.setBody((new Gson()).toJson(input));
		action.setUrl(getServicesPath() + "profilazione/aggiornasmsnotifyutente");
		action.execute(new AggiornaSmsNotifyUtenteInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<ConfermaComunicazioneInputBean, Object, String> confermaComunicazione(
			final ConfermaComunicazioneInputBean input, IServiceListener<String> listener) {
		// Posts the whole bean as JSON to comunicazione/conferma, singular. That endpoint is
		// distinct from the plural comunicazioni path that comunicazioni reads by GET.
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_conferma_comunicazione));
		action.setBody((new Gson()).toJson(input));
		action.setUrl(getServicesPath() + "profilazione/comunicazione/conferma");
		action.execute(new ConfermaComunicazioneInputBean[0]);
		return action;
	}

	
}
