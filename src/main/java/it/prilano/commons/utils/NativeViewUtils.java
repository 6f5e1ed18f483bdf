/*
 * Shows and hides native views that sit over the app's WebView, finding each by the name of its id
 * resource. A shared static list records the names that addNativeView made visible, so
 * removeAllNativeViews can hide them all later.
 */
package it.prilano.commons.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import it.prilano.R;

import java.util.ArrayList;
import java.util.List;

public class NativeViewUtils {
	
	public static final String GRAFICO_BILANCIO = "bilancioBox";
	public static final String GRAFICO_ANDAMENTO_SALDO = "saldoAndamentaleBox";
	public static final String GRAFICO_ANDAMENTO_TITOLO = "andamentoTitoloBox";
	public static final String GRAFICO_WATCHLIST = "watchListBox";
	public static final String DOSSIER_TITOLI = "dossierTitoli";
	public static final String DOSSIER_TITOLI_HOME = "dossierTitoliHome";
	public static final String RSS_CONTAINER = "rssContainer";
	
	/**
	 * Holds one entry per successful addNativeView call, so a name added twice appears twice, and
	 * removeNativeView drops only one occurrence.
	 */
	public static List<String> listaViewNativeAggiunte_ = new ArrayList<String>();
	
	public static void addNativeView(final String viewName, final Activity activity) 
	{
		if (activity != null && viewName != null) 
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run() 
				{
					// The name is resolved at run time to an id resource in the app's own package.
					int viewId = (activity.getResources().getIdentifier(viewName, "id", activity.getPackageName()));
					View view = activity.findViewById(viewId);
					if (view != null) 
					{
						view.setVisibility(View.VISIBLE);
						// Only names whose view was actually found are recorded.
						listaViewNativeAggiunte_.add(viewName);
					}	 
				}
			});
		}
	}
	
	public static void removeNativeView(final String viewName, final Activity activity) 
	{
		if (activity != null) 
		{
			//mostro la webview
            WebView view = (WebView) activity.findViewById(R.id.webview);
            if (view != null) 
            	view.setVisibility(View.VISIBLE);
            // Unlike addNativeView, the lookup runs on the calling thread and only the visibility
            // change is posted to the UI thread.
            int viewId = (activity.getResources().getIdentifier(viewName, "id", activity.getPackageName()));
			final View nativeView = activity.findViewById(viewId);
			activity.runOnUiThread(new Runnable()
			{
				public void run() 
				{
					if (nativeView != null) 
					{
						nativeView.setVisibility(View.GONE);
						listaViewNativeAggiunte_.remove(viewName);
					}
				}
			});
		}
	}
	
	public static void removeAllNativeViews(final Activity activity) 
	{
		for (final String viewName : listaViewNativeAggiunte_) 
		{
			WebView view = (WebView) activity.findViewById(R.id.webview);
            if (view != null) 
            	view.setVisibility(View.VISIBLE);
			// Each posted runnable captures its own viewName, so it still works after the list is
			// cleared below, even if it runs later.
			activity.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					int viewId = (activity.getResources().getIdentifier(viewName, "id", activity.getPackageName()));
					View nativeView = activity.findViewById(viewId);
					if (nativeView != null)
						nativeView.setVisibility(View.GONE);
				}
			});
		}
		listaViewNativeAggiunte_.clear();
	}
	
	/**
	 * Recurses into every nested ViewGroup, so all descendants change, but vg itself keeps its
	 * enabled state.
	 */
	public static void disableEnableControls(boolean enable, ViewGroup vg){
	    for (int i = 0; i < vg.getChildCount(); i++){
	        View child = vg.getChildAt(i);
	        child.setEnabled(enable);
	        if (child instanceof ViewGroup){
	            disableEnableControls(enable, (ViewGroup)child);
	        }
	    }
	}
}
