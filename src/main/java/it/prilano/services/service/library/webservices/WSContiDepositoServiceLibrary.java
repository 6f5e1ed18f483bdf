/*
 * Client for deposit-account services with the same shape as the current-account library: a lazily
 * created shared instance whose Context is replaced on each getInstance call, and methods that
 * build an action under the services path, start it, and return the running task. One method lists
 * the accounts and the other fetches movements for one account.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IContiDepositoServiceLibrary;

import org.springframework.http.HttpMethod;

public class WSContiDepositoServiceLibrary extends WSAbstractServiceLibrary implements IContiDepositoServiceLibrary {

	static WSContiDepositoServiceLibrary instance;
	
	/**
	 * Replaces the stored Context on every call, so actions built afterwards use the latest
	 * caller's Context.
	 */
	public static WSContiDepositoServiceLibrary getInstance(Context c) {
		if (instance == null)
			instance = new WSContiDepositoServiceLibrary();
		
		instance.setCtx(c);
		
		return instance;
	}
	
	@Override
	public String getPath() {
		return getRootPath();
	}

	@Override
	public AsyncTask<Void, Object, String> contiDeposito(Void limit, IServiceListener<String> listener) {
		WSRestAsyncAction<Void, String> action = getAction(listener, String.class, getStringResource(R.string.servizio_campi_ricerca));
		action.setUrl(getServicesPath() + "rapporti/ccdep");
		action.execute();
		return action;
	}
	
	@Override
	public AsyncTask<Long, Object, String> movimenti(Long indiceRapporto, IServiceListener<String> listener) {
		WSRestAsyncAction<Long, String> action = getAction(listener, HttpMethod.GET, String.class, getStringResource(R.string.servizio_movimenti));
		action.setUrl(getServicesPath() + "rapporti/ccdep/movimenti");
		// The account index is sent under the name idx.
		action.addParameter("idx", indiceRapporto);
		action.execute();
		return action;
	}

}
