/*
 * Builds the main signed-in screen around a WebView that loads a bundled HTML page, exposes native
 * code to it as "Android", and drives it by loading "javascript:" URLs that carry the user profile
 * as JSON. onCreateView sets up that WebView. onActivityCreated then reads the profile and builds
 * the side menu from the raw menu, filtered by the profile's entries. It also wires phone or
 * tablet gestures and buttons, picks the first page (home, password change or a pending push
 * notification) and shows blocking messages. Static fields hold state shared with the static
 * helpers and other classes: the home-page flag, header title and options visibility, the
 * long-press switch and the RSS counters. Securities dossier pages are built as native views from
 * an asset service reply, which is then also passed to the page through setAssetPortafoglio.
 */
package it.prilano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.pushnotification.GcmBroadcastReceiver;
import it.prilano.commons.utils.AnimationUtils;
import it.prilano.commons.utils.HandleOnGlobalLayoutChangeUtil;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.MenuParser;
import it.prilano.commons.utils.NativeViewUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.commons.webview.RelaxAppJavascriptInterface;
import it.prilano.commons.webview.RelaxAppWebClient;
import it.prilano.commons.webview.profilo.ProfiloJsInterface;
import it.prilano.commons.webview.rapporti.ContiCorrentiJsInterface;
import it.prilano.commons.webview.titoli.TitoliPreferitiHomeCallback;
import it.prilano.configuration.ConfigUtils;
import it.prilano.listener.OnSwipeTouchListener;
import it.prilano.menu.Funzione;
import it.prilano.menu.Menu;
import it.prilano.menu.MenuListAdapter;
import it.prilano.menu.Sottofunzione;
import it.prilano.menu.draganddrop.LinkRapidiDropListener;
import it.prilano.menu.draganddrop.LinkRapidiLongClickListener;
import it.prilano.menu.linkrapidi.database.LinkRapidoDbItem;
import it.prilano.rss.FetchRssCallback;
import it.prilano.rss.HandleXML;
import it.prilano.rss.RSSCategory;
import it.prilano.rss.RSSCategoryArray;
import it.prilano.rss.RSSItemLink;
import it.prilano.selettore.ContatoreSelettore;
import it.prilano.selettore.Selettore;
import it.prilano.selettore.SelettoreListener;
import it.prilano.services.bean.input.profilo.ConfermaComunicazioneInputBean;
import it.prilano.services.bean.input.titoli.AnagraficaTitoliInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Contratto;
import it.prilano.services.bean.output.profilo.Messaggio;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.bean.output.titoli.AssetTitoli;
import it.prilano.services.service.listener.ConfermaComunicazioneListener;
import it.prilano.services.service.listener.LogoutListener;
import it.prilano.services.service.listener.callback.ILogoutCallBack;
import it.prilano.services.service.listener.callback.profilo.IConfermaComunicazioneCallBack;
import it.prilano.services.service.listener.callback.profilo.IReloadProfiloCallback;
import it.prilano.services.service.listener.callback.titoli.IAssetTitoliCallBack;
import it.prilano.services.service.listener.titoli.AssetTitoliListener;
import it.prilano.widgets.DossierTitoli.DossierListener;
import it.prilano.widgets.DossierTitoli.ElementoDossierTitoli;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment implements every callback contract its collaborators need, so the same instance is
 * handed to the JavaScript interfaces, the quick-link drag and long-click listeners, HandleXML,
 * the logout and message-confirmation listeners, and the profile reload. The annotation only
 * silences the lint warning about enabling JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ContainerFragment extends Fragment implements
		TitoliPreferitiHomeCallback, LinkRapidiDropListener.DragDropInterface,
		LinkRapidiLongClickListener.RapidLinkLongClickInterface,
		FetchRssCallback, ILogoutCallBack, IConfermaComunicazioneCallBack,
		IReloadProfiloCallback {

	/**
	 * Assigned in onActivityCreated and null before it, so init, the menu setup and manageWebView
	 * must all run after that assignment.
	 */
	RelaxAppApplication app;
	/**
	 * Counts onResultRSSFetch callbacks in the current round; reaching rssTaskTotal marks the last
	 * one.
	 */
	private static int rssFetchCount;
	/**
	 * Sum of the feeds in every RSS category, added up on the background thread in init before any
	 * fetch starts.
	 */
	static int rssTaskTotal;
	/**
	 * Headlines joined without separators; a result is appended only while the text is shorter
	 * than 4000 characters.
	 */
	private static String rssText;
	/**
	 * Latches once the expected number of callbacks has arrived, so the ticker text is set only
	 * once per round.
	 */
	private static boolean rssCompleted;
	/**
	 * Static, so the value is shared by every instance and is reachable only through the static
	 * accessor pair near the end.
	 */
	private static boolean disableLongPress;
	/**
	 * With String.matches this accepts one to six ASCII digits, for example "042" but not
	 * "1234567" or "12a".
	 */
	public static final String OTP_REGEX = "[0-9]{1,6}";
	/**
	 * Set on menu clicks to View.VISIBLE (0) or View.INVISIBLE (4) together with titoloHeader_; on
	 * phones, a click on the dossier item passes both to the header.
	 */
	public static int isOpzioniVisible_;
	public static String titoloHeader_ = "";
	/**
	 * True from the start to the end of the close animation in closeSmartphoneMenu; the close-area
	 * touch handlers ignore touches while it is set, so a second close cannot start midway.
	 */
	static boolean smartphoneMenuAnimating;
	private List<LinkRapidoDbItem> linkList;
	/**
	 * Static map that, through aggiungiLinkAlDictionary, keeps only the last long-pressed
	 * Sottofunzione under the key "LINK_RAPIDO".
	 */
	private static HashMap<String, Object> dictionary = new HashMap<String, Object>();
	/**
	 * Set to true by caricaHome and to false by every navigation away;
	 * onTitoliPreferitiServiceCompleted places the watch list only while it is true.
	 */
	public static Boolean isHomePage = true;
	/**
	 * Set to true by handleNotification; nothing in this class sets it back.
	 */
	public static Boolean isFromNotification = false;
	
	
	private WebView webView;
	private ImageButton openMenuButton;
	ImageButton openOptionsButton;
	
	/**
	 * Right-side options page; manageWebView loads and configures it only on phones.
	 */
	WebView optionWebView;
	View rootView, menuLayout;
	/**
	 * One instance serves both webView and, on phones, optionWebView, so calls from either page
	 * reach the same native object.
	 */
	private RelaxAppJavascriptInterface javascriptInterface;
	private Menu menu;
	private ImageButton userButton;
	private GridView linkRapidiGrid;
	private String linkId;
	private String linkLabel;
	private String linkIcon;
	/**
	 * These three strings and the link id, label and icon are filled by recuperaDrawable during a
	 * long press and then read back through the getters by the quick-link listeners.
	 */
	private String tabletJsFunction;
	private String smSxJsFunction;
	private String smDxJsFunction;
	private String portfolioJsFunction;
	private Profilo profilo;
	/**
	 * Index of the dossier page shown in the selector. It is reset to 0 on every asset reply and
	 * is used both as the page tag suffix and as the index into the profile's rapporti titoli.
	 */
	private int selectedPage;
	ExpandableListView menuList;
	private TextView rssTextView;
	private Button rssConfigButton;
	private MenuListAdapter menuAdapter;
	private boolean pendingFlag = false;

	/**
	 * Inflates the layout only when rootView is still null, so a re-created view reuses the same
	 * hierarchy and its listeners. It then registers the fragment with the application as the
	 * current one, configures webView and starts loading the bundled index page.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_layout, container, false);
		}
		
		((RelaxAppApplication) RelaxAppApplication.getContext())
				.setCurrentFragment(this);

		webView = (WebView) rootView.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);

		// Aggiunta dell'interfaccia javascript all'oggetto webView
		javascriptInterface = new RelaxAppJavascriptInterface(RelaxAppApplication.getContext(), webView, this.getActivity(),
				this, this, this);

		// Page scripts reach the interface under the name "Android"; optionWebView and the
		// watch-list view use the same name.
		webView.addJavascriptInterface(javascriptInterface, "Android");
		// Passing true also drops cached disk files, so the bundled page and its resources are
		// read again.
		webView.clearCache(true);

		/* Se supportato apri il debug della sorgente dalla console di chrome */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of the page is on in every environment except "PRD"; the static
			// switch needs API 19, hence the version guard.
			if ("PRD".equals(ConfigUtils.getInstance()
					.getEnvironment()))
				WebView.setWebContentsDebuggingEnabled(false);
			else
				WebView.setWebContentsDebuggingEnabled(true);
		}

		// A temporary client that keeps every navigation inside the view by loading the URL itself
		// and returning true; manageWebView, handleNotification or the password dialog install
		// other clients later.
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			};
		});

		webView.loadUrl("file:///android_asset/www/index.html");

		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Order matters here. The static RSS state is reset before init starts a new fetch round, app
	 * and profilo must exist before init reads them, and the raw menu must be parsed before
	 * fillMenuList. The adapter must be set before the manage*Menu methods expand its groups, and
	 * init must have found openMenuButton before managePhoneMenu uses it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Codice relativo al fetch degli headlines in background
		rssText = "";
		// The counters are static, so without this reset a count left from an earlier fragment
		// could never equal the new total and the ticker would not be filled.
		rssFetchCount = 0;
		rssTaskTotal = 0;
		rssCompleted = false;
		profilo = ProfiloManager.getInstance().getProfiloUtente();
		app = ((RelaxAppApplication) getActivity().getApplication());
		app.manangeLinkRapidi(profilo);
		menu = MenuParser.getRawMenu();

		init();
		fillMenuList();
		// Tablets always show the expanded menu and modal close button; phones get slide-in menus
		// behind buttons and swipe areas.
		if (app.isTablet()) {
			manageTabletMenu();
		} else {
			managePhoneMenu();
		}

		manageWebView();
		// Runs after manageWebView, so the blocking dialogs open above whatever page or password
		// dialog that method started.
		controllaMessaggiBloccanti();

		// Logout stores the FROM_LOGOUT preference, starts LogoutListener with this fragment as
		// callback and pops the back stack straight away; apart from the missing-connection case,
		// the logout callbacks below do nothing.
		rootView.findViewById(R.id.imgLogout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						PreferenzeManager.getmanager(getActivity().getApplicationContext()).setPlainStringPref(PreferenzeManager.PreferenzaString.FROM_LOGOUT, "fromLogout");

						LogoutListener logoutListener = new LogoutListener(
								ContainerFragment.this, null, getActivity());
						logoutListener.execute();

						getActivity().getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
						
						getFragmentManager().popBackStack();
					}
				});

	}

	/**
	 * Shows the spinner, switches the window to adjust-resize and then chooses the first page. A
	 * password change that is due gets an alert; otherwise the home page opens, or the
	 * notification page when one is pending. On phones it also attaches the keyboard layout
	 * listener and sets up optionWebView.
	 */
	public void manageWebView() {

		ProgressDialogUtil.mostraSpinnerMenu(getActivity());
		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// If any of the three password flags is set, the password dialog is shown instead of the
		// home page.
		boolean needChange = profilo.getNeedSetPwdLoginDisposAfterPin() || profilo.getNeedSetPwdLoginAfterPin();
		
		// On tablets caricaHome runs even with a pending notification, and handleNotification then
		// installs its own client, so the client built with "caricaHome" is used only when no
		// notification is pending.
		if (app.isTablet()) {
			if (!profilo.getNeedChangePwdLogin() && !needChange) {
				webView.loadUrl("file:///android_asset/www/index.html");

				if (hasPendingNotification()) {
					handleNotification();
				} else {
					webView.setWebViewClient(new RelaxAppWebClient(profilo
							.getJsonString(), "caricaHome"));
				}

				caricaHome(webView, getActivity(), profilo,
						ContainerFragment.this);

			} else {
				// The dialog has only OK. Its handler reloads the page, disables every control in
				// layoutContenitoreMenu except logout and installs a client built with
				// "caricaCambioPwdLogin", so the tablet can reach only the password page or
				// logout.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle(getResources().getString(
						R.string.modifica_password_titolo));
				alert.setMessage(getResources().getString(
						R.string.modifica_password_scaduta_messaggio));

				alert.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								webView.loadUrl("file:///android_asset/www/index.html");
								NativeViewUtils
										.disableEnableControls(
												false,
												(LinearLayout) rootView
														.findViewById(R.id.layoutContenitoreMenu));
								rootView.findViewById(R.id.imgLogout).setEnabled(
										true);
								webView.setWebViewClient(new RelaxAppWebClient(
										profilo.getJsonString(),
										"caricaCambioPwdLogin"));
								dialog.dismiss();

							}
						});
				alert.show();

			}
		} else if (app.isPhone()) {
			// Gives the keyboard listener the activity root, the quick-link footer and webView,
			// and registers it on the root's view tree each time this method runs.
			View activityRootView = getActivity()
					.findViewById(R.id.mainLayout);
			HandleOnGlobalLayoutChangeUtil keyboardListener = new HandleOnGlobalLayoutChangeUtil();
			keyboardListener.setActivityRootView(activityRootView);
			keyboardListener.setContext(getActivity()
					.getApplicationContext());
			keyboardListener.setFooterView(getActivity().findViewById(
					R.id.menuLinkRapidi));
			keyboardListener.setWebView(webView);
			activityRootView.getViewTreeObserver()
					.addOnGlobalLayoutListener(keyboardListener);

			// On phones a pending notification replaces the caricaHome call entirely, unlike on
			// tablets.
			if (!profilo.getNeedChangePwdLogin() && !needChange) {
				webView.loadUrl("file:///android_asset/www/index.html");

				if (hasPendingNotification()) {
					handleNotification();
				} else {
					caricaHome(webView, getActivity(), profilo,
							ContainerFragment.this);
				}

			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle(getResources().getString(
						R.string.modifica_password_titolo));
				alert.setMessage(getResources().getString(
						R.string.modifica_password_scaduta_messaggio));

				alert.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								webView.loadUrl("file:///android_asset/www/index.html");

								// This client blocks all navigation. After the page loads it
								// disables the quick-link bar, keeps logout enabled, disables the
								// menu button, sets the header and calls
								// caricaCambioPwdLoginSmartphone with the profile JSON.
								webView.setWebViewClient(new WebViewClient() {

									@Override
									public boolean shouldOverrideUrlLoading(
											WebView view, String url) {
										return true;
									}

									public void onPageFinished(WebView view,
											String url) {
										NativeViewUtils
												.disableEnableControls(
														false,
														(LinearLayout) rootView
																.findViewById(R.id.menuLinkRapidi));
										rootView.findViewById(R.id.imgLogout)
												.setEnabled(true);
										rootView.findViewById(
												R.id.openMenuButton)
												.setEnabled(false);
										// The 4 equals View.INVISIBLE, the same value a menu click
										// passes through isOpzioniVisible_ to
										// gestioneHeaderSmartphone.
										app.gestioneHeaderSmartphone(
												getResources()
														.getString(
																R.string.servizio_cambio_password),
												4);
										webView.loadUrl("javascript:caricaCambioPwdLoginSmartphone("
												+ profilo.getJsonString()
												+ ");");
									}

								});

								dialog.dismiss();

							}
						});
				alert.show();

			}
			// optionWebView gets its settings, interface and client only in this phone branch.
			optionWebView
					.loadUrl("file:///android_asset/www/indexSm_dx.html");

			WebSettings optionWebViewsettings = optionWebView.getSettings();
			optionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			optionWebViewsettings.setAllowFileAccess(false);
			optionWebViewsettings.setJavaScriptEnabled(true);
			// Registers the same interface instance used by webView, so both pages call one native
			// object.
			optionWebView.addJavascriptInterface(this.javascriptInterface,
					"Android");

			// Each finished load of the options page receives the profile through salvaProfilo,
			// and any link navigation inside it is refused by returning true.
			optionWebView.setWebViewClient(new WebViewClient() {
				public void onPageFinished(WebView view, String url) {
					optionWebView.loadUrl("javascript:salvaProfilo("
							+ profilo.getJsonString() + ");");
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					return true;
				}
			});

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

			if (optionWebView != null) {
				optionWebView.getSettings().setAllowUniversalAccessFromFileURLs(
						true);
			}
		}
	}

	/**
	 * Tablet home for the "titoli" preference: it builds the dossier panel through
	 * loadPortafoglioTitoli(true) and loads watchList.html into its own WebView. That view gets a
	 * separate RelaxAppJavascriptInterface bound to it, with this fragment as the callbacks.
	 */
	public void caricaImpostazioniHomeProfiloTitoli() {
		loadPortafoglioTitoli(true);

		WebView watchListWebView = (WebView) rootView
				.findViewById(R.id.watchListWebview);

		WebSettings webViewSettings = watchListWebView.getSettings();

		watchListWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webViewSettings.setJavaScriptEnabled(true);
		watchListWebView
				.addJavascriptInterface(
						new RelaxAppJavascriptInterface(RelaxAppApplication.getContext(),
								watchListWebView, this.getActivity(), this,
								this, this), "Android");

		watchListWebView.loadUrl("file:///android_asset/www/watchList.html");

	}

	
	/**
	 * Static so that code holding only an activity, a WebView and this fragment can return to the
	 * home page. The USER_PROFILE preference picks the home content: null is stored as "standard"
	 * and then treated like "standard", which requests the balance; "titoli" builds the dossier;
	 * any other value adds nothing. Phones also reset the native home views and header, fill the
	 * user card and bind the two home buttons. Tablets call caricaHome in the page and add the RSS
	 * native view.
	 */
	public static void caricaHome(final WebView view, 
			final Activity activity, 
			final Profilo profilo, 
			final ContainerFragment fragment) {
		
		// Setting the flag first lets a watch-list reply that arrives during loading be placed on
		// the home screen.
		isHomePage = true;
		
		final RelaxAppApplication app = ((RelaxAppApplication) activity
				.getApplication());
		
		
		
		if (app.isPhone()) {

			// runOnUiThread runs the block at once when the caller is already on the UI thread,
			// and posts it otherwise, so callers on other threads stay valid.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					String type = activity.getResources().getString(
							R.string.header_app_home);
					app.gestioneHeaderSmartphone(type, 4);
					NativeViewUtils.removeAllNativeViews(activity);
					((WebView) activity.findViewById(R.id.webview))
							.loadUrl("javascript:pulisciParteIbrida()");
					activity.findViewById(R.id.webview).setVisibility(View.GONE);

					if (activity.findViewById(R.id.contenuto_selettore) != null) {
						LinearLayout contatoreSelettore = (LinearLayout) activity
								.findViewById(R.id.contenuto_selettore);
						contatoreSelettore.removeAllViews();
					}

					((ScrollView) activity.findViewById(R.id.scrollViewHome))
							.setVisibility(View.INVISIBLE);
					((WebView) activity.findViewById(R.id.optionWebView))
							.loadUrl("javascript:salvaProfilo("
									+ profilo.getJsonString() + ");");
					ProgressDialogUtil.nascondiSpinner(activity);
					
				}
			});

			// Example: on first use the preference is null, so "standard" is saved and
			// callSaldoAndamentale runs; on later calls the stored "standard" takes the same path
			// and "titoli" builds the dossier instead.
			if (PreferenzeManager.getmanager(activity.getApplicationContext())
					.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE) == null) {
				PreferenzeManager.getmanager(activity.getApplicationContext())
						.setPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE,
								"standard");
				ContiCorrentiJsInterface.getInstance(view, "")
						.callSaldoAndamentale();

			} else {

				if (PreferenzeManager
						.getmanager(activity.getApplicationContext())
						.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE)
						.equals("standard")) {
					ContiCorrentiJsInterface.getInstance(view, "")
							.callSaldoAndamentale();
				} else if (PreferenzeManager
						.getmanager(activity.getApplicationContext())
						.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE)
						.equals("titoli")) {

					fragment.loadDossierTitoli(true);
					ProgressDialogUtil.nascondiSpinner(activity);

				}
			}

			// A null default contract or "ALL" shows the user's own data. Otherwise, every
			// contract whose code equals the default fills the card, so a later match overwrites
			// an earlier one and no match leaves the fields as they were.
			String userCodContratto = profilo.getDatiUtente()
					.getDefaultCodContratto();

			if (userCodContratto == null
					|| userCodContratto.equals("ALL")) {

				((TextView) activity.findViewById(R.id.intestazioneValue))
						.setText(profilo.getDatiUtente().getDesUtente());

				((TextView) activity.findViewById(R.id.codiceFiscaleValue))
						.setText(profilo.getDatiUtente().getCodFiscale());

				((TextView) activity.findViewById(R.id.indirizzoValue))
						.setText(profilo.getDatiUtente().getViaIndirizzo());

				((TextView) activity.findViewById(R.id.cittaValue))
						.setText(profilo.getDatiUtente()
								.getCittaIndirizzo()
								+ " "
								+ "("
								+ profilo.getDatiUtente()
										.getProvIndirizzo() + ")");

				((TextView) activity.findViewById(R.id.bancaValue))
						.setText(profilo.getDatiUtente().getDesBanca());

			} else {
				// The bank name always comes from the user data, even when a contract supplies the
				// other fields.
				for (Contratto con : profilo.getContratti()) {
					if (con.getCodContratto().equals(
							profilo.getDatiUtente()
									.getDefaultCodContratto())) {
						((TextView) activity
								.findViewById(R.id.intestazioneValue))
								.setText(con.getDescContratto());

						((TextView) activity
								.findViewById(R.id.codiceFiscaleValue))
								.setText(con.getCodiceFiscale());

						((TextView) activity
								.findViewById(R.id.indirizzoValue))
								.setText(con.getIndirizzo());

						((TextView) activity.findViewById(R.id.cittaValue))
								.setText(con.getCitta()
										+ " " + "(" + con.getProvincia()
										+ ")");

						((TextView) activity.findViewById(R.id.bancaValue))
								.setText(profilo.getDatiUtente()
										.getDesBanca());
					}

				}
			}		        

	        // Both buttons get new listeners on every call, replacing the earlier ones, and each
	        // captures the profile passed to this call.
	        activity.findViewById(R.id.comunicazioniButton).setOnClickListener(new  View.OnClickListener() {
	        	  @Override
	        	  public void onClick(View view1) {
	        		  isHomePage = false;
	        		  NativeViewUtils.removeAllNativeViews(activity);
	        		  // Cached messages are shown right away. Otherwise ProfiloJsInterface fetches
	        		  // them, and this branch leaves it to that call to make the WebView visible.
	        		  if(profilo.getListaMessaggi() != null && !profilo.getListaMessaggi().isEmpty()) {
	        			  view.loadUrl("javascript:caricaComunicazioniHomeSmartphone(" + profilo.getJsonString() +");");
	        			  activity.findViewById(R.id.scrollViewHome).setVisibility(View.GONE);
	        			  view.setVisibility(View.VISIBLE);
	        		  } else {
	        			  activity.findViewById(R.id.scrollViewHome).setVisibility(View.GONE);
	        			  ProfiloJsInterface.getInstance(view,"",null).callComunicazioni();
	        		  }
	        		  
	        	  }
	        	});
	        activity.findViewById(R.id.accessiButton).setOnClickListener(new  View.OnClickListener() {
	      	  @Override
	      	  public void onClick(View view1) {
	        		  isHomePage = false;
	        		  NativeViewUtils.removeAllNativeViews(activity);
	        		  activity.findViewById(R.id.scrollViewHome).setVisibility(View.GONE);
	        		  // The cached page is used when either recent movements or recent accesses
	        		  // are present; only when both are empty or null are the accesses requested.
	        		  if((profilo.getListaUltimiMovimenti() != null && !profilo.getListaUltimiMovimenti().isEmpty()) ||
	        				  (profilo.getListaUltimiAccessi() !=null && !profilo.getListaUltimiAccessi().isEmpty())) {
	        			  view.loadUrl("javascript:caricaAccessiHomeSmartphone(" + profilo.getJsonString() +");");  
	        			  view.setVisibility(View.VISIBLE);
	        		  } else {
	        			  ProfiloJsInterface.getInstance(view,"",null).callUltimiAccessi();
	        		  }
	        		  
	      	  }
	      	});
		} else {
			// The tablet JavaScript call goes through the UI thread too, while the preference
			// logic below runs on the calling thread.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					view.loadUrl("javascript:caricaHome("
							+ profilo.getJsonString() + ");");
				}
			});
			if (PreferenzeManager.getmanager(app.getApplicationContext())
					.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE) == null) {
				PreferenzeManager.getmanager(app.getApplicationContext())
						.setPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE,
								"standard");
				ContiCorrentiJsInterface.getInstance(view, "")
						.callSaldoAndamentale();

			} else {
				if (PreferenzeManager
						.getmanager(app.getApplicationContext())
						.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE)
						.equals("standard")) {
					ContiCorrentiJsInterface.getInstance(view, "")
							.callSaldoAndamentale();
				} else if (PreferenzeManager
						.getmanager(app.getApplicationContext())
						.getPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE)
						.equals("titoli")) {

					fragment.caricaImpostazioniHomeProfiloTitoli();

				}
			}
			// Only the tablet home adds the RSS ticker container as a native view.
			NativeViewUtils.addNativeView("rssContainer", activity);

		}

	}

	/**
	 * A notification is pending while the application holds a notify type; handleNotification
	 * clears it, so this is true only until the first handling.
	 */
	private boolean hasPendingNotification() {
		return app.getNotifyType() != null;
	}

	private static String toJsStringLiteral(String value) {
		return new Gson().toJson(value).replace("%", "\\u0025");
	}

	/**
	 * Opens the page tied to a push notification in place of the normal home. The key is copied
	 * into a final local because the application's copy is cleared at the end of this method,
	 * before the WebView clients that use it run. Types other than the two handled here only set
	 * the flags and clear the pending data.
	 */
	private void handleNotification() {

		isHomePage = false;
		isFromNotification = true;
		String notifyType = app.getNotifyType();
		final String notifyKey = app.getNotifyKey();

		// For this type the key holds two parts: the first 10 characters and the rest. Example:
		// "ABCDEFGHIJ123" gives "ABCDEFGHIJ" and "123". A key shorter than 10 characters makes
		// substring throw.
		if (notifyType.equals(GcmBroadcastReceiver.NTF_TYPE_STATODISP)) {
			if (app.isPhone()) {
				String type = getActivity().getResources().getString(R.string.header_app_home);
				app.gestioneHeaderSmartphone(type, 4);
				NativeViewUtils.removeAllNativeViews(getActivity());
				getActivity().findViewById(R.id.scrollViewHome).setVisibility(View.GONE);

				webView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return true;
					}

					public void onPageFinished(WebView view, String url) {
						// Both arguments go through toJsStringLiteral, so the key text cannot
						// close the string or break the call.
						view.loadUrl("javascript:callDettaglioDisposizione("
								+ toJsStringLiteral(notifyKey.substring(0, 10))
								+ ","
								+ toJsStringLiteral(notifyKey.substring(10))
								+ ", false, true"
								+ ");");
						view.setVisibility(View.VISIBLE);
					}
				});
			} else if (app.isTablet()) {
				// The tablet loads the home page in the same callback first, so the detail opens
				// over a home that is already filled.
				webView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return true;
					}

					public void onPageFinished(WebView view, String url) {
						view.loadUrl("javascript:caricaHome("
								+ profilo.getJsonString() + ");");
						view.loadUrl("javascript:callDettaglioDisposizione("
								+ toJsStringLiteral(notifyKey.substring(0, 10))
								+ ","
								+ toJsStringLiteral(notifyKey.substring(10))
								+ ", false, true"
								+ ");");
						view.setVisibility(View.VISIBLE);
					}
				});
			}
		} else if (notifyType.equals(GcmBroadcastReceiver.NTF_TYPE_NEWS)) {
			// The phone shows the messages page with the key as a second argument and hides the
			// spinner right away; the tablet instead passes the key to RelaxAppWebClient with
			// "evidenziaNewsDopoHomeCaricata".
			if (app.isPhone()) {
				String type = getActivity().getResources().getString(R.string.header_app_home);
				app.gestioneHeaderSmartphone(type, 4);
				NativeViewUtils.removeAllNativeViews(getActivity());
				getActivity().findViewById(R.id.scrollViewHome).setVisibility(View.GONE);

				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return true;
					}

					public void onPageFinished(WebView view, String url) {
						view.loadUrl("javascript:caricaComunicazioniHomeSmartphone("
								+ profilo.getJsonString() + "," + toJsStringLiteral(notifyKey)
								+ ");");
						view.setVisibility(View.VISIBLE);
					}
				});
				ProgressDialogUtil.nascondiSpinner(getActivity());
			} else if (app.isTablet()) {
				webView.setWebViewClient(new RelaxAppWebClient(profilo
						.getJsonString(), "evidenziaNewsDopoHomeCaricata", notifyKey));
			}
		}
		// Clearing both values makes hasPendingNotification false, so reloading this screen does
		// not open the same notification again.
		app.setNotifyType(null);
		app.setNotifyKey(null);
	}

	/**
	 * Called once per feed by HandleXML. Non-empty results are trimmed and appended while the text
	 * is under 4000 characters, so one append can go past that limit: 3990 plus a 50-character
	 * headline gives 4040, and every later result is dropped. When the count reaches the total,
	 * the text is shown once as a one-line marquee.
	 */
	@Override
	public void onResultRSSFetch(String result) {
		rssFetchCount++;
		if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment())) {
			LogUtils.debug("FETCH RSS", "onResultRSSFetch callback - "
					+ "result: " + result + "\n" + "taskCount: ["
					+ rssFetchCount + " of " + rssTaskTotal + "]");
		}
		if (result != null && !result.isEmpty() && rssText.length() < 4000) {
			rssText += result.trim();
		}
		// With a total of 3 feeds, the third callback latches rssCompleted, so a fourth callback
		// from the same round changes nothing.
		if (!rssCompleted) {
			if (rssFetchCount == rssTaskTotal) {
				rssCompleted = true;
				LogUtils.debug("FETCH RSS", "RSS TASK COMPLETED");
				// The snapshot fixes the text handed to the UI thread, so later appends cannot
				// change what the Runnable shows.
				final String rssTextSnapshot = rssText;
				final Activity activity = getActivity();
				// If the fragment is already detached the round ends without touching the ticker,
				// because rssCompleted is already true.
				if (activity == null)
					return;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.debug("Rss setText", rssTextSnapshot);
						rssTextView.setText(rssTextSnapshot);
						// -1 makes the marquee repeat without end.
						rssTextView.setMarqueeRepeatLimit(-1);
						if (getActivity() != null) {
							Typeface latoFromAssets = Typeface.createFromAsset(
									getActivity().getAssets(),
									"fonts/Lato-Regular.ttf");
							rssTextView.setTypeface(latoFromAssets);

						}
						rssTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						rssTextView.setHorizontallyScrolling(true);
						// A TextView marquee scrolls only while the view is selected or focused,
						// so without this the text would stay still and be cut off.
						rssTextView.setSelected(true);
						rssTextView.setLines(1);
					}
				});
			}
		}
	}

	/**
	 * Looks up the shared views. On tablets in "PRD" it starts the RSS round. On phones it binds
	 * the menu close button and the three swipe areas; on both it makes the logo a home button,
	 * and on tablets it adds the menu close area. It needs rootView and app, so it runs from
	 * onActivityCreated.
	 */
	public void init() {
		menuLayout = rootView.findViewById(R.id.menuLayout);
		menuList = (ExpandableListView) rootView.findViewById(R.id.menu);
		linkRapidiGrid = (GridView) rootView.findViewById(R.id.gridLinkRapidi);
		optionWebView = (WebView) rootView.findViewById(R.id.optionWebView);
		userButton = (ImageButton) rootView.findViewById(R.id.imgUtente);

		// Outside tablets in "PRD", rssTextView stays null and no RSS fetch is started, so
		// onResultRSSFetch is never called.
		if (app.isTablet() && "PRD".equals(ConfigUtils.getInstance().getEnvironment())) {
			rssTextView = (TextView) rootView
					.findViewById(R.id.rssTextView);

			rssConfigButton = (Button) rootView
					.findViewById(R.id.rssButtonConfig);

			rssTextView.setMovementMethod(new ScrollingMovementMethod());

			// The background task reads the categories and first adds up every feed into
			// rssTaskTotal; only then does it start one HandleXML fetch per feed with this
			// fragment as callback. The total is therefore complete before any result can be
			// counted. Categories with a null or empty feed list add nothing.
			new AsyncTask<String, String, RSSCategoryArray>() {
				@Override
				protected void onPostExecute(RSSCategoryArray result) {
					super.onPostExecute(result);
					LogUtils.debug("FETCH RSS", "Firts Asynch - "
							+ "onPostExecute");

				}

				@Override
				protected RSSCategoryArray doInBackground(String... arg0) {
					LogUtils.debug("FETCH RSS",
							"start fetching rss in background");
					RSSCategoryArray cats = loadRssCategories();
					for (RSSCategory rssCategory : cats.getList()) {
						if (rssCategory.getFeeds() != null)
							rssTaskTotal += rssCategory.getFeeds().size();
					}
					for (RSSCategory rssCategory : cats.getList()) {
						LogUtils.debug("RSS rssCategory", "|RSS|"
								+ rssCategory.getName());
						List<RSSItemLink> itemsList = rssCategory.getFeeds();
						if (itemsList != null) {
							if (!itemsList.isEmpty()) {
								for (RSSItemLink itemLink : itemsList) {
									if (!"PRD"
											.equals(ConfigUtils.getInstance()
													.getEnvironment()))
										LogUtils.debug("FETCH RSS",
												"Fetch rss url: "
														+ itemLink.getLink());
									new HandleXML(itemLink.getLink(),
											ContainerFragment.this)
											.fetchXMLAsynch();
								}
							}
						}
					}
					return null;
				}
			}.execute(null, null, null);
		}
		// These views and handlers are set only on phones; managePhoneMenu relies on
		// openMenuButton and openOptionsButton found here.
		if (app.isPhone()) {

			openMenuButton = (ImageButton) rootView.findViewById(R.id.openMenuButton);
			openOptionsButton = (ImageButton) rootView.findViewById(R.id.openOpzioniButton);
			rootView.findViewById(R.id.chiudi_button).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							if (menuList.isShown()) {

								closeSmartphoneMenu(rootView, menuLayout,
										openOptionsButton);
							}
						}
					});

			// A right swipe in this strip slides the menu in from the left over 600 ms and
			// disables the options button, so both panels cannot be open at once.
			rootView.findViewById(R.id.smartphone_open_menu_area_view)
					.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

						@Override
						public void onSwipeRight() {
							View animatedView = rootView.findViewById(R.id.menuLayout);
							int menuWidth = (int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, getResources()
											.getDimension(R.dimen.menu_width_smart),
									app.getResources().getDisplayMetrics());
							// Before the first layout the menu width is 0, so the start offset
							// falls back to the size derived from R.dimen.menu_width_smart.
							TranslateAnimation animate = new TranslateAnimation(
									-((animatedView.getWidth() > 0) ?
											animatedView.getWidth()
											: menuWidth), 0, 0, 0);
							animate.setDuration(600);
							animatedView.setAnimation(animate);
							animate.start();
							animatedView.setVisibility(View.VISIBLE);
							openOptionsButton.setEnabled(false);
							AnimationUtils.animazioneFade(
									rootView.findViewById(R.id.sfondo), false);
							return;
						}

						@Override
						public boolean onTouch(View view, MotionEvent event) {
							// The touch goes to the gesture detector, which produces onSwipeRight,
							// and is always consumed so the strip keeps receiving the whole
							// gesture.
							gestureDetector.onTouchEvent(event);
							return true;
						}
					});

			// Any touch here closes the open menu. When the menu is hidden or already closing it
			// returns false, so the touch passes on to the views below.
			rootView.findViewById(R.id.smartphone_close_menu_area_view)
					.setOnTouchListener(
							new OnSwipeTouchListener(getActivity()) {

								@Override
								public boolean onTouch(View view,
										MotionEvent event) {
									gestureDetector.onTouchEvent(event);

									if (!menuList.isShown() || smartphoneMenuAnimating)
										return false;

									closeSmartphoneMenu(rootView, menuLayout,
											openOptionsButton);

									return true;
								}
							});

			// Same pattern for the options panel: a touch here closes it only while it is shown.
			rootView.findViewById(R.id.smartphone_close_optionMenu_area_view)
					.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

						@Override
						public boolean onTouch(View view, MotionEvent event) {
							gestureDetector.onTouchEvent(event);

							if (!optionWebView.isShown())
								return false;

							closeSmartphoneOptionMenu();
							return true;
						}
					});

		}

		// The logo returns to home on both device types and then closes the side menu if it is
		// open.
		View fixedLogo = rootView.findViewById(R.id.fixLogoRelaxing);
		final ContainerFragment fragment = this;

		fixedLogo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				ProgressDialogUtil.mostraSpinnerMenu(getActivity());
				NativeViewUtils.removeAllNativeViews(getActivity());

				if (app.isPhone()) {
					caricaHome(webView, getActivity(), profilo,
							fragment);
					if (menuList.isShown()) {
						closeSmartphoneMenu(rootView, menuLayout,
								openOptionsButton);
					}
				} else {
					caricaHome(webView, getActivity(), profilo,
							fragment);

					/* Chiusura menu tablet */
					if (menuList.isShown()) {
						AnimationUtils.closeTabletMenu(rootView, menuLayout);
					}

				}

			}
		});

		// On tablets a touch outside the open menu closes it, using the shared animating flag as
		// the phone handler does.
		if (app.isTablet()) {
			rootView.findViewById(R.id.tablet_close_menu_area_view)
					.setOnTouchListener(
							new OnSwipeTouchListener(getActivity()) {

								@Override
								public boolean onTouch(View view,
										MotionEvent event) {

									gestureDetector.onTouchEvent(event);

									if (!menuList.isShown() || smartphoneMenuAnimating)
										return false;

									AnimationUtils.closeTabletMenu(rootView, menuLayout);

									return true;
								}
							});
		}
	}

	/**
	 * Reads the raw rss resource line by line and joins the lines without newlines, which keeps
	 * the JSON valid. An IOException is only logged, and whatever was read so far is parsed. An
	 * empty resource makes Gson return null.
	 */
	static RSSCategoryArray loadRssCategories() {
		Gson gson = new Gson();

		InputStream inputStream = RelaxAppApplication.getContext()
				.getResources().openRawResource(R.raw.rss);

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuilder textBuilder = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				textBuilder.append(line);
			}
			reader.close();
		} catch (IOException e) {
			LogUtils.error("", "Errore caricamento rss");
		}

		String json = textBuilder.toString();

		RSSCategoryArray catsFromJson = new RSSCategoryArray();

		catsFromJson = gson.fromJson(json, RSSCategoryArray.class);

		return catsFromJson;
	}

	/**
	 * Static so other classes can close the phone menu with their own views. The slide runs from 0
	 * to minus the menu width over 600 ms, and the given button is enabled at once, before the
	 * animation ends.
	 */
	public static void closeSmartphoneMenu(final View root, final View menuLayout,
			ImageButton btn) {
		TranslateAnimation animate = new TranslateAnimation(0, -menuLayout.getWidth(),
				0, 0);
		animate.setDuration(600);
		menuLayout.startAnimation(animate);
		btn.setEnabled(true);

		// A view animation does not move the view itself, so onAnimationEnd must set the menu to
		// GONE or it would jump back into place; the animating flag covers the span between start
		// and end.
		animate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				AnimationUtils.animazioneFade(root
						.findViewById(R.id.sfondo), true);
				smartphoneMenuAnimating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				root.findViewById(R.id.menuLayout).setVisibility(View.GONE);
				root.findViewById(R.id.chiudi_button).setVisibility(View.INVISIBLE);
				smartphoneMenuAnimating = false;
			}
		});

	}

	/**
	 * Mirror of the menu close for the right-hand panel: it slides right by its own width,
	 * re-enables the menu button, and at the end hides the panel and calls doCloseRightMenuAction
	 * in its page.
	 */
	public void closeSmartphoneOptionMenu() {
		final View root = rootView;
		final View optionLayout = root.findViewById(R.id.optionWebView);
		TranslateAnimation animate = new TranslateAnimation(0,
				optionLayout.getWidth(), 0, 0);

		animate.setDuration(600);
		optionLayout.startAnimation(animate);
		openMenuButton.setEnabled(true);

		animate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				AnimationUtils.animazioneFade(root.findViewById(R.id.sfondo),
						true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				WebView optionWebView = (WebView) rootView.findViewById(R.id.optionWebView);
				optionWebView.setVisibility(View.GONE);
				optionWebView.loadUrl("javascript:doCloseRightMenuAction();");
			}
		});
	}

	/**
	 * Needs menuList from init and both profilo and menu set beforehand;
	 * reloadProfiloRelatedFunctions later reuses this adapter instead of creating a new one.
	 */
	public void fillMenuList() {

		menuAdapter = new MenuListAdapter(getActivity(), buildMenuItems());
		menuList.setAdapter(menuAdapter);
	}

	/**
	 * Builds the menu as the intersection of the raw menu and the profile entries, in raw-menu
	 * order. Each matching group is a new Funzione with the profile's description as name and the
	 * raw icon and colour. Example: raw group A with children a1 and a2, profile ids A and a2,
	 * gives group A with child a2 only.
	 */
	private List<Funzione> buildMenuItems() {
		List<Funzione> funzioni = new ArrayList<>();
		List<VoceMenu> vociMenuProfilo = profilo.getListaVociMenu();
		for (Funzione funzione : menu.getVociMenu()) {
			for (VoceMenu voceMenu : vociMenuProfilo) {
				// Each profile entry with the same id adds another group, so a repeated id shows
				// the group twice.
				if (funzione.getId().equals(voceMenu.getIdMenu())) {
					Funzione fun = new Funzione();
					fun.setId(funzione.getId());
					fun.setNome(voceMenu.getDescrizione());
					fun.setIcona(funzione.getIcona());
					fun.setColore(funzione.getColore());
					List<Sottofunzione> sottoFunzioni = new ArrayList<>();
					for (Sottofunzione sottoFunzione : funzione.getSottofunzioni()) {
						for (VoceMenu voce : vociMenuProfilo) {
							if (sottoFunzione.getId().equals(voce.getIdMenu())) {
								// The Sottofunzione objects come from the raw menu and are renamed
								// in place rather than copied; recuperaDrawable later matches on
								// these same names.
								sottoFunzione.setNome(voce.getDescrizione());										
								LogUtils.debug("SOTTOFUNZIONE", sottoFunzione.getNome());
								sottoFunzioni.add(sottoFunzione);
							}
						}
					}
					fun.setSottofunzioni(sottoFunzioni);
					funzioni.add(fun);
				}
			}
		}
				
		return funzioni;
	}


	/**
	 * Binds the modal close button and expands every group before binding the shared menu events.
	 */
	public void manageTabletMenu() {

		View modale_button = rootView.findViewById(R.id.chiudiModaleButton);
		modale_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The modal is looked up on each click, hidden and then removed from its parent.
				RelativeLayout modale = (RelativeLayout) getActivity().findViewById(R.id.modale);
				modale.setVisibility(View.GONE);

				if (modale.getParent() != null) {
					((ViewGroup) modale.getParent()).removeView(modale);
				}
			}
		});

		// Groups stay expanded because manageMenuEvents returns true from every group click, which
		// stops the list's own collapse.
		for (int i = 0; i < menuList.getExpandableListAdapter().getGroupCount(); i++)
			menuList.expandGroup(i);

		manageMenuEvents();

	}

	/**
	 * Binds the two phone buttons, expands every group and then binds the shared menu events;
	 * openMenuButton and openOptionsButton must already be set by init.
	 */
	public void managePhoneMenu() {

		openMenuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				View animatedView = rootView.findViewById(R.id.menuLayout);
				int menuWidth = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, getResources()
								.getDimension(R.dimen.menu_width_smart),
						app.getResources().getDisplayMetrics());
				TranslateAnimation animate = new TranslateAnimation(
						-((animatedView.getWidth() > 0) ?
								animatedView.getWidth()
								: menuWidth), 0, 0, 0);
				animate.setDuration(600);
				animatedView.setAnimation(animate);
				animate.start();
				animatedView.setVisibility(View.VISIBLE);
				openOptionsButton.setEnabled(false);
				AnimationUtils.animazioneFade(rootView.findViewById(R.id.sfondo),
						false);

			}
		});

		openOptionsButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				View animatedView = rootView.findViewById(R.id.optionWebView);

				// With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this
				// fallback is the plain pixel size from getDimension; the left-menu handlers pass
				// COMPLEX_UNIT_DIP, which multiplies that size by the display density.
				int menuWidth = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_PX, getResources()
								.getDimension(R.dimen.menu_width_smart),
						app.getResources().getDisplayMetrics());
				TranslateAnimation animate = new TranslateAnimation(
						(animatedView.getWidth() > 0) ?
								animatedView.getWidth() : menuWidth, 0, 0, 0);
				animate.setDuration(600);
				animatedView.setAnimation(animate);
				animatedView.setVisibility(View.VISIBLE);
				openMenuButton.setEnabled(false);
				AnimationUtils.animazioneFade(rootView.findViewById(R.id.sfondo),
						false);

			}
		});

		for (int i = 0; i < menuList.getExpandableListAdapter().getGroupCount(); i++)
			menuList.expandGroup(i);

		manageMenuEvents();

	}

	/**
	 * Binds the menu list: group clicks (only "contact" acts), child clicks that open pages, long
	 * press and drop for quick links, the tablet swipe on the quick-link grid, and the user
	 * button.
	 */
	public void manageMenuEvents() {
		menuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Funzione func = (Funzione) ((MenuListAdapter) menuList.getExpandableListAdapter())
						.getGroup(groupPosition);
				LogUtils.debug("Funzione",
						func.getId() + "-" + func.getNome());
				// Only the "contact" group opens a page; every other group click is consumed and
				// does nothing.
				if ("contact".equals(func.getId())) {
					isHomePage = false;
					NativeViewUtils
							.removeAllNativeViews(getActivity());
					ProgressDialogUtil
							.mostraSpinnerMenu(getActivity());

					// A device that is neither phone nor tablet loads nothing, and the spinner is
					// hidden again.
					if (app.isPhone() || app.isTablet()) {

						if (app.isPhone()) {
							// MessageFormat puts the profile JSON in place of {0}; in these
							// patterns, and in the menu-supplied ones below, a single quote starts
							// quoted text rather than printing.
							webView.loadUrl("javascript:"
									+ MessageFormat.format(
											"callContactSmartphone({0})",
											profilo.getJsonString()));
						} else {

							webView.loadUrl("javascript:"
									+ MessageFormat.format(
											"callContact({0})",
											profilo.getJsonString()));
						}
						titoloHeader_ = func.getNome();
						isOpzioniVisible_ = View.INVISIBLE;
					} else {
						ProgressDialogUtil
								.nascondiSpinner(getActivity());
					}
					if (app.isPhone()) {
						getActivity().findViewById(R.id.scrollViewHome)
								.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						closeSmartphoneMenu(rootView, menuLayout,
								openOptionsButton);
					} else {
						AnimationUtils.closeTabletMenu(rootView, menuLayout);
					}

				}

				return true;

			}

		});

		// A child click opens the JavaScript function for the current device and, when set, a
		// native view. It then hides the home scroll view on phones and closes the menu. Returning
		// false leaves the click to the list's default handling.
		menuList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				isHomePage = false;
				Sottofunzione item = (Sottofunzione) ((MenuListAdapter) menuList
						.getExpandableListAdapter()).getChild(groupPosition,
						childPosition);
				
				// The check is case-insensitive: the four securities items show an alert and open
				// nothing when the profile has no rapporti titoli, either null or empty.
				boolean hasRapporti = (profilo.getListaRapportiTitoli() != null && 
						profilo.getListaRapportiTitoli().size() > 0);

				if(( item.getId().equalsIgnoreCase("titdossier")
						|| item.getId().equalsIgnoreCase("titanag")
						|| item.getId().equalsIgnoreCase("titordini")
						||  item.getId().equalsIgnoreCase("titpreferiti"))
						&& (!hasRapporti)) {
					 AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

					 alert.setTitle(getResources().getString(R.string.attenzione));
					 alert.setMessage(getResources().getString(R.string.nessun_rapporto));

					 alert.setPositiveButton(R.string.ok,null);
					 alert.show();

				} else {
					NativeViewUtils
					.removeAllNativeViews(getActivity());
					ProgressDialogUtil
							.mostraSpinnerMenu(getActivity());
	
					// An item with no function for the current device hides the spinner again
					// instead of loading anything.
					if (app.isPhone() && item != null
							&& item.getFunzionejsSmSx() != null
							&& !"".equals(item.getFunzionejsSmSx())) {
						webView.loadUrl("javascript:"
								+ MessageFormat.format(item.getFunzionejsSmSx(),
										profilo.getJsonString()));
						titoloHeader_ = item.getNome();
						// Only the phone branch updates the header title and options visibility;
						// gestioneHeaderSmartphone is called with them only for "titdossier".
						isOpzioniVisible_ = (item.isOpzioniSmartAbilitate()) ? View.VISIBLE
								: View.INVISIBLE;
						
						if(item.getId().equals("titdossier"))
							app.gestioneHeaderSmartphone(titoloHeader_,isOpzioniVisible_);	
						
						// Phones build the native dossier pages for "titdossier"; tablets build
						// the portfolio panel instead.
						if(item.getId().equals("titdossier"))
							loadDossierTitoli(false);	
						
					} else if (app.isTablet() && (item != null)
							&& (item.getFunzionejsTb() != null)
							&& (!"".equals(item.getFunzionejsTb()))) {
						
						webView.loadUrl("javascript:"
							+ MessageFormat.format(item.getFunzionejsTb(),
									profilo.getJsonString()));
						if(item.getId().equals("titdossier"))
							loadPortafoglioTitoli(false);	
						
					} else 
						ProgressDialogUtil.nascondiSpinner(getActivity());
									
					if (item.getIdViewNativa() != null
							&& !item.getIdViewNativa().isEmpty()) {
						String viewId = item.getIdViewNativa();
						LogUtils.debug("VIEW NATIVA", "Aggiunta view nativa:"
								+ viewId);
						NativeViewUtils.addNativeView(viewId,
								getActivity());
					}
					if (app.isPhone()) {
						getActivity().findViewById(R.id.scrollViewHome)
								.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						closeSmartphoneMenu(rootView, menuLayout,
								openOptionsButton);
					} else {
						AnimationUtils.closeTabletMenu(rootView, menuLayout);
					}
				}

				return false;

			}
		});

		// Long press on a menu row starts a quick-link drag handled through recuperaDrawable and
		// aggiungiLinkAlDictionary, and the grid accepts the drop.
		menuList.setOnItemLongClickListener(new LinkRapidiLongClickListener(
				this, app));

		linkRapidiGrid.setOnDragListener(new LinkRapidiDropListener(this, app));

		// On tablets the quick-link grid decides gestures itself. A mostly horizontal swipe of
		// more than 1 pixel opens the menu (right) or closes it (left). A mostly vertical move is
		// consumed. A tap over an item is passed on to the grid as the UP event. Example: down at
		// (100,200) and up at (160,210) gives dx 60 and dy 10, so the menu opens.
		if (app.isTablet()) {
			// Swipe orizzontale: apre o chiude il menu; tocco breve: inoltrato alla griglia
			linkRapidiGrid.setOnTouchListener(new View.OnTouchListener() {

				private float valX;
				private float valY;

				@Override
				public boolean onTouch(View view, MotionEvent event) {

					// DOWN and every other action are consumed here, so the grid never sees them
					// and gets only the UP event dispatched below.
					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						float x1 = event.getX();
						float y1 = event.getY();
						valX = x1;
						valY = y1;
						return true;

					case MotionEvent.ACTION_UP:
						float y2 = event.getY();
						float x2 = event.getX();
						float yValue = y2 - valY;
						float xValue = x2 - valX;

						// After a horizontal swipe there is no return, so control falls through to
						// default and the event is consumed.
						if (Math.abs(xValue) > Math.abs(yValue)) {
							if (Math.abs(xValue) > 1) {
								if (xValue > 0) {
									if (!menuList.isShown()) {
										menuLayout
												.setVisibility(View.VISIBLE);
										int menuWidth = (int) TypedValue
												.applyDimension(
														TypedValue.COMPLEX_UNIT_DIP,
														(int) getResources()
																.getDimension(
																		R.dimen.menu_width_tablet),
														app.getResources()
																.getDisplayMetrics());
										TranslateAnimation anim = new TranslateAnimation(
												-((menuLayout.getWidth() > 0) ?
														menuLayout.getWidth()
														: menuWidth), 0, 0,
												0);
										anim.setDuration(500);
										anim.setAnimationListener(new Animation.AnimationListener() {
											@Override
											public void onAnimationEnd(Animation animation) {
												AnimationUtils.fakeAnimation(rootView.findViewById(R.id.layoutContenitoreMenu));
												AnimationUtils.animazioneFade(rootView.findViewById(R.id.sfondo), false);
											}

											@Override
											public void onAnimationRepeat(Animation animation) {}

											@Override
											public void onAnimationStart(Animation animation) {}											
										});

										rootView.findViewById(R.id.layoutContenitoreMenu).startAnimation(anim);
									}
								} else {
									if (menuList.isShown()) {
										AnimationUtils.closeTabletMenu(rootView, menuLayout);

									}
								}
							}
						} else {
							if (Math.abs(yValue) > 1) {
								return true;
							} else {

								float x2b = event.getX();
								float y2b = event.getY();

								float xval = x2b - valX;
								float yval = y2b - valY;

								if (Math.abs(xval) < 40 || Math.abs(yval) < 40) {
									int pos = linkRapidiGrid
											.pointToPosition((int) x2b,
													(int) y2b);
									// A position outside any item returns null and the tap is only
									// consumed.
									Object item = linkRapidiGrid
											.getItemAtPosition(pos);

									if (item == null) {
										return true;
									} else {
										linkRapidiGrid
												.dispatchTouchEvent(event);
										return false;
									}

								} else {
									return true;
								}
							}
						}

					default:
						return true;

					}
				}
			});

		}

		// The user button opens the profile page in the WebView, closing the side menu first if it
		// is shown, and clears the native views on both device types.
		userButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				isHomePage = false;
				if (app.isPhone()) {
					if (menuLayout.isShown()) {
						closeSmartphoneMenu(rootView, menuLayout,
								openOptionsButton);
					}
					getActivity().findViewById(R.id.scrollViewHome)
							.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					webView.loadUrl("javascript:caricaProfiloSmartphone("
							+ profilo.getJsonString() + ")");
					String type = getResources().getString(R.string.sezione_profilo);
					app.gestioneHeaderSmartphone(type, 4);

				} else {
					if (menuLayout.isShown()) {
						AnimationUtils.closeTabletMenu(rootView, menuLayout);
					}
					webView.loadUrl("javascript:caricaProfilo("
							+ profilo.getJsonString() + ")");
				}
				NativeViewUtils.removeAllNativeViews(getActivity());

			}
		});
	}

	/**
	 * Runs at the start of a long press. It finds the first raw-menu child whose name equals the
	 * pressed row's name and copies its id, name, icon and JavaScript functions into fields that
	 * the getters serve. It returns the drawable named by the icon. Because matching is by name,
	 * two children with equal names always resolve to the first one in menu order.
	 */
	@Override
	public Drawable recuperaDrawable(View view, int pos, long id) {
		Sottofunzione selectedMenu = (Sottofunzione) menuList
				.getItemAtPosition(pos);
		Boolean find = false;
		String draw = null;
		for (int i = 0; i < menu.getVociMenu().size(); i++) {
			List<Sottofunzione> prova = menu.getVociMenu().get(i)
					.getSottofunzioni();
			String tmp = String.valueOf(i);

			if (!find) {
				for (int j = 0; j < prova.size(); j++) {
					tmp = String.valueOf(j);
					if (prova.get(j).getNome() != null
							&& prova.get(j).getNome()
									.equals(selectedMenu.getNome())) {
						tmp = prova.get(j).getNome();
						draw = prova.get(j).getIcona();
						linkLabel = prova.get(j).getNome();
						linkId = prova.get(j).getId();
						tabletJsFunction = prova.get(j).getFunzionejsTb();
						smSxJsFunction = prova.get(j).getFunzionejsSmSx();
						// A null right-side function keeps the value left from an earlier long
						// press.
						if (prova.get(j).getFunzionejsSmDx() != null) {
							smDxJsFunction = prova.get(j).getFunzionejsSmDx();
						}
						find = true;
						break;
					}
				}
			}

		}

		// The icon is resolved by name at run time, for example icona "ic_conto" looks up
		// "@drawable/ic_conto" in the app package.
		Drawable draw1 = getResources()
				.getDrawable(
						getResources()
								.getIdentifier(
										"@drawable/" + draw,
										null,
										getActivity().getPackageName()));
		linkIcon = draw;
		return draw1;

	}

	/**
	 * Only child rows are stored; a long press on a group row leaves the map unchanged.
	 */
	@Override
	public void aggiungiLinkAlDictionary(View view, int pos, long id) {
		Object selectedMenu = menuList.getItemAtPosition(pos);
		if (selectedMenu instanceof Sottofunzione) {
			Sottofunzione prova = (Sottofunzione) selectedMenu;
			dictionary.put("LINK_RAPIDO", prova);

		}

	}

	@Override
	public String getIdLink() {

		return linkId;
	}

	@Override
	public String getEtichettaLink() {
		return linkLabel;
	}

	@Override
	public String getIconaLink() {
		return linkIcon;
	}

	@Override
	public List<LinkRapidoDbItem> getlistaLink() {

		return linkList;
	}

	@Override
	public void onResultLogout(String result) {

	}

	@Override
	public void onResultLogoutCancelledAction() {

	}

	@Override
	public void onResultLogoutException(Throwable e, OutputBean outputBean) {

	}

	/**
	 * Of the logout callbacks, only the missing-connection case has an effect here.
	 */
	@Override
	public void onResultLogoutMissingConnection() {
		app.setMessaggioMissingConnection();
	}

	@Override
	public String getSottofunzioneTablet() {

		return tabletJsFunction;
	}

	@Override
	public String getSottofunzioneSmSx() {
		return smSxJsFunction;
	}

	@Override
	public String getSottofunzioneSmDx() {
		return smDxJsFunction;
	}

	@Override
	public void onPreResultLogout() {

	}

	/**
	 * Re-reads the profile, rebuilds the items into the existing adapter and expands every group
	 * again, so the reloaded menu looks like the one built at setup.
	 */
	@Override
	public void reloadProfiloRelatedFunctions() {
		LogUtils.debug("MENU:","Reload menu on profilo changed");
		profilo = ProfiloManager.getInstance().getProfiloUtente();
		menuAdapter.reloadData(buildMenuItems());
		menuAdapter.notifyDataSetChanged();
		for (int i = 0; i < menuList.getExpandableListAdapter().getGroupCount(); i++)
			menuList.expandGroup(i);

	}
	
	/**
	 * Builds the native dossier pages on phones: isHome picks the home or menu container ids, and
	 * the frame is sized and attached before the asset request starts. The reply creates a
	 * selector with one page and one pager dot per asset, points the portfolio button at the
	 * current page, and hands the raw JSON to the page. Every failure callback only hides the
	 * spinner.
	 */
	private void loadDossierTitoli(boolean isHome) {
		
		RelativeLayout.LayoutParams assetPageLayoutParams;
		int dossierTitoliContainerIdRElativeLayout = isHome ?   
				R.id.dossierTitoliContainerHome :R.id.dossierTitoliContainer;
		int dossierTitoliContainerIdFrameLayout = isHome ?   
				R.id.dossierTitoliHome : R.id.dossierTitoli;
		
		ProgressDialogUtil.mostraSpinnerMenu(getActivity());

		// Outside home the frame gets the full measured width of mainLayout, sits below the header
		// and keeps a 65-pixel bottom margin; the home container keeps its layout.
		if(!isHome) {
			RelativeLayout mainLayout = (RelativeLayout) getActivity()
					.findViewById(R.id.mainLayout);
			int width = mainLayout.getMeasuredWidth();
			assetPageLayoutParams = new RelativeLayout.LayoutParams(width,
				   RelativeLayout.LayoutParams.MATCH_PARENT);
			assetPageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			assetPageLayoutParams.addRule(RelativeLayout.BELOW, R.id.header_webview);
			assetPageLayoutParams.setMargins(0, 0, 0, 65);
			((FrameLayout) rootView.findViewById(dossierTitoliContainerIdFrameLayout))
				.setLayoutParams(assetPageLayoutParams);
		}
		((RelativeLayout) getActivity().findViewById(dossierTitoliContainerIdRElativeLayout)).setBackgroundColor(0xffffffff);

		if(isHome)
			NativeViewUtils.addNativeView("dossierTitoliHome",
					getActivity());
		else
			NativeViewUtils.addNativeView("dossierTitoli",
					getActivity());
		
	
        AnagraficaTitoliInputBean inputBean;

        // The request always asks for liquidity as well.
        inputBean = new AnagraficaTitoliInputBean();
        inputBean.setLiquidita(true);
		final boolean paramIsHome = isHome;
		
		AssetTitoliListener service = new AssetTitoliListener(
    			 new IAssetTitoliCallBack() {
    				 
    				@Override
    				public void onPreResultAssetTitoli() {
    				}
    				
    				@Override
    				public void onResultAssetTitoli(String jsonResult) {
    					Selettore selettore;
    					// The selector starts at page 0 and is scrolled there below, so the stored
    					// index matches what is shown.
    					selectedPage = 0;
    					
						int contatoreId = R.id.contatore_selettoreD;

						if(paramIsHome)
							contatoreId = R.id.contatore_selettoreDHome;
    					
    					Gson gson = new Gson();
    					AssetTitoli[] assetSelettoreArray = gson.fromJson(jsonResult, AssetTitoli[].class);
    					// The selector's page count is the number of rapporti titoli, while the
    					// pages and dots below follow the asset array; page i is read as rapporto
    					// i.
    					selettore = new Selettore(getActivity(), profilo.getListaRapportiTitoli().size(), getActivity(),
    							new SelettoreListener() {
									
									@Override
									public void onSelettorePageChange(int newPage) {
										rootView.findViewById(
												R.id.dossierTitoliAssetSelezionato).setVisibility(
														View.GONE);       	 
										selectedPage = newPage;
										
										
									}
								},contatoreId);

						
						// Clearing the container first keeps repeated calls from stacking several
						// selectors.
						if(paramIsHome) {
							
							((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreDHome)).removeAllViews();
							((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreDHome)).addView(selettore);
						} else {
							((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreD)).removeAllViews();
							((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreD)).addView(selettore);
						}
						ViewGroup pagerGroup; 
						if(paramIsHome)
							pagerGroup = ((ViewGroup) rootView.findViewById(R.id.contatore_selettoreDHome));
						else
							pagerGroup = ((ViewGroup) rootView.findViewById(R.id.contatore_selettoreD));
						
						pagerGroup.removeAllViews();
						
						// One dot per asset, with only the first marked as current.
						for(int i=0; i< assetSelettoreArray.length; i++) {

							boolean item0;

							if(i==0)
								item0=true;
							else
								item0=false;
							ContatoreSelettore contatore = new ContatoreSelettore(getActivity(), item0);
							contatore.setPadding(2, 5, 2, 5);
	        		       	pagerGroup.addView(contatore);
						}
						
						
						LinearLayout hostSelez = (LinearLayout) selettore.findViewById(R.id.scrollViewContainer);

						DossierListener listener = new DossierListener() {

							@Override
							public void onAssetChangePieGraph(String tipologiaAsset, String jsonAssetSelezionato,
									String dettaglioAsset) {
							}
						};
						

						RelativeLayout mainLayout = (RelativeLayout) getActivity()
								.findViewById(R.id.mainLayout);
						
					
						int width = mainLayout.getMeasuredWidth();
						
						RelativeLayout.LayoutParams assetPageLayoutParams = new RelativeLayout.LayoutParams(width,
									   RelativeLayout.LayoutParams.MATCH_PARENT);

						hostSelez.removeAllViews();

					
						for(int i=0; i< assetSelettoreArray.length; i++) {

							final View currentView = new ElementoDossierTitoli(getActivity(), i, profilo, assetSelettoreArray[i], 
											 listener);

							currentView.setLayoutParams(assetPageLayoutParams);
							// The tag lets the portfolio button find the current page again by
							// index.
							currentView.setTag("elemDossierTitoli_" + i);

							hostSelez.addView(currentView);
						}
						
						selettore.smoothScrollTo(0, 0);
						
						// With no rapporti titoli the portfolio button is not shown, and its
						// listener is not set.
						if(profilo.getListaRapportiTitoli().size() > 0) {
							Button vaiAlPortafoglio =(Button) getActivity().findViewById(R.id.listaTitoliButton);
							
							vaiAlPortafoglio.setVisibility(View.VISIBLE);	
							vaiAlPortafoglio.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View view) {
									NativeViewUtils.removeNativeView("dossierTitoli", getActivity());
									ElementoDossierTitoli selectedAsset = (ElementoDossierTitoli) rootView.findViewById(dossierTitoliContainerIdFrameLayout)
											.findViewWithTag("elemDossierTitoli_" + selectedPage);
									String tableButtonName = selectedAsset.getTipologiaSelezionata();
									// Example: with idx 123 on the current page this loads
									// callPortafoglioTitoliSmartphone(profile,'123', null, 'X'),
									// where X is the type selected on that page.
									webView.loadUrl("javascript:" + "callPortafoglioTitoliSmartphone" 
											+  "(" + profilo.getJsonString() 
											 +",'" + Long.toString(profilo.getListaRapportiTitoli().get(selectedPage).getIdx()) + "'"
											+ ", null, '"+ tableButtonName + "')");
									}
							});
							
						}
						
						ProgressDialogUtil.nascondiSpinner(getActivity());
						webView.loadUrl("javascript:setAssetPortafoglio(" + jsonResult +")");
    					
    				}
    				
    				@Override
    				public void onResultAssetTitoliMissingConnection() {
						ProgressDialogUtil.nascondiSpinner(getActivity());
    				}
    				
    				@Override
    				public void onResultAssetTitoliException(Throwable e,
    						OutputBean outputBean) {
						ProgressDialogUtil.nascondiSpinner(getActivity());
    				}
    				
    				@Override
    				public void onResultAssetTitoliCancelledAction() {
						ProgressDialogUtil.nascondiSpinner(getActivity());
    				}
    			}, 
    			inputBean,
    			RelaxAppApplication.getContext());
    	 service.execute();
	}
	
	/**
	 * Builds the tablet dossier panel beside the page. Page changes outside home ask the page for
	 * that rapporto's portfolio, and pie selections outside home filter the dossier by type. Every
	 * failure callback is empty, so nothing else changes when the request fails.
	 */
	private void loadPortafoglioTitoli(boolean isHome) {
		
		 portfolioJsFunction = "callPortafoglioTitoli";
		 String jsFunctionParam[] = {"0"};
		 final boolean paramIsHome = isHome;
		 
		AnagraficaTitoliInputBean inputBean = new AnagraficaTitoliInputBean();
	    inputBean.setLiquidita(true);
		 
		AssetTitoliListener assetTitoliListener = new AssetTitoliListener(new IAssetTitoliCallBack() {

			@Override
			public void onPreResultAssetTitoli() {}
			
			@Override
			public void onResultAssetTitoli(String jsonResult) {
				
				int dossierTitoliContainerIdFrameLayout = paramIsHome ?
						R.id.dossierTitoliHome : R.id.dossierTitoli;
					
				RelativeLayout webViewLayout = (RelativeLayout) getActivity()
						.findViewById(R.id.webViewLayout);
				
				// The panel takes 30% of the web area's width and half its height minus 10; for
				// example, 1000 by 700 gives 300 by 340.
				int width = (int) (webViewLayout.getMeasuredWidth() - (0.7 *webViewLayout.getMeasuredWidth()));
				int height = (webViewLayout.getMeasuredHeight()/2) - 10;
				
				RelativeLayout.LayoutParams dossierTitoliLayoutParams = new RelativeLayout.LayoutParams
						(width, height);
				// With both ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM, RelativeLayout stretches the
				// frame to the parent's height, so the computed height does not limit it.
				dossierTitoliLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				dossierTitoliLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				dossierTitoliLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				((FrameLayout) rootView.findViewById(dossierTitoliContainerIdFrameLayout))
					.setLayoutParams(dossierTitoliLayoutParams);

				if(paramIsHome)
					NativeViewUtils.addNativeView("dossierTitoliHome",
							getActivity());
				else
					NativeViewUtils.addNativeView("dossierTitoli",
							getActivity());
											
				int contatoreId = R.id.contatore_selettoreD;
				if(paramIsHome)
					contatoreId = R.id.contatore_selettoreDHome;
				Gson gson = new Gson();
				AssetTitoli[] assetSelettoreArray = gson.fromJson(jsonResult, AssetTitoli[].class);
	
				final Selettore selettore = new Selettore(getActivity(), profilo.getListaRapportiTitoli().size(), getActivity(),
						new SelettoreListener() {
							
							@Override
							public void onSelettorePageChange(int newPage) {
								rootView.findViewById(
										R.id.dossierTitoliAssetSelezionato).setVisibility(
												View.INVISIBLE);   
								
								// Outside home each page change loads callPortafoglioTitoli with
								// the profile and the idx of rapporto newPage, keeping the page in
								// step with the selector.
								if(!paramIsHome)
									webView.loadUrl("javascript:" + "callPortafoglioTitoli"
									+ "("
									+ profilo.getJsonString()
									+ ","
									+ Long.toString(profilo.getListaRapportiTitoli().get(newPage).getIdx())
									+ ")");
							}
						}, contatoreId);
	
				if(paramIsHome) {	
					((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreDHome)).removeAllViews();
					((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreDHome)).addView(selettore);
				} else {
					((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreD)).removeAllViews();
					((ViewGroup) rootView.findViewById(R.id.contenuto_selettoreD)).addView(selettore);
				}
				
				ViewGroup pagerGroup = ((ViewGroup) rootView.findViewById(contatoreId));
				pagerGroup.removeAllViews();
				
				for(int i=0; i< assetSelettoreArray.length; i++) {
	
					boolean item0;
	
					if(i==0)
						item0=true;
					else
						item0=false;
					ContatoreSelettore contatore = new ContatoreSelettore(getActivity(), item0);
					contatore.setPadding(2, 5, 2, 5);
		       		pagerGroup.addView(contatore);
				}
	
				final LinearLayout hostSelez = (LinearLayout) selettore.findViewById(R.id.scrollViewContainer);
	
				DossierListener listener = new DossierListener() {
					
					@Override
					public void onAssetChangePieGraph(String tipologiaAsset, String jsonAssetSelezionato,
							String dettaglioAsset) {

						LogUtils.debug("ASSET", "Tipologia :   " + tipologiaAsset);
						if(!paramIsHome)
							webView.loadUrl("javascript:" + "filtraDossierPerTipologia" 
										+  "('" + tipologiaAsset + "')");
					}
				};
				
				// Each asset page uses the panel's 30% width, so one page fills the visible width
				// of the selector.
				RelativeLayout.LayoutParams assetPageLayoutParams = new RelativeLayout.LayoutParams(width,
						RelativeLayout.LayoutParams.MATCH_PARENT);
			
				hostSelez.removeAllViews();
	
				for(int i=0; i< assetSelettoreArray.length; i++) {
	
					final View currentView = new ElementoDossierTitoli(getActivity(), i, profilo, assetSelettoreArray[i], 
							 listener, paramIsHome);
	
					currentView.setLayoutParams(assetPageLayoutParams);
	
					hostSelez.addView(currentView);
				}
				
				selettore.smoothScrollTo(0, 0);
				
				// The page receives the same JSON used for the native pages.
				webView.loadUrl("javascript:setAssetPortafoglio(" + jsonResult +")");
				
			}
			
			@Override
			public void onResultAssetTitoliMissingConnection() {}
			
			@Override
			public void onResultAssetTitoliException(Throwable e, OutputBean outputBean) {}
			
			@Override
			public void onResultAssetTitoliCancelledAction() {}
		}, inputBean, RelaxAppApplication.getContext());
	
		assetTitoliListener.execute();
		
	}

	/**
	 * Places the watch-list box only while the home page is showing; a reply that arrives after
	 * navigation is ignored.
	 */
	@Override
	public void onTitoliPreferitiServiceCompleted() {
		
		if(isHomePage) {
			RelativeLayout webViewLayout = (RelativeLayout) rootView
					.findViewById(R.id.webViewLayout);
			
			// Same 30% width and half-height-minus-10 sizing as the dossier panel, but anchored to
			// the bottom-right corner only.
			int width = (int) (webViewLayout.getMeasuredWidth() - (0.7 *webViewLayout.getMeasuredWidth()));
			int height = (webViewLayout.getMeasuredHeight()/2) - 10;
			
			RelativeLayout.LayoutParams watchListLayoutParams = new RelativeLayout.LayoutParams
					(width, height);
			watchListLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			watchListLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	
			((RelativeLayout) rootView.findViewById(R.id.watchListBox))
				.setLayoutParams(watchListLayoutParams);
	
			NativeViewUtils.addNativeView("watchListBox",
					getActivity());
		
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Static flag, so the value is shared by every instance.
	 */
	public static boolean isDisableLongPress() {
		return disableLongPress;
	}

	public static void setDisableLongPress(boolean disableLongPress) {
		ContainerFragment.disableLongPress = disableLongPress;
	}
	
	/**
	 * Shows one dialog for each blocking message. The builder is reused, but each show() builds a
	 * separate dialog from the current title, text and button, so the dialogs stack with the last
	 * message on top. Its confirm button sends that message's code with answer "S", and the
	 * confirmation callbacks below do nothing with the reply.
	 */
	public void controllaMessaggiBloccanti() {
		if (profilo != null && profilo.getListaMsgBloccanti() != null 
				&& !profilo.getListaMsgBloccanti().isEmpty() && getActivity() != null) {
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					for(int i = 0; i< profilo.getListaMsgBloccanti().size(); i++) {
				              // The final local gives each dialog's button its own message, so
				              // confirming one dialog never confirms another.
				              final Messaggio messaggio = profilo.getListaMsgBloccanti().get(i);
				              alert.setTitle(messaggio.getOggetto());
						      // The message text is parsed as HTML, so basic tags show as
						      // formatting rather than as text.
						      alert.setMessage(Html.fromHtml(messaggio.getTesto()));
				              alert.setPositiveButton(R.string.conferma_presa_visione, 
				            		       new DialogInterface.OnClickListener() {
				            		           public void onClick(DialogInterface dialog, int which) {
				            		        	   ConfermaComunicazioneInputBean inputBean = new ConfermaComunicazioneInputBean();
													inputBean.setCodMessaggio(messaggio.getCodMessaggio());;
													inputBean.setRisposta("S");
													ConfermaComunicazioneListener confermaComunicazione = new ConfermaComunicazioneListener(ContainerFragment.this,
														inputBean, getActivity());
													confermaComunicazione.execute();
													
				            		        	   dialog.dismiss();
				            		           }
				            		       });
				              alert.show();
					}
			
				}
	}

	

	/**
	 * The confirmation outcome is ignored here; a failure shows no message.
	 */
	@Override
	public void onResultConfermaComunicazioneMissingConnection() {
		
	}

	@Override
	public void onResultConfermaComunicazioneException(Throwable e,
			OutputBean outputBean) {
		
	}

	@Override
	public void onResultConfermaComunicazioneCancelledAction() {
		
	}

	@Override
	public void onResultConfermaComunicazione(String jsonResult) {
		
	}

	@Override
	public void onPreResultConfermaComunicazione() {
		
	}
	

	
}
