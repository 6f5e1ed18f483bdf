/*
 * Supplies a ViewPager with dossier pages, one per index, each built from assetTitoli[position]
 * and the rapporto at the same index in profilo. instantiateItem inflates the page and adds it to
 * the pager. It then fills the type, number, bank, holder and the three optional totals, and
 * builds a pie of asset shares closed by a fixed "all" slice, showing or hiding the per-type
 * section layouts as it goes. The page count starts at 1 and changes only through setPageNumber.
 * The returned view is the page key that destroyItem removes and isViewFromObject matches by
 * identity.
 */
package it.prilano.widgets.DossierTitoli;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.utils.Utils;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.titoli.AssetTitoli;
import it.prilano.widgets.PieGraph;
import it.prilano.widgets.PieSlice;

import java.math.BigDecimal;

public class DossierTitoliAdapter extends PagerAdapter {

	/**
	 * Every index below this count is used to read both assetTitoli and profilo's rapporti list,
	 * so it must not exceed either length or instantiateItem throws an index exception.
	 */
	private int pageCount = 1;
	private Context context;
	private int rapportoIndex;
	private Profilo profilo;
	/**
	 * pageView and container are overwritten on every instantiateItem call, so they only ever hold
	 * the most recently built page and its pager.
	 */
	private View pageView;
	private ViewGroup container;
	
	/**
	 * Indexed by page position; the entry at each position must be non-null.
	 */
	private AssetTitoli[] assetTitoli;

