/*
 * Shows the quick links (VoceMenu items) as grid tiles and turns a tap on a tile into a call to
 * the web app running in the main WebView. getView inflates a tile only when no recycled view is
 * given, sets its text and icon, and attaches the drag-and-drop long-click listener and a click
 * listener. Recycled tiles only get their text and icon rebound through the RecordHolder tag. On a
 * click the link is found by its displayed text, its action runs as JavaScript with the user's
 * profile JSON, and the side menu closes, with separate paths for phone and tablet.
 */
package it.prilano.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.utils.AnimationUtils;
import it.prilano.commons.utils.NativeViewUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.commons.webview.RelaxAppJavascriptInterface;
import it.prilano.menu.draganddrop.MyLinkRapidiDragListener;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.VoceMenu;

import java.util.ArrayList;
import java.util.List;

public class LinkRapidiGridViewAdapter extends ArrayAdapter<VoceMenu> {
	
	/**
	 * Holds the view being built by the current getView call; it is reassigned at the start of
	 * every call.
	 */
	private View rowView;
	private Context context;
	/**
	 * Holds the item bound by the latest inflation, and is read only inside getView.
	 */
	private VoceMenu currentItem;
	private int layoutId;
	private List<VoceMenu> items = new ArrayList<VoceMenu>();
	private Profilo profiloUtente;
	private RelaxAppApplication app;
	
