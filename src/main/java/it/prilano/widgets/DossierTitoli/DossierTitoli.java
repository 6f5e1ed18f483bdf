package it.prilano.widgets.DossierTitoli;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.prilano.R;

/**
 * Fragment for the dossier titoli widget; the view it returns is the one inflated
 * from the dossier_titoli_widget layout.
 */
public class DossierTitoli extends Fragment {

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dossier_titoli_widget, container, false);

		return view;
	}

}
