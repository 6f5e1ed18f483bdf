/*
 * Takes requests as positional String arrays, copies each position into an input bean and starts a
 * listener with this object as its callback, so every outcome comes back through the hook methods
 * below. Successful results are pushed into the page by loading a javascript: URL that calls the
 * function named in jsCallbackName with the raw output. Exceptions hide the progress spinner, and
 * a missing connection shows the application's message. The single instance and all its state are
 * static, so getInstance must run before any call method, and each getInstance call redirects
 * later callbacks to the newest WebView and function name. The download result decodes a Base64
 * document into external storage and then opens or shares it, according to the static sendAsEmail
 * flag set by the last share or download call.
 */
package it.prilano.commons.webview.disposizioni;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.webkit.WebView;

import com.google.gson.Gson;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.services.bean.input.DettaglioDisposizioneInputBean;
import it.prilano.services.bean.input.DisposizioneDownloadInputBean;
import it.prilano.services.bean.input.ListaDisposizioniInputBean;
import it.prilano.services.bean.input.SalvaInRubricaInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.disposizioni.AnagraficaFornitore;
import it.prilano.services.bean.output.documenti.DisposizioneDownloadOutput;
import it.prilano.services.service.listener.AnagraficheListener;
import it.prilano.services.service.listener.DettaglioDisposizioniListener;
import it.prilano.services.service.listener.DisposizioniDownloadListener;
import it.prilano.services.service.listener.DisposizioniListener;
import it.prilano.services.service.listener.ParametriDisposizioneListener;
import it.prilano.services.service.listener.SalvaInRubricaListener;
import it.prilano.services.service.listener.callback.IDettaglioDisposizioneCallBack;
import it.prilano.services.service.listener.callback.IDisposizioniDownloadCallBack;
import it.prilano.services.service.listener.callback.IListaAnagraficaCallBack;
import it.prilano.services.service.listener.callback.IListaDisposizioniCallBack;
import it.prilano.services.service.listener.callback.IParametriDisposizioneCallBack;
import it.prilano.services.service.listener.callback.ISalvaInRubricaCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One object acts as the callback for all six listener types it starts, so the pre-result, result,
 * exception, missing-connection and cancelled hooks for every request live in this class.
 */
