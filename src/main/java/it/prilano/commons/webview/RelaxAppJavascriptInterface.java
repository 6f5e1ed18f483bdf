/*
 * Lets JavaScript running in the app's web views call native Android code. Page scripts usually
 * pass one slash-separated string that packs a callback function name and its arguments.
 * callservice parses that string and routes each action to a per-domain helper, giving it the web
 * view and the callback name. The other bridge methods drive native UI such as the modal, the
 * option menu, spinners and dialogs, and reply by loading "javascript:callback(...)" URLs on the
 * UI thread, because bridge calls arrive on a WebView background thread. The instance fields
 * callbackName, action and extraParam are overwritten by each call, and the static
 * selectedRapporto carries a value from changeRapporto to later giveRightToLeft calls on any
 * instance.
 */
package it.prilano.commons.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.prilano.ContainerFragment;
import it.prilano.HomeActivity;
import it.prilano.R;
import it.prilano.commons.SecurityManagerInterface;
import it.prilano.commons.SecurityManagerUtils;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.application.UserSettings;
import it.prilano.commons.utils.AnimationUtils;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.NativeViewUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.commons.webview.disposizioni.BollettinoJsInterface;
import it.prilano.commons.webview.disposizioni.BonificoJsInterface;
import it.prilano.commons.webview.disposizioni.CBillJsInterface;
import it.prilano.commons.webview.disposizioni.ListaJsInterface;
import it.prilano.commons.webview.disposizioni.PagamentoMavRavJsInterface;
import it.prilano.commons.webview.disposizioni.RicaricaMediasetJsInterface;
import it.prilano.commons.webview.disposizioni.RicaricaTascaJsInterface;
import it.prilano.commons.webview.disposizioni.RicaricaTelefonicaJsInterface;
import it.prilano.commons.webview.documenti.DocumentiJsInterface;
import it.prilano.commons.webview.profilo.ProfiloJsInterface;
import it.prilano.commons.webview.rapporti.ContiCorrentiJsInterface;
import it.prilano.commons.webview.rapporti.ContiDepositoJsInterface;
import it.prilano.commons.webview.titoli.OrdiniJsInterface;
import it.prilano.commons.webview.titoli.TitoliJsInterface;
import it.prilano.commons.webview.titoli.TitoliPreferitiHomeCallback;
import it.prilano.commons.webview.utility.LoggerJsInterface;
import it.prilano.commons.webview.utility.UtilityJsInterface;
import it.prilano.configuration.ConfigUtils;
import it.prilano.configuration.IConfiguration;
import it.prilano.services.service.listener.callback.profilo.IReloadProfiloCallback;

import java.util.regex.Matcher;

/**
 * Classe che gestisce l'interfaccia javascript-java.
 * 
 * La classe si occupa di mettere a disposizione una serie di metodi che 
 * possono essere richiamati dal javascript per invocare dei servizi nella parte Native
 * 
 */
public class RelaxAppJavascriptInterface {

	/**
	 * Configurazione dell'applicazione
	 */
	private static IConfiguration configuration = getConfiguration();
	
	/**
	 * Web view that receives most callbacks and is handed to every domain helper in callservice.
	 */
	private WebView webView;

	/**
	 * Host activity used for view lookups, dialogs, permission checks and runOnUiThread; its
	 * application must be a RelaxAppApplication because the constructor casts it.
	 */
	private Activity activity;
	
	private Context context;

	/**
	 * Scratch values from the most recent parsed call; callservice, changeRapporto, sendParameter,
	 * showView and others overwrite them, so every call on one instance shares them.
	 */
	private String callbackName, action, extraParam;

	private RelaxAppApplication application;
	
	/**
	 * Request code passed to every permission request; nothing in this class assigns it after
	 * initialisation, so it stays 0.
	 */
	private int requestCode = 0;
	
	/**
	 * Passed to every ProfiloJsInterface helper; null when the instance is built with the
	 * three-argument constructor.
	 */
	private IReloadProfiloCallback reloadProfiloCallback;
	
	/**
	 * Given only to the favorites list request whose callback is "caricaWatchList"; can be
	 * replaced later through setTitoliPreferitiHomeCallback.
	 */
	private TitoliPreferitiHomeCallback titoliPreferitiCallback;

	/**
	 * Passed to ContainerFragment.caricaHome by goToHome; null through the three-argument
	 * constructor.
	 */
	private ContainerFragment containerFragment;
	
	/**
	 * Static, so a value stored by changeRapporto on one instance is read by giveRightToLeft on
	 * any other; it is null until changeRapporto has run.
	 */
	private static String selectedRapporto;
	
	private PreferenzeManager preferenzeManager;
	
	/**
	 * Created on first use in isFingerPrintDevice and then reused by every instance.
	 */
	private static SecurityManagerInterface securityManager;
	
	
	/**
	 * Costruttore
	 * 
	 * @param context
	 * @param webView
	 * @param activity
	 */
	public RelaxAppJavascriptInterface(Context context, WebView webView, Activity activity) {
		// Used for bridges that need no callbacks or fragment, such as the one popupCallback
		// attaches to the modal web view.
		this(context, webView, activity, null, null, null);
	}
	
	/**
	 * Costruttore
	 * 
	 * @param context
	 * @param webView
	 */
	public RelaxAppJavascriptInterface(Context context, WebView webView, Activity activity,
			final IReloadProfiloCallback reloadProfiloCallback, final TitoliPreferitiHomeCallback titoliPrefertiHomeCallback,
			final ContainerFragment containerFragment) {
		this.context = context;
		this.webView = webView;
		this.activity = activity;
		// Throws ClassCastException if the activity's application is not a RelaxAppApplication.
		this.application = (RelaxAppApplication) activity.getApplication();
		this.reloadProfiloCallback = reloadProfiloCallback;
		this.titoliPreferitiCallback = titoliPrefertiHomeCallback;
		this.containerFragment = containerFragment;
		this.preferenzeManager = PreferenzeManager.getmanager(context);
	}
	
	

	/**
	 * Metodo per la chiusura del loader
	 */
	@JavascriptInterface
	public void closeloader() {
		// Hides the spinner shown by goToHome and others; the asset warning dialog also calls it
		// when its OK button is pressed.
		ProgressDialogUtil.nascondiSpinner(activity);
	}

