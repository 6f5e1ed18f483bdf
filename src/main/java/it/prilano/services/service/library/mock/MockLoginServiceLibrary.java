/*
 * Serves ILoginServiceLibrary from canned raw resources through a lazily created shared instance
 * whose context is replaced on each getInstance call. login and profilo each build a
 * MockAsyncAction via getAction, start it at once and return the running task; the other four
 * operations return null.
 */
package it.prilano.services.service.library.mock;

import android.content.Context;
import android.os.AsyncTask;

import it.prilano.R;
import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.input.LoginInputBean;
import it.prilano.services.bean.input.ProfiloInputBean;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.IServiceListener;
import it.prilano.services.service.library.ILoginServiceLibrary;

import java.util.List;

public class MockLoginServiceLibrary extends MockAbstractServiceLibrary implements ILoginServiceLibrary {

	static MockLoginServiceLibrary instance;
	
	public static MockLoginServiceLibrary getInstance(Context context) {
		if (instance==null) {
			instance = new MockLoginServiceLibrary();
		}
		// Refreshes the context on every call, not just the first.
		instance.setCtx(context);
		return instance;
	}
	
	@Override
	public AsyncTask<LoginInputBean, Object, String> login(LoginInputBean login, IServiceListener<String> listener) {

		// Credentials in the LoginInputBean are not checked; any login replays the same login
		// resource.
		AsyncTask<LoginInputBean, Object, String> action = getAction(listener,R.raw.login,String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<ProfiloInputBean, Object, String> profilo(
			ProfiloInputBean profiloInput, IServiceListener<String> listener) {
		AsyncTask<ProfiloInputBean, Object, String> action = getAction(listener,R.raw.profilo,String.class);
		action.execute();
		return action;
	}

	@Override
	public AsyncTask<DeviceInput, Object, String> device(DeviceInput dev,
			IServiceListener<String> listener) {
		
		// Returns null and never calls the listener; callers need a null check before using the
		// task.
		return null;
	}

	@Override
	public AsyncTask<Void, Object, String> generaOtpSms(Void v,
			IServiceListener<String> listener) {
		
		return null;
	}

	@Override
	public AsyncTask<Void, Object, String> logut(Void v,
			IServiceListener<String> listener) {
		
		return null;
	}

	@Override
	public AsyncTask<List<VoceMenu>, Object, String> linkRapidi(
			List<VoceMenu> linkRapidi, IServiceListener<String> listener) {
		
		return null;
	}

}
