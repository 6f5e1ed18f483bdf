/*
 * Per-cell holder stored as a grid tile's tag, so recycled tiles are rebound without new view
 * lookups.
 */
package it.prilano.menu;

import android.widget.ImageView;
import android.widget.TextView;

import it.prilano.menu.linkrapidi.database.LinkRapidoDbItem;

public class RecordHolder {
	 
	  public TextView textView;
	  public ImageView imageItem;
	  public LinkRapidoDbItem item;
	  
}