	/**
	 * Metodo per il cambio di pagina con la middle area (Javascript)
	 */
	
	@JavascriptInterface
	public void goToHome() {
		// Shows the menu spinner first, then loads the home page for the current user profile into
		// this web view.
		ProgressDialogUtil.mostraSpinnerMenu(this.activity);
		ContainerFragment.caricaHome(webView, activity, ProfiloManager.getInstance().getProfiloUtente(), containerFragment);
	}
	
	/**
	 * Metodo per eliminare le viste native
	 */
	@JavascriptInterface
	public void removeViewNativa(String viewId) {
		LogUtils.debug("removeViewNativa", viewId);
		// Only the id "andamentoTitoloBox" (compared ignoring case) removes a single native view;
		// any other id, for example "foo", removes all native views.
		if (viewId.equalsIgnoreCase("andamentoTitoloBox"))
			NativeViewUtils.removeNativeView(viewId, activity);
		else
			NativeViewUtils.removeAllNativeViews(activity);
	}
	
	/**
	 * Metodo per recuperare l'altezza della view nativa
	 */
	@JavascriptInterface
	public int getHeightNativeViewGrafico() {
		// getMeasuredHeight reports 0 until the chart box has been through a measure pass.
		View layout = activity.findViewById(R.id.andamentoTitoloBox);		
		return layout.getMeasuredHeight();
	}
	
	/**
	 * Metodo per recuperare l'altezza della webview
	 */
	@JavascriptInterface
	public int getHeightNativeWeb() {
		View layout;
		// On phones the usable height is the container minus the quick-link footer and the web
		// view header, for example 1800 - 200 - 150 = 1450 px; on other devices it is the height
		// of webViewLayout.
		if (application.isPhone()) {
			View footerLayout = activity.findViewById(R.id.menuLinkRapidi);
			View layoutContenitore = activity.findViewById(R.id.mainLayout);
			layout = activity.findViewById(R.id.header_webview);
			return layoutContenitore.getMeasuredHeight() - footerLayout.getMeasuredHeight() - layout.getMeasuredHeight();
		}
		else {
			layout = activity.findViewById(R.id.webViewLayout);
		}
		return layout.getMeasuredHeight();
	}

