/*
 * Drop target on the quick-links grid that adds a dragged menu function as a new link. On drop, it
 * reads the link's data from a `DragDropInterface`, rejects duplicates and drops over the limit,
 * appends a `VoceMenu`, and saves the whole list asynchronously through `LinkRapidiListener`. The
 * callbacks then either refresh the grid or remove the pending link. The grid, adapter and list
 * are static, so every instance shares them.
 */
package it.prilano.menu.draganddrop;

import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;

import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.LogUtils;
import it.prilano.menu.LinkRapidiGridViewAdapter;
import it.prilano.menu.linkrapidi.database.LinkRapidoDbItem;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.listener.LinkRapidiListener;
import it.prilano.services.service.listener.callback.ILinkRapidiCallBack;

import java.util.ArrayList;
import java.util.List;

public class LinkRapidiDropListener implements View.OnDragListener, ILinkRapidiCallBack {
	
	/**
	 * This is reassigned on every drag event, and the result callback reads it afterwards.
	 * `onDrag` must therefore have run before a save completes.
	 */
	private static GridView gridView;
	private static LinkRapidiGridViewAdapter gridAdapter;
	/**
	 * Each constructor call replaces this with the list object returned by the current profile, so
	 * drops add to that object directly.
	 */
	private static List<VoceMenu> linkRapidi = new ArrayList<>();
	private RelaxAppApplication application;
	private DragDropInterface dragDropInterface;
	private Profilo profilo;
	/**
	 * Holds the link added by the most recent drop until the save either succeeds or fails.
	 */
	private VoceMenu linkInAttesa;

	public LinkRapidiDropListener(DragDropInterface dragDropInterface, RelaxAppApplication application) {
		this.application = application;
		this.dragDropInterface = dragDropInterface;
		this.profilo = ProfiloManager.getInstance().getProfiloUtente();
		linkRapidi = this.profilo.getListaLinkRapidi();
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();
		LinkRapidoDbItem linkRapido = new LinkRapidoDbItem();
		// The listener must be registered on a `GridView`; any other view type fails this cast.
		gridView = (GridView) v;
		boolean result = false;
		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			LogUtils.debug("Lista-Griglia", "STARTED");
			result = true;
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			LogUtils.debug("Lista-Griglia", "ENTERED");
			result = true;
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			LogUtils.debug("Lista-Griglia", "EXITED");
			// Makes visible again the view that `LinkRapidiLongClickListener` stored when the drag
			// began.
			if (application.getHiddenViewDraged() != null) {
				application.getHiddenViewDraged().setVisibility(View.VISIBLE);
			}
			result = true;
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			LogUtils.debug("Lista-Griglia", "LOCATION");
			result = true;
			break;
		case DragEvent.ACTION_DRAG_ENDED: 
			LogUtils.debug("Lista-Griglia", "ENDED");
			if (application.getHiddenViewDraged() != null) {
				application.getHiddenViewDraged().setVisibility(View.VISIBLE);
			}
			result = true;
			break;
		case DragEvent.ACTION_DROP:		
			LogUtils.debug("Lista-Griglia", "DROP");
			String idLink = this.dragDropInterface.getIdLink();
			
			// A drop with no id, or with the list already at the maximum, is refused. For example,
			// with a maximum of 8 and 8 links present, the drop is rejected.
			if (idLink == null || linkRapidi.size() >= application.getMaxNumeroLink()) {
				return false;
			}
			
			// Duplicates are detected by menu id, not by description.
			for (int i = 0; i < linkRapidi.size(); i++) {
				if (linkRapidi.get(i).getIdMenu().equals(idLink)) {
					return false;
				}
			}
			VoceMenu link = new VoceMenu();
			if (application.isTablet()) {
				// The literal placeholder "({0})" is stripped, so "apri({0})" becomes "apri".
				link.setAzione(this.dragDropInterface.getSottofunzioneTablet().replace("({0})", ""));
			} else {
				link.setAzione(this.dragDropInterface.getSottofunzioneSmSx().replace("({0})", ""));
			}
			
			link.setDescrizione(this.dragDropInterface.getEtichettaLink());
			link.setIdMenu(this.dragDropInterface.getIdLink());
			link.setcFlag("1");
			// The order is 1-based here: with 3 links present, the new one gets 4.
			link.setOrdine(linkRapidi.size() + 1); 
			link.setUrlIcona(this.dragDropInterface.getIconaLink());
			// The link is added before the server confirms the save; `rimuoviLinkInAttesa` takes
			// it out again on failure.
			linkRapidi.add(link);
			linkInAttesa = link;
			new LinkRapidiListener(this, linkRapidi, RelaxAppApplication.getContext()).execute();
			result= true;
			break;
		default:
			LogUtils.debug("Lista-Griglia", "DEFAULT");
			return false;
		}
		return result;
	}

	public interface DragDropInterface {
		String getEtichettaLink();
		String getSottofunzioneSmDx();
		String getSottofunzioneSmSx();
		String getSottofunzioneTablet();
		String getIconaLink();
		String getIdLink(); 
		List<LinkRapidoDbItem> getlistaLink();
	}
	
	@Override
	public void onResultLinkRapidi(String response) {
		// Reuses the grid's adapter when it has one, then points it at the updated list and
		// redraws the grid.
		if(gridView.getAdapter() == null) {
			gridAdapter = new LinkRapidiGridViewAdapter(gridView.getContext(),
					R.layout.row_grid, linkRapidi);
		} else {
			gridAdapter = (LinkRapidiGridViewAdapter) gridView.getAdapter();
		}
		gridAdapter.setItems(linkRapidi);
		gridView.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		if (application.getHiddenViewDraged() != null) {
			application.getHiddenViewDraged().setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onPreResultLinkRapidi() {
		
	}
	@Override
	public void onResultLinkRapidiMissingConnection() {
		rimuoviLinkInAttesa();
	}
	@Override
	public void onResultLinkRapidiCancelledAction() {
		
	}
	@Override
	public void onResultLinkRapidiException(Throwable e, OutputBean outputBean) {
		rimuoviLinkInAttesa();
	}

	private void rimuoviLinkInAttesa() {
		if (linkInAttesa != null) {
			// The pending link is removed through `List.remove(Object)`, so the match uses
			// `VoceMenu` equality.
			linkRapidi.remove(linkInAttesa);
			linkInAttesa = null;
		}
	}
}
