/*
 * Connects a WebView's JavaScript page to the document services. Each call starts a listener that
 * reports back through the callback interfaces implemented here: one call fetches a document list,
 * one fetches document parameters, and two fetch a single document. List and parameter results go
 * back to the page by loading a javascript: URL that calls the stored callback name with the raw
 * result. Download results are decoded from Base64 and written under external storage. The file is
 * then opened in a viewer or shared, depending on a mode flag set by the call that started the
 * download. The web view, callback name, application and mode are static and shared by the single
 * instance, so every later getInstance also changes where pending results go.
 */
package it.prilano.commons.webview.documenti;

import android.content.Context;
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
import it.prilano.services.bean.input.DocumentiInputBean;
import it.prilano.services.bean.input.DocumentoDownloadInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.documenti.DocumentoDownloadOutput;
import it.prilano.services.service.listener.DocumentiListener;
import it.prilano.services.service.listener.DocumentoDownloadListener;
import it.prilano.services.service.listener.ParametriDocumentoListener;
import it.prilano.services.service.listener.callback.IDocumentoDownloadCallBack;
import it.prilano.services.service.listener.callback.IListaDocumentiCallBack;
import it.prilano.services.service.listener.callback.IParametriDocumentoCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DocumentiJsInterface implements IDocumentoDownloadCallBack,
		IListaDocumentiCallBack, IParametriDocumentoCallBack {

	/**
	 * These fields are read when results arrive, not when calls are made, so a result delivered
	 * after another getInstance goes to the newer view and callback.
	 */
	private static WebView webView;
	private static String callbackName;
	private static RelaxAppApplication application;
	private static DocumentiJsInterface instance;
	/**
	 * This flag is set just before each download request and read in onResultDocumentoDownload; if
	 * two downloads are in flight, both results follow the mode of the later request.
	 */
	private static boolean shareMode;

	private DocumentiJsInterface() {

	}

	/**
	 * The instance is created once, but the callback name, web view and application are
	 * overwritten on every call; the cast assumes the application context is a
	 * RelaxAppApplication.
	 */
	public static DocumentiJsInterface getInstance(WebView view, String callback) {
		// Lazy initialization
		if (instance == null) {
			instance = new DocumentiJsInterface();
		}
		DocumentiJsInterface.callbackName = callback;
		DocumentiJsInterface.webView = view;
		Context context = RelaxAppApplication.getContext().getApplicationContext();
		application = (RelaxAppApplication) ((RelaxAppApplication) context)
				.getCurrentActivity().getApplication();

		return instance;
	}

	/**
	 * Effettua la chiamata alla lista documenti con i parametri passati.
	 * 
	 * @param params
	 *            indice, data inizio e data fine del range di ricerca e,
	 *            opzionalmente, tipo del documento
	 */
	public void callListaDocumenti(String[] params) {
		DocumentiInputBean input = new DocumentiInputBean();
		// Indexes 0, 1 and 2 hold idx and the start and end of the date range, converted to long;
		// the type at index 3 is set only when the array has more than three entries.
		input.setIdx(ConversionUtils.longValueAtIndex(0, params));
		input.setDataDa(ConversionUtils.longValueAtIndex(1, params));
		input.setDataA(ConversionUtils.longValueAtIndex(2, params));
		if (params.length > 3) {
			input.setTipoDocumento(ConversionUtils.objectAtIndex(3, params));
		}
		new DocumentiListener(this, input,
				RelaxAppApplication.getContext()).execute();
	}

	/**
	 * Effettua la chiamata al documento richiesto con i parametri passati.
	 * 
	 * @param params
	 *            tipo del documento e id documento
	 */
	public void callDocumentoDownload(String[] params) {
		DocumentoDownloadInputBean input = new DocumentoDownloadInputBean();
		input.setTipoDocumento(ConversionUtils.objectAtIndex(0, params));
		input.setDocId(ConversionUtils.objectAtIndex(1, params));
		// This must be set before execute so that the result handler opens the file for viewing
		// rather than sharing.
		shareMode = false;
		new DocumentoDownloadListener(this, input,
				RelaxAppApplication.getContext()).execute();
	}

	/**
	 * Effettua la chiamata al documento richiesto con i parametri passati.
	 * 
	 * @param params
	 *            tipo del documento e id documento
	 */
	public void callDocumentoShare(String[] params) {
		DocumentoDownloadInputBean input = new DocumentoDownloadInputBean();
		input.setTipoDocumento(ConversionUtils.objectAtIndex(0, params));
		input.setDocId(ConversionUtils.objectAtIndex(1, params));
		shareMode = true;
		new DocumentoDownloadListener(this, input,
				RelaxAppApplication.getContext()).execute();
	}

	/**
	 * Effettua la chiamata ai parametri documento.
	 */
	public void callParametriDocumenti() {
		// No input bean is passed, and the result goes straight to the page callback.
		new ParametriDocumentoListener(this, null,
				RelaxAppApplication.getContext()).execute();
	}

	@Override
	public void onPreResultDocumenti() {

	}

	@Override
	public void onPreResultDocumentoDownload() {

	}

	@Override
	public void onPreResultParametriDocumento() {

	}

	@Override
	public void onResultDocumentiMissingConnection() {
		// All three missing-connection cases show the same application message, and none of them
		// calls the page callback.
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultDocumentoDownloadMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultParametriDocumentoMissingConnection() {
		application.setMessaggioMissingConnection();
	}

	@Override
	public void onResultDocumentiCancelledAction() {
	}

	@Override
	public void onResultParametriDocumentoCancelledAction() {
	}

	@Override
	public void onResultDocumentoDownloadCancelledAction() {
	}

	@Override
	public void onResultParametriDocumento(String result) {
		RelaxAppApplication c = (RelaxAppApplication) RelaxAppApplication
				.getContext();
		WebView wv;
		// On phones the result is sent twice, once to the stored web view and once to the
		// optionWebView of the current activity; otherwise it goes only to the stored web view.
		if (c.isPhone()) {
			wv = (WebView) ((RelaxAppApplication) RelaxAppApplication
					.getContext()).getCurrentActivity().findViewById(
						R.id.optionWebView);
			webView.loadUrl("javascript:" + callbackName + "(" + result + ")");

		} else {
			wv = webView;
		}
		wv.loadUrl("javascript:" + callbackName + "(" + result + ")");
	}

	@Override
	public void onResultDocumenti(String result) {
		// The header is restored from ContainerFragment's static title and options flag first, so
		// a null result updates only the header.
		application.gestioneHeaderSmartphone(
				ContainerFragment.titoloHeader_,
				ContainerFragment.isOpzioniVisible_);
		if (result != null) {
			// The result is inserted into the script unquoted, so it has to be a valid JavaScript
			// expression such as a JSON object or array.
			webView.loadUrl("javascript:" + callbackName + "(" + result
					+ ")");
		}
	}

	@Override
	public void onResultDocumentoDownload(String result) {
        // The result is logged in 1024-character pieces; for example, a 2500-character result
        // gives the ranges 0-1024, 1024-2048 and 2048-2500. The result must be non-null, since its
        // length is read here.
        int maxLogSize = 1024;
        for(int i = 0; i * maxLogSize < result.length(); i++) {
            int start = i * maxLogSize;
            int end;
            if (((start + maxLogSize) < result.length())){
                end = (i+1) * maxLogSize;
                LogUtils.debug("JSON OUTPUT", result.substring(start, end));
            } else {
                end = result.length();
                LogUtils.debug("JSON OUTPUT", result.substring(start, end));
            }
        }

		LogUtils.debug("RelaxAppJavascriptInterface", "result: " + result);
		// Gson maps the JSON into DocumentoDownloadOutput, which supplies the esito, file name and
		// Base64 document bytes used below.
		DocumentoDownloadOutput docResponse = new Gson().fromJson(result,
				DocumentoDownloadOutput.class);
		
		LogUtils.debug("RelaxAppJavascriptInterface",
				"onResultDocumentoDownload: "
						+ docResponse.getContentType());
		LogUtils.debug("RelaxAppJavascriptInterface",
				"onResultDocumentoDownload: "
						+ docResponse.getDocumentBytes());
		// Returns early when esito is not "0" or no bytes came back. getEsito() must be
		// non-null here.
		if (!docResponse.getEsito().equals("0")
				|| docResponse.getDocumentBytes() == null) {

			// The same empty-documents message is shown for a non-zero esito and for missing
			// bytes.
			application.setMessaggioInfo(application.getResources()
					.getString(
							R.string.servizio_documenti_empty));
			return;
		}

		// Decode String in byte array
		byte[] decodedByte = Base64.decode(docResponse.getDocumentBytes(),
				Base64.DEFAULT);

		LogUtils.debug("RelaxAppJavascriptInterface", "documento: "+ new String(decodedByte));

		File baseDir = Environment.getExternalStorageDirectory();
		// The target path joins the server-supplied file name to the external storage root.
		File file = new File(baseDir, docResponse.getFileName());
		try {
			// Names that resolve outside the storage root, or whose canonical path cannot be read,
			// stop the download before anything is written.
			if (!isInsideFolder(baseDir, file)) {
				LogUtils.debug("RelaxAppJavascriptInterface",
						"nome file non valido: " + docResponse.getFileName());
				return;
			}
		} catch (IOException e) {
			LogUtils.error("Pdf", "Exception in downloadCallback", e);
			return;
		}
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(file.getPath());
			// The inner finally closes the stream even if write fails; the outer catch then
			// deletes the partial file.
			try {
				fos.write(decodedByte);
			} finally {
				fos.close();
			}

			if (file.exists()) {

				// The URI comes from the FileProvider whose authority is the package name plus
				// ".provider", so the receiving app gets a content URI rather than a file path.
				Uri pdfPath = FileProvider.getUriForFile(
						RelaxAppApplication.getContext(),
						application.getPackageName() + ".provider", file);
				if (!shareMode) {
					Intent target = new Intent(Intent.ACTION_VIEW);

					target.setDataAndType(pdfPath, "application/pdf");

					// Without this flag, the viewer app could not read the content URI.
					target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					application.getCurrentActivity().startActivity(target);
				} else {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					// set the type to 'email'
					sendIntent.setType("vnd.android.cursor.dir/email");
					sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
					// This second setType replaces the email type, so the intent is sent as
					// application/pdf.
					sendIntent.setType("application/pdf");
					// the attachment
					sendIntent.putExtra(Intent.EXTRA_STREAM, pdfPath);
					// the mail subject
					sendIntent.putExtra(
							Intent.EXTRA_SUBJECT,
									application.getResources().getString(
											R.string.documento_share_email_obj));
					application.getCurrentActivity().startActivity(
							Intent.createChooser(
									sendIntent,
											application.getResources().getString(
													R.string.documento_share_titolo)));
				}
			}
		} catch (IOException e) {
			LogUtils.error("Pdf", "Exception in downloadCallback", e);
			file.delete();
		}
	}

	/**
	 * Canonical paths resolve symbolic links and "." or ".." segments before the comparison. The
	 * trailing separator keeps a sibling such as /base2/x from matching the base /base. For
	 * example, the base /base with the name ../x resolves to /x and fails the prefix test.
	 */
	private static boolean isInsideFolder(File baseDir, File file)
			throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	@Override
	public void onResultDocumentoDownloadException(Throwable error,
			OutputBean output) {
		// Each exception handler logs the failure and hides the progress spinner on the current
		// activity; the page callback is not called.
		LogUtils.debug("RelaxAppJavascriptInterface", "documento download ko ");
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());

	}

	@Override
	public void onResultDocumentiException(Throwable error, OutputBean output) {
		LogUtils.debug("RelaxAppJavascriptInterface", "documenti ko ");
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());

	}

	@Override
	public void onResultParametriDocumentoException(Throwable error,
			OutputBean output) {
		LogUtils.debug("RelaxAppJavascriptInterface", "documenti parametri ko ");
		ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());

	}

}
