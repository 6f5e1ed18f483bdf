/*
 * Connects a web page to the Ricarica, Reimposta, Parametri and Codifica tasca services. Each
 * call… method turns a positional string array from the page into an input bean and starts the
 * matching listener, with this object as its callback. getInstance sets the shared static state
 * (the instance, the target WebView, the JavaScript function name and the application), so it must
 * run before any call… method or callback. A successful result is passed back by evaluating the
 * stored function with the service output. A missing connection sets an application message, and
 * an exception hides the current activity's spinner.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.DatiOrdinante;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.input.RicaricaTascaCodificaInputBean;
import it.prilano.services.bean.input.RicaricaTascaInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.ParametriRicaricheTascaListener;
import it.prilano.services.service.listener.ReimpostaTascaListener;
import it.prilano.services.service.listener.RicaricaTascaCodificaListener;
import it.prilano.services.service.listener.RicaricaTascaListener;
import it.prilano.services.service.listener.callback.IParametriTascaCallBack;
import it.prilano.services.service.listener.callback.IReimpostaTascaCallBack;
import it.prilano.services.service.listener.callback.IRicaricaTascaCallBack;
import it.prilano.services.service.listener.callback.IRicaricaTascaCodificaCallBack;

public class RicaricaTascaJsInterface implements IParametriTascaCallBack, IReimpostaTascaCallBack, IRicaricaTascaCallBack, IRicaricaTascaCodificaCallBack{

	/**
	 * Created on the first getInstance call and reused by every later one.
	 */
	private static RicaricaTascaJsInterface instance;
	
	/**
	 * Static, so each result callback writes to the WebView from the latest getInstance call,
	 * which may differ from the one in place when the request started.
	 */
	private static WebView webView;
	
	/**
	 * Name of the page function that receives each successful output; every getInstance call
	 * replaces it.
	 */
	private static String jsCallback;
	
	private static RelaxAppApplication application;
	
	private RicaricaTascaJsInterface(){
		
	}
	
	/**
	 * Always replaces the WebView, the callback name and the application, even when the instance
	 * already exists.
	 */
	public static RicaricaTascaJsInterface getInstance(WebView mWebview, String mJsCallback){
		if(instance == null){
			instance = new RicaricaTascaJsInterface();
		}
		
		jsCallback = mJsCallback;
		webView = mWebview;
		// Reaches the application through the currently tracked activity, so a current activity
		// must exist when this runs.
		application = (RelaxAppApplication) ((RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext()).getCurrentActivity().getApplication();
		
		return instance;
	}
	
	public void callRicarica(String[] params){
		RicaricaTascaInputBean bean = new RicaricaTascaInputBean();
		
		DatiOrdinante datiOrdinante = new DatiOrdinante();
		datiOrdinante.setIdx(ConversionUtils.longValueAtIndex(0, params));
		bean.setDatiOrdinante(datiOrdinante);
		
		String tipoEsec = ConversionUtils.objectAtIndex(1, params);
		bean.setTipoEsecuzione(tipoEsec);
		
		// Any other type, including null, sends only the idx and the type.
		if(tipoEsec != null && tipoEsec.equals("I")){
			bean.setImporto(ConversionUtils.bigDecimalValueAtIndex(2,params));
			bean.setNumeroCarta(ConversionUtils.objectAtIndex(3, params));
			bean.setHashNumCarta(ConversionUtils.objectAtIndex(4, params));
			bean.setTokenNumCarta(ConversionUtils.objectAtIndex(5, params));
			bean.setPanCarta(ConversionUtils.objectAtIndex(6, params));
		}else if(tipoEsec != null && tipoEsec.equals("E")){
			bean.setPasswordDispositiva(ConversionUtils.objectAtIndex(7, params));
			bean.setCodiceOtp(ConversionUtils.objectAtIndex(8, params));
			bean.setCodiceSms(ConversionUtils.objectAtIndex(9, params));
		}
		
		// The outcome arrives through the onResultRicaricaTasca… methods below.
		RicaricaTascaListener ricaricaTascaListener = new RicaricaTascaListener(this, bean, RelaxAppApplication.getContext());
		ricaricaTascaListener.exceute();
		
	}
	
	public void callReimposta(String[] params){
		ReimpostaInput reimpostaInput = new ReimpostaInput();
		reimpostaInput.setNumeroContratto(ConversionUtils.objectAtIndex(0, params));
		reimpostaInput.setDistinta(ConversionUtils.objectAtIndex(1, params));
		// Index 2 is read as a boolean flag.
		reimpostaInput.setStoricizzata(ConversionUtils.booleanAtIndex(2, params));
		
		ReimpostaTascaListener reimpostaTascaListener = new ReimpostaTascaListener(this, reimpostaInput, RelaxAppApplication.getContext());
		reimpostaTascaListener.execute();
	}
	
	public void callParametri(){
		// The input is null because the parameters request carries no data from the page.
		ParametriRicaricheTascaListener parametriTascaListener = new ParametriRicaricheTascaListener(this, null, RelaxAppApplication.getContext());
		parametriTascaListener.execute();
	}
	
	public void callCodifica(String[] params){
		RicaricaTascaCodificaInputBean bean = new RicaricaTascaCodificaInputBean();
		// Only index 0, the card number, is read.
		bean.setNumeroCarta(ConversionUtils.objectAtIndex(0, params));
		
		RicaricaTascaCodificaListener ricaricaTascaCodificaListener = new RicaricaTascaCodificaListener(this, bean, RelaxAppApplication.getContext());
		ricaricaTascaCodificaListener.exceute();
		
	}
	
	@Override
	public void onPreResultRicaricaTasca() {
		
	}

	@Override
	public void onResultRicaricaTascaMissingConnection() {
		application.setMessaggioMissingConnection();
		
	}

	/**
	 * Output is concatenated unquoted, so it must already be a JavaScript expression such as JSON.
	 * With jsCallback "cb" and output {"a":1}, the page runs cb({"a":1}).
	 */
	@Override
	public void onResultRicaricaTasca(String output) {
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultRicaricaTascaCancelledAction() {
		
	}

	/**
	 * Only hides the spinner; the throwable and the output bean are not passed to the page.
	 */
	@Override
	public void onResultRicaricaTascaException(Throwable e, OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPreResultParametriTasca() {
		
	}

	@Override
	public void onResultParametriTascaMissingConnection() {
		application.setMessaggioMissingConnection();
		
	}

	@Override
	public void onResultParametriTasca(String output) {
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultParametriTascaCancelledAction() {
		
	}

	@Override
	public void onResultParametriTascaException(Throwable e, OutputBean output) {
		// The page callback is not invoked on this path.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPreResultReimpostaTasca() {
		
	}

	@Override
	public void onResultReimpostaTascaMissingConnection() {
		application.setMessaggioMissingConnection();
		
	}

	@Override
	public void onResultReimpostaTasca(String output) {
		
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultReimpostaTascaCancelledAction() {
		
	}

	@Override
	public void onResultReimpostaTascaException(Throwable e, OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPreResultRicaricaTascaCodifica() {
		
	}

	@Override
	public void onResultRicaricaTascaCodificaMissingConnection() {
		application.setMessaggioMissingConnection();
		
	}

	@Override
	public void onResultRicaricaTascaCodifica(String output) {
		webView.loadUrl("javascript:"+jsCallback+"("+output+")");
		
	}

	@Override
	public void onResultRicaricaTascaCodificaCancelledAction() {
		

	}

	@Override
	public void onResultRicaricaTascaCodificaException(Throwable e, OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
		
	}

}
