/*
 * Reorders quick links by dragging one grid row onto another. An instance is attached to each grid
 * child, and all instances share static references to the grid, its adapter and the item list.
 * These references are set on drop and read later by the save callback. While a drag runs, the
 * dragged row is hidden; on drop, it is moved to the target's index, the list is renumbered and
 * the list is saved asynchronously.
 */
package it.prilano.menu.draganddrop;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.LogUtils;
import it.prilano.menu.LinkRapidiGridViewAdapter;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.listener.LinkRapidiListener;
import it.prilano.services.service.listener.callback.ILinkRapidiCallBack;

import java.util.List;

public class MyLinkRapidiDropListener implements View.OnDragListener, ILinkRapidiCallBack {

	/**
	 * The static fields are assigned only on `ACTION_DROP`, so `onResultLinkRapidi` relies on an
	 * earlier drop.
	 */
	private static GridView gridView;
	private RelaxAppApplication application;
	private static LinkRapidiGridViewAdapter gridAdapter;
	private static List<VoceMenu> items;
	
	public MyLinkRapidiDropListener() {
		this.application = (RelaxAppApplication) RelaxAppApplication.getContext();
	}
	
	@Override
	public boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();
		// The local state is the view passed to `startDrag` by the long-click handlers.
		final View draggedView = (View) event.getLocalState();
		ViewGroup parentRow = (ViewGroup) draggedView;
		// Rows with more than one child are hidden after each event is dispatched.
		// `ACTION_DRAG_ENDED` has no case, so it falls to `default`, which shows the row again.
		if (parentRow.getChildCount() > 1) {
			draggedView.post(new Runnable() {
				@Override
				public void run() {
					draggedView.setVisibility(View.INVISIBLE);
				}
			});
		}
		
		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			LogUtils.debug("MyGridDrop", "STARTED");
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			LogUtils.debug("MyGridDrop", "ENTERED");
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			LogUtils.debug("MyGridDrop", "EXITED");
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			LogUtils.debug("MyGridDrop", "LOCATION");
			break;
		case DragEvent.ACTION_DROP:		
			LogUtils.debug("MyGridDrop", "DROP");
			// The move happens only while the dragged view is still attached to a `GridView`.
			if (draggedView.getParent() instanceof GridView) {
				gridView = (GridView) draggedView.getParent();
				gridAdapter = (LinkRapidiGridViewAdapter) gridView.getAdapter();
				items = gridAdapter.getItems();
				
				String titleItemDrag = (String) ((TextView)parentRow.getChildAt(1)).getText();
				// Both items are looked up by the title shown at child index 1 of their rows.
				VoceMenu dragitem = this.application.getItemFromName(titleItemDrag, items);
				dragitem.getOrdine().intValue();
				
				ViewGroup vg = (ViewGroup) v;
				String titleItem = (String) ((TextView)vg.getChildAt(1)).getText();
				VoceMenu dropItem = this.application.getItemFromName(titleItem, items);
				// The target's index is taken before the dragged item is removed. In [A, B, C, D],
				// dragging A onto C gives index 2 and the result [B, C, A, D]. Dragging D onto B
				// gives index 1 and the result [A, D, B, C].
				int ordineArrivo = items.indexOf(dropItem);
				
				items.remove(dragitem);
				items.add(ordineArrivo, dragitem);
				
				// Orders are rewritten from 0 to match the new positions.
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setOrdine(i);
				}
				// `items` is the adapter's own list, changed in place before the save. The failure
				// callbacks leave it as changed.
				new LinkRapidiListener(MyLinkRapidiDropListener.this, items, RelaxAppApplication.getContext()).execute();
			}
			break;
		
		default:
			LogUtils.debug("MyGridDrop", "DEFAULT");
			if (parentRow.getChildCount() > 1) {
				draggedView.post(new Runnable() {
					@Override
					public void run() {
						draggedView.setVisibility(View.VISIBLE);
					}
				});
			}
			return false;
		}
		return true;

	}
	
	@Override
	public void onResultLinkRapidi(String response) {
		LinkRapidiGridViewAdapter adapter;
		if(gridView.getAdapter() == null) {
			adapter = new LinkRapidiGridViewAdapter(gridView.getContext(),
					R.layout.row_grid, items);
		} else {
			adapter = (LinkRapidiGridViewAdapter) gridView.getAdapter();
		}
		
		adapter.setItems(items);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Shows again any view hidden by `LinkRapidiLongClickListener` once the saved list is
		// displayed.
		if (application.getHiddenViewDraged() != null) {
			application.getHiddenViewDraged().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPreResultLinkRapidi() {
		
	}

	@Override
	public void onResultLinkRapidiException(Throwable e, OutputBean outputBean) {
		
	}

	@Override
	public void onResultLinkRapidiCancelledAction() {
		
	}

	@Override
	public void onResultLinkRapidiMissingConnection() {
		
	}

}
