/*
 * Bridges JavaScript requests from a WebView to the current-account and BCC card services, and
 * returns the answers either as JavaScript calls or as native chart views. Each call* method turns
 * the string array sent from JavaScript into an input bean and starts a listener, with this object
 * as the callback. The matching onResult* method later receives the JSON text. The single instance
 * keeps the target WebView, the JavaScript function name and the application in static fields, and
 * every getInstance call overwrites them, so an answer goes to whichever view and function were
 * set last. The balance-trend and quarterly-balance answers are drawn natively into boxes of the
 * current activity, and on tablets the trend answer also starts the balance request.
 */
package it.prilano.commons.webview.rapporti;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.GraficoBilancio;
import it.prilano.commons.utils.GraficoSaldoAndamentale;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.NativeViewUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.commons.utils.Utils;
import it.prilano.selettore.ContatoreSelettore;
import it.prilano.selettore.ElementoSelettoreGraficoSaldo;
import it.prilano.selettore.Selettore;
import it.prilano.services.bean.input.BilancioInputBean;
import it.prilano.services.bean.input.MovimentiCCInputBean;
import it.prilano.services.bean.input.SaldoAndamentaleInputBean;
import it.prilano.services.bean.input.StoricoBCCInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Rapporto;
import it.prilano.services.bean.output.profilo.Saldo;
import it.prilano.services.bean.output.saldomovimenti.BilancioOutput;
import it.prilano.services.bean.output.saldomovimenti.DatoSaldo;
import it.prilano.services.bean.output.saldomovimenti.SaldoAndamentaleOutput;
import it.prilano.services.bean.output.saldomovimenti.SaldoRapporto;
import it.prilano.services.service.listener.BilancioListener;
import it.prilano.services.service.listener.CampiRicercaListener;
import it.prilano.services.service.listener.CarteBCCListener;
import it.prilano.services.service.listener.ListaPeriodiCarteBCCListener;
import it.prilano.services.service.listener.MovimentiCCListener;
import it.prilano.services.service.listener.MovimentiCarteBCCListener;
import it.prilano.services.service.listener.SaldiCCListener;
import it.prilano.services.service.listener.SaldoAndamentaleListener;
import it.prilano.services.service.listener.StoricoCarteBCCListener;
import it.prilano.services.service.listener.callback.IBilancioCallBack;
import it.prilano.services.service.listener.callback.ICampiRicercaCallBack;
import it.prilano.services.service.listener.callback.ICarteBCCCallBack;
import it.prilano.services.service.listener.callback.IListaPeriodiCarteBCCCallBack;
import it.prilano.services.service.listener.callback.IMovimentiCCCallBack;
import it.prilano.services.service.listener.callback.ISaldiCCCallBack;
import it.prilano.services.service.listener.callback.ISaldoAndamentaleCallBack;
import it.prilano.services.service.listener.callback.IStoricoCarteBCCCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * GESTORE CALLBACKS DA JS PER VISUALIZAZIONE CONTI CORRENTI
 * 
 */
