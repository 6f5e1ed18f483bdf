/*
 * Declares the session calls device, login, profilo, generaOtpSms, logut and linkRapidi. Each
 * takes an IServiceListener<String> and returns an AsyncTask with a String result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.input.LoginInputBean;
import it.prilano.services.bean.input.ProfiloInputBean;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.IServiceListener;

import java.util.List;

public interface ILoginServiceLibrary {

	AsyncTask<DeviceInput, Object, String> device(DeviceInput deviceInputBean, IServiceListener<String> delegate);
	
	AsyncTask<LoginInputBean, Object, String> login(LoginInputBean loginInputBean, IServiceListener<String> delegate);
	
	AsyncTask<ProfiloInputBean, Object, String> profilo(ProfiloInputBean profiloInputBean, IServiceListener<String> delegate);
	
	/**
	 * Void arguments here and in logut admit only null.
	 */
	AsyncTask<Void, Object, String> generaOtpSms(Void nullObject, IServiceListener<String> delegate);
	
	AsyncTask<Void, Object, String> logut(Void nullObject, IServiceListener<String> delegate);
	
	/**
	 * The task is parameterized on List<VoceMenu>, so a list of VoceMenu objects is its execute
	 * argument type.
	 */
	AsyncTask<List<VoceMenu>, Object, String> linkRapidi(List<VoceMenu> lista, IServiceListener<String> delegate);
	
}
