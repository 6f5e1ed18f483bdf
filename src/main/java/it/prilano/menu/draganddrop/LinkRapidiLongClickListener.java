/*
 * Starts a drag when a single-child grid item is long-pressed. It asks the host interface for the
 * item's drawable, reads the label from the row's first `TextView`, and builds a
 * `LinkRapidiDragShadowBuilder` from these. It then records the pressed view in the application so
 * that drop listeners can make it visible again.
 */
package it.prilano.menu.draganddrop;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;

public class LinkRapidiLongClickListener implements AdapterView.OnItemLongClickListener {

	private RapidLinkLongClickInterface listener;
	/**
	 * Inflated on the first drag and reused afterwards as the view the shadow builder is
	 * constructed with.
	 */
	private View dragView;
	private RelaxAppApplication application;

	public interface RapidLinkLongClickInterface {
		Drawable recuperaDrawable(View v, int position, long l);
		void aggiungiLinkAlDictionary(View v, int position, long l);
	}
	
	public LinkRapidiLongClickListener(RapidLinkLongClickInterface listener, RelaxAppApplication application) {
		this.listener = listener;
		this.application = application;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long l) {
		ViewGroup gridRow = (ViewGroup) v;
		// Rows with any other child count return false, so the long click is not consumed and no
		// drag starts.
		if (gridRow.getChildCount() == 1 ) {
			String clipDataLabelCestino = "";
			String clipDataTextCestino = "";
			// The clip data is empty; the drop listener gets the link's data through its own
			// interface instead.
			final ClipData dataClip = ClipData.newPlainText(clipDataLabelCestino, clipDataTextCestino);
			
			Drawable d = this.listener.recuperaDrawable(v, position, l);
			String descrizioneLink = (String) ((TextView)gridRow.getChildAt(0)).getText();
			LayoutInflater li = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (dragView == null) {
				dragView = li.inflate(R.layout.rapido_item, null);
			}
			// The pressed view travels as the drag's local state.
			v.startDrag(dataClip, new LinkRapidiDragShadowBuilder(dragView, d, descrizioneLink), v, 0);
			application.setHiddenViewDraged(v);
			return true;
		}
		return false;
	}
}
