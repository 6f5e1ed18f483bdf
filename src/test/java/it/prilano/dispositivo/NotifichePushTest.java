/*
 * Drives push notifications end to end. ricevi reads the registration id the app stored, lets a
 * second pass, has ServizioPush deliver a notifyType, notifyKey and message, opens the
 * notification with that message and returns the intent it started. A STATODISP push opened before
 * login must send the page, once loaded after login, to the disposition detail. With the app
 * already open, apri hands the intent to the running HomeActivity: a NEWS push makes the page
 * refresh the profile, with a different argument on a large landscape screen.
 */
package it.prilano.dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import it.prilano.HomeActivity;
import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.host.Sessione;
import stub.push.ServizioPush;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotifichePushTest {

	/**
	 * Expected when the app is already open: the notify key 0000012345987 is split into
	 * '0000012345' and '987'; the push opened before login yields a double-quoted call instead.
	 */
	private static final String DETTAGLIO = "javascript:callDettaglioDisposizione('0000012345','987', false, true);";

	@Test
	public void laPushDelloStatoDisposizioneApreIlDettaglioDellOrdineDopoIlLogin() throws Exception {
		Activity activity = Sessione.home();
		Intent apertura = ricevi("STATODISP", "0000012345987", "Bonifico eseguito");
		// A new HomeActivity built from the notification's intent, as when the app is started by
		// opening the push.
		Activity home = Robolectric.buildActivity(HomeActivity.class, apertura).setup().get();
		Sessione.accedi(home, "mario.rossi", "Password1");
		WebView webView = home.findViewById(R.id.webview);
		// The shadow WebView does not load the asset, so the page-finished callback is fired by
		// hand; the detail call must be loaded then.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/www/index.html");
		assertEquals("javascript:callDettaglioDisposizione(\"0000012345\",\"987\", false, true);", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void conLAppApertaLaNewsAggiornaIlProfiloELaPushSeguenteArriva() throws Exception {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);
		apri(activity, ricevi("NEWS", "77", "Nuova comunicazione"));
		assertEquals("javascript:callRefreshProfilo('caricaComunicazioniHomeSmartphone');", shadowOf(webView).getLastLoadedUrl());
		// The response to the bridge call ends with the NEWS push's notify key, 77.
		assertTrue(Sessione.chiama(activity, "aggiornaProfilo/caricaComunicazioniHomeSmartphone").endsWith(",'77'"));
		// A second push after the news must still arrive and open the disposition detail.
		apri(activity, ricevi("STATODISP", "0000012345987", "Bonifico eseguito"));
		assertEquals(DETTAGLIO, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void conLAppApertaSulTabletLaNewsAggiornaIlProfilo() throws Exception {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);
		apri(activity, ricevi("NEWS", "77", "Nuova comunicazione"));
		assertEquals("javascript:callRefreshProfilo('evidenziaNewsDopoHomeCaricata');", shadowOf(webView).getLastLoadedUrl());
	}

	/**
	 * A second later, the push service delivers the push to the registration id the app got, and
	 * the user opens the notification that shows its message: returns the intent it starts.
	 */
	private static Intent ricevi(String tipo, String chiave, String messaggio) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String registrationId = PreferenzeManager.getmanager(app).getPlainStringPref(PreferenzeManager.PreferenzaString.REGISTRATION_ID);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ServizioPush.invia(app, registrationId, "notifyType", tipo, "notifyKey", chiave, "message", messaggio);
		Sessione.aspetta(() -> true);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only the notification whose text equals the message is opened, so earlier notifications
		// from other pushes are not sent again.
		for (Notification notifica : shadowOf(manager).getAllNotifications()) {
			if (messaggio.equals(notifica.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
				notifica.contentIntent.send();
			}
		}
		// The activity started by the PendingIntent is recorded on the application shadow; null if
		// nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** HomeActivity is singleTop: the open one gets the notification's intent. */
	private static void apri(Activity activity, Intent intent) {
		Instrumentation strumenti = InstrumentationRegistry.getInstrumentation();
		// Pause, new intent, then resume, the order in which the platform gives a singleTop
		// activity an intent while it is in front.
		strumenti.callActivityOnPause(activity);
		strumenti.callActivityOnNewIntent(activity, intent);
		strumenti.callActivityOnResume(activity);
	}
}
