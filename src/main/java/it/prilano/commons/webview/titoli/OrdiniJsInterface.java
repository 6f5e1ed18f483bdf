/*
 * Connects a web page to three order operations: listing orders, revoking an order and loading
 * order search fields. Each call method builds its request from positional string arguments and
 * starts a listener with this object as the callback. The matching result method passes the output
 * string to the page as the argument of the JavaScript function named at getInstance. All three
 * operations share one instance, one static WebView and one callback name, so getInstance must run
 * before any call, and a later getInstance redirects results still to come.
 */
package it.prilano.commons.webview.titoli;

import android.webkit.WebView;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.titoli.OrdiniInputBean;
import it.prilano.services.bean.input.titoli.RevocaOrdineInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.callback.titoli.ICampiRicercaOrdiniCallBack;
import it.prilano.services.service.listener.callback.titoli.IListaOrdiniCallBack;
import it.prilano.services.service.listener.callback.titoli.IRevocaOrdineCallBack;
import it.prilano.services.service.listener.titoli.CampiRicercaOrdiniListener;
import it.prilano.services.service.listener.titoli.OrdiniListener;
import it.prilano.services.service.listener.titoli.RevocaOrdineListener;

public class OrdiniJsInterface implements ICampiRicercaOrdiniCallBack, IListaOrdiniCallBack, IRevocaOrdineCallBack{
	private static OrdiniJsInterface instance;
	private static WebView webView;
	private static String callbackName;
	private static RelaxAppApplication application;

	private OrdiniJsInterface() {

	}

	public static OrdiniJsInterface getInstance(WebView web,
			String callback) {
		if (instance == null) {
			instance = new OrdiniJsInterface();
		}
		// These are reassigned on every call, even when the instance already exists.
		callbackName = callback;
		webView = web;
		application = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
		// This overrides the first value with the current activity's Application, so a current
		// activity must exist at this point.
		application = (RelaxAppApplication) application.getCurrentActivity()
				.getApplication();
		return instance;
	}

	public void callListaOrdini(String[] values) {
		OrdiniInputBean inputBean = new OrdiniInputBean();
		// The positions are 0 idx (as Long), 1 tipoLista, 2 paginaDa and 3 paginaA, and the page's
		// arguments must keep this order.
		inputBean.setIdx(ConversionUtils.longValueAtIndex(0, values));
		inputBean.setTipoLista(ConversionUtils.objectAtIndex(1, values));
		inputBean.setPaginaDa(ConversionUtils.objectAtIndex(2, values));
		inputBean.setPaginaA(ConversionUtils.objectAtIndex(3, values));
		new OrdiniListener(this, inputBean,
				RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultOrdini() {
	}

	@Override
	public void onResultOrdiniiMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultOrdiniCancelledAction() {
	}

	@Override
	public void onResultOrdini(String outputBean) {
		// The header is refreshed from ContainerFragment's static state before the list reaches
		// the page, while revoke and search-field results skip this step.
		application.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_,
				ContainerFragment.isOpzioniVisible_);
		webView.loadUrl("javascript:" + callbackName + "(" + outputBean + ")");
	}

	@Override
	public void onResultOrdiniException(Throwable throwable, OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	public void callRevocaOrdine(String[] values) {
		RevocaOrdineInputBean inputBean = new RevocaOrdineInputBean();
		// Both idx at position 0 and codiceOrdine at position 1 are parsed as Long, while
		// passwordDispositiva, codiceOtp and codiceSms at positions 2 to 4 stay strings.
		inputBean.setIdx(ConversionUtils.longValueAtIndex(0, values));
		inputBean.setCodiceOrdine(ConversionUtils.longValueAtIndex(1, values));
		inputBean.setPasswordDispositiva(ConversionUtils.objectAtIndex(2, values));
		inputBean.setCodiceOtp(ConversionUtils.objectAtIndex(3, values));
		inputBean.setCodiceSms(ConversionUtils.objectAtIndex(4, values));
		new RevocaOrdineListener(this, inputBean,
				RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultRevocaOrdine() {
	}

	@Override
	public void onResultRevocaOrdineiMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultRevocaOrdineCancelledAction() {
	}

	@Override
	public void onResultRevocaOrdine(String outputBean) {
		webView.loadUrl("javascript:" + callbackName + "(" + outputBean + ")");
	}

	@Override
	public void onResultRevocaOrdineException(Throwable throwable,
            OutputBean output) {
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	public void callParametriRicercaOrdini(String[] values) {
		// The values argument is ignored, and the request always carries an empty string.
		new CampiRicercaOrdiniListener(this, "",
				RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultCampiRicercaOrdini() {
	}

	@Override
	public void onResultCampiRicercaOrdiniMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultCampiRicercaOrdiniCancelledAction() {
	}

	@Override
	public void onResultCampiRicercaOrdini(String outputBean) {
		WebView web = null;
		// This local variable shadows the static application and is cast straight from
		// getContext() rather than taken from the current activity.
		RelaxAppApplication application = (RelaxAppApplication) RelaxAppApplication
				.getContext();
		// On a phone the result goes to the optionWebView found in the current activity instead of
		// the stored WebView, so that view must be in the current layout, or findViewById yields
		// null and loadUrl throws.
		if (application.isPhone()) {
			web = (WebView) application.getCurrentActivity().findViewById(
					R.id.optionWebView);
		} else {
			web = webView;
		}
		web.loadUrl("javascript:" + callbackName + "(" + outputBean + ")");
	}

	@Override
	public void onResultCampiRicercaOrdiniException(Throwable throwable,
			OutputBean output) {
		// As with the other operations, a failure hides the spinner and does not notify the page.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

}