	public LinkRapidiGridViewAdapter(Context context, int layoutId, List<VoceMenu> items) {

		// The items are not handed to ArrayAdapter. getCount, getItem and setItems work on the
		// items field instead, so changes to the list must go through that field.
		super(context, layoutId);
		currentItem = new VoceMenu();
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
		//recupero il profilo utente
		profiloUtente = ProfiloManager.getInstance().getProfiloUtente();
		// The profile was captured once just above, so clicks send the JSON that was current when
		// the adapter was built. The context must be an Activity because of this cast.
		app = ((RelaxAppApplication)((Activity)this.context).getApplication());
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View getView(int position, View convertView, ViewGroup parent) {

		this.rowView = convertView;
				
		// Only freshly inflated tiles get listeners; a recycled view keeps the listeners set when
		// it was first created.
		if (rowView == null) {
			currentItem = (VoceMenu) items.get(position);
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			rowView = inflater.inflate(layoutId, parent, false);

			// popolamento contenuto tabelle
			RecordHolder holder = new RecordHolder();
			holder.textView = (TextView) rowView.findViewById(R.id.item_text);
			holder.imageItem = (ImageView) rowView.findViewById(R.id.item_image);
			
			String urlIcona = currentItem.getUrlIcona();
			String descrizione = currentItem.getDescrizione();
			holder.textView.setText(descrizione);
			// The icon name is resolved as a drawable resource of the activity's package, and an
			// unknown name yields id 0.
			holder.imageItem.setImageResource(context.getResources().getIdentifier("@drawable/" + urlIcona, null, ((Activity)context).getPackageName()));
						
			currentItem.setOrdine(position);
			rowView.setTag(holder);

			//registro il pulsante per il drag and drop
			rowView.setOnLongClickListener(new MyLinkRapidiDragListener());
			
			//switch position e ordine --> permette di evitare il problema dell'esecuzione del load prima del
			//cambio di ordinamento della griglia dopo il drag and drop
			//posso eseguire il load solo se chi ho come position del view e' uguale all' ordine 
			if(position == currentItem.getOrdine()){
				
				//registro l'evento click sulla voce di menu
				rowView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						ContainerFragment.isHomePage = false;
						
						String descrVoce = "";
						VoceMenu voceSelezionata = new VoceMenu();
						
						//recupero la textView
						ViewGroup container = (ViewGroup) view;
						// The handler finds the link by the tile's current text, not by a captured
						// position, so it follows whatever item a recycled tile now shows. The
						// tile layout must keep its TextView as the second child.
						TextView textView = (TextView) container.getChildAt(1);
                        //recupero il testo dalla textView                          
                        descrVoce = (String) textView.getText();
                        
                        //recupero la voce di menu
                        for(int i = 0; i < items.size(); i++){
                        	
                        	// Descriptions act as keys, so when two links share the same text the
                        	// first one in the list wins.
                        	if(items.get(i).getDescrizione().equals(descrVoce)){
                        		voceSelezionata = items.get(i);
                        		break;
                        	}
                        }
                        
                        if(voceSelezionata == null){
                        	
                        	voceSelezionata = items.get(0);
                        }
						
						//recupero il layout e invoco il load dell'azione presente nel link selezionato sulla webview
                        //considero i due casi, smartfone e tablet
						final Activity activity = (Activity) context;
						final View mainLayout = activity.getWindow().getDecorView().findViewById(R.id.mainLayout);
						// The WebView is looked up from the activity's decor view on every click,
						// so these ids must exist in the activity layout.
						final WebView webView = (WebView) mainLayout.findViewById(R.id.webview);
						
                        WebSettings webSettings = webView.getSettings();
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        // Software rendering and JavaScript are set again on every click, before
                        // the action is loaded.
                        webSettings.setJavaScriptEnabled(true);
                        RelaxAppJavascriptInterface relaxAppJavascriptInterface = new RelaxAppJavascriptInterface(RelaxAppApplication.getContext(), webView, (Activity)context);
                        // A new bridge object is registered under the name Android on each click,
                        // and the loaded JavaScript reaches native code through it.
                        webView.addJavascriptInterface(relaxAppJavascriptInterface, "Android");
                        
                        final View menuLayout = mainLayout.findViewById(R.id.menuLayout);
                        ExpandableListView menu = (ExpandableListView) mainLayout.findViewById(R.id.menu);
                                                
                        //ExpandableList per il menu
                        final MenuListAdapter listAdapter = (MenuListAdapter) menu.getExpandableListAdapter();
    				
                        //imposto il valore per il click dell'azione delle pagine
                        final String jsFunction = voceSelezionata.getAzione().replace("({0})", "");
                        
                        //mostra lo spinner di attesa
                        ProgressDialogUtil.mostraSpinnerMenu(app.getCurrentActivity());
                        
                        //gestione della visibilita in smartphone
                        if(app.isPhone()){
                        	
                        	//nasconde lo scrollViewHome
                        	app.getCurrentActivity().findViewById(R.id.scrollViewHome).setVisibility(View.GONE);                        	
                        	// The phone layout shows one panel at a time, so the home scroll view
                        	// is hidden and the WebView made visible before the load.
                        	webView.setVisibility(View.VISIBLE);
                        	
                        	//recupero il jsFunction e lo preparo per il load
                        	app.getCurrentActivity().runOnUiThread(new Runnable() {
                        	           @Override
									public void run() {
                        	        	   // The action is stored as a call template with "({0})"
                        	        	   // removed, so apriPagina({0}) becomes apriPagina and
                        	        	   // runs as javascript:apriPagina(<profile JSON>). The
                        	        	   // load is posted to the current activity's UI thread.
                        	        	   webView.loadUrl("javascript:" + jsFunction + "(" + profiloUtente.getJsonString() + ")");
                        	           }
                        	});
                        	
                        	//recupero il titolo per l'header
                            for(int g = 0; g < listAdapter.getGroupCount(); g++){
                                    // This scan takes the header title and options visibility from
                                    // the menu sub-item whose name matches the link text, and the
                                    // break ends only the scan of the current group. Only the
                                    // titdossier link applies the header at once; otherwise these
                                    // statics are read later, for example by the contact result
                                    // handler.
                                    for(int s = 0; s < listAdapter.getChildrenCount(g); s++){
                                            Sottofunzione sott = (Sottofunzione) listAdapter.getChild(g, s);

                                    if(sott.getNome().equals(voceSelezionata.getDescrizione())){
                                    	ContainerFragment.titoloHeader_ = voceSelezionata.getDescrizione();
                                    	ContainerFragment.isOpzioniVisible_ = sott.isOpzioniSmartAbilitate()? View.VISIBLE : View.INVISIBLE;
                                    	if(voceSelezionata.getIdMenu().equals("titdossier")){
                                    		app.gestioneHeaderSmartphone(ContainerFragment.titoloHeader_, ContainerFragment.isOpzioniVisible_);
                                    	}
                                    	break;
                                    }
                                }
                        }
                        
                        //nasconde il menu se visibile
                        if(menuLayout.isShown()){
                        	
                        	final ImageButton openOpzioniButton = (ImageButton) mainLayout.findViewById(R.id.openOpzioniButton);
	                        
                        	// Slides the menu left by its own width over 600 ms. The listener
                        	// fades the background at the start and hides the menu and its close
                        	// button at the end.
                        	TranslateAnimation animate = new TranslateAnimation(0, -menuLayout.getWidth(), 0, 0);
	                        animate.setDuration(600);
	                        menuLayout.startAnimation(animate);
	                        openOpzioniButton.setEnabled(true);
	                        
	                        //listener
	                        animate.setAnimationListener(new Animation.AnimationListener() {
	    						
	    						@Override
	    						public void onAnimationStart(Animation animation) {
	    							
	    							//faccio sparire lo sfondo
	    			        		AnimationUtils.animazioneFade(mainLayout.findViewById(R.id.sfondo), true);
	    						}
	    						
	    						@Override
	    						public void onAnimationRepeat(Animation animation) {	
	    						}
	    						
	    						@Override
	    						public void onAnimationEnd(Animation animation) {
	    							
	    							//nascondo il layout del menu
	        				       	mainLayout.findViewById(R.id.menuLayout).setVisibility(View.GONE);
	        				       	mainLayout.findViewById(R.id.chiudi_button).setVisibility(View.INVISIBLE);
	    						}
	    					});
                        }
                        
                        //azzero eventuali bottoni ed il messaggio dalla RelativeLayout in quanto non valido
                        NativeViewUtils.removeAllNativeViews(app.getCurrentActivity());			        				 					        				
                        			        				
                 }else{
                	 
                 	//tablet
	 			    app.getCurrentActivity().runOnUiThread(new Runnable() {
	  	                 @Override
	  						public void run() {
	  	                     // The tablet path runs the same JavaScript call but leaves the
	  	                     // WebView's visibility as it is.
	  	                     webView.loadUrl("javascript:" + jsFunction + "(" + profiloUtente.getJsonString() + ")");
	  					}
	  	                });
	  						
	  				// On tablets the menu is closed by AnimationUtils instead of by the slide used
	  				// on phones.
	  				if(menuLayout.isShown()){
	  					
	  					//chiudo layout menu
	  					AnimationUtils.closeTabletMenu(mainLayout, menuLayout);
	  				}
	  							
	  					//azzero eventuali bottoni ed il  messaggio dalla RelativeLayout in quanto non valido
	  					NativeViewUtils.removeAllNativeViews(app.getCurrentActivity());	  					
	  				}
					}
				});
			}
			
		} else {
			// recupero il tag del layout e lo ripopolo con il link ora in questa posizione
			RecordHolder holder = (RecordHolder) rowView.getTag();
			// For a recycled tile, only the text and icon are rebound, from the item now at this
			// position.
			holder.textView.setText(items.get(position).getDescrizione());
			holder.imageItem.setImageResource(context.getResources().getIdentifier("@drawable/" + items.get(position).getUrlIcona(), null, ((Activity)context).getPackageName()));
		}

		return rowView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public VoceMenu getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are reordered or replaced.
		return position;
	}

	public List<VoceMenu> getItems() {
		return items;
	}

	public void setItems(List<VoceMenu> items) {
		// Replaces the list reference, and getCount and getItem read the new list from their next
		// call.
		this.items = items;
	}

}
