/*
 * Lets a web page request a securities list. callListaTitoli maps positional string arguments into
 * an input bean and starts a listener with this object as the callback. onResultTitoli then sends
 * the result back by running the named JavaScript function on the stored WebView. A single
 * instance shares the static WebView, callback name and application, all set by getInstance, which
 * must run first.
 */
package it.prilano.commons.webview.titoli;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.callback.titoli.IListaTitoliCallBack;
import it.prilano.services.service.listener.titoli.TitoliListener;

public class ListaTitoliJsInterface implements IListaTitoliCallBack {
	private static ListaTitoliJsInterface instance;
	private static WebView webView;
	private static String callbackName;
	private static RelaxAppApplication application;

	private ListaTitoliJsInterface() {

	}

	public static ListaTitoliJsInterface getInstance(WebView web,
			String callback) {
		if (instance == null) {
			instance = new ListaTitoliJsInterface();
		}
		callbackName = callback;
		webView = web;
		application = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
		application = (RelaxAppApplication) application.getCurrentActivity()
				.getApplication();
		return instance;
	}

	public void callListaTitoli(String[] values) {
		// Argument positions are fixed as 0 idx (parsed as Long), 1 nomeTitolo, 2
		// tipologiaStrumento, 3 categoria and 4 codiceISIN, so the page must send them in this
		// order.
		AnagraficaTitoliInputBean anagraficaTitoliInput = new AnagraficaTitoliInputBean();
		anagraficaTitoliInput.setIdx(ConversionUtils.longValueAtIndex(0, values));
		anagraficaTitoliInput.setNomeTitolo(ConversionUtils.objectAtIndex(1, values));
		anagraficaTitoliInput.setTipologiaStrumento(ConversionUtils.objectAtIndex(2, values));
		anagraficaTitoliInput.setCategoria(ConversionUtils.objectAtIndex(3, values));
		anagraficaTitoliInput.setCodiceISIN(ConversionUtils.objectAtIndex(4, values));

		new TitoliListener(this, anagraficaTitoliInput,
				RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultTitoli() {
	}

	@Override
	public void onResultTitoliiMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultTitoliCancelledAction() {
	}

	@Override
	public void onResultTitoli(String outputBean) {
		// There is no null check here, and Java string concatenation turns a null result into a
		// call such as callback(null).
		webView.loadUrl("javascript:" + callbackName + "(" + outputBean + ")");
	}

	@Override
	public void onResultTitoliException(Throwable throwable,
			OutputBean output) {
		// An error only hides the spinner on the current activity, and the page receives no
		// callback.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

}
