/*
 * Runs with large-land qualifiers and checks the tablet home's income and outgoings fields, the
 * balance chart loaded as HTML into its own web view, and the balance call when the connection
 * drops. Each test starts the app, logs in and waits until the outgoings field has text, which
 * marks the balance as drawn. The figures come from the stub's profile, which a test may trim
 * before login.
 */
package it.prilano.rapporti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.prilano.R;
import it.prilano.commons.webview.rapporti.ContiCorrentiJsInterface;
import it.prilano.host.Sessione;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class GraficiHomeTabletTest {

	@Test
	public void entrateEUsciteDelTabletSonoQuelleDeiContiDelCliente() {
		Activity activity = Sessione.avvia();
		JsonArray conti = Sessione.server().stato().profilo("mario.rossi").getAsJsonArray("listaRapportiInfo");
		// Dropping the second account before login means the totals below can come only from the
		// accounts left, and the selector holds two pages.
		conti.remove(1);
		Sessione.accedi(activity, "mario.rossi", "Password1");
		Sessione.aspetta(() -> ((TextView) activity.findViewById(R.id.usciteValue)).getText().length() > 0);
		assertEquals("3.700,00", ((TextView) activity.findViewById(R.id.entrateValue)).getText().toString());
		assertEquals("-1.585,20", ((TextView) activity.findViewById(R.id.usciteValue)).getText().toString());
		String grafico = shadowOf((WebView) activity.findViewById(R.id.webviewGraficoBilancio)).getLastLoadDataWithBaseURL().data;
		// The chart labels the outgoings without the minus sign the text field shows.
		assertTrue(grafico.contains(">3.700,00<") && grafico.contains(">1.585,20<"));
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.scrollViewContainer)).getChildCount());
	}

	@Test
	public void senzaReteDopoIlGraficoIlBilancioLoDiceEToglieLaRotellina() throws InterruptedException {
		Activity activity = Sessione.avvia();
		Sessione.accedi(activity, "mario.rossi", "Password1");
		Sessione.aspetta(() -> ((TextView) activity.findViewById(R.id.usciteValue)).getText().length() > 0);
		// The request count taken now lets the loop below notice the trend call reaching the stub.
		int richieste = Sessione.server().richieste.size();
		ContiCorrentiJsInterface.getInstance(activity.findViewById(R.id.webview), "").callSaldoAndamentale();
		// the trend's answer is in, and the connection drops before the app reads it
		ThreadPoolExecutor lavori = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Polls every 20 ms until a new request has reached the stub and no AsyncTask worker is
		// active; only then is the network removed, so the failure happens after the answer is in.
		while (Sessione.server().richieste.size() == richieste || lavori.getActiveCount() > 0) {
			Thread.sleep(20);
		}
		// A null active network is how Robolectric's ConnectivityManager shadow reports no
		// connection.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("Informazione: " + activity.getString(R.string.mancanza_connessione), Conti.avviso());
		// The loader must be hidden even though the call ended in the no-connection dialog.
		assertFalse(activity.findViewById(R.id.loader_menu).isShown());
	}

	@Test
	public void unBilancioVuotoDisegnaIlGraficoAZero() {
		Activity activity = Sessione.avvia();
		Sessione.accedi(activity, "mario.rossi", "Password1");
		Sessione.aspetta(() -> ((TextView) activity.findViewById(R.id.usciteValue)).getText().length() > 0);
		// A null balance result must still draw the chart.
		ContiCorrentiJsInterface.getInstance(activity.findViewById(R.id.webview), "").onResultBilancio(null);
		String grafico = shadowOf((WebView) activity.findViewById(R.id.webviewGraficoBilancio)).getLastLoadDataWithBaseURL().data;
		// Split pieces minus one counts occurrences, here both labels at 0,00; this holds as long
		// as the HTML does not end with the pattern.
		assertEquals(2, grafico.split(">0,00<").length - 1);
	}
}
