/*
 * Hosts the app shell: on creation it stores push-notification extras on the application object
 * and shows a LoginFragment in the frame container. Once no notification is pending, onResume
 * reads the intent extras again (onNewIntent swaps in newer intents) and drives the WebView
 * through JavaScript calls chosen by notification type and device kind. Back presses and camera or
 * scanner results are also passed to the WebView's JavaScript, with escapeJsString encoding the
 * embedded values. State is shared through RelaxAppApplication (current activity, notify type and
 * key) and ContainerFragment's static flags.
 */
package it.prilano;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import it.prilano.camera.CameraActivity;
import it.prilano.camera.datamatrix.client.activity.CaptureActivity;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.PreferenzeManager.PreferenzaString;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.pushnotification.GcmBroadcastReceiver;
import it.prilano.commons.utils.AnimationUtils;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.NativeViewUtils;
import it.prilano.commons.webview.rapporti.ContiCorrentiJsInterface;
import it.prilano.login.LoginFragment;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.service.listener.LogoutListener;
import it.prilano.services.service.listener.callback.ILogoutCallBack;

public class HomeActivity extends Activity implements ILogoutCallBack {

	/**
	 * Set in onCreate; null before that, which is why onResume checks it before use.
	 */
	private RelaxAppApplication relaxApp;
	public static LinearLayout menuPersonale;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Checked after portrait_only, so if both resources are true the landscape request is the
		// one that stands.
		if (this.getResources().getBoolean(R.bool.landscape_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Cast works only if the manifest declares RelaxAppApplication as the application class.
		relaxApp = (RelaxAppApplication)getApplicationContext();

		// Ottengo il tipo di notificaed il suo parametro chiave passati dalla notifica push
		String notifyTypeFromPush = getIntent().getStringExtra(GcmBroadcastReceiver.NOTIFY_TYPE);
		String notifyKeyFromPush = getIntent().getStringExtra(GcmBroadcastReceiver.NOTIFY_KEY);

		// Both extras must be present. Once stored, the notify type stays set, so onResume returns
		// early and leaves this data to be handled elsewhere.
		if(notifyTypeFromPush != null && notifyKeyFromPush != null) {
			LogUtils.debug("HomeActivity", "Notify type e Notify Key passati alla HomeActivity dalla notifica push: " + notifyTypeFromPush + " - " +  notifyKeyFromPush);
			relaxApp.setNotifyType(notifyTypeFromPush);
			relaxApp.setNotifyKey(notifyKeyFromPush);

			// rimuovo Notify Type e Notify Key dall'intent
			getIntent().removeExtra(GcmBroadcastReceiver.NOTIFY_TYPE);
			// Removing the extras stops later reads of this same intent, as in onResume, from
			// treating the notification as new.
			getIntent().removeExtra(GcmBroadcastReceiver.NOTIFY_KEY);
		}
		
		setContentView(R.layout.home_activity);

		FragmentManager loginManager = getFragmentManager();
 		FragmentTransaction fta = loginManager.beginTransaction();

 		// FROM_LOGOUT is cleared on every creation, before the login fragment is shown.
 		PreferenzeManager.getmanager(relaxApp).removePref(PreferenzaString.FROM_LOGOUT.toString());

 		fta.replace(R.id.frameLayoutContainer, new LoginFragment(), "login_back_tag");
 		fta.addToBackStack("login_back_tag").commit();
 		// Runs the replace now, so the login fragment is attached before onCreate returns rather
 		// than on a later pass.
 		loginManager.executePendingTransactions();
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
		// Only landscape is re-requested on a configuration change; portrait_only is applied in
		// onCreate alone.
		if (this.getResources().getBoolean(R.bool.landscape_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets onResume, which runs after onNewIntent, read the new
		// notification's extras instead of those of the launch intent.
		setIntent(intent);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		if(relaxApp == null) return;
		// Refreshed on every resume so that lookups through getCurrentActivity, here and in other
		// classes, reach the visible activity.
		relaxApp.setCurrentActivity(this);

		// Se ho già dati dalla notifica push, non li tratto qui
		if(relaxApp.getNotifyType() != null) return;

		// Ottengo il tipo di notificaed il suo parametro chiave passati dalla notifica push
 		String notifyTypeFromPush = getIntent().getStringExtra(GcmBroadcastReceiver.NOTIFY_TYPE);
		// Reached only when no notification is pending, which in practice means intents delivered
		// through onNewIntent after the first one was handled.
		String notifyKeyFromPush = getIntent().getStringExtra(GcmBroadcastReceiver.NOTIFY_KEY);

		if(notifyTypeFromPush != null && notifyKeyFromPush != null) {
			LogUtils.debug("HomeActivity", "Notify type e Notify Key passati alla HomeActivity dalla notifica push: " + notifyTypeFromPush + " - " +  notifyKeyFromPush);
			relaxApp.setNotifyType(notifyTypeFromPush);
			relaxApp.setNotifyKey(notifyKeyFromPush);

			// rimuovo Notify Type e Notify Key dall'intent
			getIntent().removeExtra(GcmBroadcastReceiver.NOTIFY_TYPE);
			getIntent().removeExtra(GcmBroadcastReceiver.NOTIFY_KEY);

			// If no WebView is inflated yet, the values stay stored on relaxApp and no JavaScript
			// call is made.
			WebView relaxWebView = (WebView) findViewById(R.id.webview);
			if(relaxWebView != null) {
				String notifyType = relaxApp.getNotifyType();
				String notifyKey = relaxApp.getNotifyKey();

				// The key is split at index 10: "ABCDEFGHIJ123" gives 'ABCDEFGHIJ' and '123'. The
				// key therefore needs at least 10 characters.
				if(notifyType.equals(GcmBroadcastReceiver.NTF_TYPE_STATODISP)) {
					// Tipo notifica: richiesta di dettaglio disposizione

					// Smartphone
					if(relaxApp.isPhone()) {
						NativeViewUtils.removeAllNativeViews(this);
						// Phones remove their native overlay views first. Tablets make the same
						// call without removing them.
						relaxWebView.loadUrl("javascript:callDettaglioDisposizione('"+escapeJsString(notifyKey.substring(0,10))+"','"+escapeJsString(notifyKey.substring(10))+"', false, true);");
					}
					// Tablet
					else if(relaxApp.isTablet()) {
						relaxWebView.loadUrl("javascript:callDettaglioDisposizione('"+escapeJsString(notifyKey.substring(0,10))+"','"+escapeJsString(notifyKey.substring(10))+"', false, true);");

					}

					// svuoto i dati della push
					relaxApp.setNotifyType(null);
					// Clearing the values lets the next onResume handle a newer notification
					// instead of returning early.
					relaxApp.setNotifyKey(null);

					return;
				}

				if(notifyType.equals(GcmBroadcastReceiver.NTF_TYPE_NEWS)) {
					// Tipo notifica: news
					
					// Smartphone
					if(relaxApp.isPhone()) {
						NativeViewUtils.removeAllNativeViews(this);
						// Chiudo il menu opzioni se aperto
						View menuOptions = relaxApp.getCurrentActivity().findViewById(R.id.optionWebView);
						// The options web view is closed before the profile refresh so the news
						// list is not covered.
						if(menuOptions.isShown()) {
							this.chiudiMenuOpzioni(menuOptions);
						}

						relaxWebView.loadUrl("javascript:callRefreshProfilo('caricaComunicazioniHomeSmartphone');");
					}
					// Tablet
					else if(relaxApp.isTablet()) {
						relaxWebView.loadUrl("javascript:callRefreshProfilo('evidenziaNewsDopoHomeCaricata');");

						// Profile choice: an unset profile becomes "standard" and loads the
						// balance trend; "standard" loads it too; "titoli" skips it.
						if(PreferenzeManager.getmanager(relaxApp.getApplicationContext()).getPlainStringPref(PreferenzaString.USER_PROFILE) == null) {
							PreferenzeManager.getmanager(relaxApp.getApplicationContext()).setPlainStringPref(PreferenzaString.USER_PROFILE, "standard");
							ContiCorrentiJsInterface.getInstance(relaxWebView,"").callSaldoAndamentale();
						} else if(PreferenzeManager.getmanager(relaxApp.getApplicationContext()).getPlainStringPref(PreferenzaString.USER_PROFILE).equals("standard")) {
							ContiCorrentiJsInterface.getInstance(relaxWebView,"").callSaldoAndamentale();
						}else if(PreferenzeManager.getmanager(relaxApp.getApplicationContext()).getPlainStringPref(PreferenzaString.USER_PROFILE).equals("titoli")) {
							// profilo titoli: nessuna azione
						}

						// Carico la vista nativa rssContainer sulla home
						NativeViewUtils.addNativeView("rssContainer", this);
					}

				}
			}

		} // if(notifyTypeFromPush != null && notifyKeyFromPush != null)
		

 	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public void onBackPressed() {

		// Flags use "S" for open and "N" for closed, and are passed as strings to the page's
		// onBackPressed.
		String menuIconeAperto = "N";
		String menuPaginaAperta = "N";

		// Elaboro il menù Opzioni aperto o meno
		View menuIcone = relaxApp.getCurrentActivity().findViewById(R.id.menuLayout);
		View menuPagine = null;

		if(menuIcone != null && menuIcone.isShown())
			menuIconeAperto = "S";

		// Only phones have the contextual pages menu, so on tablets it is reported as closed.
		if(relaxApp.isPhone()) {
			menuPagine = relaxApp.getCurrentActivity().findViewById(R.id.optionWebView);
			if(menuPagine != null && menuPagine.isShown())
				menuPaginaAperta = "S";
		}

		WebView relaxWebView = (WebView) findViewById(R.id.webview);

		// Invio lo stato dei menu alla webview
		if(relaxWebView != null) {
			relaxWebView.loadUrl("javascript:onBackPressed('"+menuIconeAperto+"','"+menuPaginaAperta+"')");
		} else {
			// With no WebView, for example while only the login fragment is shown, back ends the
			// whole process.
			System.exit(0);
		}

		View mainLayoutContainer = relaxApp.getCurrentActivity().findViewById(R.id.mainLayout);
		// Native menus are closed here in addition to notifying the page. Tablets close the icon
		// menu with AnimationUtils.
		if(relaxApp.isTablet()) { 

			if(menuIcone != null && menuIcone.isShown()) {
				// Chiudo il menu aperto su Tablet
				AnimationUtils.closeTabletMenu(mainLayoutContainer,menuIcone);
			} else if(ContainerFragment.isHomePage) {
				// nessuna azione sulla home page
			}

		} else { // phone

			// Chiudo i menu aperti
			if((menuIcone != null && menuIcone.isShown()) || (menuPagine != null && menuPagine.isShown())) {
				// Chiudo il menu delle sezioni se aperto
				if(menuIcone != null && menuIcone.isShown()) { 
					// On phones the sections menu is closed by ContainerFragment, which also
					// receives the options button to update.
					ContainerFragment.closeSmartphoneMenu(mainLayoutContainer,menuIcone,(ImageButton)relaxApp.getCurrentActivity().findViewById(R.id.openOpzioniButton));
				}
				// Chiudo eventualmente il menu delle pagine contestuali se aperto
				if(menuPagine != null && menuPagine.isShown()) {
					this.chiudiMenuOpzioni(menuPagine);
				}
			}
			else if(ContainerFragment.isHomePage) {
				// nessuna azione sulla home page
			}

			// Se arrivato da una notifica torno alla home page
			if(ContainerFragment.isFromNotification) {
				// Back after arriving from a notification marks the home page as current again.
				ContainerFragment.isHomePage = true;
				ContainerFragment.isFromNotification = false;
			}


		} // else phone
	}
	
	
	/**
	 * Dismette il menu delle opzioni
	 * 
	 * @param view vista contenente il menu delle opzioni
	 */
	public void chiudiMenuOpzioni(View view) {

		// View.findViewById also matches the view itself, so passing the options view directly, as
		// onResume and onBackPressed do, works.
		final View optionWebView = view.findViewById(R.id.optionWebView);

		// Slides the menu right by its own width over 600 ms, off the right edge.
		TranslateAnimation animation = new TranslateAnimation(0, optionWebView.getWidth(), 0, 0);
		animation.setDuration(600);

		optionWebView.startAnimation(animation);

		((ImageButton)relaxApp.getCurrentActivity().findViewById(R.id.openMenuButton)).setEnabled(true);

		// The listener is attached after startAnimation. The animation only begins on the next
		// drawing pass, so the start callback still runs.
		animation.setAnimationListener(new Animation.AnimationListener() {  
			@Override  
			public void onAnimationStart(Animation animation) {
				AnimationUtils.animazioneFade(relaxApp.getCurrentActivity().findViewById(R.id.sfondo), true);
			}  
			@Override  
			public void onAnimationEnd(Animation animation) {
				// GONE at the end makes isShown false, so later back presses treat the menu as
				// closed.
				relaxApp.getCurrentActivity().findViewById(R.id.optionWebView).setVisibility(View.GONE);
			}  
			@Override  
			public void onAnimationRepeat(Animation animation) {}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Both the camera and the capture screen use request code 1. Only results whose "activity"
	    // extra is "camera" are handled.
	    if (requestCode == 1 && resultCode == RESULT_OK && data.getStringExtra("activity").equals("camera")) {

	    	String javascriptCallback = data.getStringExtra("javascriptCallback");
	    	String codiceBollettino = data.getStringExtra("codiceBollettino");
	    	String ccPostale = data.getStringExtra("ccPostale");
	    	String importoBollettino = data.getStringExtra("importoBollettino");

	    	// A missing amount is sent to the page as "0".
	    	if(importoBollettino == null)
	    		importoBollettino = "0";

			WebView relaxWebView = (WebView) findViewById(R.id.webview);
			if(relaxWebView != null) {
				// Each value is escaped so it stays inside its single-quoted JavaScript literal.
				// The callback name is the one passed to avviaCameraActivity and returned by the
				// camera.
				relaxWebView.loadUrl("javascript:"+javascriptCallback+"('"+escapeJsString(codiceBollettino)+"', '"+escapeJsString(ccPostale)+"', '"+escapeJsString(importoBollettino)+"')");
			}

	    }
	}

	private static String escapeJsString(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) && c < 0x80) {
				sb.append(c);
			} else if (c == ' ' || c == '.' || c == ',' || c == '-' || c == '_') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04X", (int) c));
			}
		}
		return sb.toString();
	}

	public void returnToLoginPage() {
		// This activity is the callback, so the logout outcome arrives in the onResultLogout
		// methods below.
		new LogoutListener(this, null, relaxApp.getCurrentActivity()).execute();
		relaxApp.getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Pops the topmost back stack entry.
		this.getFragmentManager().popBackStack();
	}
	
	public void avviaCameraActivity(String javascriptCallback) {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("javascriptCallback",javascriptCallback);
		// Request code 1 matches the check in onActivityResult.
		this.startActivityForResult(intent, 1);
	}
	
	public void avviaCaptureActivity(String javascriptCallback) {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("javascriptCallback",javascriptCallback);
		// Same request code as the camera. Results count only if they carry activity=camera.
		this.startActivityForResult(intent, 1);
	}

	@Override
	public void onPreResultLogout() {
	}

 	@Override
 	public void onResultLogout(String momorassoCredenzaiCorrelationId) {

 	}

 	@Override
 	public void onResultLogoutCancelledAction() {

 	}

 	@Override
 	public void onResultLogoutException(Throwable caught, OutputBean missingConnection) {

 	}

	@Override
	public void onResultLogoutMissingConnection() {
		// Of the logout callbacks, only the missing-connection case acts: it sets the
		// application's no-connection message.
		relaxApp.setMessaggioMissingConnection();
	}

}
