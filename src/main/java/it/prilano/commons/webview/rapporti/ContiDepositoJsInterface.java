/*
 * Links a web page in a WebView to two deposit-account requests. callContoDeposito and
 * callListaMovimenti each start a listener with this object as the callback. A successful result
 * string goes back to the page by running a JavaScript call on the stored WebView. One instance is
 * shared, and getInstance must run before any request because it sets the static WebView, callback
 * name and application that every callback uses.
 */
package it.prilano.commons.webview.rapporti;

import android.webkit.WebView;

import it.prilano.ContainerFragment;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.ContiDepositoListener;
import it.prilano.services.service.listener.ContiDepositoMovimentiListener;
import it.prilano.services.service.listener.callback.IContiDepositoCallBack;

public class ContiDepositoJsInterface implements IContiDepositoCallBack {
	private static ContiDepositoJsInterface instance;
	private static WebView webView;
	private static String callbackName;
	private static RelaxAppApplication application;

	private ContiDepositoJsInterface() {

	}

	public static ContiDepositoJsInterface getInstance(WebView web,
			String callback) {
		if (instance == null) {
			instance = new ContiDepositoJsInterface();
		}
		// These are overwritten on every call even when the instance already exists, so results
		// that arrive after a later getInstance call go to the newer page and function.
		callbackName = callback;
		webView = web;
		application = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
		// This replaces the first value with the current activity's Application, so a current
		// activity must exist when getInstance runs.
		application = (RelaxAppApplication) application.getCurrentActivity()
				.getApplication();
		return instance;
	}

	public void callContoDeposito() {
		new ContiDepositoListener(this, null,
				RelaxAppApplication.getContext()).execute();
	}

	public void callListaMovimenti(String[] values) {
		// Only the first element is read, and it becomes the index for the movements request.
		Long idx = ConversionUtils.longValueAtIndex(0, values);
		new ContiDepositoMovimentiListener(this, idx,
				RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultContiDeposito() {
	}

	@Override
	public void onPreResultMovimenti() {
	}

	@Override
	public void onResultContiDepositoMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultContiDepositoCancelledAction() {
	}

	@Override
	public void onResultContiDeposito(String outputBean) {
		// The header is refreshed from ContainerFragment's static title and options flag before
		// the result is passed on, even when the result is null.
		application.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_,
				ContainerFragment.isOpzioniVisible_);
		if (outputBean != null) {
			// The string is inserted unquoted, so it must be a valid JavaScript expression: with
			// callback showConti and output {"a":1}, the page runs showConti({"a":1}).
			webView.loadUrl("javascript:" + callbackName + "(" + outputBean
					+ ")");
		}
	}

	@Override
	public void onResultContiDepositoException(Throwable throwable,
			OutputBean output) {
		LogUtils.debug("RelaxAppJavascriptInterface", "conto deposito ko ");
		// A failure is only logged and the spinner hidden, and the page's callback is not called.
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

	@Override
	public void onResultMovimentiMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultMovimentiCancelledAction() {
	}

	@Override
	public void onResultMovimenti(String outputBean) {
		application.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_,
				ContainerFragment.isOpzioniVisible_);
		if (outputBean != null) {
			webView.loadUrl("javascript:" + callbackName + "(" + outputBean
					+ ")");
		}
	}

	@Override
	public void onResultMovimentiException(Throwable throwable,
			OutputBean output) {
		LogUtils.debug("RelaxAppJavascriptInterface", "conto deposito movimenti ko ");
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
	}

}
