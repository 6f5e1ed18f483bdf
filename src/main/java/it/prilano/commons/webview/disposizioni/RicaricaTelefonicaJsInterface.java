/*
 * Connects a web page to the telephone top-up services for Reimposta, Parametri and Ricarica. Each
 * call… method maps a positional string array into an input bean and runs the matching listener,
 * with this object as its callback. getInstance stores the WebView, the JavaScript function name
 * and the application in static fields, so it must run before any request. Successful output is
 * evaluated in the page as the argument of the stored function. A missing connection sets an
 * application message, and an exception hides the current activity's spinner.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.DatiOrdinante;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.input.RicaricaCellulareInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.ParametriRicaricheCellListener;
import it.prilano.services.service.listener.ReimpostaCellListener;
import it.prilano.services.service.listener.RicaricaCellulareListener;
import it.prilano.services.service.listener.callback.IParametriRicaricheCellCallBack;
import it.prilano.services.service.listener.callback.IReimpostaCellCallBack;
import it.prilano.services.service.listener.callback.IRicaricaCellulareCallback;

public class RicaricaTelefonicaJsInterface implements IParametriRicaricheCellCallBack, IReimpostaCellCallBack, IRicaricaCellulareCallback{

	/**
	 * Lazily created singleton; each getInstance call reuses it.
	 */
	private static RicaricaTelefonicaJsInterface instance;
	
	/**
	 * Static target for every result, taken from the latest getInstance call.
	 */
	private static WebView webView;
	
	private static String jsCallback;
	
	private static RelaxAppApplication application;
	
	private RicaricaTelefonicaJsInterface()
	{
		super();
	}
	
	/**
	 * Replaces the static WebView, callback name and application on every call, not only the
	 * first.
	 */
	public static RicaricaTelefonicaJsInterface getInstance(WebView mWebview, String mJsCallback)
	{
		if(instance == null)
		{
			instance = new RicaricaTelefonicaJsInterface();
		}
		
		jsCallback = mJsCallback;
		webView = mWebview;
		// Needs a current activity at call time to reach the application.
		application = (RelaxAppApplication) ((RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext()).getCurrentActivity().getApplication();
		
		return instance;
	}
	

	public void callReimposta(String[] params)
	{
		ReimpostaInput reimpostaInput = new ReimpostaInput();
		// Indexes 0 and 1 are read straight from the array, while index 2 goes through
		// ConversionUtils as a boolean.
		reimpostaInput.setNumeroContratto(params[0]);
		reimpostaInput.setDistinta(params[1]);
		reimpostaInput.setStoricizzata(ConversionUtils.booleanAtIndex(2, params));
		
		ReimpostaCellListener reimpostaCellListener = new ReimpostaCellListener(this, reimpostaInput, RelaxAppApplication.getContext());
		reimpostaCellListener.execute();
	}
	
	public void callParametri()
	{
		// A null input, since the parameters request takes nothing from the page.
		ParametriRicaricheCellListener parametriCellListener = new ParametriRicaricheCellListener(this, null, RelaxAppApplication.getContext());
		parametriCellListener.execute();
	}
	
	/**
	 * Index 1 is the execution type. For "I", indexes 2 to 7 are the phone number, SIA code, telco
	 * code, cut description, cut amount and debit amount, and index 0 is the ordering idx. For
	 * "E", indexes 8 to 10 are the password, OTP and SMS code.
	 */
	public void callRicarica(String[] params)
	{
		RicaricaCellulareInput ricaricaInput = new RicaricaCellulareInput();
		ricaricaInput.setTipoEsecuzione(ConversionUtils.objectAtIndex(1, params));
		
		// With a null or unrecognised type, the bean carries nothing beyond the type, but the
		// listener still runs.
		if (ricaricaInput.getTipoEsecuzione() !=null)
		{
			if (ricaricaInput.getTipoEsecuzione().equals("I"))
			{
				ricaricaInput.setNumeroTelefono(ConversionUtils.objectAtIndex(2, params));
				ricaricaInput.setCodSia(ConversionUtils.objectAtIndex(3, params));
				ricaricaInput.setCodIccreaTelco(ConversionUtils.objectAtIndex(4, params));
				ricaricaInput.setDesTaglio(ConversionUtils.objectAtIndex(5, params));
				ricaricaInput.setImportoTaglio(ConversionUtils.bigDecimalValueAtIndex(6, params));
				ricaricaInput.setImportoAddebito(ConversionUtils.bigDecimalValueAtIndex(7, params));
				
				// Unlike the tasca top-up, the ordering party is set only on the "I" path.
				DatiOrdinante datiOrdinante = new DatiOrdinante();
				datiOrdinante.setIdx(ConversionUtils.longValueAtIndex(0, params));
				ricaricaInput.setDatiOrdinante(datiOrdinante);
				
			}else if(ricaricaInput.getTipoEsecuzione().equals("E"))
			{
				ricaricaInput.setPasswordDispositiva(ConversionUtils.objectAtIndex(8, params));
				ricaricaInput.setCodiceOtp(ConversionUtils.objectAtIndex(9, params));
				ricaricaInput.setCodiceSms(ConversionUtils.objectAtIndex(10, params));
			}
		}
		
		
		RicaricaCellulareListener ricaricaCellulareListener = new RicaricaCellulareListener(this, ricaricaInput, RelaxAppApplication.getContext());
		ricaricaCellulareListener.execute();
		
	}

	@Override
	public void onPreResultRicaricaCellulare() 
	{
		
	}

	@Override
	public void onResultRicaricaCellulareMissingConnection() 
	{
		// Only sets the application's message; the page callback is not called.
		application.setMessaggioMissingConnection();
		
	}

	@Override
	public void onResultRicaricaCellulare(String output) 
	{
		// Output is concatenated raw: with jsCallback "done" and output {"ok":true}, the page runs
		// done({"ok":true}).
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultRicaricaCellulareCancelledAction() {
		
		
	}

	@Override
	public void onResultRicaricaCellulareException(Throwable e, OutputBean output) {
		// Hides the spinner only; the throwable and output are not forwarded to the page.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
		
	}

	@Override
	public void onPreResultParametriRicaricheCell() {
		
	}

	@Override
	public void onResultParametriRicaricheCellMissingConnection() {
		application.setMessaggioMissingConnection();
		
	}

	@Override
	public void onResultParametriRicaricheCell(String output) 
	{
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultParametriRicaricheCellCancelledAction() {
		
		
	}

	@Override
	public void onResultParametriRicaricheCellException(Throwable e, OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
		
	}

	@Override
	public void onPreResultReimposta() {
		
	}

	@Override
	public void onResultReimpostaMissingConnection() {
		application.setMessaggioMissingConnection();
		
	}

	@Override
	public void onResultReimposta(String output) 
	{
		
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultReimpostaCancelledAction() {
		
		
	}

	@Override
	public void onResultReimpostaException(Throwable e, OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
		
	}

}
