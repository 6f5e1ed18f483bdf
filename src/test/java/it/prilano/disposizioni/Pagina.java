package it.prilano.disposizioni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;

/**
 * Test helpers for the payment pages: a logged-in app, the page's answers as JSON and the
 * native messages a call shows instead of an answer.
 */
final class Pagina {

	private Pagina() {
	}

	/** The app on its home, logged in as giulia.verdi, who gives her OTP device's code. */
	static Activity homeConOtp() {
		Activity activity = Sessione.avvia();
		Sessione.accediConOtp(activity, "giulia.verdi", "Password2", "246810");
		return activity;
	}

	/** What Java sends the page's callback, as JSON. */
	static JsonElement risposta(Activity activity, String servizio) {
		return JsonParser.parseString(Sessione.chiama(activity, servizio));
	}

	/**
	 * Calls the bridge as the page would, for a call that shows a native message: returns that
	 * message's title and text, and checks that the page got no answer.
	 */
	static String[] avviso(Activity activity, String servizio) {
		AlertDialog prima = ShadowAlertDialog.getLatestAlertDialog();
		WebView webView = activity.findViewById(R.id.webview);
		webView.loadUrl("about:blank");
		Sessione.bridge(webView).callservice(servizio);
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != prima);
		ShadowAlertDialog dialogo = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		if (!"about:blank".equals(shadowOf(webView).getLastLoadedUrl())) {
			throw new AssertionError("the page got an answer: " + shadowOf(webView).getLastLoadedUrl());
		}
		return new String[] { dialogo.getTitle().toString(), dialogo.getMessage().toString() };
	}
}
