/*
 * Checks the phone home's balance selector: one page, each with its own chart, for every balance
 * the stub returns, and a page counter of the same size. With no balances it expects a dialog, a
 * single page and a hidden chart. Charts are read back as the HTML last loaded into each page's
 * web view, through grafico.
 */
package it.prilano.rapporti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.host.Sessione;
import it.prilano.selettore.ElementoSelettoreGraficoSaldo;

import java.time.YearMonth;

@RunWith(RobolectricTestRunner.class)
public class GraficiHomeTest {

	@Test
	public void laHomeHaUnaPaginaColGraficoDelSaldoPerOgniConto() {
		Activity activity = Sessione.avvia();
		JsonObject saldo = new JsonObject();
		saldo.addProperty("idx", 9);
		saldo.addProperty("bban", "Z0000000000000000009999");
		saldo.addProperty("saldoContabile", 2500);
		// A third balance with idx 9 is appended before login, so the home must build three pages.
		Sessione.server().stato().profilo("mario.rossi").getAsJsonArray("listaSaldi").add(saldo);
		Sessione.accedi(activity, "mario.rossi", "Password1");
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.contatore_selettore)).getChildCount());
		ViewGroup pagine = activity.findViewById(R.id.scrollViewContainer);
		assertEquals(3, pagine.getChildCount());
		// Each page is as wide as the selector that holds it.
		assertEquals(((View) pagine.getParent()).getWidth(), pagine.getChildAt(0).getWidth());
		// The account number shown is the bban without its first character.
		assertEquals("0000000000000000009999", ((TextView) pagine.getChildAt(2).findViewById(R.id.numeroConto)).getText().toString());
		String primo = grafico(pagine.getChildAt(0));
		String nuovo = grafico(pagine.getChildAt(2));
		// The first chart's points attribute has one point per month of the current year so far:
		// in March, three.
		assertEquals(YearMonth.now().getMonthValue(), primo.replaceAll(".*points=\"([^\"]*)\".*", "$1").split(" ").length);
		assertFalse(primo.contains("2.500,00"));
		// 2.500,00 shows only on the new page's chart, twice, so each chart is built from its own
		// balance alone.
		assertEquals(2, nuovo.split(">2.500,00<").length - 1);
		assertFalse(activity.findViewById(R.id.loader_menu).isShown());
	}

	@Test
	public void seIlServerRifiutaISaldiLaHomeMostraIlGraficoVuoto() {
		Activity activity = Sessione.avvia();
		Sessione.server().stato().profilo("mario.rossi").add("listaSaldi", new JsonArray());
		Sessione.accedi(activity, "mario.rossi", "Password1");
		// An empty balance list makes the server refuse, and the home shows the refusal before
		// falling back to one page with the chart invisible.
		assertEquals("Saldo andamentale: Saldi non disponibili.", Conti.avviso());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.scrollViewContainer)).getChildCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.contatore_selettore)).getChildCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.grafico).getVisibility());
	}

	/** The chart drawn in the page's web view. */
	static String grafico(View pagina) {
		// Casts the page to ElementoSelettoreGraficoSaldo, so any other view throws
		// ClassCastException.
		return shadowOf(((ElementoSelettoreGraficoSaldo) pagina).getWebView()).getLastLoadDataWithBaseURL().data;
	}
}
