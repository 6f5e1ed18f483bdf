/*
 * Turns page requests for reimposta, parametri and ricarica into input beans and starts the
 * matching listener, with this object as the callback for all three. Results are pushed to the
 * page by loading javascript:<jsCallbackName>(<output>) into the stored WebView. Exceptions only
 * hide the spinner, and a missing connection shows the application's message. The WebView,
 * function name and application are static and are rebound by getInstance, which must run before
 * any call method.
 */
package it.prilano.commons.webview.disposizioni;

import android.webkit.WebView;

import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.MediasetInputBean;
import it.prilano.services.bean.input.ReimpostaInput;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.disposizioni.DatiOrdinante;
import it.prilano.services.service.listener.ParametriRicaricheMediasetListener;
import it.prilano.services.service.listener.ReimpostaMediasetListener;
import it.prilano.services.service.listener.RicaricaMediasetListener;
import it.prilano.services.service.listener.callback.IParametriRicaricheMediasetCallBack;
import it.prilano.services.service.listener.callback.IReimpostaMediasetCallBack;
import it.prilano.services.service.listener.callback.IRicaricaMediasetCallBack;

/**
 * One object serves as the callback for the three listeners it starts.
 */
public class RicaricaMediasetJsInterface implements IParametriRicaricheMediasetCallBack, IReimpostaMediasetCallBack, IRicaricaMediasetCallBack {

    /**
     * Static and overwritten by every getInstance call, so results go to the WebView registered
     * last.
     */
    private static WebView webView;
    private static String jsCallbackName;
    private static RicaricaMediasetJsInterface sharedInstance;
    private static RelaxAppApplication application;

    private RicaricaMediasetJsInterface()
    {
        // Exists only to defeat instantiation.
    }

    /**
     * Creates the instance only once but rebinds all static state on every call; a current
     * activity is needed to reach the application.
     */
    public static RicaricaMediasetJsInterface getInstance(WebView webView, String jsCallbackName) {

        // Lazy initialization
        if (sharedInstance == null)
        {
            sharedInstance = new RicaricaMediasetJsInterface();
        }

        RicaricaMediasetJsInterface.jsCallbackName = jsCallbackName;
        RicaricaMediasetJsInterface.webView = webView;
        RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
        application = (RelaxAppApplication) app.getCurrentActivity().getApplication();

        return sharedInstance;
    }

    /**
     * Position 0 fills numeroContratto, 1 fills distinta, and 2 is read as a boolean for
     * storicizzata.
     */
    public void callReimposta(String param[]) {
        ReimpostaInput inputBean = new ReimpostaInput();
        inputBean.setNumeroContratto(ConversionUtils.objectAtIndex(0, param));
        inputBean.setDistinta(ConversionUtils.objectAtIndex(1, param));
        inputBean.setStoricizzata(ConversionUtils.booleanAtIndex(2, param));
        new ReimpostaMediasetListener(this, inputBean, RelaxAppApplication.getContext()).execute();
    }

    /**
     * Takes no arguments; the listener receives null as its input.
     */
    public void callParametri() {
        new ParametriRicaricheMediasetListener(this, null, RelaxAppApplication.getContext()).execute();
    }

    /**
     * Index 0 is the execution type and decides which other positions are read.
     */
    public void callRicarica(String param[]) {
        MediasetInputBean inputBean = new MediasetInputBean();
        // Index 0 is stored through objectAtIndex, but the branch below calls equals on param[0]
        // directly, so a null first element throws a NullPointerException.
        inputBean.setTipoEsecuzione(ConversionUtils.objectAtIndex(0, param));
        // The array needs at least one element, because param[0] is read directly here. "I" reads
        // card number, cut description, cut amount, debit amount, payer index 5 and save flag 9.
        // "E" reads the password at 6, the OTP code at 7 and the SMS code at 8. Any other type sends
        // only the execution type.
        if(param[0].equals("I") ) {
            inputBean.setNumeroCarta(ConversionUtils.objectAtIndex(1, param));
            inputBean.setDesTaglio(ConversionUtils.objectAtIndex(2, param));
            inputBean.setImportoTaglio(ConversionUtils.bigDecimalValueAtIndex(3, param));
            inputBean.setImportoAddebito(ConversionUtils.bigDecimalValueAtIndex(4, param));

            DatiOrdinante datiOrdinante = new DatiOrdinante();
            datiOrdinante.setIdx(ConversionUtils.longValueAtIndex(5, param));
            inputBean.setDatiOrdinante(datiOrdinante);
            // The save flag sits at 9, after positions 6 to 8 used by "E", so one array layout
            // serves both types.
            inputBean.setFlgSalvataggio(ConversionUtils.booleanAtIndex(9, param));
        } else if (param[0].equals("E") ) {
            inputBean.setPasswordDispositiva(ConversionUtils.objectAtIndex(6, param));
            inputBean.setCodiceOtp(ConversionUtils.objectAtIndex(7, param));
            inputBean.setCodiceSms(ConversionUtils.objectAtIndex(8, param));
        }

        // The listener starts only after the branch has filled the bean, and its outcome arrives
        // in the RicaricaMediaset hooks below.
        new RicaricaMediasetListener(this, inputBean, RelaxAppApplication.getContext()).exceute();
    }
    @Override
    public void onPreResultReimpostaMediaset() {}

    @Override
    public void onResultReimpostaMediaset(String output) {
        // The output is spliced in as raw script, so it must be a valid JavaScript expression such
        // as JSON.
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultReimpostaMediasetException(Throwable exc, OutputBean output) {
        // Hides the spinner without calling the page function.
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultReimpostaMediasetMissingConnection() {
        // Shows the application's connection message; the page gets no callback.
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultReimpostaMediasetCancelledAction() {}

    @Override
    public void onPreResultRicaricaMediaset() {}

    @Override
    public void onResultRicaricaMediaset(String output) {
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultRicaricaMediasetException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultRicaricaMediasetMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultRicaricaMediasetCancelledAction() {}

    @Override
    public void onPreResultParametriRicaricheMediaset() {}

    @Override
    public void onResultParametriRicaricheMediaset(String output) {
        // Parameter results go to the same stored WebView and function name as the other results.
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultParametriRicaricheMediasetException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultParametriRicaricheMediasetMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultParametriRicaricheMediasetCancelledAction() {}
}
