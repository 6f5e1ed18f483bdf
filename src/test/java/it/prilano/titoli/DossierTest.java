/*
 * Reads the asset and dossier answers as raw JSON text, builds one dossier page directly from a
 * Gson-parsed asset, and checks the selector on the titoli home and from the menu. The stub
 * customer has two dossiers, idx 7 and idx 8, shown as 000000777001 and 000000777002. Pages are
 * checked through their text fields and the pie slices AiutoTitoli.fette reads.
 */
package it.prilano.titoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.host.Sessione;
import it.prilano.services.bean.output.titoli.AssetTitoli;
import it.prilano.widgets.DossierTitoli.ElementoDossierTitoli;
import it.prilano.widgets.PieGraph;
import stub.banca.ServerBanca;

/** Dossier and asset allocation on the phone: from the page, on the "titoli" home and from the menu. */
@RunWith(RobolectricTestRunner.class)
public class DossierTest {

	@Test
	public void assetEDossierRispondonoPerIlDossierChiesto() {
		Activity activity = AiutoTitoli.accedi(false);

		// totalePatrimonio is the sum of the asset values: 11050.00 + 3400.00 + 800.00 = 15250.00.
		assertEquals("[{\"idx\":8,\"gpm\":true,\"asset\":[{\"tipologia\":\"F\",\"desTipologia\":\"Fondi\",\"valore\":11050.00},"
				+ "{\"tipologia\":\"A\",\"desTipologia\":\"Azioni\",\"valore\":3400.00},{\"tipologia\":\"L\",\"desTipologia\":\"Liquidità\",\"valore\":800.00}],"
				+ "\"totalePatrimonio\":15250.00}]", Sessione.chiama(activity, "asset/mostra/8"));
		String dossier = Sessione.chiama(activity, "dossierTitoli/mostra/7");
		assertTrue(dossier.contains("\"codiceISIN\":\"IT0000000404\""));
		// The figures fit a price quoted per 100: 5000 × 101.2 / 100 = 5060.00; 5000 × (101.2 -
		// 98.2) / 100 = 150.00; 3.0 / 98.2 ≈ 3.05 %.
		assertTrue(dossier.contains("\"saldo\":5000,\"prezzoMercato\":101.2,\"costoMedioPonderato\":98.2,\"controValoreMercato\":5060.00,\"plusMinus\":150.00,\"plusMinusPerc\":3.05"));
		assertTrue(dossier.endsWith("{\"tipologia\":\"L\",\"desTipologia\":\"Liquidità\",\"divisa\":\"EUR\",\"controValoreMercato\":2500.00}]"));
	}

	@Test
	public void unAssetSenzaTotaleMostraIlDossierSenzaTorta() {
		Activity activity = AiutoTitoli.accedi(false);
		AssetTitoli asset = new Gson().fromJson("{\"idx\":7,\"asset\":[{\"tipologia\":\"A\",\"desTipologia\":\"Azioni\",\"valore\":1462.00}]}", AssetTitoli.class);
		// Built directly at position 0 with the logged-in profile, so it shows the first dossier's
		// number.
		View pagina = new ElementoDossierTitoli(activity, 0, ProfiloManager.getInstance().getProfiloUtente(), asset, null);
		assertEquals("N° 000000777001", testo(pagina, R.id.dossierTitoliNumber));
		// The parsed asset has no totalePatrimonio, and the page hides the pie rather than drawing
		// it.
		assertEquals(View.GONE, pagina.findViewById(R.id.viewGraficoPortafoglio).getVisibility());
	}

	@Test
	public void senzaDossierTitoliAssetAvvisaCheNonCiSonoTitoli() {
		Activity activity = Sessione.avvia();
		// The customer's securities list is emptied before login, so the asset call has no dossier
		// to answer for.
		ServerBanca.avvia().stato().profilo("mario.rossi").add("listaRapportiTitoli", new JsonArray());
		Sessione.accedi(activity, "mario.rossi", "Password1");

		Sessione.bridge(activity.findViewById(R.id.webview)).callservice("asset/mostra/7");
		assertEquals("Attenzione: Nessun titolo trovato.", AiutoTitoli.dialogo());
	}

