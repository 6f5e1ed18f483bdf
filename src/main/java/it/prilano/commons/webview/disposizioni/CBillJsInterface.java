/*
 * Links a WebView page to the CBill services: parameters, payment and biller search. Call methods
 * build input beans from the page's positional String arrays and start listeners that report back
 * through this object. Result callbacks pass the JSON reply to the page function named at
 * registration by loading a javascript: URL. The WebView, callback name and application are static
 * and are replaced on each getInstance call, which must precede any call method.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.CBillDatiRicercaInput;
import it.prilano.services.bean.input.CBillInputBean;
import it.prilano.services.bean.input.CBillRicercaBillerInputBean;
import it.prilano.services.bean.input.DatiOrdinante;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.CBillListener;
import it.prilano.services.service.listener.CBillRicercaBillerListener;
import it.prilano.services.service.listener.ParametriCBillListener;
import it.prilano.services.service.listener.callback.ICBillCallBack;
import it.prilano.services.service.listener.callback.ICBillRicercaBillerCallBack;
import it.prilano.services.service.listener.callback.IParametriCBillCallBack;

/**
 * Bridge tra il layer nativo e quello javascript
 *
 */
public class CBillJsInterface implements ICBillCallBack, ICBillRicercaBillerCallBack, IParametriCBillCallBack
{
	private static WebView webView = null;
	private static String callbackName = null;
	private static CBillJsInterface instance = null;
	private static RelaxAppApplication application = null;
	
	/**
	 * The instance is created only once. Every call rebinds the shared WebView, callback name and
	 * application, so results go to the page that registered last.
	 */
	public static CBillJsInterface getInstance(WebView wpWebView, String wsCallbackName)
	{
		if (instance == null)
		{
			instance = new CBillJsInterface();
		}
		
		CBillJsInterface.callbackName = wsCallbackName;
		CBillJsInterface.webView = wpWebView;
		CBillJsInterface.application = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
		// The previous line must run first, because this expression reads the field it sets to
		// reach the current activity.
		CBillJsInterface.application = (RelaxAppApplication)application.getCurrentActivity().getApplication();
		
		return instance;		
	}
	
	private CBillJsInterface()
	{
	}
	
	public void callParametri()
	{
		new ParametriCBillListener(this, null, RelaxAppApplication.getContext()).execute();
	}
	
	/**
	 * Index 0 is the execution type and decides which other positions are read. The array keeps
	 * fixed slots for every branch, so unused ones are ignored. For example, with "S" at index 0,
	 * only index 11 is read, as the search idx.
	 */
	public void callCBill(String[] cbillParametri)
	{
		CBillInputBean cbill = new CBillInputBean();
		cbill.setTipoEsecuzione(ConversionUtils.objectAtIndex(0, cbillParametri));
		
		if ("R".equals(cbill.getTipoEsecuzione()))
		{
			// The nested beans are created before the chained getDatiOrdinante and getDatiRicerca
			// calls that fill them.
			cbill.setDatiOrdinante(new DatiOrdinante());
			cbill.getDatiOrdinante().setIdx(ConversionUtils.longValueAtIndex(1, cbillParametri)); 
			cbill.setDatiRicerca(new CBillDatiRicercaInput());
			cbill.getDatiRicerca().setTipoRicerca(ConversionUtils.objectAtIndex(2, cbillParametri));
			cbill.getDatiRicerca().setBillerId(ConversionUtils.objectAtIndex(3, cbillParametri));
			
			// A search type of "P" reads the amount and bill account id from 4 and 5. Any other
			// type reads 6-10: codice fiscale, code biller id, start and end dates as longs, and
			// bill status.
			if ("P".equals(cbill.getDatiRicerca().getTipoRicerca()))
			{
				cbill.getDatiRicerca().setImporto(ConversionUtils.bigDecimalValueAtIndex(4, cbillParametri));
				cbill.getDatiRicerca().setBillAccountId(ConversionUtils.objectAtIndex(5, cbillParametri));
			}
			else
			{
				cbill.getDatiRicerca().setCodiceFiscale(ConversionUtils.objectAtIndex(6, cbillParametri));
				cbill.getDatiRicerca().setCodeBillerId(ConversionUtils.objectAtIndex(7, cbillParametri));
				cbill.getDatiRicerca().setDataInizio(ConversionUtils.longValueAtIndex(8, cbillParametri));
				cbill.getDatiRicerca().setDataFine(ConversionUtils.longValueAtIndex(9, cbillParametri));
				cbill.getDatiRicerca().setBillStatus(ConversionUtils.objectAtIndex(10, cbillParametri));
			}
		}
		else if ("S".equals(cbill.getTipoEsecuzione()))
		{
			cbill.setDatiRicerca(new CBillDatiRicercaInput());
			cbill.getDatiRicerca().setIdx(ConversionUtils.longValueAtIndex(11, cbillParametri));
		}
		else if ("E".equals(cbill.getTipoEsecuzione()))
		{
			cbill.setPasswordDispositiva(ConversionUtils.objectAtIndex(12, cbillParametri));
			cbill.setCodiceOtp(ConversionUtils.objectAtIndex(13, cbillParametri));
			cbill.setCodiceSms(ConversionUtils.objectAtIndex(14, cbillParametri));
		}
		
		// An execution type other than "R", "S" or "E" still reaches here, with only
		// tipoEsecuzione set.
		new CBillListener(this, cbill, RelaxAppApplication.getContext()).execute();
	}
	
	/**
	 * Expects two positions: 0 is sia and 1 is nome.
	 */
	public void callRicercaBiller(String[] cbillRicercaBillerParametri)
	{
		CBillRicercaBillerInputBean cbillRicercaBiller = new CBillRicercaBillerInputBean();
		cbillRicercaBiller.setSia(ConversionUtils.objectAtIndex(0, cbillRicercaBillerParametri));
		cbillRicercaBiller.setNome(ConversionUtils.objectAtIndex(1, cbillRicercaBillerParametri));
		new CBillRicercaBillerListener(this, cbillRicercaBiller, RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultParametriCBill()
	{
	}
	
	@Override
	public void onResultParametriCBillMissingConnection()
	{
		// Sets only the application's missing-connection message; the page gets no javascript
		// call.
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultParametriCBill(String wsJsonObj)
	{
		// The JSON is inserted as a literal argument: with callbackName cb and reply {"a":1}, the
		// URL is javascript:cb({"a":1}).
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");		
	}
	
	@Override
	public void onResultParametriCBillCancelledAction()
	{
	}
	
	@Override
	public void onResultParametriCBillException(Throwable e, OutputBean out)
	{
		// Only the spinner on the current activity is hidden; a failed request sends nothing to
		// the page.
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultCBill()
	{
	}
	
	@Override
	public void onResultCBillMissingConnection()
	{
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultCBill(String wsJsonObj)
	{
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");		
	}
	
	@Override
	public void onResultCBillCancelledAction()
	{
	}
	
	@Override
	public void onResultCBillException(Throwable e, OutputBean out)
	{
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultCBillRicercaBiller()
	{
	}
	
	@Override
	public void onResultCBillRicercaBillerMissingConnection()
	{
		this.application.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultCBillRicercaBiller(String wsJsonObj)
	{
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + wsJsonObj + ")");
	}
	
	@Override
	public void onResultCBillRicercaBillerCancelledAction()
	{
	}
	
	@Override
	public void onResultCBillRicercaBillerException(Throwable e, OutputBean out)
	{
		ProgressDialogUtil.nascondiSpinner(this.application.getCurrentActivity());
	}	
}
