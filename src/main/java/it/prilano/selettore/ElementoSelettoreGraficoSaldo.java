/*
 * Builds a card for one account balance: it inflates its layout, fills an account number and three
 * balance fields from Saldo, and gives access to the chart WebView. Each balance shows red when
 * negative and green otherwise, or "-" in green when its value is null. Any exception while
 * filling is printed, and the fields keep whatever had been set before it.
 */
package it.prilano.selettore;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.utils.Utils;
import it.prilano.services.bean.output.profilo.Rapporto;
import it.prilano.services.bean.output.profilo.Saldo;

/**
 * The Class ElementoSelettoreGraficoSaldo.
 */
public class ElementoSelettoreGraficoSaldo extends LinearLayout {

	public ElementoSelettoreGraficoSaldo(Context context, Saldo saldo, Rapporto rapporto) {
		super(context);
		Resources res = context.getResources();

		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.elemento_selettore_grafico_saldo, this, true);

		// A null saldo throws at its first read and is caught, leaving every field as the layout
		// defines it.
		try {
			// numero conto
			TextView numconto = (TextView) findViewById(R.id.numeroConto);
			// The IBAN from rapporto wins when present, but only once the BBAN is non-null.
			// Otherwise the BBAN loses its first character, so "X123" shows "123"; a null BBAN
			// shows "-".
			if (saldo.getBban() != null){
				if (rapporto != null && rapporto.getCodIBANRapporto() != null)
					numconto.setText(rapporto.getCodIBANRapporto());
				else
					numconto.setText(saldo.getBban().substring(1));
			}
			else
				numconto.setText("-");
			// saldo liquido
			TextView saldoLiquido = (TextView) findViewById(R.id.saldoLiquidoConto);
			// When the view is missing but the value exists, control reaches the else branch,
			// whose null check skips the update.
			if (findViewById(R.id.saldoLiquidoConto) != null && saldo.getSaldoLiquido() != null) {

				// signum is -1 only for negative values, so a zero balance shows green.
				if (saldo.getSaldoLiquido().signum() == -1)
					saldoLiquido.setTextColor(res.getColor(R.color.red));
				else
					saldoLiquido.setTextColor(res.getColor(R.color.green));

				saldoLiquido.setText(Utils.formatTwoDecimal(saldo.getSaldoLiquido()));
			} else {

				if (saldoLiquido != null) {
					saldoLiquido.setText("-");
					saldoLiquido.setTextColor(res.getColor(R.color.green));
				}
			}

			// saldo contabile
			TextView saldoContabile = (TextView) findViewById(R.id.saldoContabileConto);
			if (findViewById(R.id.saldoContabileConto) != null && saldo.getSaldoContabile() != null) {

				if (saldo.getSaldoContabile().signum() == -1)
					saldoContabile.setTextColor(res.getColor(R.color.red));
				else
					saldoContabile.setTextColor(res.getColor(R.color.green));

				saldoContabile.setText(Utils.formatTwoDecimal(saldo.getSaldoContabile()));
			} else {

				if (saldoContabile != null) {
					saldoContabile.setText("-");
					saldoContabile.setTextColor(res.getColor(R.color.green));
				}
			}

			// saldo disponibile
			TextView saldoDisponibile = (TextView) findViewById(R.id.saldoDisponibileConto);
			if (findViewById(R.id.saldoDisponibileConto) != null && saldo.getSaldoDisponibile() != null) {

				if (saldo.getSaldoDisponibile().signum() == -1)
					saldoDisponibile.setTextColor(res.getColor(R.color.red));
				else
					saldoDisponibile.setTextColor(res.getColor(R.color.green));

				saldoDisponibile.setText(Utils.formatTwoDecimal(saldo.getSaldoDisponibile()));
			} else {

				if (saldoDisponibile != null) {
					saldoDisponibile.setText("-");
					saldoDisponibile.setTextColor(res.getColor(R.color.green));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns the view with id grafico, into which callers load the chart.
	 */
	public WebView getWebView(){
		return (WebView) this.findViewById(R.id.grafico);
	}
	
	/**
	 * INVISIBLE hides the chart but keeps its space in the layout.
	 */
	public void hideWebViewShowMessage(){
		((WebView) this.findViewById(R.id.grafico)).setVisibility(View.INVISIBLE);
	}

}