	/**
	 * Nothing is built here; pages are created lazily when the pager calls instantiateItem.
	 */
	public DossierTitoliAdapter(Context context, Profilo profilo, AssetTitoli[] assetTitoli) {
		super();
		
		this.profilo = profilo;
		this.context = context;
		this.assetTitoli = assetTitoli;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	/**
	 * Crea il pannello che contiene l'anteprima dell'informazione per posizione
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		this.container = container;

		// The inflater comes from the container's context; the context field is used only for the
		// colour of the closing pie slice.
		LayoutInflater inflater = (LayoutInflater) this.container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The page is inserted at child index 0 of the pager; the cast requires the container to
		// be a ViewPager, otherwise a ClassCastException is thrown.
		pageView = inflater.inflate(R.layout.dossier_titoli, null);
		((ViewPager) this.container).addView(pageView, 0);

		//Tipo dossier
		TextView dossierLabelTipo = (TextView) pageView.findViewById(R.id.dossierTitoliLabelTipo);
		// Boolean.TRUE.equals treats a null gpm like false, so a missing flag labels the dossier
		// as amministrato.
		if(Boolean.TRUE.equals(assetTitoli[position].getGpm()))
			dossierLabelTipo.setText(pageView.getResources().getString(R.string.dossier_titoli_gestito));
		else
			dossierLabelTipo.setText(pageView.getResources().getString(R.string.dossier_titoli_amministrato));


		//Numero Rapporto
		TextView dossierNumber = (TextView) pageView.findViewById(R.id.dossierTitoliNumber);
		// Rapporto number and holder are read at rapportoIndex, which follows position.
		rapportoIndex = position;
		dossierNumber.setText("N° " + profilo.getListaRapportiTitoli().get(rapportoIndex).getNumRapporto());

		//Banca
		TextView dossierBank = (TextView) pageView.findViewById(R.id.dossierTitoliBank);
		// The bank comes from the user data, so every page shows the same bank.
		dossierBank.setText(profilo.getDatiUtente().getDesBanca());

		//Nome titolare del dossier
		TextView dossierTitolare = (TextView) pageView.findViewById(R.id.dossierTitoliTitolare);
		dossierTitolare.setText(profilo.getListaRapportiTitoli().get(rapportoIndex).getDescrizione());

		//Etichetta di totale PCT
		TextView dossierTotalPCTValue = (TextView) pageView.findViewById(R.id.dossierTitoliTotalPCTValue);
		// Each total shows its row with the plain BigDecimal.toString text when present and hides
		// the row when null; no number formatting or sign colour is applied on these pages.
		if(assetTitoli[position].getTotalePCT() != null) {
			pageView.findViewById(R.id.dossierTitoliTotalPCTLayout).setVisibility(View.VISIBLE);
			dossierTotalPCTValue.setText(assetTitoli[position].getTotalePCT().toString());
		}
		else
			pageView.findViewById(R.id.dossierTitoliTotalPCTLayout).setVisibility(View.GONE);
			
		//Etichetta di totale polizze
		TextView dossierTotalPolizzeValue = (TextView) pageView.findViewById(R.id.dossierTitoliTotalPolizzeValue);
		if(assetTitoli[position].getTotaleAssicurazioni() != null) {
			pageView.findViewById(R.id.dossierTitoliTotalPolizzeLayout).setVisibility(View.VISIBLE);
			dossierTotalPolizzeValue.setText(assetTitoli[position].getTotaleAssicurazioni().toString());
		}
		else
			pageView.findViewById(R.id.dossierTitoliTotalPolizzeLayout).setVisibility(View.GONE);

		//Etichetta di totale heritage
		TextView dossierTotalHeritageValue = (TextView) pageView.findViewById(R.id.dossierTitoliTotalHeritageValue);
		if(assetTitoli[position].getTotalePatrimonio() != null) {
			pageView.findViewById(R.id.dossierTitoliTotalHeritageLayout).setVisibility(View.VISIBLE);
			dossierTotalHeritageValue.setText(assetTitoli[position].getTotalePatrimonio().toString());
		}
		else
			pageView.findViewById(R.id.dossierTitoliTotalHeritageLayout).setVisibility(View.GONE);
		

		PieGraph pie = (PieGraph) pageView.findViewById(R.id.viewGraficoPortafoglio);
		// Without an asset list, or the total its slices are shares of, the pie is hidden and no
		// section layout is touched.
		if(assetTitoli[position].getAsset() != null && assetTitoli[position].getTotalePatrimonio() != null) {
			pie.setVisibility(View.VISIBLE);
			pie.setSelectorIcon(R.drawable.drag_selector);

			// An empty asset list still shows the pie with only the closing slice, and leaves
			// every section layout at the visibility set in the layout file.
			int sizeSlices = assetTitoli[position].getAsset().size();

			for (int i = 0; i < sizeSlices; i++) {

				PieSlice slice = new PieSlice();
				// The slice categoria is the tipologia code; id and assetName are both set to the
				// type description.
				slice.setCategoria(assetTitoli[position].getAsset().get(i).getTipologia());
				slice.setId(assetTitoli[position].getAsset().get(i).getDesTipologia());
				slice.setAssetName(assetTitoli[position].getAsset().get(i).getDesTipologia());
				slice.setAssetValue(Utils.formatTwoDecimal(assetTitoli[position].getAsset().get(i).getValore()));

				BigDecimal assetValue = assetTitoli[position].getAsset().get(i).getValore();
				BigDecimal assTotalValue = assetTitoli[position].getTotalePatrimonio();

				// Slice size is the asset's percentage of totalePatrimonio, so 250 of 1000 gives
				// 25. valore must be non-null here. A zero total yields
				// Infinity or NaN from the double division, not an exception.
				slice.setValue((float) ((assetValue.doubleValue() / assTotalValue.doubleValue()) * 100));
				pie.addSlice(slice);

				// A matching tipologia shows its section; a non-match hides it only on the first
				// asset (i == 0), and later non-matches leave it alone, so a section ends visible
				// exactly when some asset has its code. For tipologie [O, A]: at i=0 Obbligazioni
				// is shown and Azioni hidden, then at i=1 Azioni is shown. Codes are compared
				// case-sensitively, getTipologia must not be null, and both A and E map to the
				// Azioni section.
				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("A") || assetTitoli[position].getAsset().get(i).getTipologia().equals("E")) {
					pageView.findViewById(R.id.dossierAzioniLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierAzioniLayout).setVisibility(View.GONE);

				// Both O and U map to the Obbligazioni section.
				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("O") || assetTitoli[position].getAsset().get(i).getTipologia().equals("U")) {
					pageView.findViewById(R.id.dossierObbligazioniLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierObbligazioniLayout).setVisibility(View.GONE);

				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("D")) {
					pageView.findViewById(R.id.dossierDerivatiLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierDerivatiLayout).setVisibility(View.GONE);

				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("F")) {
					pageView.findViewById(R.id.dossierFondiLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierFondiLayout).setVisibility(View.GONE);

				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("P")) {
					pageView.findViewById(R.id.dossierPolizzeLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierPolizzeLayout).setVisibility(View.GONE);

				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("C")) {
					pageView.findViewById(R.id.dossierCDLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierCDLayout).setVisibility(View.GONE);

				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("T")) {
					pageView.findViewById(R.id.dossierPCTLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierPCTLayout).setVisibility(View.GONE);

				if(assetTitoli[position].getAsset().get(i).getTipologia().equals("L")) {
					pageView.findViewById(R.id.dossierLiquiditaLayout).setVisibility(View.VISIBLE);
				}
				else if (i == 0)
					pageView.findViewById(R.id.dossierLiquiditaLayout).setVisibility(View.GONE);
			}


			// A fixed green slice with value 10, id "all" and categoria "ALL" is appended after
			// all asset slices; its value sits on the same percentage scale as the asset slices.
			PieSlice slice = new PieSlice();
			slice.setColor(context.getResources().getColor(R.color.green));
			slice.setValue(10);
			slice.setId("all");
			slice.setCategoria("ALL");
			pie.addSlice(slice);
		}
		else
			pie.setVisibility(View.GONE);

		return pageView;
	}

	/**
	 * The object received here is the view that instantiateItem returned, so it can be removed
	 * directly.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Imposta il numero di pagine massime disponibili
	 */
	public void setPageNumber(int page) {
		// The pager is not notified here; a caller that changes the count after the pager has read
		// it must call notifyDataSetChanged itself.
		pageCount = page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so identity comparison is enough.
		return view == object;
	}

}
