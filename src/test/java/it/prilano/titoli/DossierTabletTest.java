/*
 * Runs with large-land qualifiers. The first test logs in with the titoli profile and reads the
 * home selector's second page, then plays the page's watchlist request and waits for the answer.
 * The second opens the portfolio from the menu, picks a slice and swipes to the next dossier,
 * checking the JavaScript each step loads into the main web view.
 */
package it.prilano.titoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.prilano.R;
import it.prilano.host.Sessione;

/** The dossier selector and the watchlist on the tablet: on the "titoli" home and from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class DossierTabletTest {

	@Test
	public void laHomeTitoliMostraIDossierELaWatchListCaricataDallaSuaPagina() {
		Activity activity = AiutoTitoli.accedi(true);

		ViewGroup pagine = AiutoTitoli.pagine(activity, R.id.contenuto_selettoreDHome);
		// substring(3) drops the "N° " prefix the number field carries.
		assertEquals("000000777002", DossierTest.testo(pagine.getChildAt(1), R.id.dossierTitoliNumber).substring(3));
		// The second dossier's pie: fund, shares and liquidity, with their amounts and percentage
		// shares.
		assertEquals("F 11.050,00 72,5 A 3.400,00 22,3 L 800,00 5,2 ALL null 10,0", AiutoTitoli.fette(pagine.getChildAt(1)));

		WebView watchList = activity.findViewById(R.id.watchListWebview);
		assertEquals("file:///android_asset/www/watchList.html", shadowOf(watchList).getLastLoadedUrl());
		// Plays the call the watchlist page makes, then waits for the answer to come back as a
		// javascript: URL.
		Sessione.bridge(watchList).callservice("listaTitoliPreferiti/caricaWatchList/7/T/1/1");
		Sessione.aspetta(() -> shadowOf(watchList).getLastLoadedUrl().startsWith("javascript:caricaWatchList({\"listaTitoli\":[{\"codiceISIN\":\"IT0000000101\""));
		assertTrue(activity.findViewById(R.id.watchListBox).isShown());
	}

	@Test
	public void ilPortafoglioDalMenuFiltraPerLaFettaSceltaECambiaDossierAPaginaNuova() {
		Activity activity = AiutoTitoli.accedi(false);
		AiutoTitoli.voceMenu(activity, "titdossier");
		WebView webView = activity.findViewById(R.id.webview);

		ViewGroup pagine = AiutoTitoli.pagine(activity, R.id.contenuto_selettoreD);
		assertTrue(activity.findViewById(R.id.dossierTitoli).isShown());
		AiutoTitoli.scegliFetta(pagine.getChildAt(0), 1);
		// Slice 1 of the first dossier is the O category, so the page is told to filter by 'O'.
		assertEquals("javascript:filtraDossierPerTipologia('O')", shadowOf(webView).getLastLoadedUrl());
		AiutoTitoli.scorri(pagine);
		// Swiping to the second page reloads the portfolio in the page, ending with dossier index
		// 8.
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:callPortafoglioTitoli({"));
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("},8)"));
	}
}
