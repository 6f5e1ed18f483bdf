/*
 * Links a WebView page to the bonifico services. The parameters, bonifico and reimposta requests
 * each start a listener that reports back through this object. Call methods turn the page's
 * positional String arrays into input beans. Result callbacks return the JSON reply by making the
 * WebView load javascript:callbackName(json). The WebView, callback name, application and single
 * instance are static, so getInstance must come before any call method. Whatever page registered
 * last receives every later result.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.BonificoInputBean;
import it.prilano.services.bean.input.DatiBeneficiario;
import it.prilano.services.bean.input.DatiOrdinante;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.BonificoListener;
import it.prilano.services.service.listener.ParametriBonificoListener;
import it.prilano.services.service.listener.ReimpostaBonificoListener;
import it.prilano.services.service.listener.callback.IBonificoCallBack;
import it.prilano.services.service.listener.callback.IParametriBonificoCallBack;
import it.prilano.services.service.listener.callback.IReimpostaBonificoCallBack;

/**
 * Bridge tra il layer nativo e quello javascript
 *
 */
public class BonificoJsInterface implements IBonificoCallBack, IParametriBonificoCallBack, IReimpostaBonificoCallBack
{
	private static WebView webView = null;
	private static String callbackName = null;
	private static BonificoJsInterface instance = null;
	private static RelaxAppApplication application = null;
	
	/**
	 * Lazily builds the one instance, then on each call replaces the shared WebView, callback name
	 * and application, so pending requests report to the newest registration.
	 */
	public static BonificoJsInterface getInstance(WebView wpWebView,String wsCallbackName)
	{
		if (instance == null)
		{
			instance = new BonificoJsInterface();
		}
		
		BonificoJsInterface.callbackName = wsCallbackName;
		BonificoJsInterface.webView = wpWebView;
		// Set first because the next line dereferences this same field to get the current
		// activity, whose application becomes the final value.
		BonificoJsInterface.application = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
		BonificoJsInterface.application = (RelaxAppApplication) application.getCurrentActivity().getApplication();
		
		return instance;
	}
	
	private BonificoJsInterface()
	{
	}
	
	/**
	 * Expects three positions: 0 is the contract number, 1 the distinta and 2 the storicizzata
	 * flag converted by booleanAtIndex.
	 */
	public void callReimposta(String[] wsParametri)
	{
		ReimpostaInput reimposta = new ReimpostaInput();
		reimposta.setDistinta(ConversionUtils.objectAtIndex(1, wsParametri));
		reimposta.setNumeroContratto(ConversionUtils.objectAtIndex(0, wsParametri));
		reimposta.setStoricizzata(ConversionUtils.booleanAtIndex(2, wsParametri));
		new ReimpostaBonificoListener(this, reimposta, RelaxAppApplication.getContext()).execute();
	}
	
	/**
	 * Expects 18 positions. 0 is the ordering party idx, 1 the execution type, 2 the amount, 3 the
	 * execution date as a long, 4 the description, 5 the payment type and 6 the urgent flag. 7-12
	 * are the beneficiary iban, nominativo, BIC, indirizzo, cap and localita, 13-14 the ordering
	 * party intestazione and codFiscale, and 15-17 the dispositive password, OTP and SMS code.
	 */
	public void callBonifico(String[] bonificoParametri)
	{
		BonificoInputBean bonifico = new BonificoInputBean();
		DatiOrdinante ordinante = new DatiOrdinante();
		ordinante.setIdx(ConversionUtils.longValueAtIndex(0, bonificoParametri));
		// Although set with the ordering party, intestazione and codFiscale come from 13 and 14,
		// after the beneficiary block.
		ordinante.setIntestazione(ConversionUtils.objectAtIndex(13, bonificoParametri));
		ordinante.setCodFiscale(ConversionUtils.objectAtIndex(14, bonificoParametri));
		bonifico.setDatiOrdinante(ordinante);
		
		bonifico.setTipoEsecuzione(ConversionUtils.objectAtIndex(1, bonificoParametri));
		bonifico.setImporto(ConversionUtils.bigDecimalValueAtIndex(2, bonificoParametri));
		bonifico.setDataEsecuzione(ConversionUtils.longValueAtIndex(3, bonificoParametri));
		bonifico.setDescrizione(ConversionUtils.objectAtIndex(4, bonificoParametri));
		bonifico.setTipoPagamento(ConversionUtils.objectAtIndex(5, bonificoParametri));
		// The urgent flag is read as a boolean, while the date at index 3 goes through
		// longValueAtIndex.
		bonifico.setBonificoUrgente(ConversionUtils.booleanAtIndex(6, bonificoParametri));
		
		DatiBeneficiario beneficiario = new DatiBeneficiario();
		beneficiario.setIban(ConversionUtils.objectAtIndex(7, bonificoParametri));
		beneficiario.setNominativo(ConversionUtils.objectAtIndex(8, bonificoParametri));
		beneficiario.setCodiceBIC(ConversionUtils.objectAtIndex(9, bonificoParametri));
		beneficiario.setIndirizzo(ConversionUtils.objectAtIndex(10, bonificoParametri));
		beneficiario.setCap(ConversionUtils.objectAtIndex(11, bonificoParametri));
		beneficiario.setLocalita(ConversionUtils.objectAtIndex(12, bonificoParametri));
		bonifico.setDatiBeneficiario(beneficiario);		
		
		bonifico.setPasswordDispositiva(ConversionUtils.objectAtIndex(15, bonificoParametri));
		bonifico.setCodiceOtp(ConversionUtils.objectAtIndex(16, bonificoParametri));
		bonifico.setCodiceSms(ConversionUtils.objectAtIndex(17, bonificoParametri));
		
		new BonificoListener(this, bonifico, RelaxAppApplication.getContext()).execute();	
	}
	
	public void callParametri()
	{
		// The parameters request is sent with a null input bean.
		new ParametriBonificoListener(this, null, RelaxAppApplication.getContext()).execute();		
	}
	
	
	@Override
	public void onPreResultParametriBonifico()
	{
	}
	
	@Override
	public void onResultParametriBonificoMissingConnection()
	{
		// Sets the application's missing-connection message and leaves the page without a
		// callback.
		this.application.setMessaggioMissingConnection();
		
	}
	
	@Override
	public void onResultParametriBonifico(String wsJsonObj)
	{
		// This URL ends with a semicolon and the bonifico result's does not; both forms make a
		// single call of the registered function with the JSON as its argument.
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ");");
	}
	
	@Override
	public void onResultParametriBonificoCancelledAction()
	{
	}
	
	@Override
	public void onResultParametriBonificoException(Throwable e, OutputBean out)
	{
		// Hides the spinner on the current activity only; nothing is sent to the page.
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultBonifico()
	{
	}
	
	@Override
	public void onResultBonificoMissingConnection()
	{
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultBonifico(String wsJsonObj)
	{
		// With callbackName cb and reply {"a":1}, the WebView loads javascript:cb({"a":1}).
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");
	}
	
	@Override
	public void onResultBonificoCancelledAction()
	{
	}
	
	@Override
	public void onResultBonificoException(Throwable e, OutputBean out)
	{
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultReimpostaBonifico()
	{
	}
	
	@Override
	public void onResultReimpostaBonificoMissingConnection()
	{
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultReimpostaBonifico(String wsJsonObj)
	{
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ");");
	}
	
	@Override
	public void onResultReimpostaBonificoCancelledAction()
	{
	}
	
	@Override
	public void onResultReimpostaBonificoException(Throwable e, OutputBean out)
	{
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
}
