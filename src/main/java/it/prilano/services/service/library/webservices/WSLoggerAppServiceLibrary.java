/*
 * Sends an app log entry to the server as a POST with a Gson JSON body. It picks the endpoint by
 * whether the user profile already has a services path. Like the sibling libraries, it keeps one
 * shared instance whose context is reset on each getInstance call.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.LogInputBean;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.ILoggerAppServiceLibrary;

import org.springframework.http.HttpMethod;

public class WSLoggerAppServiceLibrary extends WSAbstractServiceLibrary implements ILoggerAppServiceLibrary {

	
	/**
	 * Shared instance, created lazily by getInstance.
	 */
	static WSLoggerAppServiceLibrary instance;

	public static WSLoggerAppServiceLibrary getInstance(Context ctx){

		if(instance == null){
			instance = new WSLoggerAppServiceLibrary();
		}
		instance.setCtx(ctx);
		return instance;
	}
	
	
	@Override
	public String getPath() {
		return getRootPath();
	}
	
	@Override
	public AsyncTask<LogInputBean, Object, String> scriviLog(LogInputBean input,
			IServiceListener<String> listener) {
		// With a profile services path, the log goes to getServicesPath() + "profilazione/log".
		// Without one, it falls back to the fixed login log path under the root path.
		String serviceID = ProfiloManager.getInstance().getServicesPath()!=null ? getServicesPath() + "profilazione/log" : getRootPath() + "/prilano/rest/login/log";
		
		// Unlike the other libraries here, this uses a getAction overload that takes an extra true
		// argument.
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST,String.class, getStringResource(R.string.servizio_logger_app),true);
		
		Gson gson = new Gson();
		String serializedParams = gson.toJson(input);
		
		action.setBody(serializedParams);
		
		action.setUrl(serviceID);
		action.execute();

		
		return action;
	}

}
