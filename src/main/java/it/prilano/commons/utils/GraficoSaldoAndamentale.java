package it.prilano.commons.utils;

import android.webkit.WebView;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.services.bean.output.saldomovimenti.DatoSaldo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Grafico dell'andamento del saldo di un rapporto, disegnato come SVG nella WebView della pagina
 * del selettore.
 */
public class GraficoSaldoAndamentale {

	private static final int LARGHEZZA = 300;
	private static final int ALTEZZA = 150;
	private static final int MARGINE = 10;

	/** Charts drawn since the last reset: each page's chart is numbered in the selector. */
	private static int contatoreGrafici;

	public static void resetCounters() {
		contatoreGrafici = 0;
	}

	public static void generaGrafico(WebView webView, List<DatoSaldo> saldi, RelaxAppApplication app) {
		long[] date = new long[saldi.size()];
		BigDecimal[] valori = new BigDecimal[saldi.size()];
		for (int i = 0; i < saldi.size(); i++) {
			date[i] = saldi.get(i).getData();
			valori[i] = saldi.get(i).getValoreSaldo();
		}
		contatoreGrafici++;
		pagina(webView, "saldo" + contatoreGrafici, grafico(date, valori, app.getResources().getColor(R.color.blu_menu)));
	}

	/**
	 * A line through the points, x by date and y by value, with the lowest and highest value
	 * written at the left. With no points only the frame is drawn.
	 */
	static String grafico(long[] x, BigDecimal[] y, int colore) {
		StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 ")
				.append(LARGHEZZA).append(' ').append(ALTEZZA).append("\">")
				.append("<rect x=\"0\" y=\"0\" width=\"").append(LARGHEZZA).append("\" height=\"").append(ALTEZZA)
				.append("\" fill=\"none\" stroke=\"#CCCCCC\"/>");
		if (x.length > 0) {
			long minX = x[0], maxX = x[0];
			BigDecimal minY = y[0], maxY = y[0];
			for (int i = 1; i < x.length; i++) {
				minX = Math.min(minX, x[i]);
				maxX = Math.max(maxX, x[i]);
				minY = minY.min(y[i]);
				maxY = maxY.max(y[i]);
			}
			double rangeX = maxX - minX;
			double rangeY = maxY.subtract(minY).doubleValue();
			svg.append("<polyline fill=\"none\" stroke-width=\"2\" stroke=\"").append(colore(colore)).append("\" points=\"");
			for (int i = 0; i < x.length; i++) {
				double px = rangeX == 0 ? LARGHEZZA / 2.0 : MARGINE + (x[i] - minX) / rangeX * (LARGHEZZA - 2 * MARGINE);
				double py = rangeY == 0 ? ALTEZZA / 2.0
						: ALTEZZA - MARGINE - y[i].subtract(minY).doubleValue() / rangeY * (ALTEZZA - 2 * MARGINE);
				svg.append(String.format(Locale.US, "%.1f,%.1f ", px, py));
			}
			svg.append("\"/>")
					.append(testo(MARGINE, MARGINE + 2, Utils.formatTwoDecimal(maxY)))
					.append(testo(MARGINE, ALTEZZA - 2, Utils.formatTwoDecimal(minY)));
		}
		return svg.append("</svg>").toString();
	}

	static String testo(int x, int y, String testo) {
		return "<text x=\"" + x + "\" y=\"" + y + "\" font-size=\"10\" fill=\"#212121\">" + testo + "</text>";
	}

	static String colore(int colore) {
		return String.format("#%06X", colore & 0xFFFFFF);
	}

	/**
	 * Loads the chart into the web view as a page of its own.
	 */
	static void pagina(WebView webView, String id, String svg) {
		webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0\"><div id=\"" + id + "\">" + svg
				+ "</div></body></html>", "text/html", "UTF-8", null);
	}
}
