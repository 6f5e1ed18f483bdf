/*
 * Connects a WebView page to the bollettino services. Each call method reads the page's positional
 * String array into an input bean, then starts the matching listener with this object as its
 * callback target. The result callbacks send the JSON reply back to the page by loading a
 * javascript: URL that calls the registered function. All state lives in static fields shared by
 * every caller, so getInstance must run before any call method. Each later getInstance call sends
 * results, including those of requests already started, to the newest WebView and callback name.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.BollettinoInputBean;
import it.prilano.services.bean.input.DatiBeneficiario;
import it.prilano.services.bean.input.DatiOrdinante;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.BollettinoListener;
import it.prilano.services.service.listener.ParametriBollettinoListener;
import it.prilano.services.service.listener.ReimpostaBollettinoListener;
import it.prilano.services.service.listener.callback.IBollettinoCallBack;
import it.prilano.services.service.listener.callback.IParametriBollettinoCallBack;
import it.prilano.services.service.listener.callback.IReimpostaBollettinoCallBack;

/**
 * Bridge tra il layer nativo e quello javascript
 *
 */
public class BollettinoJsInterface implements IBollettinoCallBack, IParametriBollettinoCallBack, IReimpostaBollettinoCallBack
{
	private static WebView webView = null;
	private static String callbackName = null;
	private static BollettinoJsInterface instance = null;
	private static RelaxAppApplication application = null;
	
	/**
	 * Creates the single instance lazily, then on every call overwrites the shared WebView,
	 * callback name and application, so the one object serves whichever page registered last.
	 */
	public static BollettinoJsInterface getInstance(WebView wpWebView,String wsCallbackName)
	{
		if (instance == null)
		{
			instance = new BollettinoJsInterface();
		}
		
		BollettinoJsInterface.callbackName = wsCallbackName;
		BollettinoJsInterface.webView = wpWebView;
		// Assigned first because the next line reads this field to reach the current activity,
		// whose application then replaces it.
		BollettinoJsInterface.application = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
		BollettinoJsInterface.application = (RelaxAppApplication) application.getCurrentActivity().getApplication();
		
		return instance;
	}
	
	private BollettinoJsInterface()
	{
	}
	
	/**
	 * Expects three positions: 0 is the contract number, 1 the distinta and 2 the storicizzata
	 * flag, which booleanAtIndex converts.
	 */
	public void callReimposta(String[] wsParametri)
	{
		ReimpostaInput reimposta = new ReimpostaInput();
		reimposta.setDistinta(ConversionUtils.objectAtIndex(1, wsParametri));
		reimposta.setNumeroContratto(ConversionUtils.objectAtIndex(0, wsParametri));
		reimposta.setStoricizzata(ConversionUtils.booleanAtIndex(2, wsParametri));
		new ReimpostaBollettinoListener(this, reimposta, RelaxAppApplication.getContext()).execute();
	}
	
	public void callParametri()
	{
		// The parameters request carries no input bean, only null.
		new ParametriBollettinoListener(this, null, RelaxAppApplication.getContext()).execute();
	}
	
	/**
	 * Expects 17 positions. 0-6 are the ordering party (idx, codFiscale, intestazione, indirizzo,
	 * localita, provincia, cap), 7 the execution type, 8 the amount as BigDecimal, 9 the
	 * bollettino type, 10-11 the beneficiary account and intestazione, 12-14 the dispositive
	 * password, OTP and SMS code, 15 the causale and 16 the bollettino number.
	 */
	public void callBollettino(String[] wsParametri)
	{
		BollettinoInputBean input = new BollettinoInputBean();
		DatiOrdinante ordinante = new DatiOrdinante();
		ordinante.setIdx(ConversionUtils.longValueAtIndex(0, wsParametri));
		ordinante.setCodFiscale(ConversionUtils.objectAtIndex(1, wsParametri));
		ordinante.setIntestazione(ConversionUtils.objectAtIndex(2, wsParametri));
		ordinante.setIndirizzo(ConversionUtils.objectAtIndex(3, wsParametri));
		ordinante.setLocalita(ConversionUtils.objectAtIndex(4, wsParametri));
		ordinante.setProvincia(ConversionUtils.objectAtIndex(5, wsParametri));
		ordinante.setCap(ConversionUtils.objectAtIndex(6, wsParametri));
		input.setDatiOrdinante(ordinante);
		input.setTipoEsecuzione(ConversionUtils.objectAtIndex(7, wsParametri));
		input.setImporto(ConversionUtils.bigDecimalValueAtIndex(8, wsParametri));
		input.setTipoBollettino(ConversionUtils.objectAtIndex(9, wsParametri));
		// Causale and number come from 15 and 16, after the credentials, so the array order does
		// not match the order of these setters.
		input.setCausale(ConversionUtils.objectAtIndex(15, wsParametri));
		input.setNumBollettino(ConversionUtils.objectAtIndex(16, wsParametri));
		DatiBeneficiario beneficiario = new DatiBeneficiario();
		beneficiario.setNumeroCCBeneficiario(ConversionUtils.objectAtIndex(10, wsParametri));
		beneficiario.setIntestazione(ConversionUtils.objectAtIndex(11, wsParametri));
		input.setDatiBeneficiario(beneficiario);
		input.setPasswordDispositiva(ConversionUtils.objectAtIndex(12, wsParametri));
		input.setCodiceOtp(ConversionUtils.objectAtIndex(13, wsParametri));
		input.setCodiceSms(ConversionUtils.objectAtIndex(14, wsParametri));
		new BollettinoListener(this, input, RelaxAppApplication.getContext()).execute();
		
	}
	
	@Override
	public void onPreResultParametriBollettino()
	{
	}
	
	@Override
	public void onResultParametriBollettinoMissingConnection()
	{
		// Only the application-level message is set; no javascript call reaches the page.
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultParametriBollettino(String wsJsonObj)
	{
		// The JSON text is spliced in unquoted, so it is evaluated as a JavaScript literal. With
		// callbackName cb and reply {"a":1}, the loaded URL is javascript:cb({"a":1}).
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");
	}
	
	@Override
	public void onResultParametriBollettinoCancelledAction()
	{
	}
	
	@Override
	public void onResultParametriBollettinoException(Throwable e, OutputBean out)
	{
		// Only the spinner on the current activity is hidden; the page receives no callback for a
		// failed request.
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
		
	@Override
	public void onPreResultBollettino()
	{
	}
	
	@Override
	public void onResultBollettinoMissingConnection()
	{
		this.application.setMessaggioMissingConnection();
		
	}
	
	@Override
	public void onResultBollettino(String wsJsonObj)
	{
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");
	}
	
	@Override
	public void onResultBollettinoCancelledAction()
	{
	}
	
	@Override
	public void onResultBollettinoException(Throwable e, OutputBean out)
	{
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultReimpostaBollettino()
	{
	}
	
	@Override
	public void onResultReimpostaBollettinoMissingConnection()
	{
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultReimpostaBollettino(String wsJsonObj)
	{
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");
	}
	
	@Override
	public void onResultReimpostaBollettinoCancelledAction()
	{
	}
	
	@Override
	public void onResultReimpostaBollettinoException(Throwable e, OutputBean out)
	{
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
}
