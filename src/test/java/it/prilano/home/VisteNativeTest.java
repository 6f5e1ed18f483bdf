/*
 * Calls the page's JavaScript bridge methods directly and checks both sides. One side is the
 * native views, dialogs and menus that are shown or hidden; the other is the javascript: URL sent
 * back, read as the last URL loaded into the main or options WebView. In showView, hideView,
 * changeRapporto, disableOptionButton and sendParameter, the first slash-separated segment names
 * the page function called back. Menu tests use real touch sequences and idle the main looper so
 * the open and close animations finish. The last test covers the forced password change.
 */
package it.prilano.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.commons.webview.RelaxAppJavascriptInterface;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.host.Sessione;
import stub.banca.ServerBanca;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VisteNativeTest {

	@Test
	public void laPaginaMostraENascondeLeVisteNative() {
		Activity activity = Sessione.home();
		RelaxAppJavascriptInterface android = android(activity);
		// The segment before the slash is the page callback and the one after it the view id:
		// andamentoTitoloBox is shown and graficoMostrato() is sent.
		android.showView("graficoMostrato/andamentoTitoloBox");
		Sessione.aspetta(() -> true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.andamentoTitoloBox).getVisibility());
		assertEquals("javascript:graficoMostrato()", inviato(activity, R.id.webview));
		android.hideView("graficoNascosto/andamentoTitoloBox");
		Sessione.aspetta(() -> true);
		assertEquals(View.GONE, activity.findViewById(R.id.andamentoTitoloBox).getVisibility());
		assertEquals("javascript:graficoNascosto()", inviato(activity, R.id.webview));
		android.showSelettoreRapporti();
		Sessione.aspetta(() -> true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dossierTitoli).getVisibility());
		android.removeViewNativa("tutte");
		Sessione.aspetta(() -> true);
		assertEquals(View.GONE, activity.findViewById(R.id.dossierTitoli).getVisibility());
	}

	@Test
	public void iDialoghiChiestiDallaPaginaRichiamanoLaFunzioneDelPulsante() {
		Activity activity = Sessione.home();
		RelaxAppJavascriptInterface android = android(activity);
		// Segments are title, text, then a label and a function for each button; the entity &euro;
		// reaches the dialog as the euro sign.
		android.alertCallback("Conferma/Addebito di 10&euro;, procedere?/Annulla/annulla()/Procedi/procedi()");
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Conferma", shadowOf(dialogo).getTitle().toString());
		assertEquals("Addebito di 10\u20ac, procedere?", shadowOf(dialogo).getMessage().toString());
		// The positive button runs the second pair, Procedi with procedi(), and the page gets the
		// function followed by a semicolon.
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Sessione.aspetta(() -> true);
		assertEquals("javascript:procedi();", inviato(activity, R.id.webview));
		android.alertCallback("Avviso/Operazione eseguita/OK/chiudi()");
		// With only one pair, its button is the negative one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Sessione.aspetta(() -> true);
		assertEquals("javascript:chiudi();", inviato(activity, R.id.webview));
		android.popupCallback("<p>Informativa</p>");
		Sessione.aspetta(() -> true);
		View modale = activity.findViewById(R.id.modale);
		assertTrue(modale.isShown());
		// The popup's HTML is loaded as data into the modal WebView, not the main one.
		assertEquals("<p>Informativa</p>", shadowOf((WebView) activity.findViewById(R.id.webViewModale)).getLastLoadDataWithBaseURL().data);
		Sessione.tocca(activity, R.id.chiudiModaleButton);
		assertFalse(modale.isShown());
	}

	@Test
	public void ilMenuDestroSiApreESiChiudeEPassaIParametriAllaPagina() {
		Activity activity = Sessione.home();
		RelaxAppJavascriptInterface android = android(activity);
		View opzioni = activity.findViewById(R.id.optionWebView);
		android.openRightMenu();
		Sessione.aspetta(() -> true);
		assertTrue(opzioni.isShown());
		assertFalse(activity.findViewById(R.id.openMenuButton).isEnabled());
		android.changeRapporto("rapportoScelto/2");
		Sessione.aspetta(() -> true);
		// The parameter goes to the options WebView, wrapped in quotes: rapportoScelto/2 becomes
		// rapportoScelto('2').
		assertEquals("javascript:rapportoScelto('2')", inviato(activity, R.id.optionWebView));
		android.closeRightMenu();
		animazioni();
		assertFalse(opzioni.isShown());
		assertTrue(activity.findViewById(R.id.openMenuButton).isEnabled());
		android.disableOptionButton("opzioniSpente");
		Sessione.aspetta(() -> true);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.openOpzioniButton).getVisibility());
		assertEquals("javascript:opzioniSpente()", inviato(activity, R.id.webview));
		// The callback is empty, and the next call overwrites the last URL, so only the button's
		// visibility records enableOptionButton.
		android.enableOptionButton("");
		android.sendParameter("mostraDettaglio/12/EUR");
		Sessione.aspetta(() -> true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.openOpzioniButton).getVisibility());
		// Here 12 and EUR become separate quoted arguments: mostraDettaglio/12/EUR gives
		// mostraDettaglio('12','EUR').
		assertEquals("javascript:mostraDettaglio('12','EUR')", inviato(activity, R.id.webview));
	}

	@Test
	public void sulTelefonoIlMenuSiApreConLoSwipeESiChiudeColTastoIndietro() {
		Activity activity = Sessione.home();
		View menu = activity.findViewById(R.id.menuLayout);
		// A 200-pixel swipe at the bottom of the opening area shows the menu and its backdrop
		// without idling for an animation.
		swipe(activity.findViewById(R.id.smartphone_open_menu_area_view), 200);
		assertTrue(menu.isShown());
		assertTrue(activity.findViewById(R.id.sfondo).isShown());
		activity.onBackPressed();
		// Back with the menu open sends onBackPressed('S','N') to the page; the menu is hidden
		// once the animation has run.
		assertEquals("javascript:onBackPressed('S','N')", inviato(activity, R.id.webview));
		animazioni();
		assertFalse(menu.isShown());
		assertFalse(activity.findViewById(R.id.sfondo).isShown());
		Sessione.tocca(activity, R.id.openMenuButton);
		assertTrue(menu.isShown());
		Sessione.tocca(activity, R.id.chiudi_button);
		animazioni();
		assertFalse(menu.isShown());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void sulTabletIlMenuSiApreConLoSwipeSuiLinkESiChiudeColTastoIndietro() {
		Activity activity = Sessione.home();
		View menu = activity.findViewById(R.id.menuLayout);
		// On the tablet the swipe runs 60 pixels over the quick links, and the menu is checked
		// only after the animation time.
		swipe(activity.findViewById(R.id.gridLinkRapidi), 60);
		animazioni();
		assertTrue(menu.isShown());
		assertTrue(activity.findViewById(R.id.sfondo).isShown());
		activity.onBackPressed();
		assertEquals("javascript:onBackPressed('S','N')", inviato(activity, R.id.webview));
		animazioni();
		assertFalse(menu.isShown());
		assertFalse(activity.findViewById(R.id.sfondo).isShown());
	}

	@Test
	public void dopoIlCambioPasswordObbligatorioLaPaginaRiabilitaMenuELink() {
		Activity activity = Sessione.avvia();
		// The flag is set on the profile before login, so the login answer asks for the password
		// change.
		ServerBanca.avvia().stato().profilo("mario.rossi").addProperty("needChangePwdLogin", true);
		Sessione.accedi(activity, "mario.rossi", "Password1");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.modifica_password_scaduta_messaggio), shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Sessione.aspetta(() -> true);
		WebView webView = activity.findViewById(R.id.webview);
		// The finished page is sent caricaCambioPwdLoginSmartphone with the profile instead of the
		// home, and the links and menu button stay disabled.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/www/index.html");
		assertEquals("javascript:caricaCambioPwdLoginSmartphone(" + ProfiloManager.getInstance().getProfiloUtente().getJsonString() + ");",
				shadowOf(webView).getLastLoadedUrl());
		assertFalse(activity.findViewById(R.id.gridLinkRapidi).isEnabled());
		assertFalse(activity.findViewById(R.id.openMenuButton).isEnabled());
		// Once the page calls enableuserinteraction, the home boxes return, the header goes back
		// to the home title, and both controls are enabled again.
		android(activity).enableuserinteraction("");
		Sessione.aspetta(() -> activity.findViewById(R.id.saldoAndamentaleBox).getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.header_app_home), ((TextView) activity.findViewById(R.id.titoloHeader)).getText().toString());
		assertTrue(activity.findViewById(R.id.gridLinkRapidi).isEnabled());
		assertTrue(activity.findViewById(R.id.openMenuButton).isEnabled());
	}


	private static RelaxAppJavascriptInterface android(Activity activity) {
		return Sessione.bridge(activity.findViewById(R.id.webview));
	}

	private static String inviato(Activity activity, int webView) {
		// Callbacks reach a page as javascript: URLs loaded into its WebView, so the last loaded
		// URL is the last one sent.
		return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
	}

	/** Lets the menus' animations run to their end. */
	private static void animazioni() {
		// Advances the main looper's clock by 700 ms, running what it has queued up to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	/** A finger sliding right near the bottom of the view. */
	private static void swipe(View view, int distanza) {
		long ora = SystemClock.uptimeMillis();
		// Worked for distanza 200: down at x 2, move at 102 after 30 ms, up at 202 after 60 ms,
		// all 10 pixels above the bottom edge.
		int y = view.getHeight() - 10;
		view.dispatchTouchEvent(MotionEvent.obtain(ora, ora, MotionEvent.ACTION_DOWN, 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(ora, ora + 30, MotionEvent.ACTION_MOVE, 2 + distanza / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(ora, ora + 60, MotionEvent.ACTION_UP, 2 + distanza, y, 0));
		Sessione.aspetta(() -> true);
	}
}
