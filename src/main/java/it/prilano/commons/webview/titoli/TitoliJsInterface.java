package it.prilano.commons.webview.titoli;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.GraficoTitoli;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.NativeViewUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.input.titoli.AndamentoTitoliInputBean;
import it.prilano.services.bean.input.titoli.CompravenditaInputBean;
import it.prilano.services.bean.input.titoli.CompravenditaParametriInputBean;
import it.prilano.services.bean.input.titoli.TitoliPreferitiInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.disposizioni.DatiOrdinante;
import it.prilano.services.bean.output.documenti.DisposizioneDownloadOutput;
import it.prilano.services.bean.output.titoli.AndamentoTitoliElementoOutput;
import it.prilano.services.service.listener.callback.titoli.IAndamentoTitoliCallBack;
import it.prilano.services.service.listener.callback.titoli.IAssetTitoliCallBack;
import it.prilano.services.service.listener.callback.titoli.ICompravenditaCallBack;
import it.prilano.services.service.listener.callback.titoli.ICompravenditaParametriCallBack;
import it.prilano.services.service.listener.callback.titoli.IDettaglioTitoloCallBack;
import it.prilano.services.service.listener.callback.titoli.IDossierTitoloCallBack;
import it.prilano.services.service.listener.callback.titoli.IInformativaDownloadCallBack;
import it.prilano.services.service.listener.callback.titoli.IListaTitoliCallBack;
import it.prilano.services.service.listener.callback.titoli.IListaTitoliPreferitiCallBack;
import it.prilano.services.service.listener.callback.titoli.IParametriTitoliCallBack;
import it.prilano.services.service.listener.callback.titoli.IRimuoviTitoloPreferitoCallBack;
import it.prilano.services.service.listener.callback.titoli.ITitoloPreferitoCallBack;
import it.prilano.services.service.listener.titoli.AggiungiTitoloPreferitoListener;
import it.prilano.services.service.listener.titoli.AndamentoTitoliListener;
import it.prilano.services.service.listener.titoli.AssetTitoliListener;
import it.prilano.services.service.listener.titoli.CompravenditaListener;
import it.prilano.services.service.listener.titoli.CompravenditaParametriListener;
import it.prilano.services.service.listener.titoli.DettaglioTitoloListener;
import it.prilano.services.service.listener.titoli.DossierTitoliListener;
import it.prilano.services.service.listener.titoli.InformativaDownloadListener;
import it.prilano.services.service.listener.titoli.ListaTitoliPreferitiListener;
import it.prilano.services.service.listener.titoli.ParametriTitoloListener;
import it.prilano.services.service.listener.titoli.RimuoviTitoloPreferitoListener;
import it.prilano.services.service.listener.titoli.TitoliListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Single bridge between the HTML pages and the securities services. The same object is passed as
 * the callback to every listener. Results are returned by loading "javascript:" + jsFunction + "("
 * + result + ")", so each result string must be a valid JavaScript expression (such as JSON). The
 * target web view and function name are static and are overwritten by every getInstance call, so a
 * result always goes to the most recently registered web view and function.
 */
public class TitoliJsInterface implements IParametriTitoliCallBack, IListaTitoliPreferitiCallBack, IAndamentoTitoliCallBack, IRimuoviTitoloPreferitoCallBack, ITitoloPreferitoCallBack, IDettaglioTitoloCallBack, IListaTitoliCallBack, IDossierTitoloCallBack, IAssetTitoliCallBack, ICompravenditaCallBack, ICompravenditaParametriCallBack, IInformativaDownloadCallBack{

	/**
	 * Riferimento alla webview dalla quale è stata invocata la js function dell'html, la stessa utilizzata
	 * per gli output di tale funzione java.
	 */
	private static WebView webView;
	
	/**
	 * Nome della js function dell'html invocata
	 */
	private static String jsFunction;
	
	/**
	 * Reference to the application.
	 */
	private static RelaxAppApplication app;
	
