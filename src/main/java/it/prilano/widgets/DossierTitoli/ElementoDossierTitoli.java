/*
 * Builds one dossier card as a LinearLayout that inflates a phone or tablet layout into itself and
 * fills it once, in the constructor, from a rapporto of profilo and its AssetTitoli. Totals are
 * formatted and coloured by sign. Every asset-type section starts hidden and is shown for each
 * type found. The pie gets one slice per asset plus a closing "ALL" slice. Selecting a slice
 * forwards categoria, id and value to the DossierListener, records the categoria as
 * tipologiaSelezionata and updates the selected-asset panel. tipologiaSelezionata is "ALL" after
 * construction when the pie is shown, and null when it is hidden, until a slice is selected.
 */
package it.prilano.widgets.DossierTitoli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.Utils;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.titoli.AssetTitoli;
import it.prilano.widgets.PieGraph;
import it.prilano.widgets.PieSlice;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class ElementoDossierTitoli extends LinearLayout {
	
	/**
	 * Called on every slice selection without a null check, so it must be non-null whenever the
	 * pie is shown.
	 */
	private DossierListener listener;
	private String tipologiaSelezionata;
	
	/**
	 * The parameter i is the rapporto index; this variant always uses the phone layout.
	 */
	public ElementoDossierTitoli(Context context, int i, Profilo profilo, AssetTitoli assetTitoli,
			DossierListener listener) {
		this(context, i, profilo, assetTitoli, listener, false);
	}
	
	/**
	 * rapportoIndex must be a valid index into profilo.getListaRapportiTitoli(), and profilo, its
	 * datiUtente and assetTitoli must be non-null. Both layouts must contain every view id looked
	 * up below, since findViewById results are used without null checks.
	 */
	public ElementoDossierTitoli(Context context, int rapportoIndex, Profilo profilo, AssetTitoli assetTitoli, DossierListener listener, boolean isTablet) {
		super(context);
		this.listener = listener;		

		// Attaching to this makes the inflated views children of this LinearLayout, so later
		// findViewById calls search them.
		if (isTablet)
			LayoutInflater.from(getContext()).inflate(R.layout.dossier_titoli_home_tablet, this, true);
		else
			LayoutInflater.from(getContext()).inflate(R.layout.dossier_titoli, this, true);

		// Tipo dossier
		TextView dossierLabelTipo = (TextView) findViewById(R.id.dossierTitoliLabelTipo);		
		if (Boolean.TRUE.equals(assetTitoli.getGpm())) {
			dossierLabelTipo.setText(context.getResources().getString(R.string.dossier_titoli_gestito));			
		} else {
			dossierLabelTipo.setText(
					context.getResources().getString(R.string.dossier_titoli_amministrato));
		}

		// Numero Rapporto
		TextView dossierNumber = (TextView) findViewById(R.id.dossierTitoliNumber);
		dossierNumber.setText("N° " + profilo.getListaRapportiTitoli().get(rapportoIndex).getNumRapporto());

		// Banca
		TextView dossierBank = (TextView) findViewById(R.id.dossierTitoliBank);
		dossierBank.setText(profilo.getDatiUtente().getDesBanca());

		// Nome titolare del dossier
		TextView dossierTitolare = (TextView) findViewById(R.id.dossierTitoliTitolare);
		dossierTitolare.setText(profilo.getListaRapportiTitoli().get(rapportoIndex).getDescrizione());

		// Etichetta di totale PCT
		TextView dossierTotalPCTValue = (TextView) findViewById(R.id.dossierTitoliTotalPCTValue);
		// Each total is coloured green only when strictly positive; zero and negative values are
		// red, so a total of 0 shows red. A null total hides its row.
		if (assetTitoli.getTotalePCT() != null) {
			findViewById(R.id.dossierTitoliTotalPCTLayout).setVisibility(View.VISIBLE);
			dossierTotalPCTValue.setText(Utils.formatTwoDecimal(assetTitoli.getTotalePCT()));

			if (assetTitoli.getTotalePCT().doubleValue() > 0) {
				dossierTotalPCTValue.setTextColor(getResources().getColor(R.color.green));
			} else {
				dossierTotalPCTValue.setTextColor(getResources().getColor(R.color.red));
			}
		} else
			findViewById(R.id.dossierTitoliTotalPCTLayout).setVisibility(View.GONE);

		// Etichetta di totale polizze
		TextView dossierTotalPolizzeValue = (TextView) findViewById(R.id.dossierTitoliTotalPolizzeValue);
		if (assetTitoli.getTotaleAssicurazioni() != null) {
			findViewById(R.id.dossierTitoliTotalPolizzeLayout).setVisibility(View.VISIBLE);
			dossierTotalPolizzeValue.setText(Utils.formatTwoDecimal(assetTitoli.getTotaleAssicurazioni()));

			if (assetTitoli.getTotaleAssicurazioni().doubleValue() > 0) {
				dossierTotalPolizzeValue.setTextColor(getResources().getColor(R.color.green));
			} else {
				dossierTotalPolizzeValue.setTextColor(getResources().getColor(R.color.red));
			}
		} else
			findViewById(R.id.dossierTitoliTotalPolizzeLayout).setVisibility(View.GONE);

		// Etichetta di totale heritage
		TextView dossierTotalHeritageValue = (TextView) findViewById(R.id.dossierTitoliTotalHeritageValue);
		if (assetTitoli.getTotalePatrimonio() != null) {
			
			
			findViewById(R.id.dossierTitoliTotalHeritageLayout).setVisibility(View.VISIBLE);
			dossierTotalHeritageValue.setText(Utils.formatTwoDecimal(assetTitoli.getTotalePatrimonio()));

			if (assetTitoli.getTotalePatrimonio().doubleValue() > 0) {
				dossierTotalHeritageValue.setTextColor(getResources().getColor(R.color.green));				
			} else {
				dossierTotalHeritageValue.setTextColor(getResources().getColor(R.color.red));
			}
		} else
			findViewById(R.id.dossierTitoliTotalHeritageLayout).setVisibility(View.GONE);

		PieGraph pie = (PieGraph) findViewById(R.id.viewGraficoPortafoglio);

		// All eight sections start hidden and the loop below only turns them on, so a section
		// shows exactly when some asset carries its code; with no assets, or no pie, all stay
		// hidden.
		findViewById(R.id.dossierAzioniLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierObbligazioniLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierDerivatiLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierFondiLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierPolizzeLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierPCTLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierCDLayout).setVisibility(View.GONE);
		findViewById(R.id.dossierLiquiditaLayout).setVisibility(View.GONE);

		// Slices are shares of totalePatrimonio: without it, or without assets, the pie is hidden.
		if (assetTitoli.getAsset() != null && assetTitoli.getTotalePatrimonio() != null) {

			pie.setVisibility(View.VISIBLE);
			pie.setSelectorIcon(R.drawable.drag_selector);
			// The listener is installed before the slices are added, and it captures this view to
			// update its panel and state.
			pie.setSliceListener(new PieGraph.OnSliceSelected() {
				
				@Override
				public void onSliceSelected(String categoria, String id, String value) {

					// The listener runs before tipologiaSelezionata is updated, so a listener that
					// calls getTipologiaSelezionata during the callback still sees the previous
					// categoria.
					ElementoDossierTitoli.this.listener.onAssetChangePieGraph(categoria, id, value);
					ElementoDossierTitoli.this.setTipologiaSelezionata(categoria);
					
					// The match ignores case; INVISIBLE hides the panel but keeps its space in the
					// layout.
					if(categoria.equalsIgnoreCase("ALL")) {
						findViewById(R.id.dossierTitoliAssetSelezionato).
							setVisibility(View.INVISIBLE);
					}
					else {
						findViewById(R.id.dossierTitoliAssetSelezionato).
							setVisibility(View.VISIBLE);
						
						((TextView)findViewById(R.id.dossierTitoliAssetSelezionatoLabel)).
							setText(id);
						((TextView)findViewById(R.id.dossierTitoliAssetSelezionatoValue)).
							setText(value);

						// Italian symbols use '.' for grouping and ',' for decimals: "1.234,56"
						// parses to 1234.56, and "-0,50" to -0.5, which turns red. "0,00" turns
						// green, unlike the totals, where zero is red.
						DecimalFormat df = new DecimalFormat("###,##0.00", 
								new DecimalFormatSymbols(Locale.ITALY));
						try {
							// DecimalFormat.parse reads the leading number of the text; a
							// ParseException arises only when no number starts the text, and then
							// the error is logged and the value keeps its previous colour.
							if (df.parse(value).doubleValue() < 0) {
								((TextView)findViewById(R.id.dossierTitoliAssetSelezionatoValue)).
									setTextColor(getResources().getColor(R.color.red));
							} else {
								((TextView)findViewById(R.id.dossierTitoliAssetSelezionatoValue)).
									setTextColor(getResources().getColor(R.color.green));
							}
						} catch (ParseException pe) {
							LogUtils.error("ERRORE FORMATTER", pe.toString());
						}
					}
					
				}
			});
			
			int sizeSlices = assetTitoli.getAsset().size();

			for (int i = 0; i < sizeSlices; i++) {

				// The slice categoria is the tipologia code that the ALL check and
				// tipologiaSelezionata work with; id and assetName are the type description.
				PieSlice slice = new PieSlice();
				slice.setCategoria(assetTitoli.getAsset().get(i).getTipologia());
				slice.setId(assetTitoli.getAsset().get(i).getDesTipologia());

				BigDecimal assetValue = assetTitoli.getAsset().get(i).getValore();
				BigDecimal assTotalValue = assetTitoli.getTotalePatrimonio();
				// This is the percentage of totalePatrimonio, raised to at least 5 so a small
				// asset still gets a visible slice: 10 of 1000 gives 1, drawn as 5. Slice values
				// can therefore sum above 100.
				float valonre1 = (float) ((assetValue.doubleValue() / assTotalValue.doubleValue()) * 100);
				if (valonre1 < 5)
					valonre1 = 5;
				slice.setValue(valonre1);

				slice.setAssetName(assetTitoli.getAsset().get(i).getDesTipologia());
				slice.setAssetValue(Utils.formatTwoDecimal(assetTitoli.getAsset().get(i).getValore()));
				pie.addSlice(slice);

				// Matching ignores case, so "a" and "A" both show Azioni; A and E share that
				// section, O and U share Obbligazioni, and getTipologia must not be null.
				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("A")
						|| assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("E")) {
					findViewById(R.id.dossierAzioniLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("O")
						|| assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("U")) {
					findViewById(R.id.dossierObbligazioniLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("D")) {
					findViewById(R.id.dossierDerivatiLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("F")) {
					findViewById(R.id.dossierFondiLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("P")) {
					findViewById(R.id.dossierPolizzeLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("C")) {
					findViewById(R.id.dossierCDLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("T")) {
					findViewById(R.id.dossierPCTLayout).setVisibility(View.VISIBLE);
				}

				if (assetTitoli.getAsset().get(i).getTipologia().equalsIgnoreCase("L")) {
					findViewById(R.id.dossierLiquiditaLayout).setVisibility(View.VISIBLE);
				}
			}

			// The closing slice has categoria, id and asset name all set to "ALL", so selecting it
			// hides the selected-asset panel through the check in the callback.
			PieSlice slice = new PieSlice();
			slice.setColor(getContext().getResources().getColor(R.color.green));
			slice.setValue(10);
			slice.setCategoria("ALL");			
			slice.setId("ALL");
			slice.setAssetName("ALL");
			slice.setAssetName("ALL");			
			
			pie.addSlice(slice);
			// Set only on this branch, so it stays null when the pie is hidden.
			tipologiaSelezionata = "ALL";

		}
		else
			pie.setVisibility(View.GONE);
	}
	public String getTipologiaSelezionata() {
		return tipologiaSelezionata;
	}
	/**
	 * Also called by the slice callback after the listener runs; setting it directly changes
	 * neither the pie's selection nor the selected-asset panel.
	 */
	public void setTipologiaSelezionata(String tipologiaSelezionata) {
		this.tipologiaSelezionata = tipologiaSelezionata;
	}

}