	@Test
	public void laHomeTitoliMostraUnaPaginaConLaTortaPerOgniDossier() {
		Activity activity = AiutoTitoli.accedi(true);

		ViewGroup pagine = AiutoTitoli.pagine(activity, R.id.contenuto_selettoreDHome);
		assertTrue(activity.findViewById(R.id.dossierTitoliHome).isShown());
		assertEquals(2, pagine.getChildCount());
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.contatore_selettoreDHome)).getChildCount());
		assertEquals("N° 000000777001", testo(pagine.getChildAt(0), R.id.dossierTitoliNumber));
		// The total is the sum of the slice amounts: 1462 + 5060 + 2500 = 9022.
		assertEquals("9.022,00", testo(pagine.getChildAt(0), R.id.dossierTitoliTotalHeritageValue));
		// Shares are amount over total: 1462 / 9022 ≈ 16,2, 5060 / 9022 ≈ 56,1, 2500 / 9022 ≈
		// 27,7.
		assertEquals("A 1.462,00 16,2 O 5.060,00 56,1 L 2.500,00 27,7 ALL null 10,0", AiutoTitoli.fette(pagine.getChildAt(0)));
		assertEquals("Gestito", testo(pagine.getChildAt(1), R.id.dossierTitoliLabelTipo));
		assertEquals("F 11.050,00 72,5 A 3.400,00 22,3 L 800,00 5,2 ALL null 10,0", AiutoTitoli.fette(pagine.getChildAt(1)));
		// The home also hands the assets to the main page, starting with dossier 7.
		assertTrue(shadowOf(activity.<WebView>findViewById(R.id.webview)).getLastLoadedUrl().startsWith("javascript:setAssetPortafoglio([{\"idx\":7,"));
	}

	/** After the "titoli" home, whose selector holds pages with the same tags. */
	@Test
	public void ilPortafoglioDalMenuApreLaListaDelDossierEDellaFettaScelti() {
		Activity activity = AiutoTitoli.accedi(true);
		AiutoTitoli.voceMenu(activity, "titdossier");

		ViewGroup pagine = AiutoTitoli.pagine(activity, R.id.contenuto_selettoreD);
		assertTrue(activity.findViewById(R.id.dossierTitoli).isShown());
		// After the swipe page 1 is dossier 8, whose slice 1 is the shares slice worth 3.400,00.
		AiutoTitoli.scorri(pagine);
		AiutoTitoli.scegliFetta(pagine.getChildAt(1), 1);
		assertEquals("3.400,00", testo(pagine.getChildAt(1), R.id.dossierTitoliAssetSelezionatoValue));
		// The selector snaps to the centre of the slice it reports.
		PieGraph torta = pagine.getChildAt(1).findViewById(R.id.viewGraficoPortafoglio);
		View selettore = torta.getChildAt(0);
		// Angle from the pie's centre to the centre of the selector view, in degrees.
		double gradi = Math.toDegrees(Math.atan2(selettore.getTranslationY() + selettore.getHeight() / 2f - torta.getHeight() / 2f,
				selettore.getTranslationX() + selettore.getWidth() / 2f - torta.getWidth() / 2f));
		// IEEEremainder brings the difference into -180..180, so angles that differ by a full turn
		// still match, within 2 degrees.
		assertEquals(0, Math.IEEEremainder(gradi - torta.getSlice(1).getCenterTargetValue(), 360), 2);
		activity.findViewById(R.id.listaTitoliButton).performClick();
		String url = shadowOf(activity.<WebView>findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url.startsWith("javascript:callPortafoglioTitoliSmartphone({"));
		// The list button passes the dossier and the chosen slice's category.
		assertTrue(url.endsWith("},'8', null, 'A')"));
	}

	/**
	 * Text of the TextView with the given id inside a page; DossierTabletTest uses it too.
	 */
	static String testo(View pagina, int id) {
		return ((TextView) pagina.findViewById(id)).getText().toString();
	}
}
