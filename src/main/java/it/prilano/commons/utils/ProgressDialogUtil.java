package it.prilano.commons.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Classe di utilità che gestisce il caricamento della progress bar globale (comune a tutte le activity)
 */
public class ProgressDialogUtil {
    
    //Contatore degli spinner attivi.
    private static int activeSpinnerCount = 0;

    // la variabile application serve per capire se utilizzo uno smartphone o un tablet
    private static RelaxAppApplication application;

    //Timeout per lo spinner.
    private static Timer timeoutTimer;
    
    /**
     * Mostra lo spinner menù visualizzando le animazioni di caricamento. Inizializza la Timer per l'azione in caso di timeout.
     * Controlla se l'apparecchio utilizzato è un tablet o uno smartphone per il corretto caricamento del loader del menu
     * @param activity riferimeno all'activity che ha invocato questo metodo
     */
    @SuppressWarnings("deprecation")
	public static synchronized void mostraSpinnerMenu(final Activity activity) {
    	// Without a loader_menu view nothing is shown and the counter is not incremented.
    	final View loaderMenu = activity.findViewById(R.id.loader_menu);
    	// Stored statically because the posted UI tasks and the timeout task call isTablet()
    	// later.
    	application =(RelaxAppApplication) activity.getApplication();
    	if(loaderMenu!=null) {
    		activity.runOnUiThread(new Runnable() { 
    			@SuppressLint("ResourceAsColor")
    			@Override
    			public void run() {
    				loaderMenu.setVisibility(View.VISIBLE);
    				// controllo se l'apparecchio utilizzato è un tablet, in questo caso disabilito alcuni elementi del menu
    				if(application.isTablet()){
    					// controllo che l'activity sia null o meno e effettuo i vari controlli
    					if(activity != null){
    						View fixLogoRelaxing = activity.findViewById(R.id.fixLogoRelaxing);
    						if(fixLogoRelaxing != null)
    							fixLogoRelaxing.setVisibility(View.GONE);
    						View disableView = activity.findViewById(R.id.disableView);
    						if(disableView != null){
    							disableView.setVisibility(View.VISIBLE);
    						}
    					}
    				}
    			}
    		});
    		//Se è il primo spinner attivo schedulo il timer di timeout
    		if(activeSpinnerCount==0) {
    			// Only the first show starts the timeout. Nested shows leave it running until a
    			// hide reschedules it.
    			scheduleTimeout(activity);
    		}
    		// Incremented on the calling thread, not in the posted runnable, so the count is
    		// current before the UI updates.
    		activeSpinnerCount++;
    	}
    }
    
    

    /**
     * Nasconde lo spinner del menù quando non ci sono più caricamenti attivi, altrimenti rischedula il timer di timeout
     * 
     * @param activity riferimeno all'activity che ha invocato questo metodo
     */
    public static synchronized void nascondiSpinner(final Activity activity) {
        // Clamped at zero, so extra hides, or a hide after the timeout has reset the count, cannot
        // make it negative.
        activeSpinnerCount = activeSpinnerCount > 0 ? activeSpinnerCount - 1 : 0;
		final View loaderMenu = activity.findViewById(R.id.loader_menu);
        // The loader is hidden only when the last active load ends. Any other hide, including one
        // where loader_menu is absent, restarts the whole timeout.
        if(activeSpinnerCount == 0 && loaderMenu!=null) {
                // Stops the pending timeout so no error alert appears after a normal hide.
                if(timeoutTimer != null) {
                        timeoutTimer.cancel();
                }
                activity.runOnUiThread(new Runnable() {
        			@SuppressLint("ResourceAsColor")
                	@Override
                    public void run() {
                            activity.findViewById(R.id.loader_menu).setVisibility(View.GONE);
                            // su tablet riattivo gli elementi del menù
                            if(application.isTablet()){
	        					activity.findViewById(R.id.fixLogoRelaxing).setVisibility(View.VISIBLE);
	        					activity.findViewById(R.id.disableView).setVisibility(View.GONE);
                            }
                    }
                });
        } else {
                //Schedulo un altro timer.
                scheduleTimeout(activity);
        }
    }

    
    /**
     * Schedula un timer: allo scadere del timeout, se ci sono spinner attivi, nasconde il loader e mostra un alert di errore.
     * 
     * @param activity riferimeno all'activity che ha invocato questo metodo
     */
    @SuppressWarnings("deprecation")
	private static void scheduleTimeout(final Activity activity) {
            // At most one timeout timer is live. Rescheduling cancels the previous one, so the
            // delay counts again from now.
            if(timeoutTimer != null) {
                    timeoutTimer.cancel();
            }

            timeoutTimer = new Timer();
            final Timer thisTimer = timeoutTimer;
            //Prendo il tempo dal properties file.
            String time2Wait = PropertiesAccess.getInstance().getProperties().getProperty("globalProgressDialogTimeout");
            // globalProgressDialogTimeout is read on every schedule and used as the Timer delay in
            // milliseconds. It must be an integer string; otherwise parseInt throws
            // NumberFormatException.
            int tmpWait = Integer.parseInt(time2Wait);

            timeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                            // Runs on the Timer's background thread. If the count has already
                            // dropped to zero, the timeout does nothing.
                            synchronized (ProgressDialogUtil.class) {
                            if (activeSpinnerCount > 0 && timeoutTimer == thisTimer) {
                                    // Discards every outstanding show at once. Later hide calls
                                    // are absorbed by the clamp in nascondiSpinner.
                                    activeSpinnerCount = 0;
                                    // Cancelling from inside the task makes this the timer's last
                                    // run.
                                    timeoutTimer.cancel();
                                    activity.runOnUiThread(new Runnable() {
                                            @SuppressLint("ResourceAsColor")
											@Override
                                            public void run() {
                                            		// nascondo l'elemento relativo al loader
                                            		activity.findViewById(R.id.loader_menu).setVisibility(View.GONE);
                                            		
				        							// su tablet ripristino tutti gli elementi del menù
				        			                if(application.isTablet()){
				        								activity.findViewById(R.id.fixLogoRelaxing).setVisibility(View.VISIBLE);
				        								activity.findViewById(R.id.disableView).setVisibility(View.GONE);
				        			            }
            								
            								String timeoutMessage = PropertiesAccess.getInstance().getProperties().getProperty("globalProgressDialogMessageTimeout");
        									// costruisco l'alert di errore
        	                                AlertDialog alertDialog = new AlertDialog.Builder(((RelaxAppApplication) activity.getApplicationContext()).getCurrentActivity()).create();
        	                                // Not cancelable, so only the OK button closes the
        	                                // alert.
        	                                alertDialog.setCancelable(false);
        	                                alertDialog.setTitle(activity.getResources().getString(R.string.error_code_default));
        	                                alertDialog.setMessage(timeoutMessage);
        									// tasto OK per uscire dall'alert
        	                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
        	                                	new DialogInterface.OnClickListener() {
        	                                            public void onClick(DialogInterface dialog, int which) {
        	                                                //Chiudo l'alert.
        	                                                dialog.dismiss();
        	                                            }
        	                                    });
        	                                alertDialog.show();
                                            }
                                    });
                            }
                            }
                    }
            }, tmpWait);
    }
}
