/*
 * Requests the profilazione/contactcenter endpoint asynchronously through a lazily created shared
 * instance, whose context is replaced on every getInstance call.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.IUtilityServiceLibrary;

/**
 * Classe che permette di interrogare il servizio di contact center.
 * 
 */
public class WSUtilityServiceLibrary extends WSAbstractServiceLibrary implements IUtilityServiceLibrary {

	static WSUtilityServiceLibrary utilityInstance;
	

	public static WSUtilityServiceLibrary getInstance(Context ctx) {
		if (utilityInstance == null) {
			utilityInstance = new WSUtilityServiceLibrary();
		}
		utilityInstance.setCtx(ctx);
		return utilityInstance;
	}

	@Override
	public String getPath() {
		return this.getRootPath();
	}

	@Override
	public AsyncTask<Void, Object, String> contact(Void input, IServiceListener<String> listener) {		
		// No HttpMethod is passed and the input is unused, so the request is just the URL built on
		// getServicesPath. execute must come last because the task then runs on its own, and the
		// empty array gives it no arguments.
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_campi_ricerca));
		action.setUrl(getServicesPath() + "profilazione/contactcenter");
		action.execute(new Void[0]);
		return action;
	}

}