	private TitoliPreferitiHomeCallback homeCallback;
	
	private static TitoliJsInterface instance;

	/**
	 * Provvede a restituire l'unica istanza dell'oggetto singleton.
	 * Quest'unica istanza verrà riutilizzata anche per i vari servizi invocati.
	 * 
	 * @param webView	Riferimento alla webview dalla quale viene invocata la js function,
	 * 					la stessa sulla quale andrà mostrato l'esito dell'output della fnz java.
	 * @param jsFunction	Nome della js function dell'html che utilizza il bridge.
	 * @return	L'unica istanza del bridge, della classe java, come singleton.
	 */
	public static TitoliJsInterface getInstance(WebView webView, String jsFunction) {
		if (instance == null)
			instance = new TitoliJsInterface();
		
		// These fields are replaced on every call, including for requests still in flight. The
		// last caller decides where all pending results are delivered.
		TitoliJsInterface.jsFunction = jsFunction;
		TitoliJsInterface.webView = webView;
		// The application is re-read from the current activity on each call. An activity must
		// therefore be current when getInstance runs.
		app = (RelaxAppApplication) ((RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext()).getCurrentActivity().getApplication();
		
		return instance;
	}
	
	/**
	 * Provvede a restituire l'unica istanza dell'oggetto singleton.
	 * Quest'unica istanza verrà riutilizzata anche per i vari servizi invocati.
	 * 
	 * @param webView	Riferimento alla webview dalla quale viene invocata la js function,
	 * 					la stessa sulla quale andrà mostrato l'esito dell'output della fnz java.
	 * @param jsFunction	Nome della js function dell'html che utilizza il bridge.
	 * @param homeCallback	Callback al completamento del servizio della lista titoli preferiti
	 * 						nella home page.
	 * @return	L'unica istanza del bridge, della classe java, come singleton.
	 */
	public static TitoliJsInterface getInstance(WebView webView, String jsFunction, TitoliPreferitiHomeCallback homeCallback) {
		if (instance == null)
			instance = new TitoliJsInterface();
		
		TitoliJsInterface.jsFunction = jsFunction;
		TitoliJsInterface.webView = webView;
		app = (RelaxAppApplication) ((RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext()).getCurrentActivity().getApplication();
		// Only this overload sets homeCallback. The two-argument overload leaves the previously
		// stored callback in place on the shared instance.
		instance.homeCallback = homeCallback;
		
		return instance;
	}
	
	/**
	 * Costruttore privato poichè occorre seguire il design pattern singleton
	 */
	private TitoliJsInterface() {
		
	}
	
	/**
	 * Servizio per la lettura della lista dei titoli.<br>
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * <li>nomeTitolo -> nome/descrizione del titolo
	 * <li>tipologiaStrumento -> tipologia dello strumento
	 * <li>categoria -> Sottocategorie dei titoli
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * <li>paginaDa -> pagina di inizio
	 * <li>paginaA -> ultima pagina
	 * </ul>
	 * @param args	Lista dei parametri del servizio 
	 */
	public void callListaTitoli(String[] args) {
		// Argument positions 0-6 are fixed and must match the order in the Javadoc above.
		AnagraficaTitoliInputBean bean = new AnagraficaTitoliInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		bean.setNomeTitolo(ConversionUtils.objectAtIndex(1, args));
		bean.setTipologiaStrumento(ConversionUtils.objectAtIndex(2, args));
		bean.setCategoria(ConversionUtils.objectAtIndex(3, args));
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(4, args));
		bean.setPaginaDa(ConversionUtils.objectAtIndex(5, args));
		bean.setPaginaA(ConversionUtils.objectAtIndex(6, args));

		TitoliListener listener = new TitoliListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la lettura dei parametri.
	 * Il parametro di input di questo metodo è:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * </ul>
	 */
	public void callParametri(String[] args) {
		DatiOrdinante datiOrdinante = new DatiOrdinante();
		datiOrdinante.setIdx(ConversionUtils.longValueAtIndex(0, args));
		
		ParametriTitoloListener listener = new ParametriTitoloListener(this, datiOrdinante, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la aggiunta del titolo preferito.<br>
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * </ul>
	 * @param args Lista dei parametri del servizio
	 */
	public void callAggiungiPreferito(String[] args) {
		AnagraficaTitoliInputBean bean = new AnagraficaTitoliInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(1, args));
		
		AggiungiTitoloPreferitoListener listener = new AggiungiTitoloPreferitoListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la rimozione del titolo preferito.
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * </ul>
	 * @param args Lista dei parametri del servizio 
	 */
	public void callRimuoviPreferito(String[] args) {
		AnagraficaTitoliInputBean bean = new AnagraficaTitoliInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(1, args));
		
		RimuoviTitoloPreferitoListener listener = new RimuoviTitoloPreferitoListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la lettura del dettaglio del titolo.<br>
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * </ul>
	 * @param args	Lista dei parametri del servizio
	 */
	public void callDettaglio(String[] args) {
		AnagraficaTitoliInputBean bean = new AnagraficaTitoliInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(1, args));

		DettaglioTitoloListener listener = new DettaglioTitoloListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la lettura del dossier dei titoli.<br>
	 * Il parametro di input di questo metodo è:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * </ul>
	 * @param args	Lista dei parametri del servizio
	 */
	public void callDossierTitoli(String[] args) {
		AnagraficaTitoliInputBean bean = new AnagraficaTitoliInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		// The dossier request always asks for liquidity.
		bean.setLiquidita(Boolean.TRUE);

		DossierTitoliListener listener = new DossierTitoliListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per il dettaglio asset dei titoli.<br>
	 * I parametri di input di questo metodo è:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * </ul>
	 * @param args	Lista dei parametri del servizio 
	 */
	public void callAssetTitoli(String[] args) {
		AnagraficaTitoliInputBean bean = new AnagraficaTitoliInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		// The asset request always asks for liquidity.
		bean.setLiquidita(Boolean.TRUE);

		AssetTitoliListener listener = new AssetTitoliListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la acquisto/vendita dei titoli.<br>
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>tipoEsecuzione -> tipo di esecuzione
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * <li>quantita -> quantita/nominale
	 * <li>prezzoAlMeglio -> prezzo al meglio
	 * <li>tipoOperazione -> acquisto/vendita
	 * <li>ndgIntestatario -> NDG dell'intestatario
	 * <li>ndgSoggettoQuestionario -> NDG del soggetto questionario
	 * <li>paramQuantita -> tipo quantita
	 * <li>prezzoLimite -> Prezzo limite
	 * <li>paramTempo -> parametro tempo
	 * <li>dataParamTempo -> data del parametro tempo
	 * <li>passwordDispositiva -> password dispositiva
	 * <li>codiceOtp -> codice OTP
	 * <li>codiceSms -> codice sms
	 * </ul>
	 * @param args Lista dei parametri del servizio
	 */
	public void callCompravendita(String[] args) {
		// Argument positions 0-13 are fixed and must match the order the page sends them. Quantity
		// and limit price are read as BigDecimal, the price flag as a boolean, and the time
		// parameter date as a long.
		CompravenditaInputBean bean = new CompravenditaInputBean();
		
		bean.setTipoEsecuzione(ConversionUtils.objectAtIndex(0, args));
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(1, args));
		bean.setQuantita(ConversionUtils.bigDecimalValueAtIndex(2, args));
		bean.setPrezzoAlMeglio(ConversionUtils.booleanAtIndex(3, args));
		bean.setTipoOperazione(ConversionUtils.objectAtIndex(4, args));
		bean.setNdgIntestatario(ConversionUtils.objectAtIndex(5, args));
		bean.setNdgSoggettoQuestionario(ConversionUtils.objectAtIndex(6, args));
		bean.setParamQuantita(ConversionUtils.objectAtIndex(7, args));
		bean.setPrezzoLimite(ConversionUtils.bigDecimalValueAtIndex(8, args));
		bean.setParamTempo(ConversionUtils.objectAtIndex(9, args));
		bean.setDataParamTempo(ConversionUtils.longValueAtIndex(10, args));
		bean.setPasswordDispositiva(ConversionUtils.objectAtIndex(11, args));
		bean.setCodiceOtp(ConversionUtils.objectAtIndex(12, args));
		bean.setCodiceSms(ConversionUtils.objectAtIndex(13, args));
		
		CompravenditaListener listener = new CompravenditaListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per i parametri della acquisto/vendita dei titoli.<br>
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * <li>divisa -> divisa 
	 * <li>ultimoPrezzo -> ultimo prezzo
	 * <li>dataPrezzo -> data del prezzo
	 * </ul>
	 * @param args Lista dei parametri del servizio 
	 */
	public void callParametriCompravendita(String[] args) {
		CompravenditaParametriInputBean bean = new CompravenditaParametriInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(1, args));
		bean.setDivisa(ConversionUtils.objectAtIndex(2, args));
		bean.setUltimoPrezzo(ConversionUtils.bigDecimalValueAtIndex(3, args));
		bean.setDataPrezzo(ConversionUtils.longValueAtIndex(4, args));
		
		CompravenditaParametriListener listener = new CompravenditaParametriListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la lettura della lista dei titoli preferiti.<br>
	 * I parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>idx -> idx del portafoglio
	 * <li>tipoLista -> tipo della lista
	 * <li>paginaDa -> pagina di inizio
	 * <li>paginaA -> ultima pagina
	 * </ul>
	 * @param args Lista dei parametri del servizio
	 */
	public void callListaTitoliPreferiti(String[] args) {
		TitoliPreferitiInputBean bean = new TitoliPreferitiInputBean();
		
		bean.setIdx(ConversionUtils.longValueAtIndex(0, args));
		bean.setTipoLista(ConversionUtils.objectAtIndex(1, args));
		bean.setPaginaDa(ConversionUtils.objectAtIndex(2, args));
		bean.setPaginaA(ConversionUtils.objectAtIndex(3, args));

		ListaTitoliPreferitiListener listener = new ListaTitoliPreferitiListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per la lettura dell'andamento del titolo.<br>
	 * Il parametri di input di questo metodo sono nell'ordine:
	 * <ul>
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * </ul>
	 * @param args	Lista dei parametri del servizio
	 */
	public void callAndamentoTitoli(String[] args) {
		AndamentoTitoliInputBean bean = new AndamentoTitoliInputBean();
		
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(1, args));

		AndamentoTitoliListener listener = new AndamentoTitoliListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	/**
	 * Servizio per il download della informativa Mifid2.<br>
	 * Il parametro di input di questo metodo è:
	 * <ul>
	 * <li>codiceISIN -> Codice ISIN del titolo
	 * </ul>
	 * @param args	Lista dei parametri del servizio
	 */
	public void callDownloadInformativaMidFid2(String[] args) {
		CompravenditaParametriInputBean bean = new CompravenditaParametriInputBean();
		
		// The ISIN is read from position 0, the only argument.
		bean.setCodiceISIN(ConversionUtils.objectAtIndex(0, args));

		InformativaDownloadListener listener = new InformativaDownloadListener(this, bean, RelaxAppApplication.getContext());
		listener.execute();
	}
	
	//****************************
	//Callback oggetto singleton
	//****************************
	
	@Override
	public void onPreResultParametriTitoli() {
	}
	
	@Override
	public void onResultParametriTitoliCancelledAction() {
	}
	
	@Override
	public void onResultParametriTitoliiMissingConnection() {
		
		// A missing connection shows the app message without calling the page function.
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultParametriTitoli(String result) {
		
		RelaxAppApplication application = (RelaxAppApplication) RelaxAppApplication.getContext();
		WebView webViewTarget = null;
		
		// On phones the result goes to the option web view of the current activity, not to the web
		// view given to getInstance.
		if (application.isPhone()) {
			webViewTarget = (WebView) application.getCurrentActivity().findViewById(R.id.optionWebView);
		}
		else {
			webViewTarget = webView;
		}
		
		// The smartphone header is refreshed from the ContainerFragment statics before the page
		// receives the data.
		app.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
		webViewTarget.loadUrl("javascript:" + jsFunction + "(" + result + ")");
	}
	
	@Override
	public void onResultParametriTitoliException(Throwable t, OutputBean outputBean) {
		// Service errors only hide the spinner, and the page function is not called.
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultTitoloPreferito() {
		
	}
	
	@Override
	public void onResultTitoloPreferitoCancelledAction() {
		
	}
	
	@Override
	public void onResultTitoloPreferitoiMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultTitoloPreferito(String result) {
		// The service result is not forwarded. The page function is called with no arguments, only
		// as a completion signal.
		webView.loadUrl("javascript:" + jsFunction + "()");
	}
	
	@Override
	public void onResultTitoloPreferitoException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultDettaglioTitolo() {
	}
	
	@Override
	public void onResultDettaglioTitoloCancelledAction() {
	}
	
	@Override
	public void onResultDettaglioTitoloMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultDettaglioTitolo(String result) {
		
		webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
	}
	
	@Override
	public void onResultDettaglioTitoloException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}

	@Override
	public void onPreResultListaTitoliPreferiti() {
		
	}
	
	@Override
	public void onResultListaTitoliPreferitiCancelledAction() {
		
	}

	@Override
	public void onResultListaTitoliPreferitiMissingConnection() {

		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultListaTitoliPreferiti(String result) {
		app.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
		// A null result calls the page function with no arguments. Otherwise the concatenation
		// would pass the literal null.
		if(result==null){
			webView.loadUrl("javascript:" + jsFunction + "()");
		}else{
			webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
		}
		// The home callback fires only for the "caricaWatchList" function (case-insensitive), and
		// only if a callback was registered.
		if (jsFunction.equalsIgnoreCase("caricaWatchList") && homeCallback != null) {
			homeCallback.onTitoliPreferitiServiceCompleted();
		}
	}
	
	@Override
	public void onResultListaTitoliPreferitiException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultRimuoviTitoloPreferito() {
	}
	
	@Override
	public void onResultRimuoviTitoloPreferitoCancelledAction() {
	}
	
	@Override
	public void onResultRimuoviTitoloPreferitoiMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultRimuoviTitoloPreferito(String result) {
		// As with adding a favourite, only a no-argument completion call reaches the page.
		webView.loadUrl("javascript:" + jsFunction + "()");
	}
	
	@Override
	public void onResultRimuoviTitoloPreferitoException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultDossierTitolo() {
	}

	@Override
	public void onResultDossierTitoloCancelledAction() {
		
	}
	
	@Override
	public void onResultDossierTitoloiMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultDossierTitolo(String result) {
		webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
	}
	
	@Override
	public void onResultDossierTitoloException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultAssetTitoli() {
	}
	
	@Override
	public void onResultAssetTitoliCancelledAction() {
	}
	
	@Override
	public void onResultAssetTitoliMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultAssetTitoli(String result) {
		webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
	}
	
	@Override
	public void onResultAssetTitoliException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}

	@Override
	public void onPreResultTitoli() {
	}
	
	@Override
	public void onResultTitoliCancelledAction() {
	}

	@Override
	public void onResultTitoliiMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultTitoli(String result) {
		app.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
		webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
		// Unlike the favourites list, this notifies the home callback after every list result,
		// whatever jsFunction is.
		if (instance.homeCallback != null) {
			instance.homeCallback.onTitoliPreferitiServiceCompleted();	
		}
	}
	
	@Override
	public void onResultTitoliException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultAndamentoTitoli() {
		
	}
	
	@Override
	public void onResultAndamentoTitoliCancelledAction() {
		
	}
	
	@Override
	public void onResultAndamentoTitoliMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultAndamentoTitoli(String result) {
		
		RelaxAppApplication application = (RelaxAppApplication) RelaxAppApplication.getContext();
		Activity activity = application.getCurrentActivity();
		
		// The chart is built only when there is a result and the current activity contains the
		// main layout. Otherwise the result is dropped silently.
		if (result != null && activity.findViewById(R.id.mainLayout) != null) {
			Gson gson = new Gson();
			AndamentoTitoliElementoOutput[] andamentoTitoli = gson.fromJson(result, AndamentoTitoliElementoOutput[].class);
			
			RelativeLayout.LayoutParams layoutParams = null;
			int layoutWidth = 0, layoutHeight = 0, layoutBottom = 0;
			
			if (application.isPhone()) {
				RelativeLayout mainLayout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
				// Measured sizes are 0 until Android has measured these views. The computed sizes
				// are only meaningful once the layout has been laid out.
				int mainLayoutHeight = mainLayout.getMeasuredHeight();
				int menuLinkShortcudHeight = activity.findViewById(R.id.menuLinkRapidi).getMeasuredHeight();
				int headerWebViewHeight = activity.findViewById(R.id.header_webview).getMeasuredHeight();
				layoutHeight = mainLayoutHeight - menuLinkShortcudHeight - headerWebViewHeight;
				layoutBottom = activity.findViewById(R.id.menuLinkRapidi).getMeasuredHeight();
				layoutWidth = mainLayout.getMeasuredWidth();
				double d = (double) layoutHeight;
				// The chart height is 32% of the height left between the shortcut menu and the web
				// view header, minus half the menu height (integer division). For example, main
				// 1000, menu 100 and header 100 leave 800, then 800 - 544 = 256, and 256 - 50 =
				// 206. The menu height is also used as the bottom margin, so the box sits above
				// the menu.
				layoutHeight = (int) (d - 0.68 * d) - layoutBottom / 2;
			}
			else {
				RelativeLayout webViewLayout = (RelativeLayout) activity.findViewById(R.id.webViewLayout);
				// On tablets the box is 70% of the web view layout width minus one pixel, and 28%
				// of its height. For example, 1000 x 1000 gives 699 x 280. The bottom margin stays
				// 0 here.
				layoutWidth = (int) (webViewLayout.getMeasuredWidth() - 0.3 * webViewLayout.getMeasuredWidth() - 1.0);
				layoutHeight = (int) (webViewLayout.getMeasuredHeight() - 0.72 * webViewLayout.getMeasuredHeight());
			}
			
			layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			layoutParams.setMargins(0, 0, 0, layoutBottom);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.andamentoTitoloBox);
			// Old children are removed so each result replaces the previous chart instead of
			// stacking another web view.
			layout.removeAllViews();
			layout.setLayoutParams(layoutParams);
			
			// This local chart view shadows the static webView field. The page's web view is not
			// used here.
			WebView webView = new WebView(activity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			
			webView.setLayoutParams(params);
			
			GraficoTitoli.generaGrafico(webView, andamentoTitoli, application);
			
			layout.addView(webView);
			
			NativeViewUtils.addNativeView("andamentoTitoloBox", activity);
		}
	}
	
	@Override
	public void onResultAndamentoTitoliException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultCompravendita() {
	}
	
	@Override
	public void onResultCompravenditaCancelledAction() {
	}
	
	@Override
	public void onResultCompravenditaiMissingConnection() {
		
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultCompravendita(String result) {
		webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
	}
	
	@Override
	public void onResultCompravenditaException(Throwable t, OutputBean outputBean) {
		// The spinner is hidden only when there is no bean, no confirm flag, or the flag equals
		// false. When the flag is set, the whole OutputBean is serialized to JSON and passed to
		// the page function instead.
		if (outputBean == null || outputBean.getErrorConfirmReq() == null || outputBean.getErrorConfirmReq().equals(false)) {
			ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
		}
		else {
			Gson gson = new Gson();
			String errorConfirmReqJson = gson.toJson(outputBean);
			
			webView.loadUrl("javascript:" + jsFunction + "(" + errorConfirmReqJson + ")");
		}
	}
	
	@Override
	public void onPreResultCompravenditaParametri() {
	}
	
	@Override
	public void onResultCompravenditaParametriCancelledAction() {
	}
	
	@Override
	public void onResultCompravenditaParametriiMissingConnection() {
		app.setMessaggioMissingConnection();
	}
	
	@Override
	public void onResultCompravenditaParametri(String result) {
		
		webView.loadUrl("javascript:" + jsFunction + "(" + result + ")");
	}
	
	@Override
	public void onResultCompravenditaParametriException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	@Override
	public void onPreResultInformativaDownload() {
	}
	
	@Override
	public void onResultInformativaDownloadCancelledAction() {
	}
	
	@Override
	public void onResultInformativaDownloadMissingConnection() {
		
	}
	
	@Override
	public void onResultInformativaDownload(String result) {
		Gson gson = new Gson();
		
		DisposizioneDownloadOutput disposizioneDownloadOutputBean = gson.fromJson(result, DisposizioneDownloadOutput.class);
		
		// A null document shows the empty-documents message, and nothing is written or opened.
		if (disposizioneDownloadOutputBean.getDocumentString() == null) {
			app.setMessaggioInfo(app.getResources().getString(R.string.servizio_documenti_empty));
		}
		else {
			byte[] data = Base64.decode(disposizioneDownloadOutputBean.getDocumentString(), Base64.DEFAULT);
			File baseDir = Environment.getExternalStorageDirectory();
			// The file name comes from the service response and is joined to the external storage
			// root, so it may contain path segments. The check just below stops any write that
			// would land outside that root.
			File myFile = new File(baseDir, disposizioneDownloadOutputBean.getFileName());
			
			FileOutputStream out = null;
			
			try {
				// This check must stay before the delete and the write, so no file outside the
				// base directory is touched. A failure is thrown as an IOException, which is
				// caught below and only logged.
				if (!isInsideDirectory(baseDir, myFile)) {
					throw new IOException("File name outside download directory");
				}
				
				if (myFile.exists()) {
					myFile.delete();
				}
				
				out = new FileOutputStream(myFile.getPath());
				out.write(data);
				out.close();
				
				if (myFile.exists()) {
					// The authority must match the FileProvider declared for package name +
					// ".provider", otherwise getUriForFile throws.
					Uri uri = FileProvider.getUriForFile(RelaxAppApplication.getContext(), app.getPackageName()+".provider", myFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The MIME type is always PDF, whatever the file name is.
					intent.setDataAndType(uri, "application/pdf");
					// The read grant lets the receiving viewer open the content URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					app.getCurrentActivity().startActivity(intent);
				}
				
			} 
			catch (IOException e) {
				LogUtils.error("Pdf", "Exception in downloadCallback", e);
			}
			finally {
				if (out != null) {
					try {
						out.close();
					}
					catch (IOException e) {
						LogUtils.error("Pdf", "Exception in downloadCallback", e);
					}
				}
			}
		}
	}
	
	@Override
	public void onResultInformativaDownloadException(Throwable t, OutputBean outputBean) {
		ProgressDialogUtil.nascondiSpinner(app.getCurrentActivity());
	}
	
	/**
	 * Accepts the file only if its canonical path lies under the canonical base path. Canonical
	 * paths resolve "..", "." and symbolic links first, so a name like "../x.pdf" is compared by
	 * where it really points. The base path gets a trailing separator before the prefix test, so a
	 * base of "/storage/a" does not accept "/storage/ab/x.pdf", and the base directory itself is
	 * not accepted either.
	 */
	private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
