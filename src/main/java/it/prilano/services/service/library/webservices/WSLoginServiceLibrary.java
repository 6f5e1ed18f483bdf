/*
 * Issues the login-related REST calls as asynchronous tasks from one shared instance. Each method
 * gets a WSRestAsyncAction from the inherited getAction and sets its URL. It then adds a Gson JSON
 * body or query parameters, executes the action and returns the running task, and the result goes
 * to the listener. login and generaOtpSms build URLs on getPath plus a fixed /prilano/rest prefix,
 * while the others append relative segments to getServicesPath.
 */
package it.prilano.services.service.library.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.services.action.WSRestAsyncAction;
import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.input.LoginInputBean;
import it.prilano.services.bean.input.ProfiloInputBean;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.ILoginServiceLibrary;

import java.util.List;

import org.springframework.http.HttpMethod;

public class WSLoginServiceLibrary extends WSAbstractServiceLibrary implements ILoginServiceLibrary {

	static WSLoginServiceLibrary loginInstance;;

	/**
	 * The instance is created lazily on the first call, but the context is overwritten on every
	 * call, so the shared instance holds whichever context was passed last.
	 */
	public static WSLoginServiceLibrary getInstance(Context ctx) {
		if (loginInstance == null) {
			loginInstance = new WSLoginServiceLibrary();
		}
		loginInstance.setCtx(ctx);
		return loginInstance;
	}

	@Override
	public String getPath() {
		return this.getRootPath();
	}

	@Override
	public AsyncTask<LoginInputBean, Object, String> login(LoginInputBean bean, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_login));
		action.setUrl(getPath()+"/prilano/rest/login");
		action.setBody((new Gson()).toJson(bean));
		// URL and body must be set before execute because the task then runs on its own. The empty
		// array passes no arguments, so all request data travels on the action itself.
		action.execute(new LoginInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<ProfiloInputBean, Object, String> profilo(ProfiloInputBean bean, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, String.class, getStringResource(R.string.servizio_profilo));
		action.setUrl(getServicesPath() + "profilazione/profilo");
		action.addParameter("otp", bean.getOtp());
		action.addParameter("firma", bean.getFirma());
		// lite is sent only when it equals exactly "1", and null or any other value leaves it out.
		// Calling equals on the literal avoids a NullPointerException when getLite returns null.
		if("1".equals(bean.getLite()))
		{
			
			action.addParameter("lite", bean.getLite());
		}
		action.execute(new ProfiloInputBean[0]);
		return action;
	}

	@Override
	public AsyncTask<Void, Object, String> logut(Void input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_logout));
		action.setUrl(getServicesPath() + "logout");
		action.execute(new Void[0]);
		return action;
	}

	@Override
	public AsyncTask<List<VoceMenu>, Object, String> linkRapidi(List<VoceMenu> input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_link_rapidi));
		action.setUrl(getServicesPath() + "profilazione/linkrapidi");
		// Gson serializes the whole list into a JSON array that becomes the body.
		action.setBody((new Gson()).toJson(input));
		action.execute(new List[0]);
		return action;
	}

	@Override
	public AsyncTask<DeviceInput, Object, String> device(DeviceInput input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_profilazione_device));
		action.setUrl(getServicesPath() + "profilazione/device");
		action.setBody((new Gson()).toJson(input));
		action.execute(new DeviceInput[0]);
		return action;
	}

	@Override
	public AsyncTask<Void, Object, String> generaOtpSms(Void input, IServiceListener<String> listener) {
		WSRestAsyncAction action = getAction(listener, HttpMethod.POST, String.class, getStringResource(R.string.servizio_logout));
		action.setUrl(getPath()+"/prilano/rest/login/generaotp");
		action.execute(new Void[0]);
		return action;
	}

}
