/*
 * Inflates one page-indicator dot into itself and shows the filled drawable when pieno is true,
 * the empty one otherwise. Selettore swaps the drawables of views with this same pallino_selettore
 * id when its page changes.
 */
package it.prilano.selettore;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.prilano.R;

/**
 * The Class ContatoreSelettore.
 */
public class ContatoreSelettore extends LinearLayout {

	
	public ContatoreSelettore(Context context,boolean pieno) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.indice_contatore_selettore, this, true);
		
		
		ImageView pallino = (ImageView) findViewById(R.id.pallino_selettore);
		if (pieno)
			pallino.setBackgroundResource(R.drawable.steppieno);
		else
			pallino.setBackgroundResource(R.drawable.stepvuoto);
		
		
		
	}

}