public class ListaJsInterface implements IDettaglioDisposizioneCallBack, IDisposizioniDownloadCallBack, IListaAnagraficaCallBack,
        IListaDisposizioniCallBack, IParametriDisposizioneCallBack, ISalvaInRubricaCallBack {

    /**
     * Static, not per instance: every getInstance call overwrites it and the result callbacks read
     * it, so results go to whichever WebView was registered last.
     */
    private static WebView webView;
    private static String jsCallbackName;
    private static ListaJsInterface sharedInstance;
    private static RelaxAppApplication application;
    /**
     * Written by callShareDisposizione (true) and callDownloadDisposizione (false) before their
     * request starts, and read only when the download result arrives, so that result follows
     * whichever of the two calls ran last.
     */
    private static boolean sendAsEmail;

    private ListaJsInterface()
    {
        // Exists only to defeat instantiation.
    }

    /**
     * Creates the instance only once, but rebinds the static WebView, function name and
     * application on every call; the application is reached through the current activity, so an
     * activity must be current when this runs.
     */
    public static ListaJsInterface getInstance(WebView webView, String jsCallbackName) {

        // Lazy initialization
        if (sharedInstance == null)
        {
            sharedInstance = new ListaJsInterface();
        }

        ListaJsInterface.jsCallbackName = jsCallbackName;
        ListaJsInterface.webView = webView;

        RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext();
        application = (RelaxAppApplication) app.getCurrentActivity().getApplication();

        return sharedInstance;
    }

    /**
     * Positions 0 and 1 are text, 2 and 3 are parsed as long, and 5 and 6 are text; position 4 is
     * never read, but the page still has to fill it so that 5 and 6 stay aligned.
     */
    public void callListaDisposizioni(String param[]) {
        ListaDisposizioniInputBean inputBean = new ListaDisposizioniInputBean();
        inputBean.setTipologia(ConversionUtils.objectAtIndex(0, param));
        inputBean.setPeriodo(ConversionUtils.objectAtIndex(1, param));
        inputBean.setDataDa(ConversionUtils.longValueAtIndex(2, param));
        inputBean.setDataA(ConversionUtils.longValueAtIndex(3, param));
        inputBean.setStatoDistinta(ConversionUtils.objectAtIndex(5, param));
        inputBean.setRicercaLibera(ConversionUtils.objectAtIndex(6, param));
        // Passing this as the callback routes the outcome to the onResultDisposizioni hooks below.
        new DisposizioniListener(this, inputBean, RelaxAppApplication.getContext()).execute();
    }

    /**
     * Position 0 is text and position 1 is parsed as a long.
     */
    public void callDettaglioDisposizione (String param[]) {
        DettaglioDisposizioneInputBean inputBean = new DettaglioDisposizioneInputBean();
        inputBean.setCodiceContratto(ConversionUtils.objectAtIndex(0, param));
        inputBean.setNumeroDistinta(ConversionUtils.longValueAtIndex(1, param));
        new DettaglioDisposizioniListener(this, inputBean, RelaxAppApplication.getContext()).execute();
    }

    /**
     * Sets sendAsEmail before the request starts, so that the shared download callback hands the
     * file to a chooser instead of a viewer.
     */
    public void callShareDisposizione(String param[]) {
        DisposizioneDownloadInputBean inputBean = new DisposizioneDownloadInputBean();
        inputBean.setCodiceContratto(ConversionUtils.objectAtIndex(0, param));
        inputBean.setNumeroDistinta(ConversionUtils.longValueAtIndex(1, param));
        inputBean.setStampaEstesa(Boolean.FALSE);
        sendAsEmail = true;
        new DisposizioniDownloadListener(this, inputBean, RelaxAppApplication.getContext()).execute();

    }

    public void callDownloadDisposizione(String param[]) {
        DisposizioneDownloadInputBean inputBean = new DisposizioneDownloadInputBean();
        inputBean.setCodiceContratto(ConversionUtils.objectAtIndex(0, param));
        inputBean.setNumeroDistinta(ConversionUtils.longValueAtIndex(1, param));
        inputBean.setStampaEstesa(Boolean.FALSE);
        sendAsEmail = false;
        new DisposizioniDownloadListener(this, inputBean, RelaxAppApplication.getContext()).execute();

    }

    /**
     * Sends no input; the result is routed by onResultParametriDisposizione.
     */
    public void callListaParametriDisposizione() {
        new ParametriDisposizioneListener(this, null, RelaxAppApplication.getContext()).execute();
    }

    public void callAnagrafiche(String param[]) {
        // An empty array sends null as typeCode; a null array throws here, because length is read
        // directly.
        String typeCode = param.length > 0 ? param[0] : null;
        new AnagraficheListener(this, typeCode, RelaxAppApplication.getContext()).execute();
    }

    /**
     * Positions 0 to 5 are always read, with 2 and 3 going to the outer bean; 6 to 8 are read only
     * when the array has more than six elements, and 9 to 12 only when it has more than nine, so
     * an 8-element array sets the card fields but none of 9 to 12.
     */
    public void callSalvaInRubrica(String param[]) {
        SalvaInRubricaInputBean salvaRubricaBean = new SalvaInRubricaInputBean();
        AnagraficaFornitore anagFornitore = new AnagraficaFornitore();
        anagFornitore.setTipoPagamento(ConversionUtils.objectAtIndex(0, param));
        anagFornitore.setIban(ConversionUtils.objectAtIndex(1, param));
        anagFornitore.setNumeroCellulare(ConversionUtils.objectAtIndex(4, param));
        anagFornitore.setNumeroCarta(ConversionUtils.objectAtIndex(5, param));
        if(param.length>6) {
            anagFornitore.setHashCarta(ConversionUtils.objectAtIndex(6, param));
            anagFornitore.setTokenCarta(ConversionUtils.objectAtIndex(7, param));
            anagFornitore.setPanCarta(ConversionUtils.objectAtIndex(8, param));
            if(param.length>9) {
                anagFornitore.setBicConto(ConversionUtils.objectAtIndex(9, param));
                salvaRubricaBean.setIndirizzo(ConversionUtils.objectAtIndex(10, param));
                salvaRubricaBean.setCap(ConversionUtils.objectAtIndex(11, param));
                salvaRubricaBean.setCitta(ConversionUtils.objectAtIndex(12, param));
            }
        }
        salvaRubricaBean.setAnagFornitore(anagFornitore);
        salvaRubricaBean.setIntestazione(ConversionUtils.objectAtIndex(2, param));
        salvaRubricaBean.setCodContratto(ConversionUtils.objectAtIndex(3, param));
        new SalvaInRubricaListener(this, salvaRubricaBean, RelaxAppApplication.getContext()).execute();
    }

    @Override
    public void onPreResultDisposizioni() {
    }

    @Override
    public void onResultDisposizioni(String output) {
        // Only this result refreshes the header first, using the title and options flag held
        // statically in ContainerFragment, before handing the output to the page.
        application.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
        // The output is spliced in as raw script text, so it must be a valid JavaScript expression
        // such as JSON: the name onLista with output {"n":1} loads javascript:onLista({"n":1}).
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultDisposizioniException(Throwable exc, OutputBean output) {
        LogUtils.debug("RelaxAppJavascriptInterface", "lista ko "+exc.getMessage());
        // Failures only log and hide the spinner; the page's function is not called.
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultDisposizioniMissingConnection() {
        // Shows the application's connection message; the page gets no callback.
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultDisposizioniCancelledAction() {}

    @Override
    public void onPreResultDisposizioniDownload() {
    }

    @Override
    public void onResultDisposizioniDownload(String output) {
        // Gson maps the JSON reply; a null document string is reported to the user as an
        // empty-document message instead of a file.
        DisposizioneDownloadOutput result = new Gson().fromJson(output, DisposizioneDownloadOutput.class);
        // Download file
        if (result.getDocumentString() == null) {
            // ERRORE
            application.setMessaggioInfo(application.getResources().getString(R.string.servizio_documenti_empty));
        } else {

            // Recupera il documento
            byte[] byteDoc = Base64.decode(result.getDocumentString(), Base64.URL_SAFE | Base64.NO_WRAP);
            // Salva il documento
            File baseDir = Environment.getExternalStorageDirectory();
            // The bytes were decoded with the URL-safe Base64 alphabet and no line wrapping; the
            // file name comes from the reply and is resolved against the external storage root.
            File pdfFile = new File(baseDir, result.getFileName());

            // A name that resolves outside baseDir, such as "../x.pdf", is rejected with only a
            // log entry, and nothing is written or opened.
            if (!isInsideFolder(baseDir, pdfFile)) {
                LogUtils.debug("Pdf", "nome file documento non valido");
                return;
            }

            // An existing file of the same name is removed first, so the new bytes replace it.
            if (pdfFile.exists()) {
                pdfFile.delete();
            }

            try {
                FileOutputStream os;
                os = new FileOutputStream(pdfFile.getPath());
                // The inner finally closes the stream even when write throws; the IOException then
                // reaches the outer catch.
                try {
                    os.write(byteDoc);
                } finally {
                    os.close();
                }

                if(pdfFile.exists()) {
                    // FileProvider turns the file into a content URI; the authority, the package
                    // name plus ".provider", must match a provider declared for the app, or
                    // getUriForFile throws.
                    Uri path = FileProvider.getUriForFile(RelaxAppApplication.getContext(), application.getPackageName() + ".provider", pdfFile);

                    // When sendAsEmail is false, the PDF is opened for viewing, with read
                    // permission granted on the URI to the receiving app.
                    if(!sendAsEmail){
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setDataAndType(path, "application/pdf");
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        application.getCurrentActivity().startActivity(pdfIntent);
                    }else{
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("vnd.android.cursor.dir/email");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
                        // This second setType replaces the email type set two lines above, so the
                        // intent goes out as application/pdf with the file in EXTRA_STREAM.
                        sendIntent.setType("application/pdf");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, path);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                                application.getResources().getString(R.string.documento_share_email_obj));
                        application.getCurrentActivity().startActivity(Intent.createChooser(sendIntent,
                                application.getResources().getString(R.string.documento_share_titolo)));
                    }

                }

            } catch (IOException e) {
                // Write failures are only logged; the user sees no message.
                LogUtils.error("Pdf", "Exception in downloadCallback", e);
            }
        }
    }
    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links; the separator is
     * appended so that with base /sdcard the prefix is /sdcard/ and /sdcard2/a.pdf does not count
     * as inside. A path that cannot be resolved is treated as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads two hex digits per byte, upper or lower case: "0aFF" gives {10, -1}, since 0xFF wraps
     * to -1 as a byte. An empty string gives an empty array, an odd length throws
     * StringIndexOutOfBoundsException on the last pair, and a non-hex digit throws
     * NumberFormatException.
     */
    public static byte[] hexStringToByteArray(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i * 2 < s.length(); i++) {
            int index = i * 2;
            int v = Integer.parseInt(s.substring(index, index + 2), 16);
            b[i] = (byte) v;
        }
        return b;
    }

    @Override
    public void onResultDisposizioniDownloadException(Throwable exc, OutputBean output) {
        LogUtils.debug("RelaxAppJavascriptInterface", "documento download ko ");
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultDisposizioniDownloadMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultDisposizioniDownloadCancelledAction() {}

    @Override
    public void onPreResultDettaglioDisposizione() {
    }

    @Override
    public void onResultDettaglioDisposizione(String output) {
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ");");
    }

    @Override
    public void onResultDettaglioDisposizioneException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultDettaglioDisposizioneMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultDettaglioDisposizioneCancelledAction() {}

    @Override
    public void onPreResultAnagrafiche() {}

    @Override
    public void onResultAnagrafiche(String output) {
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultAnagraficheException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultAnagraficheMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultAnagraficheCancelledAction() {}

    @Override
    public void onPreResultSalvaInRubrica() {}

    @Override
    public void onResultSalvaInRubrica(String output) {
        webView.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultSalvaInRubricaException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultSalvaInRubricaMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultSalvaInRubricaCancelledAction() {}

    @Override
    public void onPreResultParametriDisposizione() {}

    @Override
    public void onResultParametriDisposizione(String output) {
        // On phones the parameters go to the options WebView
        RelaxAppApplication app = (RelaxAppApplication) RelaxAppApplication.getContext();
        // On phones the view looked up must exist in the current activity's layout, otherwise
        // targetWV is null and loadUrl throws; in both branches the function name from getInstance
        // is used.
        WebView targetWV;
        if(app.isPhone()){
            Activity act = app.getCurrentActivity();
            targetWV = (WebView) act.findViewById(R.id.optionWebView);
        }else{
            targetWV = webView;
        }
        targetWV.loadUrl("javascript:" + jsCallbackName + "(" + output + ")");
    }

    @Override
    public void onResultParametriDisposizioneException(Throwable exc, OutputBean output) {
        ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
    }

    @Override
    public void onResultParametriDisposizioneMissingConnection() {
        application.setMessaggioMissingConnection();
    }

    @Override
    public void onResultParametriDisposizioneCancelledAction() {}


}
