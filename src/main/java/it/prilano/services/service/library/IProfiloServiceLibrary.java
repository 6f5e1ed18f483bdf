/*
 * Declares the profile calls: password changes for login, dispos and after PIN, generaOtpSMSDispo,
 * comunicazioni and their confirmation, cambioContratto, ultimiAccessi and SMS notify settings.
 * Each takes an IServiceListener<String> and returns an AsyncTask with a String result.
 */
package it.prilano.services.service.library;

import android.os.AsyncTask;

import it.prilano.services.bean.input.profilo.AggiornaSmsNotifyUtenteInputBean;
import it.prilano.services.bean.input.profilo.CambioContrattoInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordAfterPinInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordInputBean;
import it.prilano.services.bean.input.profilo.ConfermaComunicazioneInputBean;
import it.prilano.services.service.IServiceListener;

/**
 * The Void-typed calls generaOtpSMSDispo, comunicazioni and ultimiAccessi can only be passed null.
 */
public interface IProfiloServiceLibrary {

	//CAMBIO PASSWORD LOGIN
	
	AsyncTask<CambioPasswordInputBean, Object, String> cambioPasswordLogin(CambioPasswordInputBean cambioPasswordInputBean, IServiceListener<String> delegate);
		    
    //RICHIESTA OTP
	
	AsyncTask<Void, Object, String> generaOtpSMSDispo(Void nullObject, IServiceListener<String> delegate);
	
	/**
	 * Takes the same CambioPasswordInputBean as cambioPasswordLogin, while cambioPasswordAfterPin
	 * below uses its own CambioPasswordAfterPinInputBean.
	 */
	AsyncTask<CambioPasswordInputBean, Object, String> cambioPasswordDispos(CambioPasswordInputBean cambioPasswordInputBean, IServiceListener<String> delegate);
	
	//COMUNICAZIONI
	
	AsyncTask<Void, Object, String> comunicazioni(Void nullObject, IServiceListener<String> delegate);
	
	//CONFERMA COMUNICAZIONI
	
	AsyncTask<ConfermaComunicazioneInputBean, Object, String> confermaComunicazione(ConfermaComunicazioneInputBean confermaComunicazioneInputBean, IServiceListener<String> delegate);
	
	//CAMBIO CONTRATTO
	
	AsyncTask<CambioContrattoInputBean, Object, String> cambioContratto(CambioContrattoInputBean cambioContrattoInputBean, IServiceListener<String> delegate);
	
	//ULTIMI ACCESSI
	
	AsyncTask<Void, Object, String> ultimiAccessi(Void nullObject, IServiceListener<String> delegate);
	
	//AGGIORNA SMS NOTIFY UTENTE
	
	AsyncTask<AggiornaSmsNotifyUtenteInputBean, Object, String> aggiornaSmsNotifyUtente(AggiornaSmsNotifyUtenteInputBean aggiornaSmsNotifyUtenteInputBean, IServiceListener<String> delegate);
	
	//CAMBIO PASSWORD AFTER PIN
	
	AsyncTask<CambioPasswordAfterPinInputBean, Object, String> cambioPasswordAfterPin(CambioPasswordAfterPinInputBean cambioPasswordInputBean, IServiceListener<String> delegate);
	
}
