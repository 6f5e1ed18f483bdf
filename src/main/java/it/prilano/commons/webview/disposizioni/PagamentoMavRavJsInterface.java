/*
 * Turns page requests for reimposta, parametri and PagamentoMavRav into input beans and starts the
 * matching listener, with this object as the callback. Results go back by loading
 * javascript:<jsCallbackName>(<output>) into the stored WebView. Exceptions hide the spinner, a
 * missing connection shows the application's message, and cancellation does nothing. All state is
 * static and is rebound by getInstance, which must run before any call method.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.DatiOrdinante;
import it.prilano.services.bean.input.PagamentoMavRavInputBean;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.PagamentoMavRavListener;
import it.prilano.services.service.listener.ParametriPagamentoMavRavListener;
import it.prilano.services.service.listener.ReimpostaPagamentoMavListener;
import it.prilano.services.service.listener.callback.IPagamentoMavRavCallBack;
import it.prilano.services.service.listener.callback.IParametriPagamentoMavRavCallBack;
import it.prilano.services.service.listener.callback.IReimpostaPagamentoMavCallBack;

/**
 * One object serves as the callback for all three listeners it starts.
 */
public class PagamentoMavRavJsInterface implements IPagamentoMavRavCallBack, IParametriPagamentoMavRavCallBack, IReimpostaPagamentoMavCallBack {

    /**
     * These static fields are separate from the other interfaces' fields; getInstance overwrites
     * them on every call, so results go to the last registered WebView.
     */
    private static WebView webView;
    private static String jsCallbackName;
    private static PagamentoMavRavJsInterface sharedInstance;
    private static RelaxAppApplication application;

    private PagamentoMavRavJsInterface()
    {
        // Exists only to defeat instantiation.
    }

    /**
     * Reuses the one instance but rebinds the WebView, function name and application on every
     * call, and needs a current activity to reach the application.
     */
    public static PagamentoMavRavJsInterface getInstance(WebView webView, String jsCallbackName) {

        // Lazy initialization
        if (sharedInstance == null)
        {
            sharedInstance = new PagamentoMavRavJsInterface();
        }

        PagamentoMavRavJsInterface.jsCallbackName = jsCallbackName;
        PagamentoMavRavJsInterface.webView = webView;
        RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
        application = (RelaxAppApplication) app.getCurrentActivity().getApplication();

        return sharedInstance;
    }

    /**
     * The mapping is by index, not by the order of the setters: 0 fills numeroContratto, 1 fills
     * distinta, and 2 is read as a boolean for storicizzata.
     */
    public void callReimposta(String param[]) {
        ReimpostaInput inputBean = new ReimpostaInput();
        inputBean.setDistinta(ConversionUtils.objectAtIndex(1, param));
        inputBean.setNumeroContratto(ConversionUtils.objectAtIndex(0, param));
        inputBean.setStoricizzata(ConversionUtils.booleanAtIndex(2, param));
        new ReimpostaPagamentoMavListener(this, inputBean, RelaxAppApplication.getContext()).execute();
    }

    public void callParametri(String param[]) {
        // Passes true only when position 0 is exactly "R"; "r", any other text or a null value
        // give false.
        new ParametriPagamentoMavRavListener(this, "R".equals(ConversionUtils.objectAtIndex(0, param)), RelaxAppApplication.getContext()).execute();
    }

    /**
     * Reads positions 0 to 12: 0 as a long for the idx of DatiOrdinante, 4 as a BigDecimal, 7 as a
     * long, and the rest as text.
     */
    public void callPagamentoMavRav(String param[]) {
        PagamentoMavRavInputBean inputBean = new PagamentoMavRavInputBean();
        DatiOrdinante datiOrdinante = new DatiOrdinante();

        datiOrdinante.setIdx(ConversionUtils.longValueAtIndex(0, param));
        // Same exact "R" test as callParametri: a param[1] of "M" sets flgRAV to FALSE.
        if ("R".equals(ConversionUtils.objectAtIndex(1, param))) {
            inputBean.setFlgRAV(Boolean.TRUE);
        } else {
            inputBean.setFlgRAV(Boolean.FALSE);
        }
        datiOrdinante.setIntestazione(ConversionUtils.objectAtIndex(2, param));
        inputBean.setDatiOrdinante(datiOrdinante);

        inputBean.setTipoEsecuzione(ConversionUtils.objectAtIndex(3, param));
        inputBean.setImporto(ConversionUtils.bigDecimalValueAtIndex(4, param));
        inputBean.setNumAvviso(ConversionUtils.objectAtIndex(5, param));
        inputBean.setRifOperazione(ConversionUtils.objectAtIndex(6, param));
        inputBean.setDataScadenza(ConversionUtils.longValueAtIndex(7, param));
        inputBean.setDataPagamento(ConversionUtils.objectAtIndex(8, param));
        inputBean.setIntestBeneficiario(ConversionUtils.objectAtIndex(9, param));
        inputBean.setPasswordDispositiva(ConversionUtils.objectAtIndex(10, param));
        inputBean.setCodiceOtp(ConversionUtils.objectAtIndex(11, param));
        inputBean.setCodiceSms(ConversionUtils.objectAtIndex(12, param));

        new PagamentoMavRavListener(this, inputBean, RelaxAppApplication.getContext()).execute();
    }

    @Override
    public void onPreResultPagamentoMavRav() {
    }

    @Override
    public void onResultPagamentoMavRav(String output) {
        // The output is inserted as raw script, so for the name cb and output {"a":1} the page
        // runs cb({"a":1}).
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultPagamentoMavRavException(Throwable exc, OutputBean output) {
        // Hides the spinner without calling the page function.
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultPagamentoMavRavMissingConnection() {
        // Shows the application's connection message; the page gets no callback.
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultPagamentoMavRavCancelledAction() {}

    @Override
    public void onPreResultParametriPagamentoMavRav() {}

    @Override
    public void onResultParametriPagamentoMavRav(String output) {
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultParametriPagamentoMavRavException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultParametriPagamentoMavRavMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultParametriPagamentoMavRavCancelledAction() {}

    @Override
    public void onPreResultReimpostaPagamentoMav() {
    }

    @Override
    public void onResultReimpostaPagamentoMav(String output) {
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultReimpostaPagamentoMavException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultReimpostaPagamentoMavMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultReimpostaPagamentoMavCancelledAction() {}
}