public class ContiCorrentiJsInterface implements IBilancioCallBack, ICampiRicercaCallBack, ICarteBCCCallBack,
		IListaPeriodiCarteBCCCallBack, IMovimentiCCCallBack, ISaldiCCCallBack, ISaldoAndamentaleCallBack,
		IStoricoCarteBCCCallBack  {

	/**
	 * Created lazily by getInstance and then reused; the private constructor leaves getInstance as
	 * the only way to obtain it.
	 */
	private static ContiCorrentiJsInterface instance = null;
	/**
	 * Read only when an answer arrives, not when the request starts, so a getInstance call made
	 * while a request is pending redirects that answer to the new view.
	 */
	private static WebView webView = null; 
	/**
	 * Name of the JavaScript function that each onResult handler invokes as callbackName(json); it
	 * is shared by every request type and replaced on every getInstance call.
	 */
	private static String callbackName;
	/**
	 * Used by the handlers to show the missing-connection message, to refresh the phone header and
	 * to reach the activity that is current when the answer arrives, so the spinner can be hidden
	 * there.
	 */
	private static RelaxAppApplication application = null;
	
	private ContiCorrentiJsInterface() {};

	/**
	 * @return the instance
	 */
	public static ContiCorrentiJsInterface getInstance(WebView webView_, String callbackName_) {
		
		// Only the first call builds the object; later calls keep the same instance and just
		// refresh the three static fields below.
		if(instance == null) {
			instance =  new ContiCorrentiJsInterface();
		}
		
		callbackName = callbackName_;
		webView = webView_;
		// Resolved through the activity that is current at this moment, so it reflects the screen
		// that made the request.
		application = (RelaxAppApplication)((RelaxAppApplication)RelaxAppApplication.getContext().getApplicationContext()).getCurrentActivity().getApplication();
		
		return instance;
	}
	
	/**
	 * chiamata per il recupero dei campi sulla ricerca conti correnti
	 */
	public void callCampiRicerca(String[] params) {
		
		/*
		 * params:
		 * 0 - indiceRapporto
		 */
		
		new CampiRicercaListener(this, ConversionUtils.longValueAtIndex(0, params), 
										RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero dei movimenti del conto corrente
	 */
	public void callMovimentiCC(String[] params) {
		
		/*
		 * params:
		 * 0 - indiceRapporto
		 * 1 - periodo
		 * 2 - tipoMovimento
		 * 3 - visualizzato
		 * 4 - dataContabileDa
		 * 5 - dataContabileA
		 * 6 - dataValutaDa
		 * 7 - dataValutaA
		 * 8 - importoDa
		 * 9 - importoA
		 * 10 - ricercaLibera
		 * 11 - causale
		 */
		
		MovimentiCCInputBean mcInputBean = new MovimentiCCInputBean();
		// Each setter reads the array position listed above: positions 0 and 4–7 become longs, 8–9
		// become BigDecimal amounts, and the rest are passed on as read.
		mcInputBean.setIndiceRapporto(ConversionUtils.longValueAtIndex(0, params));
		mcInputBean.setPeriodo(ConversionUtils.objectAtIndex(1, params));
		mcInputBean.setTipoMovimento(ConversionUtils.objectAtIndex(2, params));
		mcInputBean.setVisualizzato(ConversionUtils.objectAtIndex(3, params));
		mcInputBean.setDataContabileDa(ConversionUtils.longValueAtIndex(4, params));
		mcInputBean.setDataContabileA(ConversionUtils.longValueAtIndex(5, params));
		mcInputBean.setDataValutaDa(ConversionUtils.longValueAtIndex(6, params));
		mcInputBean.setDataValutaA(ConversionUtils.longValueAtIndex(7, params));
		mcInputBean.setImportoDa(ConversionUtils.bigDecimalValueAtIndex(8, params));
		mcInputBean.setImportoA(ConversionUtils.bigDecimalValueAtIndex(9, params));
		mcInputBean.setRicercaLibera(ConversionUtils.objectAtIndex(10, params));
		mcInputBean.setCausale(ConversionUtils.objectAtIndex(11, params));
		
		// The listener receives this object as its callback, so onPreResultMovimentiCC and the
		// onResultMovimentiCC* methods below handle the outcome.
		new MovimentiCCListener(this, mcInputBean, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * Requests the balance trend for every account. The answer is drawn natively by
	 * onResultSaldoAndamentale instead of being passed to JavaScript.
	 */
	public void callSaldoAndamentale() {
			
		SaldoAndamentaleInputBean saInputBean = new SaldoAndamentaleInputBean();
		// The request is fixed: granularity "M", the current year from the device calendar, and
		// saldo type "C"; no value comes from JavaScript.
		saInputBean.setGranularita("M");
		
		saInputBean.setPeriodo(Calendar.getInstance().get(Calendar.YEAR));	
		saInputBean.setTipoSaldo("C");
		
		final RelaxAppApplication app = (RelaxAppApplication)RelaxAppApplication.getContext();
		final Activity activity = app.getCurrentActivity();
		
		// senza rapporti non si chiama il servizio: dopo un attimo si mostra il grafico vuoto
		if (ProfiloManager.getInstance().getProfiloUtente().getListaRapportiDispo().size() == 0 &&
				ProfiloManager.getInstance().getProfiloUtente().getListaRapportiInfo().size() == 0) {
			// A Handler built with no arguments posts to the looper of the calling thread. After
			// 1000 ms the runnable hides the spinner, and on phones it also builds the empty
			// chart; on tablets it only hides the spinner.
			Handler pauseHandler = new Handler();
			pauseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ProgressDialogUtil.nascondiSpinner(activity);
					
					if(app.isPhone()) {
						buildEmptySaldoAndamentale();
					} 
				}
			}, 1000);
	
			// Returning here means the service is never called when the profile lists no accounts
			// of either kind.
			return ;
		}
		
		// Reached only when at least one of the two account lists in the profile is non-empty.
		new SaldoAndamentaleListener(this, saInputBean, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero dei saldi conti correnti
	 */
	public void callSaldiCC() {
		// The request has no input bean, so every account balance is requested; onResultSaldiCC
		// merges the answer into the profile.
		new SaldiCCListener(this, null, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero dello storico carte BCC
	 */
	public void callStoricoCarteBCC(String[] params) {
		
		/*
		 * params:
		 * 0 - indiceRapporto
		 * 1 - mese
		 * 2 - anno
		 */
		
		StoricoBCCInputBean sbccInputBean = new StoricoBCCInputBean();
		// Month and year are passed on as read from positions 1 and 2; only the account index is
		// converted to a long.
		sbccInputBean.setIndiceRapporto(ConversionUtils.longValueAtIndex(0, params));
		sbccInputBean.setMese(ConversionUtils.objectAtIndex(1, params));
		sbccInputBean.setAnno(ConversionUtils.objectAtIndex(2, params));
		
		new StoricoCarteBCCListener(this, sbccInputBean, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero della lista periodi carte BCC
	 */
	public void callListaPeriodiCarteBCC(String[] params) {
		
		/*
		 * params:
		 * 0 - indiceRapporto
		 */
		Long idxRapporto = ConversionUtils.longValueAtIndex(0, params);
		
		// Only position 0 is used; any further elements of params are ignored.
		new ListaPeriodiCarteBCCListener(this, idxRapporto, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero dei movimenti carte BCC
	 */
	public void callMovimentiCarteBCC(String[] params) {
		/*
		 * params:
		 * 0 - indiceRapporto
		 */
		Long idxRapporto = ConversionUtils.longValueAtIndex(0, params);
		
		// As for the period list, only the account index at position 0 is sent.
		new MovimentiCarteBCCListener(this, idxRapporto, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero delle carte BCC
	 */
	public void callCarteBCC() {
		new CarteBCCListener(this, null, RelaxAppApplication.getContext() ).execute();
	}
	
	/**
	 * chiamata per il recupero del bilancio trimestrale
	 */
	public void callBilancio() {
		
		
		BilancioInputBean biInputBean = new BilancioInputBean();
		// The only input is period type "T"; the answer is handled natively by onResultBilancio,
		// not by JavaScript.
		biInputBean.setCodTipoPeriodo("T");
		
		new BilancioListener(this, biInputBean, RelaxAppApplication.getContext() ).execute();
	}
	
	@Override
	public void onPreResultMovimentiCC() {
		
	}
	
	@Override
	public void onResultMovimentiCCCancelledAction() {}

	@Override
	public void onResultMovimentiCCMissingConnection() {
		// This handler only sets the application's missing-connection message and leaves the
		// spinner alone; the same holds for the other missing-connection handlers except the
		// balance one.
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultMovimentiCC(String jsonStr) {
		// The phone header is restored from the title and options flag that ContainerFragment
		// keeps statically, before the data reaches the page; a null answer refreshes the header
		// but sends nothing.
		application.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
		if(jsonStr != null)
			webView.loadUrl("javascript:" + callbackName + "(" + jsonStr + ")");
	}

	@Override
	public void onResultMovimentiCCException(Throwable throwable, OutputBean outputBean) {
		// The error only hides the spinner; JavaScript is not called, so the page gets no callback
		// for a failed request.
		LogUtils.debug("RelaxAppJavascriptInterface", "movimenti ko ");
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultCampiRicerca() {
		
	}
	
	@Override
	public void onResultCampiRicercaCancelledAction() {}

	@Override
	public void onResultCampiRicercaMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultCampiRicerca(String jsonStr) {
		
		// su smartphone la risposta va alla webview delle opzioni
		RelaxAppApplication app = (RelaxAppApplication)RelaxAppApplication.getContext();
		
		// On phones the answer goes to the optionWebView of the current activity rather than to
		// the stored view. There is no null check here, and Java concatenation turns a null into
		// the word null inside the script.
		WebView alertWebView = (app.isPhone() ) ? (WebView)app.getCurrentActivity().findViewById(R.id.optionWebView) : webView;

		alertWebView.loadUrl("javascript:" + callbackName + "(" + jsonStr + ")");
	}

	@Override
	public void onResultCampiRicercaException(Throwable throwable, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultSaldiCC() {
		
	}
	
	@Override
	public void onResultSaldiCCCancelledAction() {
		// nulla
	}

	@Override
	public void onResultSaldiCCMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultSaldiCC(String jsonStr) {
		if(jsonStr != null) {			
			// The profile is updated first, so the JavaScript callback receives the whole
			// refreshed profile JSON instead of the raw service answer.
			ProfiloManager.getInstance().aggiornaSaldi(jsonStr);
			webView.loadUrl("javascript:" + callbackName + "(" + ProfiloManager.getInstance().getProfiloUtente().getJsonString() + ")");
		}
	}

	@Override
	public void onResultSaldiCCException(Throwable throwable, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}
	
	@Override
	public void onPreResultStoricoCarteBCCCallBack() {
		
	}
	
	@Override
	public void onResultStoricoCarteBCCCallBackCancelledAction() {
		
	}

	@Override
	public void onResultStoricoCarteBCCCallBackMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultStoricoCarteBCC(String jsonStr) {
		// A null answer produces no JavaScript call at all.
		if(jsonStr != null)
			webView.loadUrl("javascript:" + callbackName + "(" + jsonStr + ")");
	}

	@Override
	public void onResultStoricoCarteBCCCallBackException(Throwable throwable, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPostResultStoricoCarteBCCCallBack() {
		
	}
	
	@Override
	public void onPreResultCarteBCCCallBack() {
		
	}
	
	@Override
	public void onResultCarteBCCCallBackCancelledAction() {
		
	}

	@Override
	public void onResultCarteBCCCallBackMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultCarteBCC(String jsonStr) {
		// The header is restored as in onResultMovimentiCC.
		application.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
		
		// Unlike the other handlers, a null answer still calls the function, with no argument, so
		// the page is always notified.
		if(jsonStr != null)
			webView.loadUrl("javascript:" + callbackName + "(" + jsonStr + ")");
		else
			webView.loadUrl("javascript:" + callbackName + "()");
	}

	@Override
	public void onResultCarteBCCCallBackException(Throwable throwable, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPostResultCarteBCCCallBack() {
		
	}
	
	@Override
	public void onPreResultListaPeriodiCarteBCCCallBack() {
		
	}

	@Override
	public void onResultListaPeriodiCarteBCCCallBackCancelledAction() {
		
	}
	
	@Override
	public void onResultListaPeriodiCarteBCCCallBackMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultListaPeriodiCarteBCC(String jsonStr) {
		
		// su smartphone la risposta va alla webview delle opzioni
		RelaxAppApplication app = (RelaxAppApplication)RelaxAppApplication.getContext();
		// Same routing as onResultCampiRicerca: on phones the options WebView of the current
		// activity receives the periods.
		WebView alertWebView = (app.isPhone() ) ? (WebView)app.getCurrentActivity().findViewById(R.id.optionWebView) : webView;
		alertWebView.loadUrl("javascript:" + callbackName + "(" + jsonStr + ")");
	}

	@Override
	public void onResultListaPeriodiCarteBCCCallBackException(Throwable throwable, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPostResultListaPeriodiCarteBCCCallBack() {
		
	}
	
	@Override
	public void onPreResultSaldoAndamentale() {
		
	}

	@Override
	public void onResultSaldoAndamentaleCancelledAction() {
		
	}
	
	@Override
	public void onResultSaldoAndamentaleMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultSaldoAndamentaleException(Throwable throwable, OutputBean outputBean) {
		// After a failure the spinner is hidden, and phones show an empty chart so the box is not
		// left blank; tablets get nothing.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
		
		if(((RelaxAppApplication)RelaxAppApplication.getContext()).isPhone()) {
			buildEmptySaldoAndamentale();
			
		} 
		
	}
	
	/**
	 * Draws the balance-trend box with one placeholder account, for when there is no real data. It
	 * repeats the layout steps of onResultSaldoAndamentale, but the chart page it adds is hidden.
	 */
	private static void buildEmptySaldoAndamentale() {
		
		RelaxAppApplication relaxApp = (RelaxAppApplication)RelaxAppApplication.getContext();
		Activity activity = relaxApp.getCurrentActivity();

		// procede solo se il layout principale è presente
		if(activity.findViewById(R.id.mainLayout) != null) {
			
			// A fake answer with one account whose index is 0, holding one point with date 0 and
			// balance 0; only its account count is read below.
			SaldoAndamentaleOutput sao = new SaldoAndamentaleOutput();

			ArrayList<SaldoRapporto> listaRapporti = new ArrayList<SaldoRapporto>();
			ArrayList<DatoSaldo> listaSaldiDett = new ArrayList<DatoSaldo>();
	
			SaldoRapporto sr = new SaldoRapporto();
			sr.setIdx(0);
			DatoSaldo dato = new DatoSaldo();
			dato.setData(0L);
			dato.setValoreSaldo(new BigDecimal(0.0));
			listaSaldiDett.add(dato);
			sr.setListaSaldi(listaSaldiDett);
			listaRapporti.add(sr);
			
			sao.setRapporti(listaRapporti);
			
			// Always 1 here, so the selector is built for a single page.
			int numRapporti = sao.getRapporti().size();
			
			int rapportoWindowWidth = 0;
			
			if (relaxApp.isPhone()) {
				
				// On phones the measured width of mainLayout is kept for the chart element sizes
				// set further down.
				rapportoWindowWidth = ((RelativeLayout)activity.findViewById(R.id.mainLayout)).getMeasuredWidth();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rapportoWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout saldoAndamentaleBox = (RelativeLayout)activity.findViewById(R.id.saldoAndamentaleBox);
				// The box itself is then stretched to MATCH_PARENT, so the measured width only
				// affects the chart element, not the box.
				params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				saldoAndamentaleBox.setLayoutParams(params);

			} else {
				final double PARTE_UTILIZZABILE = 0.7;
				
				RelativeLayout webViewLayout = (RelativeLayout)activity.findViewById(R.id.webViewLayout);
				
				// 30% della width del pannello destro
				rapportoWindowWidth = (int)(webViewLayout.getMeasuredWidth() - (PARTE_UTILIZZABILE * webViewLayout.getMeasuredWidth()));
				// For example, a right panel measured at 1000 by 800 pixels gives a box of 1000 −
				// 0.7 × 1000 = 300 by 400 pixels, anchored at the top right.
				int rapportoWindowHeight = webViewLayout.getMeasuredHeight() / 2;
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rapportoWindowWidth, rapportoWindowHeight);
				RelativeLayout saldoAndamentaleBox = (RelativeLayout)activity.findViewById(R.id.saldoAndamentaleBox);
	
				// ALIGN_PARENT_RIGHT
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// ALIGN_PARENT_TOP
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// Not reached from the two callers shown, since both build the empty chart only on
				// phones.
				saldoAndamentaleBox.setLayoutParams(params);
			}
			
			// #1 creazione selettore
			final Selettore selettoreSaldoAndamentale = new Selettore(relaxApp, numRapporti, activity, null, R.id.contatore_selettore);
			// aggiungo il selettore con i rapporti
			((ViewGroup)activity.findViewById(R.id.contenuto_selettore)).removeAllViews();
			((ViewGroup)activity.findViewById(R.id.contenuto_selettore)).addView(selettoreSaldoAndamentale);
			
			// The counter view belongs to the selector just added, so it is looked up after the
			// addView call.
			ViewGroup contatoreSelettore =  (ViewGroup)activity.findViewById(R.id.contatore_selettore);
			
			// PRIMA RIMUOVO TUTTI I PALLINI DEL CONTATORE DEL SELETTORE
			contatoreSelettore.removeAllViews();
				
			// A single filled dot, matching the one placeholder page.
			ContatoreSelettore puntoSelIniziale = new ContatoreSelettore(relaxApp, true);
			puntoSelIniziale.setPadding(2, 5, 2, 5);
			contatoreSelettore.addView(puntoSelIniziale);
			
			// ****************************************************************************************************************
			
			final LinearLayout ll = (LinearLayout)selettoreSaldoAndamentale.findViewById(R.id.scrollViewContainer);
			RelativeLayout.LayoutParams ll_params = new RelativeLayout.LayoutParams(rapportoWindowWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			ll.removeAllViews();
			// The chart counters are reset before any chart is generated, so numbering starts
			// fresh for this box.
			GraficoSaldoAndamentale.resetCounters();
			
			// The menu spinner is shown here and then hidden at the end of this method, so it is
			// visible only while the views are built.
			ProgressDialogUtil.mostraSpinnerMenu(activity);
			
						
			// creo i moduli web da caricare nel contenitore principale, mettendoli a 0 virtuale per non farli vedere
			Saldo dummySaldo = new Saldo();
			Rapporto dummyRapporto = null;
			// The placeholder element gets an empty Saldo and no Rapporto.
			ElementoSelettoreGraficoSaldo dummyWebView  = new ElementoSelettoreGraficoSaldo(relaxApp, dummySaldo, dummyRapporto);
			GraficoSaldoAndamentale.generaGrafico(dummyWebView.getWebView(), new ArrayList<DatoSaldo>(), relaxApp);
			dummyWebView.setLayoutParams(ll_params);
			dummyWebView.requestFocusFromTouch();
			ll.addView(dummyWebView);
	
			// Only the inner WebView is made invisible; the element stays in the layout, so the
			// box keeps its size.
			dummyWebView.getWebView().setVisibility(View.INVISIBLE);
			
			selettoreSaldoAndamentale.smoothScrollTo(0, 0);
			
			// Registers the box under the name saldoAndamentaleBox through NativeViewUtils.
			NativeViewUtils.addNativeView("saldoAndamentaleBox", activity);
		
		} else
			ProgressDialogUtil.nascondiSpinner(activity);
		
		// Reached on both branches, so the spinner is always hidden when this method returns;
		// without the layout it is hidden twice.
		ProgressDialogUtil.nascondiSpinner(activity);
	}
	
	@Override
	public void onPreResultBilancio() {
		
	}
	
	@Override
	public void onResultBilancioCancelledAction() {
		
	}

	@Override
	public void onResultBilancioMissingConnection() {
		// Unlike the other missing-connection handlers, this one also hides the spinner, because
		// onResultBilancio will not run to hide it.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultBilancio(String jsonStr) {
		
		RelaxAppApplication relaxApp = (RelaxAppApplication)RelaxAppApplication.getContext();
		
		Activity activity = relaxApp.getCurrentActivity();
		if(activity.findViewById(R.id.webViewLayout) != null) {
			Gson gson = new Gson();
			// Gson gives null for a null or empty JSON string, which the next lines turn into an
			// empty output.
			BilancioOutput bilancioTrimestraleOutput = gson.fromJson(jsonStr, BilancioOutput.class);
			// An empty answer has no amounts, as one whose amounts are null
			if (bilancioTrimestraleOutput == null)
				bilancioTrimestraleOutput = new BilancioOutput();
			

			RelativeLayout webViewLayout = (RelativeLayout)activity.findViewById(R.id.webViewLayout);
			
			// 30% della width del pannello destro
			final double PARTE_UTILIZZABILE = 0.7;
			// Same 30 percent rule as the trend box: for a 1000 by 800 panel the box is 300 by
			// 400, anchored at the bottom right, so it sits below the trend box.
			int bilancioWindowWidth = (int)(webViewLayout.getMeasuredWidth() - (PARTE_UTILIZZABILE * webViewLayout.getMeasuredWidth()));
			int bilancioWindowHeight = webViewLayout.getMeasuredHeight() / 2;
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bilancioWindowWidth, bilancioWindowHeight);
			RelativeLayout bilancioBox = (RelativeLayout)activity.findViewById(R.id.bilancioBox);
			
			// ALIGN_PARENT_RIGHT
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// ALIGN_PARENT_BOTTOM
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			bilancioBox.setLayoutParams(params);
			
			// altezza del grafico dimezzata sui 7"
			
			int canvasHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			
			// On 7-inch devices the chart is half the box height, for example 200 for a 400-pixel
			// box; otherwise it wraps its content.
			if (application.is7Pollici())
				canvasHeight = bilancioWindowHeight / 2;
			
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(bilancioWindowWidth, canvasHeight);
			WebView webViewBilancio = (WebView) bilancioBox.findViewById(R.id.webviewGraficoBilancio);
			webViewBilancio.setLayoutParams(params2);
	
			// The chart is generated even when the output is empty, so the WebView always receives
			// a chart page.
			GraficoBilancio.generaGrafico(webViewBilancio,
					bilancioTrimestraleOutput, relaxApp);
	
	
			// Each amount is shown only if its TextView exists in the layout and the answer
			// contains it; otherwise the view keeps its previous text.
			if(bilancioBox.findViewById(R.id.entrateValue) != null && bilancioTrimestraleOutput.getEntrate() != null) {
				TextView tv = (TextView)bilancioBox.findViewById(R.id.entrateValue);
				
				// Only a negative amount turns red; zero and positive amounts are green.
				if (bilancioTrimestraleOutput.getEntrate().signum() == -1)
					tv.setTextColor(activity.getResources().getColor(R.color.red));
				else
					tv.setTextColor(activity.getResources().getColor(R.color.green));
				
				tv.setText(Utils.formatTwoDecimal(bilancioTrimestraleOutput.getEntrate()));
			}
			
			if(bilancioBox.findViewById(R.id.usciteValue) != null && bilancioTrimestraleOutput.getUscite() != null) {
				TextView tv = (TextView)bilancioBox.findViewById(R.id.usciteValue);
				
				if (bilancioTrimestraleOutput.getUscite().signum() == -1)
					tv.setTextColor(activity.getResources().getColor(R.color.red));
				else
					tv.setTextColor(activity.getResources().getColor(R.color.green));
				
				tv.setText(Utils.formatTwoDecimal(bilancioTrimestraleOutput.getUscite()));
			}
			
			NativeViewUtils.addNativeView("bilancioBox", activity);
		}
		// Hidden whether or not webViewLayout exists, which ends the spinner shown by
		// onResultSaldoAndamentale on tablets.
		ProgressDialogUtil.nascondiSpinner(activity);
	}

	@Override
	public void onResultBilancioException(Throwable throwable, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onPostResultBilancio() {
		
	}
	
	/**
	 * Builds the balance-trend selector with one page per account of the answer. Each page is
	 * matched to a balance in the profile by account index, and to the account details by BBAN.
	 */
	@Override
	public void onResultSaldoAndamentale(String jsonStr) {
		RelaxAppApplication relaxApp = (RelaxAppApplication)RelaxAppApplication.getContext();
		
		Activity activity = relaxApp.getCurrentActivity();
		
		// procede solo se il layout principale è presente
		if(activity.findViewById(R.id.mainLayout) != null) {
			
			Gson gson = new Gson();
			
			// A null or empty answer gives a null output, and with zero accounts the selector is
			// built with no pages and no dots.
			SaldoAndamentaleOutput sao = gson.fromJson(jsonStr, SaldoAndamentaleOutput.class);
			int numRapporti = 0;
			
			// With a null output the count stays at 0, so the loops below never read sao.
			if (sao != null) 
				numRapporti = sao.getRapporti().size();
			
			int rapportoWindowWidth = 0;
			
			if (relaxApp.isPhone()) {
				
				rapportoWindowWidth = ((RelativeLayout)activity.findViewById(R.id.mainLayout)).getMeasuredWidth();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rapportoWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout saldoAndamentaleBox = (RelativeLayout)activity.findViewById(R.id.saldoAndamentaleBox);
				params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				saldoAndamentaleBox.setLayoutParams(params);

			} else {
				final double PARTE_UTILIZZABILE = 0.7;
				
				RelativeLayout webViewLayout = (RelativeLayout)activity.findViewById(R.id.webViewLayout);
				
				// 30% della width del pannello destro
				rapportoWindowWidth = (int)(webViewLayout.getMeasuredWidth() - (PARTE_UTILIZZABILE * webViewLayout.getMeasuredWidth()));
				int rapportoWindowHeight = webViewLayout.getMeasuredHeight() / 2;
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rapportoWindowWidth, rapportoWindowHeight);
				RelativeLayout saldoAndamentaleBox = (RelativeLayout)activity.findViewById(R.id.saldoAndamentaleBox);
	
				// ALIGN_PARENT_RIGHT
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// ALIGN_PARENT_TOP
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				saldoAndamentaleBox.setLayoutParams(params);
			}
			
			// #1 creazione selettore
			final Selettore selettoreSaldoAndamentale = new Selettore(relaxApp, numRapporti, activity, null, R.id.contatore_selettore);
			// aggiungo il selettore con i rapporti
			((ViewGroup)activity.findViewById(R.id.contenuto_selettore)).removeAllViews();
			((ViewGroup)activity.findViewById(R.id.contenuto_selettore)).addView(selettoreSaldoAndamentale);
			
			// The dot counter is cleared, then refilled with one dot per account in the answer,
			// and only the first dot is filled.
			ViewGroup contatoreSelettore =  (ViewGroup)activity.findViewById(R.id.contatore_selettore);
			
			// PRIMA RIMUOVO TUTTI I PALLINI DEL CONTATORE DEL SELETTORE
			contatoreSelettore.removeAllViews();
	
			// #2 aggiunta pallini al contatore 
			for(int indiceRapporto=0; indiceRapporto < numRapporti; indiceRapporto++) {
				
				// SOLO IL PRIMO E' CERCHIO PIENO
				ContatoreSelettore recordSel = new ContatoreSelettore(relaxApp, ((indiceRapporto == 0) ? true : false));
				recordSel.setPadding(2, 5, 2, 5);
				contatoreSelettore.addView(recordSel);
			}
			// ****************************************************************************************************************
			
			final LinearLayout ll = (LinearLayout)selettoreSaldoAndamentale.findViewById(R.id.scrollViewContainer);
			// Every page gets the width worked out above, and its height wraps the content.
			RelativeLayout.LayoutParams ll_params = new RelativeLayout.LayoutParams(rapportoWindowWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			ll.removeAllViews();
			// The chart counters are reset before the loop, so the charts of this answer are
			// counted from zero.
			GraficoSaldoAndamentale.resetCounters();
			
			// #3 per ogni rapporto si calcola il grafico
			ProgressDialogUtil.mostraSpinnerMenu(activity);
			
			// For each account in the answer, every profile balance with the same index adds a
			// page. An index with no matching balance adds none, and one with several adds
			// several, so the page count can differ from the dot count.
			for(int x=0; x<numRapporti; x++) {
	
				for(Saldo saldo : ProfiloManager.getInstance().getProfiloUtente().getListaSaldi()) {
					
					if(saldo.getIdx() == sao.getRapporti().get(x).getIdx()) {
						
						Rapporto rapporto = null;
						
						for (Rapporto r : ProfiloManager.getInstance().getProfiloUtente().getListaRapportiInfo()) {
							// An IBAN begins with two country letters and two check digits, so
							// substring(4) leaves the BBAN that is compared with the balance. If
							// no account matches, the page gets a null Rapporto.
							if ((r.getCodIBANRapporto() != null) && (r.getCodIBANRapporto().substring(4).equals(saldo.getBban()))) {
								rapporto = r;
								break;
							}
						}
						
						// The chart is generated into the element's WebView from the points of the
						// same account of the answer.
						ElementoSelettoreGraficoSaldo elementoSelettoreSaldo = new ElementoSelettoreGraficoSaldo(relaxApp, saldo, rapporto);
						
						GraficoSaldoAndamentale.generaGrafico(elementoSelettoreSaldo.getWebView(), sao.getRapporti().get(x).getListaSaldi(), relaxApp);
						
						elementoSelettoreSaldo.setLayoutParams(ll_params);
	
						// An account with no points keeps its page, but the chart is replaced by a
						// message.
						if(sao.getRapporti().get(x).getListaSaldi().size() == 0)
							elementoSelettoreSaldo.hideWebViewShowMessage();
						
						// Only the page of the first account of the answer requests focus; if that
						// account matched no balance, no page requests it.
						if(x == 0)
							elementoSelettoreSaldo.requestFocusFromTouch();
						
						ll.addView(elementoSelettoreSaldo);
					}
				}
			}
			
			// Scrolls back to the first page, since the selector is rebuilt from scratch on each
			// answer.
			selettoreSaldoAndamentale.smoothScrollTo(0, 0);
			
			NativeViewUtils.addNativeView("saldoAndamentaleBox", activity);
			
			
			// On tablets the quarterly balance is loaded only after the trend chart is built. The
			// balance result is drawn natively and does not use callbackName, but this call also
			// sets the shared name to empty for any later JavaScript delivery. onResultBilancio then
			// hides the spinner shown above; on phones it is hidden here.
			if(relaxApp.isTablet())
				getInstance(webView, "").callBilancio();
			else
				ProgressDialogUtil.nascondiSpinner(activity);
		
		} else
			ProgressDialogUtil.nascondiSpinner(activity);
	}
	
}
