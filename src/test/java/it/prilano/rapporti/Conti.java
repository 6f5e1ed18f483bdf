package it.prilano.rapporti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;

/**
 * Helpers of the accounts tests: mario.rossi's home, the page's calls and the dialogs they end in.
 */
final class Conti {

	private Conti() {
	}

	/** Calls the bridge as the page would and reads what Java sends back to the page as JSON. */
	static JsonElement chiama(Activity activity, String servizio) {
		return JsonParser.parseString(Sessione.chiama(activity, servizio));
	}

	/**
	 * Calls the bridge and returns the dialog the call ends in, as "title: message"; fails if
	 * the page was answered.
	 */
	static String errore(Activity activity, String servizio) {
		ShadowAlertDialog.reset();
		WebView webView = activity.findViewById(R.id.webview);
		webView.loadUrl("about:blank");
		Sessione.bridge(webView).callservice(servizio);
		String avviso = avviso();
		if (!"about:blank".equals(shadowOf(webView).getLastLoadedUrl())) {
			throw new AssertionError("the page was answered: " + shadowOf(webView).getLastLoadedUrl());
		}
		return avviso;
	}

	/** The dialog shown last, waited for, as "title: message". */
	static String avviso() {
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		CharSequence titolo = shadowOf(dialog).getTitle();
		return (titolo == null ? "" : titolo + ": ")
				+ ((TextView) dialog.findViewById(android.R.id.message)).getText();
	}
}
