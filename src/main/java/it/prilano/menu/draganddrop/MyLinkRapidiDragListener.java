/*
 * Lets the user delete a quick link by dragging it onto a trash icon, and sets up reordering
 * within the grid. A long click starts the drag and attaches a `MyLinkRapidiDropListener` to every
 * grid child. It also shows the trash icon and installs a drop handler on it. That handler removes
 * the matching link, renumbers the list and saves it asynchronously. A failed save puts the link
 * back at its old index.
 */
package it.prilano.menu.draganddrop;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.LogUtils;
import it.prilano.menu.LinkRapidiGridViewAdapter;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.listener.LinkRapidiListener;
import it.prilano.services.service.listener.callback.ILinkRapidiCallBack;

import java.util.List;

public class MyLinkRapidiDragListener implements View.OnLongClickListener, ILinkRapidiCallBack {

	private GridView gridView;
	private Profilo profilo;
	private LinkRapidiGridViewAdapter adapter;
	private ImageView trashImage;
	private TextView trashText;
	/**
	 * This is the profile's list object, so removals here change it directly.
	 */
	private List<VoceMenu> linkRapidi;
	private RelaxAppApplication application;
	private VoceMenu removedLink;
	/**
	 * A value of -1 means there is no removal to undo.
	 */
	private int removedIndex = -1;
	
	public MyLinkRapidiDragListener() {
		this.application = (RelaxAppApplication) RelaxAppApplication.getContext();
		this.profilo = ProfiloManager.getInstance().getProfiloUtente();
		this.linkRapidi = this.profilo.getListaLinkRapidi();
		
	}
	
	@Override
	public boolean onLongClick(final View longClickedView) {
		
		String clipDataLabel = "";
		String clipDataText = "";
		ClipData dataClip = ClipData.newPlainText(clipDataLabel, clipDataText);
		View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(longClickedView);
		longClickedView.startDrag(dataClip, dragShadowBuilder, longClickedView, 0);
		 
		// The pressed view must be a direct child of a `GridView`; the result callbacks use this
		// reference.
		this.gridView = (GridView) longClickedView.getParent();
		for (int i = 0; i < gridView.getChildCount(); i++) {
			// Every long click installs fresh drop listeners, replacing any earlier ones on these
			// children.
			gridView.getChildAt(i).setOnDragListener(new MyLinkRapidiDropListener());
		}

		this.trashImage = (ImageView) this.application.getCurrentActivity().findViewById(R.id.imgCestino);
		this.trashImage.setVisibility(View.VISIBLE);
		if (!application.isPhone()) {
			this.trashText = (TextView) this.application.getCurrentActivity().findViewById(R.id.txtCestino);
			this.trashText.setVisibility(View.VISIBLE);
		}
		// The trash handler is replaced on each long click, so it always refers to the row most
		// recently pressed.
		trashImage.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				int action = event.getAction();
				switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:
					LogUtils.debug("DropsuCestino", "STARTED");
					return true;

				case DragEvent.ACTION_DRAG_ENTERED:
					LogUtils.debug("DropsuCestino", "ENTERED");
					return true;

				case DragEvent.ACTION_DRAG_EXITED:
					LogUtils.debug("DropsuCestino", "EXITED");
					return true;

				case DragEvent.ACTION_DRAG_LOCATION:
					LogUtils.debug("DropsuCestino", "LOCATION");
					return true;

				case DragEvent.ACTION_DRAG_ENDED: 
					LogUtils.debug("DropsuCestino", "ENDED");
					// Hides the trash icon again, with the same phone check used when it was
					// shown.
					trashImage.setVisibility(View.INVISIBLE);
					if (!application.isPhone()) {
						trashText.setVisibility(View.INVISIBLE);
					}
					return true;
				case DragEvent.ACTION_DROP:  
					LogUtils.debug("DropsuCestino", "DROP");
					ViewGroup parentRow = (ViewGroup) longClickedView;
					VoceMenu vociMenu = new VoceMenu();
					// The row's title comes from child index 1. The loop removes only the first
					// link whose description equals that title.
					String titleItem = (String) ((TextView)parentRow.getChildAt(1)).getText();
					removedIndex = -1;
					for (int i = 0; i < linkRapidi.size(); i++) {
						if (linkRapidi.get(i).getDescrizione().equals(titleItem)) {
							vociMenu = linkRapidi.get(i);
							removedLink = vociMenu;
							removedIndex = i;
							linkRapidi.remove(i);
							break;
						}
					}
					for (int i = 0; i < linkRapidi.size(); i++) { 
						// Renumbering starts at 0: after removing the middle of three links, the
						// remaining two get orders 0 and 1.
						linkRapidi.get(i).setOrdine(i);
					}
					// The whole list is saved even when no link matched, in which case
					// `removedIndex` stays -1.
					new LinkRapidiListener(MyLinkRapidiDragListener.this, linkRapidi, RelaxAppApplication.getContext()).execute();
					return true;
				default:
					LogUtils.debug("DropsuCestino", "DEFAULT");
					return false;
				}
			}
		});
		return true;
	}

	@Override
	public void onResultLinkRapidi(String response) {
		// Reuses the grid's adapter when it has one, rebinds it to the list and redraws the grid.
		if(gridView.getAdapter() == null) {
			adapter = new LinkRapidiGridViewAdapter(gridView.getContext(),
					R.layout.row_grid, this.linkRapidi);
		} else {
			adapter = (LinkRapidiGridViewAdapter) gridView.getAdapter();
		}
		adapter.setItems(this.linkRapidi);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPreResultLinkRapidi() {
		
	}

	@Override
	public void onResultLinkRapidiCancelledAction() {
		
	}

	@Override
	public void onResultLinkRapidiException(Throwable e, OutputBean outputBean) {
		LogUtils.debug("DropsuCestino", "EXCEPTION " + e);
		if (removedIndex >= 0) {
			// Example: with [A, B, C], removing B at index 1 leaves [A, C]. Restoring gives [A, B,
			// C] again, renumbered 0, 1, 2 before the grid refreshes.
			linkRapidi.add(removedIndex, removedLink);
			removedIndex = -1;
			for (int i = 0; i < linkRapidi.size(); i++) {
				linkRapidi.get(i).setOrdine(i);
			}
		}
		onResultLinkRapidi(null);
	}

	@Override
	public void onResultLinkRapidiMissingConnection() {
		// Only a missing connection is reported to the user; a failed save puts the removed link
		// back in the grid.
		this.application.setMessaggioMissingConnection();
	}

}
