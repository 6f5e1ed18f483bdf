/*
 * Exposes phone-call, e-mail and contact-lookup actions to the HTML web app hosted in a WebView.
 * getInstance must run before the other methods. It stores the target WebView, the JavaScript
 * callback name and the application in static fields that every instance method reads. callContact
 * starts a ContactListener with this object as its callback. On success the header is refreshed
 * and the returned text is passed to the stored JavaScript function; a missing connection is
 * reported through the application, and an exception hides the spinner.
 */
package it.prilano.commons.webview.utility;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.ContactListener;
import it.prilano.services.service.listener.callback.IUtilityCallBack;

/**
 * 
 * Metodi javascript invocabili dalla webapp html.
 *
 */
@SuppressWarnings("deprecation")
public class UtilityJsInterface implements IUtilityCallBack{
	
	/////////////////////////
	// S I N G L E T O N
	/////////////////////////
	private static UtilityJsInterface instance = null;
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	// A T T R I B U T I
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private static WebView webView;
	private static String callbackName;
	private static RelaxAppApplication app;
	
	private UtilityJsInterface() {
	    super();
	}
   
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Metodi
	////////////////////////////////////////////////////////////////////////////////////////////////////
    
	public static UtilityJsInterface getInstance(WebView webView, String callbackJs) {
	    if(instance == null) {
	            instance = new UtilityJsInterface();
	    }
	
	    // These statics are overwritten on every call, so results go to the WebView and callback
	    // name given by the most recent caller of getInstance.
	    UtilityJsInterface.callbackName = callbackJs;
	    UtilityJsInterface.webView = webView;
	    // The application is taken from the current activity, so an activity must be current
	    // whenever getInstance runs.
	    app = (RelaxAppApplication) ((RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext()).getCurrentActivity().getApplication();
	
	    return instance;
	}
	
	/**
	 * The contact request is passed null input, and its results arrive in the onResultContact
	 * methods of this singleton.
	 */
	public void callContact() {
		ContactListener contactListener = new ContactListener(this, null, RelaxAppApplication.getContext());
		contactListener.execute();
	}
	
	@Override
	public void onResultContactMissingConnection() {
		app.setMessaggioMissingConnection();		
	}
	
	@Override
	public void onResultContact(String output) {
		app.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
		
		if(output != null){
			// For callbackName mostraContatti and output {"a":1}, the URL becomes
			// javascript:mostraContatti({"a":1}). The output is pasted in unquoted, so it must
			// already be a valid JavaScript expression. A null output loads nothing, but the
			// header is still refreshed.
			webView.loadUrl("javascript:" + callbackName + "(" + (String)output + ")");
		}
	}
	
	@Override
	public void onResultContactException(Throwable caught, OutputBean bean) {
		LogUtils.debug("RelaxAppJavascriptInterface", "contact ko ");
		// A failed lookup only hides the waiting spinner on the current activity; the web app's
		// callback is not invoked.
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}

	@SuppressLint("MissingPermission")
	public void chiamaContact(String[] params) {
		// ACTION_CALL dials at once without showing the dialer, so the CALL_PHONE permission must
		// be granted. The first parameter is trimmed, so " 123 " becomes tel:123.
		String callstring = "tel:" + ((String)ConversionUtils.objectAtIndex(0, params)).trim();
		Intent phoneIntent = new Intent(Intent.ACTION_CALL);
		phoneIntent.setData(Uri.parse(callstring));
		app.getCurrentActivity().startActivity(phoneIntent);
	}

	public void scriviContact(String[] params) {
		//apro il client di posta
		android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
		
		String to = ((String)ConversionUtils.objectAtIndex(0, params)).trim();
		
		intent.setType("text/plain");
		// EXTRA_EMAIL takes an array, so the single trimmed address is wrapped in a one-element
		// array. The chooser lets the user pick the mail client, under a title taken from the
		// string resources.
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { to });
		
		this.app.getCurrentActivity().startActivity(Intent.createChooser(intent, app.getResources().getString(R.string.titolo_invio_email)));
	}

	@Override
	public void onPreResultContact() {
	}

	@Override
	public void onResultContactCancelledAction() {
	}
}