	/**
	 * Metodo per il richiamo del servizio.
	 * Prende in input la struttura del servizio scritto nel mapping javascript
	 * 
	 * @param infoServizio
	 */
	@JavascriptInterface
	public void callservice(String infoServizio) {
		// Logs the raw request only when the configured environment is not "PRD".
		if(!"PRD".equals(ConfigUtils.getInstance().getEnvironment()))
			LogUtils.debug("RelaxAppJavascriptInterface", "callback callservice: "
					+ infoServizio);
		// Expected format is action/callback[,extra]/p1/p2/..., for example "bonifici/cb,x/a/b"
		// gives action "bonifici", callbackName "cb", extraParam "x" and parametri ["a","b"]; the
		// input must hold at least one slash or args[1] throws.
		String[] args = infoServizio.split("/");
		action = args[0];

		String[] secondoParametro = args[1].split(",");

		callbackName = secondoParametro[0];

		// extraParam is kept only when the second segment has exactly one comma; "cb,x,y" splits
		// into three pieces, so extraParam becomes null.
		if (secondoParametro.length == 2)
			extraParam = secondoParametro[1];
		else
			extraParam = null;

		// Everything after the second segment is a service parameter; "action/cb" yields an empty
		// array.
		String[] parametri = new String[args.length - 2];

		for (int index = 2; index < args.length; index++) {

			// Because '/' separates segments, these five payment actions receive slashes and
			// backslashes encoded as "%slash" and "%backslash" and decode them here, so
			// "IT%slash01" becomes "IT/01".
			if ((action.equalsIgnoreCase("bonifici") 
					|| action.equalsIgnoreCase("bollettinopostale")
					|| action.equalsIgnoreCase("reimpostabonifico")
					|| action.equalsIgnoreCase("pagamentoMav")	
					|| action.equalsIgnoreCase("cbill"))
					&& (args[index].contains("%slash")
					|| args[index].contains("%backslash"))) {
				args[index] = args[index].replaceAll("%slash", "/");
				// quoteReplacement is needed because replaceAll treats a bare backslash in the
				// replacement text as an escape character.
				args[index] = args[index].replaceAll("%backslash",
						Matcher.quoteReplacement("\\"));
			}

			parametri[index - 2] = args[index];
		}
		
		// selezionaHome calls the page's callback with no arguments and then closes the smartphone
		// option menu, both on the UI thread.
		if (action.equalsIgnoreCase("selezionaHome")) {
			final String callback = callbackName;
			this.activity.runOnUiThread(new Runnable() {
				
        		public void run() {
			        RelaxAppJavascriptInterface.this.webView.loadUrl("javascript:" + callback + "();");
        
        			AnimationUtils.closeSmartphoneOptionMenu(activity.findViewById(R.id.mainLayout));
        		}
 
        	});
       		
		} else if (action.equalsIgnoreCase("movimentiCC")) {
				// From here each branch fetches the domain helper for this web view and callback
				// name and passes it the decoded parameters; an action that matches no branch is
				// ignored without a reply.
				ContiCorrentiJsInterface.getInstance(webView, callbackName).callMovimentiCC(parametri);

		} else if (action.equalsIgnoreCase("campiricerca")) {
			ContiCorrentiJsInterface.getInstance(webView, callbackName).callCampiRicerca(parametri);

		} else if (action.equalsIgnoreCase("listaDisposizioni")) {
			ListaJsInterface.getInstance(webView, callbackName).callListaDisposizioni(parametri);

		} else if (action.equalsIgnoreCase("parametriDisposizioni")) {
			// Parameter-loading actions like this call the helper without parametri, so any extra
			// segments are dropped.
			ListaJsInterface.getInstance(webView, callbackName).callListaParametriDisposizione();

		} else if (action.equalsIgnoreCase("dettaglioDisposizione")) {
			ListaJsInterface.getInstance(webView, callbackName).callDettaglioDisposizione(parametri);

		} else if (action.equalsIgnoreCase("downloadDisposizione")) {
			// Storage-gated actions run only when permission is already granted; otherwise the
			// call either sets an info message (when a rationale should be shown) or requests the
			// permission, and in both cases the page must call again to perform the action.
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_download));
					return;
				}
				ActivityCompat.requestPermissions( activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
			} else
				ListaJsInterface.getInstance(webView, callbackName).callDownloadDisposizione(parametri);

		} else if (action.equalsIgnoreCase("shareDisposizione")) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_share));
					return;
				}
				ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
			} else
				ListaJsInterface.getInstance(webView, callbackName).callShareDisposizione(parametri);
		} else if (action.equalsIgnoreCase("listaAnagrafica")){
			ListaJsInterface.getInstance(webView, callbackName).callAnagrafiche(parametri);			
		} else if (action.equalsIgnoreCase("reimpostaRicaricheCell"))
				RicaricaTelefonicaJsInterface.getInstance(webView, callbackName).callReimposta(parametri);
		else if(action.equalsIgnoreCase("reimpostaRicaricheMediaset"))
			RicaricaMediasetJsInterface.getInstance(webView, callbackName).callReimposta(parametri);
		else if (action.equalsIgnoreCase("parametriRicaricheCell"))
			RicaricaTelefonicaJsInterface.getInstance(webView, callbackName).callParametri();

		else if (action.equalsIgnoreCase("reimpostaBonifico"))
			BonificoJsInterface.getInstance(webView, callbackName).callReimposta(parametri);

		else if (action.equalsIgnoreCase("parametriBonifico"))
			BonificoJsInterface.getInstance(webView, callbackName).callParametri();

		else if (action.equalsIgnoreCase("bonifici"))
			BonificoJsInterface.getInstance(webView, callbackName).callBonifico(parametri);

		else if (action.equalsIgnoreCase("mediaset"))
			RicaricaMediasetJsInterface.getInstance(webView, callbackName).callRicarica(parametri);

		else if (action.equalsIgnoreCase("ricariche"))
			RicaricaTelefonicaJsInterface.getInstance(webView, callbackName).callRicarica(parametri);

		else if (action.equalsIgnoreCase("parametriTasca"))
			RicaricaTascaJsInterface.getInstance(webView, callbackName).callParametri();

		else if (action.equalsIgnoreCase("codificaCarta"))
			RicaricaTascaJsInterface.getInstance(webView, callbackName).callCodifica(parametri);

		else if (action.equalsIgnoreCase("reimpostaTasca"))
			RicaricaTascaJsInterface.getInstance(webView, callbackName).callReimposta(parametri);

		else if (action.equalsIgnoreCase("parametriRicaricheMediaset"))
			RicaricaMediasetJsInterface.getInstance(webView, callbackName).callParametri();

		else if (action.equalsIgnoreCase("tasca"))
			RicaricaTascaJsInterface.getInstance(webView, callbackName).callRicarica(parametri);

		else if (action.equalsIgnoreCase("bollettinopostale"))
			BollettinoJsInterface.getInstance(webView, callbackName).callBollettino(parametri);

		else if (action.equalsIgnoreCase("parametriBollettino"))
			BollettinoJsInterface.getInstance(webView, callbackName).callParametri();

		else if (action.equalsIgnoreCase("reimpostaBollettino"))
			BollettinoJsInterface.getInstance(webView, callbackName).callReimposta(parametri);

		else if (action.equalsIgnoreCase("cbill"))
			CBillJsInterface.getInstance(webView, callbackName).callCBill(parametri);

		else if (action.equalsIgnoreCase("parametriCBill"))
			CBillJsInterface.getInstance(webView, callbackName).callParametri();
			
		else if (action.equalsIgnoreCase("ricercaBillerCBill"))
			CBillJsInterface.getInstance(webView, callbackName).callRicercaBiller(parametri);
			
		else if (action.equalsIgnoreCase("salvaInRubrica"))
			ListaJsInterface.getInstance(webView, callbackName).callSalvaInRubrica(parametri);
			
		else if (action.equalsIgnoreCase("saldicc"))
			ContiCorrentiJsInterface.getInstance(webView, callbackName).callSaldiCC();

		else if (action.equalsIgnoreCase("listaTitoli"))
			TitoliJsInterface.getInstance(webView, callbackName).callListaTitoli(parametri);

		else if (action.equalsIgnoreCase("parametriTitolo"))
			TitoliJsInterface.getInstance(webView, callbackName).callParametri(parametri);

		else if (action.equalsIgnoreCase("listaOrdini"))
			OrdiniJsInterface.getInstance(webView, callbackName).callListaOrdini(parametri);

		else if (action.equalsIgnoreCase("revocaordine"))
			OrdiniJsInterface.getInstance(webView, callbackName).callRevocaOrdine(parametri);

		else if (action.equalsIgnoreCase("campiricercaordini"))
			OrdiniJsInterface.getInstance(webView, callbackName).callParametriRicercaOrdini(parametri);

		else if (action.equalsIgnoreCase("aggiungiTitoloPreferito"))
			TitoliJsInterface.getInstance(webView, callbackName).callAggiungiPreferito(parametri);

		else if (action.equalsIgnoreCase("rimuoviTitoloPreferito"))
			TitoliJsInterface.getInstance(webView, callbackName).callRimuoviPreferito(parametri);

		else if (action.equalsIgnoreCase("dettaglioTitolo")){
			// Two requests are issued in order: the price history with an empty callback name,
			// then the detail with the page's real callback.
			TitoliJsInterface.getInstance(webView, "").callAndamentoTitoli(parametri);
			TitoliJsInterface.getInstance(webView, callbackName).callDettaglio(parametri);
		}else if (action.equalsIgnoreCase("dossierTitoli"))
    		TitoliJsInterface.getInstance(webView, callbackName).callDossierTitoli(parametri);
		
    	else if(action.equalsIgnoreCase("asset")) {
    		
    		// Asset data is requested only when the profile has at least one securities
    		// relationship; otherwise a non-cancelable warning is shown and the method returns
    		// without calling the helper.
    		if(ProfiloManager.getInstance().getProfiloUtente().getListaRapportiTitoli().size() > 0 )
    			TitoliJsInterface.getInstance(webView, callbackName).callAssetTitoli(parametri);
    		else {
    			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
    			alertDialog.setCancelable(false);
    			alertDialog.setTitle(application.getResources().getString(R.string.attenzione));
    			alertDialog.setMessage(application.getResources().getString(R.string.noTitoliTrovati));
    			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
    					"OK", new DialogInterface.OnClickListener() {

    						public void onClick(DialogInterface dialog,
    								int which) {
    						// Dismissing the dialog and closing the loader releases the spinner
    						// the page started before asking for assets.
    						dialog.dismiss();
    							activity.runOnUiThread(new Runnable() {
    					        
					        		public void run() {
    								closeloader();
    					        	}
					        	});
    							
    						}
    					});
    			
    			// Any exception from show, such as a window token error when the activity is no
    			// longer running, is swallowed, and the page gets no callback.
    			try{
					alertDialog.show();
    			}
				catch(Exception e){ }
    			return;
    		}
		} else if (action.equalsIgnoreCase("listaTitoliPreferiti")) {
				// Only the home watch list callback gets the titoliPreferitiCallback helper
				// instance; other callers use the plain two-argument helper.
				if (callbackName.equalsIgnoreCase("caricaWatchList")) {
					TitoliJsInterface.getInstance(webView, callbackName, titoliPreferitiCallback).callListaTitoliPreferiti(parametri);
				}
				else
					TitoliJsInterface.getInstance(webView, callbackName).callListaTitoliPreferiti(parametri);

		} else if (action.equalsIgnoreCase("cambioPasswordLogin"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callCambioPasswordLogin(parametri);

		else if (action.equalsIgnoreCase("cambioPasswordDispos"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callCambioPasswordDispos(parametri);

		else if (action.equalsIgnoreCase("cambioPwdDisposAfterLogin"))
			ProfiloJsInterface.getInstance(webView, callbackName, extraParam, reloadProfiloCallback).callCambioPasswordDispos(parametri);

		else if (action.equalsIgnoreCase("storicocartebcc"))
			ContiCorrentiJsInterface.getInstance(webView, callbackName).callStoricoCarteBCC(parametri);

		else if (action.equalsIgnoreCase("saldicartebcc"))
			ContiCorrentiJsInterface.getInstance(webView, callbackName).callCarteBCC();

		else if (action.equalsIgnoreCase("movimenticartebcc"))
			ContiCorrentiJsInterface.getInstance(webView, callbackName).callMovimentiCarteBCC(parametri);

		else if (action.equalsIgnoreCase("listaperiodicartebcc"))
			ContiCorrentiJsInterface.getInstance(webView, callbackName).callListaPeriodiCarteBCC(parametri);

		else if (action.equalsIgnoreCase("cambioContratto"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callCambioContratto(parametri);

		else if (action.equalsIgnoreCase("aggiornaProfilo"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callAggiornaProfilo(parametri);

		else if (action.equalsIgnoreCase("passwordafterpin"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callCambioPasswordAfterPin(parametri);

		else if (action.equalsIgnoreCase("registraUtenteDevice"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callProfilazioneDevice(parametri);

		else if (action.equals("profilazioneDevice"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callProfilazioneDevice(parametri);

		else if (action.equals("aggiornaUserSave"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callAggiornaUserSave(parametri);

		else if (action.equals("compravendita"))
			TitoliJsInterface.getInstance(webView, callbackName).callCompravendita(parametri);

		
		else if (action.equals("parametriCompravendita")) {
			// This branch and the three before it compare with equals, so their action names must
			// match case exactly. When permission is missing and no rationale is due, an info
			// dialog is shown first and the permission request is made only after OK is pressed.
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_titoli));
					return;
				}
				AlertDialog preAlertDialog = new AlertDialog.Builder(activity).create();
				preAlertDialog.setCancelable(false);
				preAlertDialog.setTitle(application.getResources().getString(R.string.informazione));
				preAlertDialog.setMessage(application.getResources().getString(R.string.info_permission_titoli_pre));
				preAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The request is deferred to the dialog's button, so compravendita
						// parameters are not loaded on this call even after permission is granted.
						ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
						
					}
				});
				
				try{
					preAlertDialog.show();
    			}
				catch(Exception e){ }
			} else
				TitoliJsInterface.getInstance(webView, callbackName).callParametriCompravendita(parametri);

		} else if (action.equalsIgnoreCase("listaDocumenti")) {
			// Document actions follow the same pattern as disposizioni, with the same storage
			// checks for download and share below.
			DocumentiJsInterface.getInstance(webView, callbackName).callListaDocumenti(parametri);

		} else if (action.equalsIgnoreCase("parametriDocumenti")) {
			DocumentiJsInterface.getInstance(webView, callbackName).callParametriDocumenti();

		} else if (action.equalsIgnoreCase("documentoDownload")) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_download));
					return;
				}
				ActivityCompat.requestPermissions( activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
			} else
				DocumentiJsInterface.getInstance(webView, callbackName).callDocumentoDownload(parametri);

		} else if (action.equalsIgnoreCase("documentoShare")) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_share));
					return;
				}
				ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
			} else
				DocumentiJsInterface.getInstance(webView, callbackName).callDocumentoShare(parametri);
		}

		else if (action.equalsIgnoreCase("reimpostaPagamentoMav")) {
			// The payment reset, parameters and execution actions all go through the same
			// PagamentoMavRavJsInterface helper.
			PagamentoMavRavJsInterface.getInstance(webView, callbackName).callReimposta(parametri);

		} else if (action.equalsIgnoreCase("parametriPagamentoMav")) {
			PagamentoMavRavJsInterface.getInstance(webView, callbackName).callParametri(parametri);

		} else if (action.equalsIgnoreCase("pagamentoMav")) {
			PagamentoMavRavJsInterface.getInstance(webView, callbackName).callPagamentoMavRav(parametri);

		}
			
		else if (action.equalsIgnoreCase("listaRappSaldiVincoliCCDep"))
			ContiDepositoJsInterface.getInstance(webView, callbackName).callContoDeposito();
			
		else if (action.equalsIgnoreCase("listaMovimentiCCDep"))
			ContiDepositoJsInterface.getInstance(webView, callbackName).callListaMovimenti(parametri);
			
		else if (action.equalsIgnoreCase("dettaglioContact"))
			UtilityJsInterface.getInstance(webView, callbackName).callContact();
			
		else if (action.equalsIgnoreCase("chiamaContact")) {
			// Placing a call needs CALL_PHONE; the same grant-or-request rule as the storage
			// actions applies, so nothing is dialed on the call that triggers the request.
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.CALL_PHONE)) {
					application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_phone));
					return;
				}
				ActivityCompat.requestPermissions( activity, new String[] { Manifest.permission.CALL_PHONE }, requestCode);
			} else
				UtilityJsInterface.getInstance(webView, callbackName).chiamaContact(parametri);
		}
			
		else if (action.equalsIgnoreCase("scriviContact"))
			UtilityJsInterface.getInstance(webView, callbackName).scriviContact(parametri);

		else if (action.equalsIgnoreCase("scriviLog"))
			LoggerJsInterface.getInstance(webView, callbackName).scriviLog(parametri);

		else if (action.equalsIgnoreCase("downloadInfoMidFid"))
			TitoliJsInterface.getInstance(webView, callbackName).callDownloadInformativaMidFid2(parametri);

		else if (action.equalsIgnoreCase("aggiornaTouchID"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callAggiornaTouchID(parametri);
		
		else if (action.equalsIgnoreCase("generaOtpSMSDispo"))
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callGeneraSMSDispo(parametri);
		
		else if (action.equalsIgnoreCase("aggiornaSmsNotifyUtente")) 
			ProfiloJsInterface.getInstance(webView, callbackName, reloadProfiloCallback).callAggiornaSmsNotifyUtente(parametri);



	}

	/**
	 * Shows the native modal and loads the given HTML template into the modal's own web view,
	 * wiring a separate bridge to it.
	 */
	@JavascriptInterface
	@SuppressLint("SetJavaScriptEnabled")
	public void popupCallback(String html) {
		// Only a fixed text is logged, not the HTML itself.
		LogUtils.debug("RelaxAppJavascriptInterface", "html ");
		final RelativeLayout modal = (RelativeLayout) activity.findViewById(R.id.modale);
		
		activity.runOnUiThread(new Runnable() {
        
    	    public void run() {
		        
    	    	// carica il template html nella webview della modale
				modal.setVisibility(View.VISIBLE);
				final WebView webView = (WebView) modal.findViewById(R.id.webViewModale);
				// Software rendering is forced on the modal web view, as openRightMenu also does
				// for the main one.
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				// Setting any WebViewClient keeps navigation inside this web view instead of
				// handing URLs to an external browser; the override adds nothing beyond the
				// default.
				webView.setWebViewClient(new WebViewClient() {

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);

					}
				});

				webView.getSettings().setJavaScriptEnabled(true);
				// The base URL makes relative links and scripts in the template resolve against
				// the app's www asset folder.
				webView.loadDataWithBaseURL("file:///android_asset/www/", html,
						"text/html", "utf-8", null);
				// The modal gets a fresh bridge bound to its own web view under the name
				// "Android", built with no callbacks and no fragment.
				webView.addJavascriptInterface(new RelaxAppJavascriptInterface(context, webView, activity), "Android");

				// bottone per la chiusura della modale
				View chiudiModaleButton = modal.findViewById(R.id.chiudiModaleButton);
				chiudiModaleButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Loading about:blank drops the template's content and running scripts
						// before the modal is hidden.
						webView.loadUrl("about:blank");
						modal.setVisibility(View.GONE);

					}
				});
    	    	
    	    }
    	    
        });
		
		
		
	}

	/**
	 * Metodo che imposta il rapporto selezionato e lo passa alla webview delle opzioni
	 * 
	 * @param rapporto
	 */
	@JavascriptInterface
	public void changeRapporto(String rapporto) {
		// Input is "callback/value", for example "setRapp/123"; the value is stored in the static
		// selectedRapporto, and on phones setRapp('123') runs in the option web view of the
		// current activity.
		LogUtils.debug("RelaxAppJavascriptInterface", "valore: " + rapporto);
		final String[] args = rapporto.split("/");

		callbackName = args[0];
		final String valoreRapporto = selectedRapporto = args[1];
		final String callback = callbackName;
		
		// The application object comes from the static context, so isPhone and getCurrentActivity
		// refer to the app-wide state, not to this bridge's activity.
		RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
		if (app.isPhone()) {
			
			final WebView optionWebView = (WebView) app.getCurrentActivity().findViewById(R.id.optionWebView);
			
			activity.runOnUiThread(new Runnable() {

				public void run() {
					// The value is placed between single quotes as is, without escaping.
					optionWebView.loadUrl("javascript:" + callback + "('" + valoreRapporto + "')");
				}
			});
		}
	}

	@JavascriptInterface
	public void giveRightToLeft(String rapporto) {
		// Here the argument is itself the JavaScript function name: after changeRapporto("x/123"),
		// giveRightToLeft("f") runs f('123') in this bridge's web view, and on phones only.
		final RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
		
		if (app.isPhone()) {
			
			app.getCurrentActivity().findViewById(R.id.optionWebView);
			
			activity.runOnUiThread(new Runnable() {
	
				public void run() {
					// If changeRapporto never ran, selectedRapporto is null and the page receives
					// the text 'null'.
					webView.loadUrl("javascript:" + rapporto + "('" + selectedRapporto + "')");
				}
			});
		}
	}
	
	/**
	 * Metodo generico per i click della prima webview
	 * 
	 * @param parametri
	 */
	@JavascriptInterface
	public void sendParameter(String parametri) {
		// Turns "cb/a/b" into cb('a','b') and runs it in this bridge's own web view, on phones
		// only.
		LogUtils.debug("RelaxAppJavascriptInterface", "valore: " + parametri);
		String[] args = parametri.split("/");
		callbackName = args[0];
		
		final String callback = callbackName;
		final StringBuilder params = new StringBuilder();
		params.append("'");
		
		for (int i = 1; i < args.length; i++) {
			// The last argument closes the quote; every other argument is followed by "','" to
			// open the next one.
			if (i == args.length - 1)
				params.append(args[i] + "'");
			else
				params.append(args[i] + "','");
		}
		
		
		RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
		if (app.isPhone()) {
			activity.runOnUiThread(new Runnable() {
	
				public void run() {
					webView.loadUrl("javascript:" + callback + "(" + params.toString() + ")");
				}
			});
		}
	}


	/**
	 * Metodo generico per i click della seconda webview
	 * 
	 * @param parametri
	 */
	@JavascriptInterface
	public void sendParameterRight(String parametri) {
		
		// Same conversion as sendParameter, but the call runs in the option web view of the
		// current activity.
		if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment()))
			LogUtils.debug("RelaxAppJavascriptInterface", "valore: " + parametri);
		
		String[] args = parametri.split("/");
		callbackName = args[0];
		
		final StringBuilder params = new StringBuilder();
		
		final String callback = callbackName;
		// With no arguments nothing is appended, so "cb" becomes cb().
		if (args.length > 1) {
			params.append("'");
			for (int i = 1; i < args.length; i++) {
				if (i == args.length - 1)
					params.append(args[i] + "'");
				else
					params.append(args[i] + "','");
			}
		}
		
		RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
		
		
		if (app.isPhone()) {
			
			// The option web view is looked up on the calling thread; only loadUrl is moved to the
			// UI thread.
			final WebView optionWebView = (WebView) app.getCurrentActivity().findViewById(R.id.optionWebView);
			
			activity.runOnUiThread(new Runnable() {
	
				public void run() {
					optionWebView.loadUrl("javascript:" + callback + "(" + params.toString() + ")");
				}
			});
		}

	}
	/**
	 * Mostra un alert con uno o due pulsanti, ciascuno collegato a una funzione javascript
	 * 
	 * @param messaggio
	 */
	@JavascriptInterface
	public void alertCallback(String messaggio) {
		// Format is title/message/negativeLabel/negativeScript/positiveLabel/positiveScript, for
		// example "Info/Done/No/f()/Yes/g()"; the message is HTML reduced to plain text, and no
		// field may contain '/', since it is the separator.
		LogUtils.debug("RelaxAppJavascriptInterface", "callback alert: " + messaggio);
		final String[] parts = messaggio.split("/");

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

		// A one-button dialog is chosen when the positive label is missing or empty; with no
		// negative label either, nothing is shown at all.
		if (parts[2].equals("") || parts[2] == null || parts.length < 5
				|| parts[4] == null || parts[4].equals("")) {

			if (!parts[2].equals("") && parts[2] != null) {
			
				// The single-button dialog uses the negative slot and cannot be cancelled, so the
				// button is the only way out.
				AlertDialog alertDialogBuilder = new AlertDialog.Builder(activity).create();
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setTitle(parts[0]);
				alertDialogBuilder.setMessage(Html.fromHtml(parts[1]).toString());
				alertDialogBuilder.setButton(
						DialogInterface.BUTTON_NEGATIVE, parts[2],
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								activity.runOnUiThread(new Runnable() {

									public void run() {
										// The script part is optional here: "T/M/OK" just closes
										// the dialog without running anything.
										if (parts.length > 3)
											webView.loadUrl("javascript:" + parts[3] + ";");
									}
								});
							}
						});
				
				try{
					alertDialogBuilder.show();
    			}
				catch(Exception e){ }
			}
			return;
		} else {
			// In the two-button case parts[3] must be present, since its script runs on the
			// negative button without a length check.
			alertDialog.setNegativeButton(parts[2],	new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {
					dialog.dismiss();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							webView.loadUrl("javascript:" + parts[3] + ";");
						}
					});
				}
			});
		}
		
		// A non-empty positive label needs a sixth segment holding its script; parts[5] is read
		// when the button is pressed.
		alertDialog.setPositiveButton(parts[4], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,	int which) {
				dialog.dismiss();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						webView.loadUrl("javascript:" + parts[5] + ";");
					}
				});
			}
		});

		// Both buttons must be used to leave; back and outside touches do not dismiss the dialog.
		alertDialog.setCancelable(false);
		alertDialog.setTitle(parts[0]);
		alertDialog.setMessage(Html.fromHtml(parts[1]).toString());

		AlertDialog dialog = alertDialog.create();
		
		// Exceptions from show are swallowed, so a dialog that cannot be shown is silently lost.
		try{
			dialog.show();
		}
		catch(Exception e){ }
	}

	
	/**
	 * Funzione che richiama la camera e lancia un popup con le opzioni relative
	 * 
	 * @param callback
	 */
	@JavascriptInterface
	public void callCamera(String callback) {
		// Needs the camera permission; without it the method sets an info message or requests the
		// permission and returns without opening the chooser.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.CAMERA)) {
				application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_camera));
				return;
			}
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, requestCode);
		} else {
			
			LogUtils.debug("RelaxAppJavascriptInterface", "callback camera: " + callback);
			final RelativeLayout modal = (RelativeLayout) activity.findViewById(R.id.modale);
			// Slashes are stripped from the callback name, so "scan/cb" is passed on as "scancb".
			final String cleanCallback = callback.replace("/", "");
			activity.runOnUiThread(new Runnable() {
	        
	    	    public void run() {
			        
	    	    	// carica il template html nella webview della modale
					modal.setVisibility(View.VISIBLE);
					// The modal's web view is hidden while the native chooser occupies the modal;
					// every button below restores it before closing.
					final WebView webView = (WebView) modal.findViewById(R.id.webViewModale);
					webView.setVisibility(View.GONE);
					
					final LinearLayout layout = (LinearLayout) modal.findViewById(R.id.viewModaleNativa);
					layout.setVisibility(View.VISIBLE);

			        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			        // Old children are removed first so repeated calls do not stack several camera
			        // popups.
			        layout.removeAllViews();
			        View layoutTemplate = layoutInflater.inflate(R.layout.camera_popup, null);
			        
			        layout.addView(layoutTemplate);
			        
			        // bottone per il barcode
			        ImageView barcodeButton = (ImageView) layout.findViewById(R.id.barcodeButton);
			        barcodeButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The activity must be a HomeActivity, since both scanner buttons cast
							// it before starting the scan with the cleaned callback name.
							layout.setVisibility(View.GONE);
							webView.setVisibility(View.VISIBLE);
							modal.setVisibility(View.GONE);
							((HomeActivity) activity).avviaCameraActivity(cleanCallback);
						}
					});
			        
			        // bottone per il datamatrix
			        ImageView datamatrixButton = (ImageView) layout.findViewById(R.id.datamatrixButton);
			        datamatrixButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							layout.setVisibility(View.GONE);
							webView.setVisibility(View.VISIBLE);
							modal.setVisibility(View.GONE);
							((HomeActivity) activity).avviaCaptureActivity(cleanCallback);
						}
					});
			        
					// bottone per la chiusura della modale
					View chiudiModaleButton = modal.findViewById(R.id.chiudiModaleButton);
					chiudiModaleButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Closing without choosing resets the same three views as the scanner
							// buttons but starts no scan.
							layout.setVisibility(View.GONE);
							webView.setVisibility(View.VISIBLE);
							modal.setVisibility(View.GONE);
						}
					});
	    	    	
	    	    }
	    	    
	        });
			
		}
	}


	@JavascriptInterface
	public void closeRightMenu() {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				// The option menu is closed only when the option web view is currently shown;
				// otherwise nothing happens.
				if (activity.findViewById(R.id.optionWebView).isShown())
					AnimationUtils.closeSmartphoneOptionMenu(activity.findViewById(R.id.mainLayout));
			}
		});
	}

	@JavascriptInterface
	public void openRightMenu() {
		
		activity.runOnUiThread(new Runnable() {

			public void run() {
				// Enables JavaScript and software rendering on this bridge's web view before
				// sliding in the option panel.
				WebSettings settings = RelaxAppJavascriptInterface.this.webView.getSettings();
				RelaxAppJavascriptInterface.this.webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				settings.setJavaScriptEnabled(true);
				
				View view = activity.findViewById(R.id.optionWebView);
				// applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so this is the
				// menu_width_smart dimension truncated to whole pixels.
				int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.menu_width_smart), 
						application.getResources().getDisplayMetrics());
				
				// Before layout the option view's width is 0, so the dimension is used; with 300
				// px the panel starts 300 px to the right and slides to 0 over 600 ms.
				int finalWidth = view.getWidth() > 0 ? view.getWidth() : width;
				
		        Animation animation = new TranslateAnimation(finalWidth, 0, 0, 0);
		        animation.setDuration(600);
		        view.setAnimation(animation);
		        view.setVisibility(View.VISIBLE);
				// The open-menu button stays disabled until something re-enables it, for example
				// enableuserinteraction on phones.
				activity.findViewById(R.id.openMenuButton).setEnabled(false);
		        AnimationUtils.animazioneFade(activity.findViewById(R.id.sfondo), false);
			}
		});
	}

	@JavascriptInterface
	public void disableOptionButton(final String callback) {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				if (application.isPhone()) {
					// INVISIBLE keeps the button's layout space, so the header does not shift; on
					// tablets the call does nothing, not even the callback.
					activity.findViewById(R.id.openOpzioniButton).setVisibility(View.INVISIBLE);
					// An empty callback name skips the page notification; otherwise the function
					// is called with no arguments.
					if (!callback.equals(""))
						webView.loadUrl("javascript:" + callback + "()");
				}
			}
		});
	}

	@JavascriptInterface
	public void enableOptionButton(final String callback) {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				if (application.isPhone()) {
					activity.findViewById(R.id.openOpzioniButton).setVisibility(View.VISIBLE);
					// Mirrors disableOptionButton, with the same phone-only rule and optional
					// no-argument callback.
					if (!callback.equals(""))
						webView.loadUrl("javascript:" + callback + "()");
				}
			}
		});
	}

	@JavascriptInterface
	public void callLegendaStatiDisposizioneSmartphone(final String contenuto, final String callback) {
		// contenuto is inserted as a raw JavaScript expression, not quoted, so the page must pass
		// a valid literal such as a JSON object.
		if (application.isPhone()) {
			final WebView optionWebView = (WebView) ((RelaxAppApplication) RelaxAppApplication.getContext()).getCurrentActivity()
					.findViewById(R.id.optionWebView);
			// post on the view runs the load on the UI thread without going through the activity.
			optionWebView.post(new Runnable() {
			      public void run() {
			    	  optionWebView.loadUrl("javascript:" + callback + "(" + contenuto + ")");
			      }
			});

		}
	}
	
	@JavascriptInterface
	public void showSelettoreRapporti() {
		if (application.isPhone()) {
			// Adds the relationship selector view only on phones; tablets ignore the call.
			NativeViewUtils.addNativeView("dossierTitoli", activity);
		}
	}
	
	@JavascriptInterface
	public void checkaccessosenzaotp(final String callback) {
		// The current user must be present in the registered users map, since its settings are
		// read directly.
		final String user =  ProfiloManager.getInstance().getCurrentUser();
		final Boolean otpFlag = preferenzeManager.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS).get(user).isOtp();
		// Boolean.valueOf accepts only "true" in any case, so an absent flag or any other text
		// gives false.
		final Boolean saveUserFlag = preferenzeManager.getPlainStringPref(PreferenzeManager.PreferenzaString.FLAG_SAVE_USER) != null ? Boolean.valueOf(preferenzeManager.getPlainStringPref(PreferenzeManager.PreferenzaString.FLAG_SAVE_USER)) : false;
		// The fingerprint flag is true whenever a preference named after the current user followed
		// by TOUCH_ID exists, whatever its value; the reply looks like cb('true','false','true').
		final Boolean flagTouch = preferenzeManager.getPlainStringPref(ProfiloManager.getInstance().getCurrentUser() + PreferenzeManager.PreferenzaString.TOUCH_ID.name()) != null ? true : false;
		webView.post(new Runnable() {
		      public void run() {
		    	  webView.loadUrl("javascript:" + callback + "('"+otpFlag.toString()+"','"+saveUserFlag.toString()+"','"+flagTouch.toString()+"')");
		      }
		});
	}
	
	@JavascriptInterface
	public void checkpushfromdevice(final String callback) {
		// Replies 'true' only for a registration id that is non-null, non-empty and does not start
		// with "RELAX_"; for example "RELAX_abc" gives 'false'.
		final String registrationId = preferenzeManager.getPlainStringPref(PreferenzeManager.PreferenzaString.REGISTRATION_ID);
		webView.post(new Runnable() {
			public void run() {
	    	  String flag = "false";
	    	  if(registrationId!=null && !registrationId.isEmpty() && !registrationId.startsWith("RELAX_")){
	    		  flag = "true";
	    	  }
	    	  webView.loadUrl("javascript:" + callback + "('"+flag+"')");
	      }
		});
	}
	
	@JavascriptInterface
	public void retrievefromdevice(final String callback, String key) {
		// Only the key "persistdeviceprofilo" gets a reply; any other key leaves the callback
		// uncalled. A missing profile is sent as the text 'null'.
		final String userProfile = preferenzeManager.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE);
		if(key.equals("persistdeviceprofilo")){
			webView.post(new Runnable() {
			public void run() {
				  webView.loadUrl("javascript:" + callback + "('"+userProfile+"')");
		      }
			});
		}
	}
	
	@JavascriptInterface
	public void persistOnDevice(String key, String stringValue) {
		// Counterpart of retrievefromdevice: the same key is the only one stored, and other keys
		// are ignored.
		if(key.equals("persistdeviceprofilo")){
			preferenzeManager.setPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE, stringValue);
		}
	}
	
	@JavascriptInterface
	public void checknotificheattivescheme(final String callback) {
		final String user =  ProfiloManager.getInstance().getCurrentUser();
		// The current user's settings must exist in the registered users map; the reply sends the
		// push flag then the status-change flag, as in cb('true','false').
		final UserSettings userSettings = preferenzeManager.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS).get(user);
		final Boolean pushNtfFlag = userSettings.isPushNtf();
		final Boolean cambioStatoDispFlag = userSettings.isCambioStatoDispNtf();
		webView.post(new Runnable() {
		      public void run() {
		    	  webView.loadUrl("javascript:" + callback + "('"+pushNtfFlag.toString()+"','"+cambioStatoDispFlag.toString()+"')");
		      }
		});
	}

	@JavascriptInterface
	public void enableuserinteraction(String param) {
		// Tablets re-enable the side menu container; phones re-enable the quick-link footer, the
		// open-menu button and the menu layout. Both then call goToHome, which shows the spinner
		// and reloads the home page.
		if ( this.application.isTablet() ) {
			this.application.getCurrentActivity().runOnUiThread(new Runnable() {
	  	      public void run() {
	  	    	  LinearLayout layoutContenitore = (LinearLayout) application.getCurrentActivity().findViewById(R.id.layoutContenitoreMenu);
	              NativeViewUtils.disableEnableControls(true, layoutContenitore);
	              goToHome();
	  	      }
	  		});
		}
		else{
			this.application.getCurrentActivity().runOnUiThread(new Runnable() {
	  	      public void run() {
	  	    	  LinearLayout layoutLink = (LinearLayout) application.getCurrentActivity().findViewById(R.id.menuLinkRapidi);
	              NativeViewUtils.disableEnableControls(true, layoutLink);
	              application.getCurrentActivity().findViewById(R.id.openMenuButton).setEnabled(true);
	              application.getCurrentActivity().findViewById(R.id.menuLayout).setEnabled(true);
	  	          goToHome();
	  	      }
	  		});
		}
	}
	
	@JavascriptInterface
	public void setneedchangepwddisposonprofile(final String needChadeDisposFlag,final String callback) {
		// Only "true" in any case sets the flag; any other text stores false. The callback is then
		// called with no arguments.
		ProfiloManager.getInstance().setNeedChangePwdDisposOnProfile(Boolean.valueOf(needChadeDisposFlag));
		this.activity.runOnUiThread(new Runnable() {
		      public void run() {
		    	  webView.loadUrl("javascript:" + callback + "()");
		      }
		});
	}
	
	/**
	 * getConfiguration
	 * 
	 * @return l'oggetto utility
	 */
	public static IConfiguration getConfiguration() {

		// While the static field is being initialised it is still null, so the ConfigUtils
		// singleton is returned; later calls return the stored value.
		if (configuration == null) {
			return ConfigUtils.getInstance();
		} else {
			return configuration;
		}

	}
	
	/**
	 * setTitoliPreferitiHomeCallback
	 * 
	 * @param callback
	 */
	public void setTitoliPreferitiHomeCallback(TitoliPreferitiHomeCallback callback) {
		// Takes effect on the next "listaTitoliPreferiti" request whose callback is
		// "caricaWatchList".
		this.titoliPreferitiCallback = callback;
	}

	
	@JavascriptInterface
	public void showView(String param) {
		// Input is "callback/viewId": the native view is added, then callback() runs in the web
		// view inside mainLayout of the current activity, which may not be this bridge's own web
		// view.
		LogUtils.debug("RelaxAppJavascriptInterface", "valore: " + param);
		String[] args = param.split("/");
		callbackName = args[0];
		
		NativeViewUtils.addNativeView(args[1], activity);
		final String callback = callbackName;
		
		RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
		final WebView webView = (WebView) app.getCurrentActivity().findViewById(R.id.mainLayout).findViewById(R.id.webview);
		activity.runOnUiThread(new Runnable() {

			public void run() {
				webView.loadUrl("javascript:" + callback + "()");
			}
		});
	}
	
	@JavascriptInterface
	public void hideView(String param) {
		// Mirror of showView that removes the named native view before calling back.
		LogUtils.debug("RelaxAppJavascriptInterface", "valore: " + param);
		String[] args = param.split("/");
		callbackName = args[0];
		
		NativeViewUtils.removeNativeView(args[1], activity);
		final String callback = callbackName;
		
		RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
		final WebView webView = (WebView) app.getCurrentActivity().findViewById(R.id.mainLayout).findViewById(R.id.webview);
		activity.runOnUiThread(new Runnable() {

			public void run() {
				webView.loadUrl("javascript:" + callback + "()");
			}
		});
	}
	
	@JavascriptInterface
	public boolean isProd() {
		// Same check callservice and sendParameterRight use to decide whether to log.
		return "PRD".equals(ConfigUtils.getInstance().getEnvironment());
	}
	
	@JavascriptInterface
	public boolean isFingerPrintDevice() {
		
		if (securityManager == null) {
			securityManager = SecurityManagerUtils.getIstance(context);
		}
		
		// True only when the device has fingerprint hardware and at least one fingerprint is
		// configured, as reported by the security manager.
		return (securityManager.isDeviceWithFingerprint() && securityManager.isFingerprintConfigured()) ? true : false;
	}
	
	@JavascriptInterface
	public boolean verificaFingerPrintPermission() {
		// Returns false whenever permission is missing, after either setting the rationale message
		// or requesting the permission, so the page must check again after the user answers; true
		// only when already granted.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.USE_FINGERPRINT))
				application.setMessaggioInfo(application.getResources().getString(R.string.info_permission_touch));
			else
				ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.USE_FINGERPRINT }, requestCode);
			return false;
		}
		return true;
	}

	@JavascriptInterface
	public boolean verificaSmsPermission() {
		// True only when both SMS permissions are granted; unlike the fingerprint check, this
		// never requests them.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)
			return true;
		return false;
	}
}
