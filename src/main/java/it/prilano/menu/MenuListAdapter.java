/*
 * Feeds the side menu's ExpandableListView. Each Funzione is a group row showing its name, colour
 * and icon, and each of its Sottofunzione entries is a child row showing its name. Rows are
 * inflated only when no recycled view is offered. They are then filled and given a Lato font that
 * is loaded once from the assets and shared through a static cache. Group and child ids are plain
 * positions reported as unstable, and reloadData swaps the backing list.
 */
package it.prilano.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.utils.LogUtils;

import java.util.Hashtable;
import java.util.List;

public class MenuListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<Funzione> funzioni;
	//cache dei font
	private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

	public MenuListAdapter(Context context, List<Funzione> funzioni) {
		this.context = context;
		this.funzioni = funzioni;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Throws if either position is out of range or the group's sub-item list is null. Callers
		// such as the grid adapter cast the result to Sottofunzione.
		return this.funzioni.get(groupPosition).getSottofunzioni().get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = ((Sottofunzione) getChild(groupPosition, childPosition)).getNome();

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the layout parameters declared on the row's root
			// element.
			convertView = infalInflater.inflate(R.layout.menu_item, null);
		}

		TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
		//aggiunta del font (letto dagli asset una sola volta e poi preso dalla cache)
		Typeface typeface = null;
		synchronized (typefaceCache) {
			// The asset path doubles as the cache key, and the cache is static and locked, so a
			// font is read from the assets only once across all adapter instances and threads.
			if (!typefaceCache.containsKey("fonts/Lato-Light.ttf")) {
				try {
					typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Lato-Light.ttf");
					typefaceCache.put("fonts/Lato-Light.ttf", typeface);
				} catch (Exception e) {
					LogUtils.error("Typeface", "Could not get typeface 'fonts/Lato-Light.ttf' because " + e.getMessage());
					return null;
				}
			}
			typeface = typefaceCache.get("fonts/Lato-Light.ttf");
		}
		if (typeface != null) {
			txtListChild.setTypeface(typeface);
		}
		
		final View layoutParent =  (View) parent.getParent().getParent();
		final View linkRapidiLayout = layoutParent.findViewById(R.id.gridLinkRapidi);
		
		txtListChild.setText(childText);
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.funzioni.get(groupPosition).getSottofunzioni().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.funzioni.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.funzioni.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		Funzione gruppo = (Funzione) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.menu_group, null);
		}

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		
		lblListHeader.setText(gruppo.getNome());
		// The colour is looked up by name among color resources, so a colore of rosso resolves
		// R.color.rosso. A name with no match gives id 0, which getColor rejects.
		lblListHeader.setTextColor(this.context.getResources().getColor(this.context.getResources().getIdentifier(gruppo.getColore(), "color",this.context.getPackageName())));
		//aggiunta font (letto dagli asset una sola volta e poi preso dalla cache)
		Typeface typeface = null;
		synchronized (typefaceCache) {
			if (!typefaceCache.containsKey("fonts/Lato-Regular.ttf")) {
				try {
					typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Lato-Regular.ttf");
					typefaceCache.put("fonts/Lato-Regular.ttf", typeface);
				} catch (Exception e) {
					LogUtils.error("Typeface", "Could not get typeface 'fonts/Lato-Regular.ttf' because " + e.getMessage());
					return null;
				}
			}
			typeface = typefaceCache.get("fonts/Lato-Regular.ttf");
		}
		if (typeface != null) {
			lblListHeader.setTypeface(typeface);
		}

		ImageView icon = (ImageView) convertView.findViewById(R.id.groupLogo);
		// The icon is likewise the name of a drawable resource, resolved at run time.
		int drawableId = context.getResources().getIdentifier(gruppo.getIcona(), "drawable", context.getPackageName());
		icon.setImageResource(drawableId);

		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		// False because ids are positions, and positions change when the list is replaced.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	 public void reloadData(List<Funzione> funzioni){
		 
		 // Callers must pass a different list object, because the held list is cleared in place
		 // first; clearing also empties it for anyone else who references it.
		 if(this.funzioni != null){
		 
			 this.funzioni.clear();
		 }
		 
		 this.funzioni = funzioni;
	 }
}
