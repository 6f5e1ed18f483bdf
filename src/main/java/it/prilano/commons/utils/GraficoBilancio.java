/*
 * Builds an SVG chart of the period's income and expenses and passes it to
 * GraficoSaldoAndamentale.pagina, which puts it in the WebView as "bilancio". generaGrafico treats
 * null amounts as zero, uses absolute values and scales both bars against the larger one.
 */
package it.prilano.commons.utils;

import android.webkit.WebView;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.services.bean.output.saldomovimenti.BilancioOutput;

import java.math.BigDecimal;

/**
 * Grafico di entrate e uscite del periodo: una barra per ciascuna, alte in proporzione alla
 * maggiore delle due.
 */
public class GraficoBilancio {

	private static final int LARGHEZZA = 300;
	private static final int ALTEZZA = 150;
	private static final int MARGINE = 14;

	public static void generaGrafico(WebView webView, BilancioOutput bilancio, RelaxAppApplication app) {
		BigDecimal entrate = bilancio.getEntrate() == null ? BigDecimal.ZERO : bilancio.getEntrate().abs();
		BigDecimal uscite = bilancio.getUscite() == null ? BigDecimal.ZERO : bilancio.getUscite().abs();
		// Both amounts zero give massimo 0, and barra then draws zero-height bars.
		double massimo = entrate.max(uscite).doubleValue();

		StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 ")
				.append(LARGHEZZA).append(' ').append(ALTEZZA).append("\">");
		svg.append(barra(0, entrate, massimo, app.getResources().getColor(R.color.green)));
		svg.append(barra(1, uscite, massimo, app.getResources().getColor(R.color.red)));
		GraficoSaldoAndamentale.pagina(webView, "bilancio", svg.append("</svg>").toString());
	}

	/**
	 * Bar number i of two, with its amount written above it.
	 */
	private static String barra(int i, BigDecimal valore, double massimo, int colore) {
		int larghezza = LARGHEZZA / 2 - 2 * MARGINE;
		// Heights fit into 150 - 2*14 = 122 units; with income 500 and expenses 250, the bars are
		// 122 and 61 high.
		int altezza = massimo == 0 ? 0 : (int) Math.round(valore.doubleValue() / massimo * (ALTEZZA - 2 * MARGINE));
		// Bar 0 starts at x 14 and bar 1 at x 164, each 122 wide.
		int x = i * LARGHEZZA / 2 + MARGINE;
		// Bars rise from the bottom edge, and the amount is written 2 units above the bar's top.
		int y = ALTEZZA - altezza;
		return "<rect x=\"" + x + "\" y=\"" + y + "\" width=\"" + larghezza + "\" height=\"" + altezza + "\" fill=\""
				+ GraficoSaldoAndamentale.colore(colore) + "\"/>"
				+ GraficoSaldoAndamentale.testo(x, y - 2, Utils.formatTwoDecimal(valore));
	}
}
