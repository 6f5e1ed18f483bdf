/*
 * Splits a price history into parallel date and price arrays, then draws them with
 * GraficoSaldoAndamentale's SVG builder and page loader in the blu_menu colour.
 */
package it.prilano.commons.utils;

import android.webkit.WebView;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.services.bean.output.titoli.AndamentoTitoliElementoOutput;

import java.math.BigDecimal;

/**
 * Grafico dell'andamento del prezzo di un titolo.
 */
public class GraficoTitoli {

	public static void generaGrafico(WebView webView, AndamentoTitoliElementoOutput[] andamento, RelaxAppApplication app) {
		long[] date = new long[andamento.length];
		BigDecimal[] prezzi = new BigDecimal[andamento.length];
		for (int i = 0; i < andamento.length; i++) {
			date[i] = andamento[i].getDataPrezzo();
			prezzi[i] = andamento[i].getUltimoPrezzo();
		}
		// The page id is always andamentoTitolo, and the shared chart counter is not touched; an
		// empty history draws only the frame.
		GraficoSaldoAndamentale.pagina(webView, "andamentoTitolo",
				GraficoSaldoAndamentale.grafico(date, prezzi, app.getResources().getColor(R.color.blu_menu)));
	}
}
