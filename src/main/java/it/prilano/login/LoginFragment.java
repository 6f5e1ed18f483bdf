/*
 * Runs a two-step login screen: in the background it obtains a push registration id, moves old
 * single-user preference keys into a per-user map, and wires fingerprint prompts and buttons.
 * doLogin sends credentials through LoginListener, and onResultLogin either asks for an OTP (step
 * one) or, once the answer carries a signature or OTP, requests the profile through
 * ProfiloListener. onResultProfilo sets three flags (appUpdateRequired, notificationsMissing,
 * registerDevice) that goToMaskProsegui and goToStepProsegui walk through one panel at a time.
 * goToWelcome then may register the device with ProfilazioneDeviceListener, and
 * showContainerFragment ends the flow. The state shared between these steps lives in instance
 * fields and in PreferenzeManager, whose static reference is set in onCreateView, so that call
 * must come before onActivityCreated.
 */
package it.prilano.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.SplashScreenActivity;
import it.prilano.commons.FingerprintAuthManagerInterface;
import it.prilano.commons.FingerprintAuthUtils;
import it.prilano.commons.SecurityManagerInterface;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.PreferenzeManager.PreferenzaString;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.application.UserSettings;
import it.prilano.commons.pushnotification.AES;
import it.prilano.commons.pushnotification.SecUtility;
import it.prilano.commons.utils.AnimationUtils;
import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.PropertiesAccess;
import it.prilano.commons.utils.Utils;
import it.prilano.commons.webview.utility.LoggerJsInterface;
import it.prilano.configuration.ConfigUtils;
import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.input.LoginInputBean;
import it.prilano.services.bean.input.ProfiloInputBean;
import it.prilano.services.bean.input.profilo.AggiornaSmsNotifyUtenteInputBean;
import it.prilano.services.bean.output.LoginOutputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.VoceMenu;
import it.prilano.services.service.listener.AggiornaSmsNotifyUtenteListener;
import it.prilano.services.service.listener.GeneraOtpSmsListener;
import it.prilano.services.service.listener.LoginListener;
import it.prilano.services.service.listener.ProfilazioneDeviceListener;
import it.prilano.services.service.listener.ProfiloListener;
import it.prilano.services.service.listener.callback.IGeneraOtpSmsCallBack;
import it.prilano.services.service.listener.callback.ILoginCallBack;
import it.prilano.services.service.listener.callback.IProfilazioneDeviceCallBack;
import it.prilano.services.service.listener.callback.IProfiloCallBack;
import it.prilano.services.service.listener.callback.profilo.IAggiornaSmsNotifyUtenteCallBack;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Classe per la visualizzazione e la gestione della maschera di Login.
 *
 */
public class LoginFragment extends Fragment implements IGeneraOtpSmsCallBack,
		ILoginCallBack, IProfilazioneDeviceCallBack, IProfiloCallBack,IAggiornaSmsNotifyUtenteCallBack {


	/**
	 * Inflated only once in onCreateView and kept afterwards, so listeners and field values set on
	 * it survive when the view is requested again. Every handler in the class looks its widgets up
	 * here, except hideLoginSpinner and the last line of goToMaskProsegui, which search the
	 * activity instead.
	 */
	View rootView = null;
	/**
	 * Trimmed text of the username field, captured in doLogin. It is the key into registeredUsers,
	 * the prefix of several per-user preference keys, and the value handed to ProfiloManager when
	 * login succeeds.
	 */
	private String username;
	/**
	 * Raw OTP field text from doLogin; it is put into the login request only while otpRequested is
	 * true.
	 */
	private String otp;
	public static final String OTP_REGEX = "[0-9]{1,6}";
	private static SecurityManagerInterface securityManager;
	GoogleCloudMessaging gcm;
	/**
	 * Static, assigned in onCreateView from the activity's Application; the background
	 * registration task and several callbacks read it without a null check.
	 */
	private static RelaxAppApplication app;
	/**
	 * Property keys looked up in the PropertiesAccess properties loaded in onActivityCreated;
	 * tipoAmbienteKey is read again in goToWelcome.
	 */
	private static String gcmSenderIdKey = "gcmSenderId";
	private static String loginEasyKey = "loginEasyAbilitata";
	private static String tipoAmbienteKey = "tipoAmbiente";
	/**
	 * Static and null until onCreateView assigns it, so every method here that touches preferences
	 * depends on onCreateView having run first.
	 */
	static PreferenzeManager preferenze = null;
	/**
	 * Username to UserSettings map loaded from the REGISTERED_USERS preference in
	 * onActivityCreated and replaced by an empty map when absent, so later code such as
	 * onResultProfilo can call containsKey on it directly.
	 */
	HashMap<String,UserSettings> registeredUsers = null;
	String gcmSenderId = null;
	/**
	 * Set once the background registration task starts, so a second onActivityCreated on the same
	 * instance does not launch another one.
	 */
	private boolean gcmRegistrationStarted = false;
	/**
	 * True when the loginEasyAbilitata property is missing or exactly "true"; it enables encrypted
	 * easy login in doLogin, device registration in onResultProfilo and device profiling in
	 * goToWelcome.
	 */
	boolean loginEasyEnabled = false;
	/**
	 * Cached so getTextWatcher and the focus setup reuse the same instance instead of stacking
	 * duplicates; doLogin detaches both listeners and nulls these fields.
	 */
	private TextWatcher textWatcher;
	private View.OnFocusChangeListener focusListener;
	/**
	 * Ids starting with this prefix are built locally in goToWelcome from ANDROID_ID when no GCM
	 * id is stored. onActivityCreated treats them as missing and retries GCM registration, and
	 * goToWelcome reports push as inactive for them.
	 */
	private static String registrationIdPrefix = "RELAX_";
	private String password;
	/**
	 * Parsed in onResultProfilo; goToMaskProsegui reads its OTP-mandatory flag and minimum-version
	 * fields.
	 */
	private Profilo profilo;
	/**
	 * Menu entries from the profile, passed to ContainerFragment as the "enabledVociMenu"
	 * argument.
	 */
	private List<VoceMenu> menuItems = null;
	/**
	 * Becomes true only when a login error carries code "503". While it is true, the text watcher
	 * shows no fingerprint prompt and doLogin sends the plain password instead of the encrypted
	 * easy-login one.
	 */
	private boolean serviceUnavailable;
	/**
	 * Decision flags recomputed in onResultProfilo; goToStepProsegui clears appUpdateRequired and
	 * notificationsMissing as each panel is passed, and goToWelcome clears registerDevice.
	 */
	private boolean appUpdateRequired = false;
	private boolean registerDevice = false;
	private boolean smsFlowPending = false;
	private boolean notificationsMissing = false;
	/**
	 * True after a step-one response asking for an OTP, so the next doLogin sends the OTP with
	 * type "T"; cleared when a step-two response arrives.
	 */
	private boolean otpRequested = false;
	private LayoutInflater inflater = null;
	/**
	 * Request code passed to requestPermissions for the SMS permissions; it stays 0 in this class.
	 */
	private int permissionRequestCode = 0;
	/**
	 * Encryption key chosen in doLogin, either the key saved in the user's settings or one from
	 * SecUtility; used to encrypt the easy-login password and copied into UserSettings and
	 * DeviceInput in goToWelcome.
	 */
	private String chiaveCifratura;
	/**
	 * Settings sent during device profiling and written into REGISTERED_USERS by
	 * onResultProfilazioneDevice.
	 */
	private UserSettings userSettings;
	FingerprintAuthManagerInterface fingerprintManager = null;
	/**
	 * Stops the fingerprint dialog from opening more than once while the user types or focuses the
	 * password; doLogin resets it.
	 */
	boolean fingerprintShown;
	private Properties properties;


	/** {@inheritDoc} */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	// The null check keeps the first inflated tree, so a later call returns the same view with
    	// its existing listeners instead of a blank layout.
    	if (rootView == null){
		    rootView = inflater.inflate(R.layout.login, container, false);
    	}
    	// Kept for inflating the checkbox layout of the SMS confirmation dialog.
    	this.inflater = inflater;
		// Both static references must be set here because onActivityCreated and the callbacks use
		// them without checking for null.
		app = ((RelaxAppApplication) getActivity().getApplication());
		preferenze = PreferenzeManager.getmanager(this.getActivity());	
    	return rootView;
    }

	/** {@inheritDoc} */
    @Override
	public void onStop() { super.onStop(); }

	/** {@inheritDoc} */
    @Override
	public void onPause() { super.onPause(); }

	/** {@inheritDoc} */
    @Override
	public void onDestroy() {
    	// Puts the kept view tree back to its first-screen layout: login fields and info button
    	// visible, loader and side panels hidden, and all three switches turned on. Each lookup is
    	// null-checked, so a layout without one of these views is skipped.
    	serviceUnavailable = false;
    	if (rootView != null) {
    		if (rootView.findViewById(R.id.contenitoreCampiLogin) != null) {
        		rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.VISIBLE);
	    	}
    		if (rootView.findViewById(R.id.loader_login) != null) {
	    		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
	    	}
	    	if (rootView.findViewById(R.id.label_notifiche_solo_push) != null) {
	    		rootView.findViewById(R.id.label_notifiche_solo_push).setVisibility(View.GONE);
	    	}
	    	if (rootView.findViewById(R.id.accettaOtp) != null) {
	    		((Switch)rootView.findViewById(R.id.accettaOtp)).setChecked(true);
	    	}
	    	if (rootView.findViewById(R.id.accettaNotifiche) != null) {
	    		((Switch)rootView.findViewById(R.id.accettaNotifiche)).setChecked(true);
	    	}
	    	if (rootView.findViewById(R.id.accettaTouchId) != null) {
	    		((Switch)rootView.findViewById(R.id.accettaTouchId)).setChecked(true);
	    	}
	    	if (rootView.findViewById(R.id.assistenza_back) != null) {
	    		rootView.findViewById(R.id.assistenza_back).setVisibility(View.GONE);
	    	}
	    	if (rootView.findViewById(R.id.contenitore_assistenza) != null) {
	    		rootView.findViewById(R.id.contenitore_assistenza).setVisibility(View.GONE);
	    	}
	    	if (rootView.findViewById(R.id.info_button) != null) {
	    		rootView.findViewById(R.id.info_button).setVisibility(View.VISIBLE);
	    	}
	    	if (rootView.findViewById(R.id.contenitoreNotificheSmsEmail) != null) {
	    		rootView.findViewById(R.id.contenitoreNotificheSmsEmail).setVisibility(View.GONE);
	    	}
    	}
    	super.onDestroy();
	}

	/** {@inheritDoc} */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// A new screen starts with the 503 state cleared, so the fingerprint prompt and easy login
		// are available again.
		serviceUnavailable = false;

        PropertiesAccess properties = PropertiesAccess.getInstance();
		this.properties = properties.getProperties();
        this.gcmSenderId = this.properties.getProperty(gcmSenderIdKey);
        // Only the exact string "true" enables it; a missing key defaults to "true", while "false"
        // or "TRUE" disables it.
        this.loginEasyEnabled = this.properties.getProperty(loginEasyKey,"true").equals("true");

        boolean gcmOk = true;
        // Without Google Play Services a non-cancelable dialog is shown and GCM registration is
        // skipped, but the rest of the screen setup still runs.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity());
        if (resultCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
        	LogUtils.info(LoginFragment.class.getSimpleName(), "Device non abilitato per ricevere notifiche.. mancano i Google Play Services");

        	AlertDialog alert = new AlertDialog.Builder(this.getActivity()).create();
			alert.setCancelable(false);
			alert.setTitle(this.getResources().getString(
					R.string.error_code_default));
			alert.setMessage(this.getResources().getString(
					R.string.gcm_non_abilitato));
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface alert, int which) {
							alert.dismiss();
						}
					});
			alert.show();
			gcmOk = false;
        }

		if (gcmOk) {
			// Controllo esistenza registration id in pref
            String registrationId = preferenze.getPlainStringPref(PreferenzaString.REGISTRATION_ID);
            
            // A stored id counts as missing when it is null, empty or locally built with
            // registrationIdPrefix, and is then replaced with "" so the registration below runs.
            if(registrationId == null || registrationId.isEmpty() || registrationId.startsWith(registrationIdPrefix)) {
            	LogUtils.info(LoginFragment.class.getSimpleName(), "Registration id not found.");
            	registrationId = "";
            }
            else {            
	            // Controllo se l'app è stata aggiornata rispetto l'ultima registrazione a GCM
	            String registeredVersion = preferenze.getPlainStringPref(PreferenzaString.REGISTERED_APP_VERSION);
	            int currentVersion = getAppVersionCode();
	            // A stored id from an older app build is discarded. For example, stored version
	            // "12" with current versionCode 13 clears it and forces a new registration. A
	            // non-numeric stored value makes Integer.parseInt throw NumberFormatException.
	            if (registeredVersion != null && !registeredVersion.isEmpty() && Integer.parseInt(registeredVersion) != currentVersion) {
	            	LogUtils.info(LoginFragment.class.getSimpleName(), "App version changed.");
	            	registrationId = "";
	            }
            }
            // The registration id is written to the log only outside the "PRD" environment.
            if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment()))
            	LogUtils.debug(LoginFragment.class.getSimpleName(), "registration id: " +registrationId);
            
            // Procedo con la registrazione a GCM
            if (registrationId.isEmpty() || registrationId.startsWith(registrationIdPrefix)) {
            	// Registration starts only when no usable id is left and no task has been started
            	// by this instance.
            	if (!gcmRegistrationStarted) {
            		// The version code is read on the UI thread and captured as a final local, so
            		// the background thread only writes it.
            		final int appVersionCode = getAppVersionCode();
            		// doInBackground makes the blocking gcm.register network call off the UI
            		// thread, then stores the id in the application and in preferences together
            		// with the version code it belongs to.
            		AsyncTask<String, String, String> registrationGcm = new AsyncTask<String, String, String>() {
						@Override
						protected String doInBackground(String... arg0) {
							try {
		            			// Created lazily once and reused for later registrations by this
		            			// fragment instance.
		            			if (gcm == null) {
		            				gcm = GoogleCloudMessaging.getInstance(app);
		            			}
		            			String registrationId = gcm.register(gcmSenderId);
		            			app.setGcmRegistrationId(registrationId);
								// REGISTERED_APP_VERSION is stored next to the id so the version
								// check above can spot an app update on a later start.
								preferenze.setPlainStringPref(PreferenzaString.REGISTRATION_ID, registrationId);
								
								// Setto il valore della versione app a cui sono stato registrato
								preferenze.setPlainStringPref(PreferenzaString.REGISTERED_APP_VERSION, String.valueOf(appVersionCode));
	        				
		            		}catch (IOException e){
		            			// On IOException the id is cleared in both the application and
		            			// preferences, so a later fragment instance finds it missing and
		            			// tries again.
		            			LogUtils.error(LoginFragment.class.getSimpleName(), e.getMessage(), e);
		            			app.setGcmRegistrationId(null);
		            			preferenze.setPlainStringPref(PreferenzaString.REGISTRATION_ID, null);
		            		}
							return null;
						}

		            	@Override
		            	protected void onPostExecute(String msg) {
		            		super.onPostExecute(msg);
		            		
		            		// Runs on the UI thread after the background work and only logs the
		            		// outcome; a null id here means the IOException branch ran.
		            		if(app.getGcmRegistrationId() == null)
		            			LogUtils.error(LoginFragment.class.getSimpleName(), "Errore recupero GcmRegistrationId");
		            		else
		            			if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment() ))
		            				LogUtils.info(LoginFragment.class.getSimpleName(), "Registration Id: " + app.getGcmRegistrationId());
		            	}
    				};
    				// The three null arguments are ignored because doInBackground does not read
    				// its parameters.
    				registrationGcm.execute(null, null, null);
    				gcmRegistrationStarted = true;
            	}
            }
		}
		// Current per-user map; the block below may extend it with entries built from older
		// single-user keys.
		registeredUsers = preferenze.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS);
		if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment())) {
			LogUtils.debug("LoginFragment", "Registered users: "+registeredUsers);
		}
		// Older single-user keys: one for a fully registered user and one for a user registered
		// only for notifications.
		String originalUser = preferenze.getPlainStringPref(PreferenzaString.REGISTERED_USER);
		String originalUserSolo = preferenze.getPlainStringPref(PreferenzaString.REGISTERED_USER_SOLO_NOTIFICHE);
		if (registeredUsers == null) {
			registeredUsers = new HashMap <String, UserSettings>();
		}
		// One-time migration. The full user gets push and OTP flags (true only when the stored
		// flag is "1") plus the saved key; the notification-only user gets just the push flag. For
		// example, REGISTERED_USER "u1" with both flags "1" becomes u1 -> {push true, otp true,
		// key}. The map is saved and all old keys are set to null, so this block does not run
		// again.
		if (originalUser != null || originalUserSolo != null) {
			String flagPushPref = preferenze.getPlainStringPref(PreferenzaString.FLAG_NOTIFICHE_PUSH);
			String flagOtpPref = preferenze.getPlainStringPref(PreferenzaString.FLAG_NOTIFICHE_PUSH_OTP);
			String savedKey = preferenze.getPlainStringPref(PreferenzaString.CHIAVE_CIFRATURA);
			if (originalUser != null) {
				UserSettings originalSettings = new UserSettings();
				originalSettings.setPushNtf("1".equals(flagPushPref)?true:false);
				originalSettings.setOtp("1".equals(flagOtpPref)?true:false);
				originalSettings.setChiaveCifratura(savedKey);
				registeredUsers.put(originalUser, originalSettings);
			}
			// Skipped when both old keys name the same user, so the full entry added just above is
			// not replaced by one without OTP or key.
			if (originalUserSolo != null && !originalUserSolo.equals(originalUser)) {
				UserSettings originalSettingsSolo = new UserSettings();
				originalSettingsSolo.setPushNtf("1".equals(flagPushPref)?true:false);
				registeredUsers.put(originalUserSolo, originalSettingsSolo);
			}
			preferenze.setSerializedMapPref(PreferenzaString.REGISTERED_USERS, registeredUsers);
			preferenze.setPlainStringPref(PreferenzaString.REGISTERED_USER, null);
			preferenze.setPlainStringPref(PreferenzaString.REGISTERED_USER_SOLO_NOTIFICHE, null);
			preferenze.setPlainStringPref(PreferenzaString.FLAG_NOTIFICHE_PUSH, null);
			preferenze.setPlainStringPref(PreferenzaString.FLAG_NOTIFICHE_PUSH_OTP, null);
			preferenze.setPlainStringPref(PreferenzaString.CHIAVE_CIFRATURA, null);
		}

		// Clears the password field and, when saving the user is enabled, fills and returns the
		// saved username; otherwise returns null and empties the username field.
		final String savedUser = loadSavedUser(true);

		// Obtained again on every start and initialized only on devices with fingerprint hardware;
		// it may be null, so every later use checks for that.
		this.fingerprintManager= FingerprintAuthUtils.getIstance(getActivity(), preferenze,this, SplashScreenActivity.getSecurityManager());
		if (fingerprintManager!=null && fingerprintManager.isFingerPrintDevice()){
			this.fingerprintManager.initManager();
		}
		// Fingerprint prompts and the username watcher are set up only when at least one user is
		// registered on this device.
		if (registeredUsers != null && !registeredUsers.isEmpty()) {

			final String fromLogout = preferenze.getPlainStringPref(PreferenzaString.FROM_LOGOUT);

			// The prompt opens by itself only for a saved user who is registered, has TOUCH_ID set
			// to "1", and has not seen the dialog yet, and only when the last login did not end in
			// a 503.
			if (!serviceUnavailable &&
					registeredUsers.containsKey(savedUser) 
							&& "1".equals(preferenze.getPlainStringPref(savedUser+ PreferenzeManager.PreferenzaString.TOUCH_ID.name()))
									&& !fingerprintShown) {
				
				// When FROM_LOGOUT is present, the prompt waits until the password field gains
				// focus instead of appearing as soon as the screen opens.
				if (fromLogout!=null){
					
					// Reuses the listener from an earlier onActivityCreated so that only one
					// instance is attached.
					focusListener = focusListener != null ? focusListener : new View.OnFocusChangeListener() {
						
						@Override
						public void onFocusChange(final View v, final boolean hasFocus) {
							// Conditions are checked again at focus time because doLogin removes
							// FROM_LOGOUT and fingerprintShown may have changed since the listener
							// was attached.
							if (preferenze.getPlainStringPref(PreferenzaString.FROM_LOGOUT)!=null && hasFocus &&  (registeredUsers != null
									&& registeredUsers.containsKey(savedUser)
									&& "1".equals(preferenze.getPlainStringPref(savedUser+ PreferenzeManager.PreferenzaString.TOUCH_ID.name()))
									&& !fingerprintShown)) {
								if (fingerprintManager!=null && fingerprintManager.isFingerPrintAvailable(savedUser)){
									final EditText pswToAutocomplete = ((EditText) rootView.findViewById(R.id.login_password));
									// The password EditText is passed so the fingerprint manager
									// can fill it in after the user authenticates.
									fingerprintManager.showFingerPrintDialog(savedUser,pswToAutocomplete);
									fingerprintShown = true;
								}
							}
						}
					};
					
					rootView.findViewById(R.id.login_password).setOnFocusChangeListener(focusListener);
				} else 	if (fingerprintManager!=null && fingerprintManager.isFingerPrintAvailable(savedUser)){

					// Without the logout marker, the dialog opens right away for the saved user.
					final EditText pswToAutocomplete = ((EditText) rootView.findViewById(R.id.login_password));
					fingerprintManager.showFingerPrintDialog(savedUser,pswToAutocomplete);
					fingerprintShown = true;
				}
			}

			/* Add onTextChangeListener to properly login*/

			textWatcher = getTextWatcher(savedUser);
			((EditText) rootView.findViewById(R.id.login_username)).addTextChangedListener(textWatcher);
			// If the dialog was already shown above, the watcher just added is detached again so
			// typing does not prompt a second time, and fingerprintShown is reset.
			if (fingerprintShown) {
				((EditText) rootView.findViewById(R.id.login_username)).removeTextChangedListener(textWatcher);
				fingerprintShown = false;
			}
		}
		// The SMS button asks the server to send the OTP by SMS. A confirmation dialog comes first
		// unless this username has stored SMS_INFO "1".
		rootView.findViewById(R.id.sms_button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				preferenze.getPlainStringPref(PreferenzaString.KEY_USER);

				// username is the value captured by the last doLogin, since this button is shown
				// only after a step-one response.
				final String smsResponse = preferenze.getPlainStringPref(username + PreferenzeManager.PreferenzaString.SMS_INFO.name());

				if (!"1".equals(smsResponse)){
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle(getString(R.string.titolo_invio_sms_otp));
					alert.setMessage(getString(R.string.invio_sms_otp));
					// Inflated with the inflater saved in onCreateView; the checkbox it contains
					// controls whether this dialog appears next time.
					final View dialogV = LoginFragment.this.inflater.inflate(R.layout.dialog_checkbox, null);
					final CheckBox cb = (CheckBox)dialogV.findViewById(R.id.checkBox);
					alert.setView(dialogV);
					alert.setPositiveButton(getString(R.string.conferma), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// The result arrives in onResultGeneraOtpSms or
							// onResultGeneraOtpSmsException, and both re-enable the controls
							// disabled here.
							new GeneraOtpSmsListener(LoginFragment.this, null, getActivity()).execute();

							// OTP field, login button and SMS button stay disabled while the
							// request runs, so the request cannot be sent twice or mixed with a
							// login.
							rootView.findViewById(R.id.loader_login).setVisibility(View.VISIBLE);
							rootView.findViewById(R.id.otp).setEnabled(false);
							rootView.findViewById(R.id.login_button).setEnabled(false);
							rootView.findViewById(R.id.sms_button).setEnabled(false);
							dialog.dismiss();
							Toast.makeText(getActivity().getApplicationContext(), getString(R.string.info_login_utente_sms_richiesta),
									Toast.LENGTH_LONG).show();
						}

					});
					alert.setNegativeButton(getString(R.string.annulla), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});

					final AlertDialog alertD = alert.create();
					alertD.show();

					// Ticking the box stores SMS_INFO "1" for the current username so later taps
					// skip the dialog. Unticking writes nothing, so a "1" stored earlier stays.
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
							if (buttonView.isChecked()){

								final boolean cbChecked = true;

								if (cbChecked){
									preferenze.setPlainStringPref(username + PreferenzeManager.PreferenzaString.SMS_INFO.name(), "1");
								}

							} else {

								final boolean cbChecked = false;

								if (cbChecked){
									preferenze.setPlainStringPref(username + PreferenzeManager.PreferenzaString.SMS_INFO.name(), "1");
								}
							}

						}
					});

					if ("1".equals(preferenze.getPlainStringPref(username + PreferenzeManager.PreferenzaString.SMS_INFO.name()))){	
						alertD.hide();
					} else {
						alertD.show();}

				} else {

					// A user who opted out of the dialog sends the request at once, with the same
					// disabled controls and loader as the confirmed path.
					new GeneraOtpSmsListener(LoginFragment.this, null, getActivity()).execute();

					Toast.makeText(getActivity().getApplicationContext(), getString(R.string.info_login_utente_sms_richiesta), Toast.LENGTH_LONG).show();

					rootView.findViewById(R.id.loader_login).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.otp).setEnabled(false);
					rootView.findViewById(R.id.login_button).setEnabled(false);
					rootView.findViewById(R.id.sms_button).setEnabled(false);
				}
			}
		});

		// The login button is used for both steps: first with credentials, then, once otpRequested
		// is set, with the OTP.
		rootView.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				doLogin();
			}
		});

		// Moves past the current intermediate panel, whether that is the update notice or the
		// device options.
		rootView.findViewById(R.id.login_step2_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToStepProsegui();
			}
		});

		// Both notification contacts are required. The phone number is checked by Utils.ctrlNumero
		// and the email by Utils.ctrlMail, and every problem found is shown in a single dialog.
		rootView.findViewById(R.id.login_stepNotifiche_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				final String notificaSms = ((EditText)rootView.findViewById(R.id.notificheSms)).getText().toString().trim();
				final String notificaEmail = ((EditText)rootView.findViewById(R.id.notificheEmail)).getText().toString().trim();

				String errorNtfSms = "";
				boolean notificheSmsErrore = false;
				if (notificaSms == null || notificaSms.isEmpty()) {
					notificheSmsErrore = true;
					errorNtfSms = getString(R.string.notificaSms_obb);
				}else {
					if (!Utils.ctrlNumero(notificaSms)) {
						notificheSmsErrore = true;
						errorNtfSms = getString(R.string.notificaSms_err);
					} 
				}

				String errorNtfEmail = "";
				boolean notificheMailErrore = false;
				if (notificaEmail == null || notificaEmail.isEmpty()) {
					notificheMailErrore = true;
					errorNtfEmail = getString(R.string.notificaEmail_obb);
				} else {
					if (!Utils.ctrlMail(notificaEmail)){
						notificheMailErrore = true;
						errorNtfEmail = getString(R.string.notificaEmail_err);
					} 
				}	

				// Messages are joined with no separator. For example, an empty phone number and a
				// malformed email show notificaSms_obb immediately followed by notificaEmail_err.
				if (notificheSmsErrore || notificheMailErrore) {
					AlertDialog errore = new AlertDialog.Builder(
							getActivity()).create();
					errore.setCancelable(false);
					errore.setTitle(getResources().getString(
							R.string.informazione));
					errore.setMessage(errorNtfSms + errorNtfEmail);
					errore.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface alert,
										int which) {
									alert.dismiss();
								}
							});

					AlertDialog popUpError = errore;
					popUpError.show();

				} else {
					// With valid input the contacts are sent to the server. Success goes through
					// onResultAggiornaSmsNotifyUtente to goToStepProsegui; failure only hides the
					// loader, leaving the form open for another try.
					AggiornaSmsNotifyUtenteInputBean input = new AggiornaSmsNotifyUtenteInputBean();
					input.setSmsNotifiche(notificaSms);
					input.setEmailNotifiche(notificaEmail);

					rootView.findViewById(R.id.loader_login).setVisibility(View.VISIBLE);
					new AggiornaSmsNotifyUtenteListener(LoginFragment.this,input,getActivity()).execute();
				}
			}
		});

		// The assistance text includes versionName; if the package lookup fails, getAppVersionName
		// returns null and String.format writes "null".
		String asd_des = String.format(getResources().getString(R.string.assistenza_desci), getAppVersionName());
		((TextView) rootView.findViewById(R.id.desc_assistenza)).setText(asd_des);
		// Swaps the login fields for the assistance panel with a fade; the back button below
		// restores the original layout.
		rootView.findViewById(R.id.info_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rootView.findViewById(R.id.info_button).setVisibility(View.GONE);
				rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.GONE);
				AnimationUtils.animazioneFade(rootView.findViewById(R.id.contenitore_assistenza), false);
				rootView.findViewById(R.id.assistenza_back).setVisibility(View.VISIBLE);
			}
		});

		rootView.findViewById(R.id.info_button).setVisibility(View.VISIBLE);

		rootView.findViewById(R.id.assistenza_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rootView.findViewById(R.id.assistenza_back).setVisibility(View.GONE);
				rootView.findViewById(R.id.contenitore_assistenza).setVisibility(View.GONE);
				rootView.findViewById(R.id.info_button).setVisibility(View.VISIBLE);
				AnimationUtils.animazioneFade(rootView.findViewById(R.id.contenitoreCampiLogin), false);
			}
		});

		rootView.findViewById(R.id.assistenza_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the "info_link" property as a URI with ACTION_VIEW, leaving it to the
				// system to choose an app.
				final String url = LoginFragment.this.properties.getProperty("info_link");
				final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}
		});

    }

	/**
	 * Returns the cached watcher, or a new one whose afterTextChanged opens the fingerprint dialog
	 * once the full typed text equals a registered username whose TOUCH_ID is "1". For example,
	 * typing "u1" fires on "u" and again on "u1", and only the second matches. When a saved user
	 * exists, the prompt also requires FROM_LOGOUT to be null or empty.
	 */
	@NonNull
	public TextWatcher getTextWatcher(final String savedUser) {
		return textWatcher != null ? textWatcher : new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				//Controllo di non fare la verifica se è andato in errore il servizio.
				if (!serviceUnavailable) {
					// savedUser is the value captured when the watcher was built, not the current
					// field text.
					if (savedUser == null) {
						if (registeredUsers != null
								&& registeredUsers.containsKey(s.toString())
								&& "1".equals(preferenze.getPlainStringPref(s.toString() + PreferenzeManager.PreferenzaString.TOUCH_ID.name()))
								&& !fingerprintShown) {
							if (fingerprintManager!=null && fingerprintManager.isFingerPrintAvailable(s.toString())){
								final EditText pswToAutocomplete = ((EditText) rootView.findViewById(R.id.login_password));
								fingerprintManager.showFingerPrintDialog(s.toString(), pswToAutocomplete);
								fingerprintShown = true;
							}

						}
					} else {

						final String fromLogout = preferenze.getPlainStringPref(PreferenzaString.FROM_LOGOUT);

						if ((fromLogout == null || fromLogout.length() == 0)
								&& registeredUsers != null
								&& registeredUsers.containsKey(s.toString())
								&& "1".equals(preferenze.getPlainStringPref(s.toString() + PreferenzeManager.PreferenzaString.TOUCH_ID.name()))
								&& !fingerprintShown) {
							if (fingerprintManager!=null && fingerprintManager.isFingerPrintAvailable(s.toString())){
								final EditText pswToAutocomplete = ((EditText) rootView.findViewById(R.id.login_password));
								fingerprintManager.showFingerPrintDialog(s.toString(), pswToAutocomplete);
								fingerprintShown = true;
							}
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
		};
	}

	public void doLogin() {
		// Shown here and hidden by the login callbacks; a successful step two keeps it visible
		// until the next panel is shown.
		rootView.findViewById(R.id.loader_login).setVisibility(View.VISIBLE);
		// Only the username is trimmed; password and OTP are sent exactly as typed.
		this.username = ((EditText)rootView.findViewById(R.id.login_username)).getText().toString().trim();
		this.password = ((EditText)rootView.findViewById(R.id.login_password)).getText().toString();
		this.otp = ((EditText)rootView.findViewById(R.id.otp)).getText().toString();

		LoggerJsInterface.log("Richiamo il servizio RESTful di login per usersname_=" + username,"D");

		// Hides the soft keyboard for each of the three fields in case any of them holds focus.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rootView.findViewById(R.id.login_username).getWindowToken(), 0);
		imm.hideSoftInputFromWindow(rootView.findViewById(R.id.login_password).getWindowToken(), 0);
		imm.hideSoftInputFromWindow(rootView.findViewById(R.id.otp).getWindowToken(), 0);

		// ctrl se è il primo login con registered users = null o se non contiene lo user che fa login
		String savedKey=null;
		String post_username = null;
		// With an empty username no key is chosen and the request goes out with a null user.
		if(this.username != null && !this.username.equals("")){
			// A key saved in the user's settings wins; otherwise SecUtility supplies one for this
			// username.
			if (registeredUsers!=null && registeredUsers.get(username) != null) {
				savedKey = registeredUsers.get(username).getChiaveCifratura();
			}
			if (savedKey==null) {
				chiaveCifratura = SecUtility.getChiaveCifratura(getActivity(), this.username);
			}
			else {
				chiaveCifratura = savedKey;
			}
			// Codifica codice utente
			post_username = AES.encryptCodUser(this.username);
		}
		LoginInputBean loginInput = new LoginInputBean();
		loginInput.setUser(post_username);
		// Encrypted easy login (type "S") needs all of these: a loaded map, the property enabled,
		// no 503, the user registered, and OTP enabled in that user's settings. encryptNew is used
		// when SecUtility says the key is in the new format. Otherwise the plain password is sent
		// as "T" with the OTP after a step-one request, or "N" before one. Example: an
		// unregistered user's first attempt sends "N".
		if (registeredUsers!=null && loginEasyEnabled && !serviceUnavailable && registeredUsers.containsKey(username) && registeredUsers.get(username).isOtp()) {
			// Crittografia password con chiave cifratura
			if (SecUtility.isNewChiaveCifratura(chiaveCifratura))
				loginInput.setPassword(AES.encryptNew(this.password, chiaveCifratura));
			else
			loginInput.setPassword(AES.encrypt(this.password, chiaveCifratura));
			loginInput.setCodTipoPdw("S");	
		} else {
			loginInput.setPassword(this.password);
			if (otpRequested) {
				loginInput.setOtp(this.otp);
				loginInput.setCodTipoPdw("T");
			}
			else {
				loginInput.setCodTipoPdw("N");
			}
		}
		// Removing FROM_LOGOUT and detaching both listeners stops any further fingerprint prompt
		// while the login request runs.
		preferenze.removePref(PreferenzaString.FROM_LOGOUT.toString());
		((EditText) rootView.findViewById(R.id.login_username)).removeTextChangedListener(textWatcher);
		textWatcher = null;
		rootView.findViewById(R.id.login_password).setOnFocusChangeListener(null);
		focusListener = null;
		fingerprintShown = false;
		((RelaxAppApplication) getActivity().getApplication()).setLogin(true);
		// Runs asynchronously; the response arrives in onResultLogin, onResultLoginException or
		// onResultLoginMissingConnection.
		new LoginListener(this, loginInput, this.getActivity()).execute();
	}

	/**
	 * Only a FLAG_SAVE_USER that Boolean.valueOf reads as true counts, so "true" in any letter
	 * case. The saved username (KEY_USER, which may be null or empty) is returned and typed into
	 * the field when non-empty. With reset, the password is cleared, and an unsaved user also gets
	 * the checkbox unticked and the username emptied. onResume calls it without reset, so those
	 * fields are left as they are.
	 */
	private String loadSavedUser(final boolean reset) {
		String saveUser = null;
		final String savedUserString = preferenze.getPlainStringPref(PreferenzaString.FLAG_SAVE_USER);
		Boolean savedUser = savedUserString != null ? Boolean.valueOf(preferenze.getPlainStringPref(PreferenzaString.FLAG_SAVE_USER)) : null;

		if (reset){
			((EditText) rootView.findViewById(R.id.login_password)).setText("");
		}
		if (Boolean.TRUE.equals(savedUser)) {

			((CheckBox) rootView.findViewById(R.id.chkSaveUser)).setChecked(true);
			String s = preferenze.getPlainStringPref(PreferenzaString.KEY_USER);
			saveUser = s;
			if (s != null && !"".equals(s)) {
				((EditText)rootView.findViewById(R.id.login_username)).setText(s);
			}
		}else if (reset) {
			((CheckBox) rootView.findViewById(R.id.chkSaveUser)).setChecked(false);
			((EditText)rootView.findViewById(R.id.login_username)).setText("");
		}
		return saveUser;
	}

	/** {@inheritDoc} */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/** {@inheritDoc} */
	public void onResume() {
		// Applies the saved-user setting again without clearing the password, and rebuilds the
		// fingerprint manager so it is current after the pause.
		LogUtils.debug("LoginFragment", "onResume: check and set userSave flag");

		loadSavedUser(false);

		this.fingerprintManager= FingerprintAuthUtils.getIstance(getActivity(), preferenze,this, SplashScreenActivity.getSecurityManager());
		if (fingerprintManager!=null && fingerprintManager.isFingerPrintDevice()){
			this.fingerprintManager.initManager();
		}
		super.onResume();
	}

	/**
	 * Returns this package's versionCode. A NameNotFoundException is rethrown as a
	 * RuntimeException, so the caller is not expected to handle it.
	 */
	final int getAppVersionCode() {
		try {
			PackageInfo packageInfo = this.getActivity().getPackageManager()
					.getPackageInfo(this.getActivity().getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/** {@inheritDoc} */
	public void onResultLoginMissingConnection() {
		// Shows a no-connection dialog; its OK button hides the loader and brings back the login
		// fields.
		AlertDialog alert = new AlertDialog.Builder(this.getActivity()).create();
		alert.setCancelable(false);
		alert.setTitle(this.getResources().getString(R.string.informazione));
		alert.setMessage(this.getResources().getString(R.string.mancanza_connessione));
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface alert, int which) {
				alert.dismiss();
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoginSpinner();
					}
				});
			}
		});
		// If showing the dialog or reaching the application throws, the exception is swallowed,
		// and in that case the login flag keeps its previous value.
		try {
			alert.show();
			((RelaxAppApplication) getActivity().getApplication()).setLogin(false);
		} catch (Exception e) {
		}

	}

	/**
	 * Posts to the UI thread and finds the views through the activity instead of rootView, so it
	 * works from any thread while the fragment is attached.
	 */
	public void hideLoginSpinner() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			@SuppressLint("ResourceAsColor")
			public void run() {
				getActivity().findViewById(R.id.loader_login).setVisibility(View.GONE);
				getActivity().findViewById(R.id.contenitoreCampiLogin).setVisibility(View.VISIBLE);
			}
		});
	}


	/** {@inheritDoc} */
	public void onResultLogin(final String result) {
		LoginOutputBean output;
		// A null response just brings the form back and hides the loader, with no message.
		if (result != null) {
			if (!"PRD".equals(ConfigUtils.getInstance().getEnvironment()))
				LogUtils.debug(LoginFragment.class.getSimpleName(), "Login risposta: " + result);

			try {

				// The current user is set first, so the TOUCH_ID check below and goToWelcome read
				// the user who just logged in.
				ProfiloManager.getInstance().setCurrentUser(this.username);

				// Any non-null TOUCH_ID value for this user causes the typed password to be stored
				// under the user's USER_PASSWORD key, where the fingerprint flow can fill it in
				// later.
				if (preferenze.getPlainStringPref(ProfiloManager.getInstance().getCurrentUser()+ PreferenzeManager.PreferenzaString.TOUCH_ID.name())!=null){
					final String password = ((EditText) rootView.findViewById(R.id.login_password)).getText().toString();
					preferenze.setPlainStringPref(ProfiloManager.getInstance().getCurrentUser() + PreferenzeManager.PreferenzaString.USER_PASSWORD.name(),password);
				}

				Gson gson = new Gson();
				output = gson.fromJson(result, LoginOutputBean.class);

				// Persists the save-user choice that loadSavedUser reads on the next start: "true"
				// with the username, or "false" with the username cleared.
				if (((CheckBox) rootView.findViewById(R.id.chkSaveUser)).isChecked()) {
					preferenze.setPlainStringPref(PreferenzaString.KEY_USER, this.username);
					preferenze.setPlainStringPref(PreferenzaString.FLAG_SAVE_USER, "true");
				} else {
					preferenze.setPlainStringPref(PreferenzaString.KEY_USER, null);
					preferenze.setPlainStringPref(PreferenzaString.FLAG_SAVE_USER, "false");
				}

				LogUtils.debug(LoginFragment.class.getSimpleName(), "Login risposta - URL: "+output.getPrefixWSRestMobile());
				// Only the path part of the returned URL, without scheme or host, is kept as the
				// services path. A malformed value jumps to the catch below and skips the rest of
				// the flow, leaving the loader on screen.
				if (output.getPrefixWSRestMobile() != null && !"".equals(output.getPrefixWSRestMobile())) {
					URL mobileURL = new URL(output.getPrefixWSRestMobile());
					ProfiloManager.getInstance().setServicesPath(mobileURL.getPath());
				}

				// A non-empty signature or OTP in the response means the credentials were accepted
				// and the profile can be requested; otherwise the server wants an OTP first.
				if ((output.getFirma() != null && !output.getFirma().isEmpty()) ||
						(output.getOtp() != null && !output.getOtp().isEmpty())) {
					//*** FLOW STEP2 login ***

					otpRequested = false;

					// The profile request carries the signature and OTP from the response; "1" in
					// the lite field is sent only on phones, not on tablets.
					ProfiloInputBean prof = new ProfiloInputBean();
					prof.setFirma(output.getFirma());
					prof.setOtp(output.getOtp());
					if (!app.isTablet())
						prof.setLite("1");
					new ProfiloListener(LoginFragment.this, prof, getActivity()).execute();

				} else {
					//*** FLOW STEP1 login ***

					rootView.findViewById(R.id.login_username).setVisibility(View.INVISIBLE);
					// Step one hides the credential fields but keeps their text, so the next
					// doLogin sends the same username and password together with the OTP.
					rootView.findViewById(R.id.login_password).setVisibility(View.INVISIBLE);
					rootView.findViewById(R.id.chkSaveUser).setVisibility(View.INVISIBLE);

					rootView.findViewById(R.id.label_info_utente).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.otp).setVisibility(View.VISIBLE);

					// When an SMS OTP is possible, the SMS button is shown and only the SMS
					// permissions not yet granted are requested. For example, RECEIVE_SMS granted
					// and READ_SMS denied requests just READ_SMS. If the system advises an
					// explanation, the rationale message is placed on the application.
					if (Boolean.TRUE.equals(output.getRichiestoSMSOtp())) {
						rootView.findViewById(R.id.sms_button).setVisibility(View.VISIBLE);

						boolean manageRiceviSMS = false;
						boolean manageLeggiSMS = false;
						if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECEIVE_SMS)!= PackageManager.PERMISSION_GRANTED) {
							manageRiceviSMS = true;
							if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS))
								app.setMessaggioInfo(app.getResources().getString(R.string.info_permission_sms_receive));
						}
						if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS)!= PackageManager.PERMISSION_GRANTED) {
							manageLeggiSMS = true;
							if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_SMS))
								app.setMessaggioInfo(app.getResources().getString(R.string.info_permission_sms_read));
						}
						String [] permissions = null;
						if (manageRiceviSMS && manageLeggiSMS)
							permissions = new String [] { Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS };
						else if (manageRiceviSMS)
							permissions = new String [] { Manifest.permission.RECEIVE_SMS };
						else if (manageLeggiSMS)
							permissions = new String [] { Manifest.permission.READ_SMS };
						if (permissions != null) {
							ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
						}

					}

					rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);

					// Label choice: both OTP kinds give info_login_utente_otp, only device OTP
					// gives info_login_utente_otp_dispositivo, and anything else gives the SMS
					// text.
					String labelStart = getString(R.string.info_login_utente, output.getIntestazioneUtente()) + " ";
					String label = "";
					if (output.getRichiestoOtp() && output.getRichiestoSMSOtp())
						label = labelStart + getString(R.string.info_login_utente_otp);
					else if (output.getRichiestoOtp())
						label = labelStart + getString(R.string.info_login_utente_otp_dispositivo);
					else
						label = labelStart + getString(R.string.info_login_utente_otp_sms);
					((TextView) rootView.findViewById(R.id.label_info_utente)).setText(label);

					// Set last, so the next login button press sends the OTP with type "T".
					otpRequested = true;
				}


			} catch (MalformedURLException e) {
				// A malformed services URL is only printed; the user gets no message and the
				// screen stays in its current state.
				e.printStackTrace();
			}

		} else {
			rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.info_button).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
		}
	}

	/** {@inheritDoc} */
	public void onResultLoginException(Throwable e, OutputBean errorMessage) {

		// Restores the form, writes the full stack trace to the error log and clears the
		// application login flag.
		rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.info_button).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
		serviceUnavailable = false;

		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		LogUtils.error("***", "onResultLoginException - " + writer.toString(), e);

		((RelaxAppApplication) getActivity().getApplication()).setLogin(false);

		// serviceUnavailable was reset above, so each failure works it out again and it stays true
		// only for an error code of "503".
		if (errorMessage != null && errorMessage.getErrorCode().equals("503"))
			serviceUnavailable = true;
	}

	/** {@inheritDoc} */
	public void onPreResultLogin() {
	}

	/** {@inheritDoc} */
	public void onResultProfiloMissingConnection() {
		// Only the application message is set; the loader and form are left as they are.
		app.setMessaggioMissingConnection();
	}

	/** {@inheritDoc} */
	@Override
	public void onResultProfilo(String result) {
		//*** FLOW CHECK DISPONIBILITA AGGIORNAMENTI APP ***

		profilo = new Gson().fromJson(result, Profilo.class);
		// Kept for showContainerFragment, which hands the list to ContainerFragment.
		menuItems = profilo.getListaVociMenu();

		((RelaxAppApplication) getActivity().getApplication()).setLogin(false);

		// All decision flags start false for each profile response, so leftovers from an earlier
		// login cannot send the user to the wrong panel.
		appUpdateRequired = false;
		registerDevice = false;
		smsFlowPending = false;
		notificationsMissing = false;

		LoggerJsInterface.log("Ho recuperato il profilo dal servizio RESTful di profilazione" + new StringBuffer()
		.append(" - appMarketVersion=").append(profilo.getAppAndroidVerMarket())
		.append(" appVersion=").append(getAppVersionName()).toString(), "D");

		// A key that SecUtility does not report as new-format is replaced by a fresh one for this
		// username before it is used in device profiling.
		if (!SecUtility.isNewChiaveCifratura(this.chiaveCifratura)){
			// Recupero la chiave cifratura
			this.chiaveCifratura = SecUtility.getChiaveCifratura(getActivity(), this.username);
		}

		// Example: market version "2.5.1" encodes as 2005001 and installed "2.4.9-beta" as
		// 2004009, so an update is flagged. A user not yet in registeredUsers also gets
		// registerDevice when easy login is enabled.
		if (profilo.getAppAndroidVerMarket() != null && this.isAppVersionNewer(profilo.getAppAndroidVerMarket()))
			this.appUpdateRequired = true;
		// ctrl se l'utente che fa login non è ancora registrato
		if (!registeredUsers.containsKey(username)) { 
			// Controllo se LoginEasy è abilitato
			if (loginEasyEnabled)
				registerDevice = true;
		}

		// Either contact missing triggers the contacts form, which is prefilled with whatever the
		// profile already has.
		if (profilo.getDatiUtente().getSmsNotifiche() == null || profilo.getDatiUtente().getSmsNotifiche().isEmpty() 
				|| profilo.getDatiUtente().getEmailNotifiche() == null || profilo.getDatiUtente().getEmailNotifiche().isEmpty()) {
			this.notificationsMissing = true;
			((EditText)rootView.findViewById(R.id.notificheSms)).setText(profilo.getDatiUtente().getSmsNotifiche());
			((EditText)rootView.findViewById(R.id.notificheEmail)).setText(profilo.getDatiUtente().getEmailNotifiche());
		}

		// Registration is dropped when a fingerprint manager exists but the device has no
		// fingerprint hardware, OTP login is not mandatory and no registration id is stored; with
		// no fingerprint manager, it is kept.
		if (registerDevice) {
			final String res =preferenze.getPlainStringPref(PreferenzaString.REGISTRATION_ID);

			if (fingerprintManager!=null && !fingerprintManager.isFingerPrintDevice() && 
					!profilo.isOtpLoginObbligatorio() 
					&& (res==null || "".equals(res))){
				registerDevice = false;
			}
		}

		// Any flag set leads to the intermediate panels; with none, the flow goes straight to
		// goToWelcome.
		if (this.appUpdateRequired || this.registerDevice || this.notificationsMissing)
			goToMaskProsegui();
		else
			goToWelcome();

	}

	/**
	 * Goes through the panels in a fixed order: update notice, then contacts form, then device
	 * options, then welcome, clearing each flag when its panel is passed. Example with all three
	 * flags set: update notice, then contacts form, whose submit calls back here for the device
	 * options, and the next press reaches goToWelcome.
	 */
	public void goToStepProsegui() {
		// The update notice comes first; clearing its flag makes goToMaskProsegui pick the next
		// pending panel.
		if (appUpdateRequired) {
			this.appUpdateRequired = false;
			if (this.registerDevice || this.notificationsMissing) {
				LoggerJsInterface.log("Visualizzo la maschera di scelta options notifiche", "D");
				goToMaskProsegui();
			}
			else
				goToWelcome();

		} else if (notificationsMissing) {
			// Reached after the contacts form was saved; the device options come next if
			// registration is pending.
			notificationsMissing = false;
			if (this.registerDevice)
				goToMaskProsegui();
			else
				goToWelcome();
		} else {
			LoggerJsInterface.log("Visualizzo la welcome", "D");
			goToWelcome();
		}
	}

	/**
	 * Shows a single panel, picked with the same priority as goToStepProsegui: update notice,
	 * contacts form, or the push, OTP and fingerprint switches.
	 */
	public void goToMaskProsegui() {
		rootView.findViewById(R.id.loader_login).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.GONE);
		rootView.findViewById(R.id.info_button).setVisibility(View.GONE);
		rootView.findViewById(R.id.contenitoreNotificheSmsEmail).setVisibility(View.GONE);

		if (!this.notificationsMissing)
			rootView.findViewById(R.id.contenitoreSwitchLoginEasy).setVisibility(View.VISIBLE);

		// The update notice hides every switch and shows only the minimum-version text.
		if (this.appUpdateRequired) {

			rootView.findViewById(R.id.label_notifiche_solo_push).setVisibility(View.GONE);
			rootView.findViewById(R.id.label_notifiche).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaAccettaNotifiche).setVisibility(View.GONE);
			rootView.findViewById(R.id.accettaNotifiche).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaAccettaOtp).setVisibility(View.GONE);
			rootView.findViewById(R.id.accettaOtp).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaTouchId).setVisibility(View.GONE);
			rootView.findViewById(R.id.accettaTouchId).setVisibility(View.GONE);

			String labelAppVerMin = null;
			// When a block date is set and the minimum version is newer than the installed one,
			// the text includes that date in dd/MM/yyyy form (Italian locale); otherwise the text
			// without a date is used.
			if (profilo.getAppAndroidMinVerDtBlocco() != null && profilo.getAppAndroidMinVersion() != null
					&& isAppVersionNewer(profilo.getAppAndroidMinVersion())) {
				Calendar dateScadenza = Calendar.getInstance();
				dateScadenza.setTimeInMillis(profilo.getAppAndroidMinVerDtBlocco());
				SimpleDateFormat formatObjectDate = new SimpleDateFormat("dd/MM/yyyy",Locale.ITALY);
				String strFormattedDate = formatObjectDate.format(dateScadenza.getTime());
				labelAppVerMin = String.format(getResources().getString(R.string.label_login_easy_app_ver_min_scad), strFormattedDate);
			} else
				labelAppVerMin = getResources().getString(R.string.label_login_easy_app_ver_min);
			((TextView) rootView.findViewById(R.id.label_app_ver_min)).setText(labelAppVerMin);
			rootView.findViewById(R.id.label_app_ver_min).setVisibility(View.VISIBLE);

		} else if (this.notificationsMissing) {

			rootView.findViewById(R.id.label_notifiche_solo_push).setVisibility(View.GONE);
			rootView.findViewById(R.id.label_notifiche).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaAccettaNotifiche).setVisibility(View.GONE);
			rootView.findViewById(R.id.accettaNotifiche).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaAccettaOtp).setVisibility(View.GONE);
			rootView.findViewById(R.id.accettaOtp).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaTouchId).setVisibility(View.GONE);
			rootView.findViewById(R.id.accettaTouchId).setVisibility(View.GONE);

			// The contacts form alone; submitting it calls back into goToStepProsegui through
			// onResultAggiornaSmsNotifyUtente.
			rootView.findViewById(R.id.contenitoreNotificheSmsEmail).setVisibility(View.VISIBLE);

		} else {

			rootView.findViewById(R.id.label_app_ver_min).setVisibility(View.GONE);
			rootView.findViewById(R.id.etichettaAccettaNotifiche).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.accettaNotifiche).setVisibility(View.VISIBLE);

			// The OTP switch is offered only when OTP login is mandatory, and the explanatory
			// label changes with it.
			if (!profilo.isOtpLoginObbligatorio()) {
				rootView.findViewById(R.id.label_notifiche).setVisibility(View.GONE);
				rootView.findViewById(R.id.label_notifiche_solo_push).setVisibility(View.VISIBLE);

				rootView.findViewById(R.id.etichettaAccettaOtp).setVisibility(View.GONE);
				rootView.findViewById(R.id.accettaOtp).setVisibility(View.GONE);
			} else {
				rootView.findViewById(R.id.label_notifiche_solo_push).setVisibility(View.GONE);
				rootView.findViewById(R.id.label_notifiche).setVisibility(View.VISIBLE);

				rootView.findViewById(R.id.etichettaAccettaOtp).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.accettaOtp).setVisibility(View.VISIBLE);
			}

			// The fingerprint switch appears only on devices with fingerprint hardware, and
			// goToWelcome reads it only while it is visible.
			if (fingerprintManager!=null && fingerprintManager.isFingerPrintDevice()){
				rootView.findViewById(R.id.etichettaTouchId).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.accettaTouchId).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.etichettaTouchId).setVisibility(View.GONE);
				rootView.findViewById(R.id.accettaTouchId).setVisibility(View.GONE);
			}
		}

		getActivity().findViewById(R.id.loader_login).setVisibility(View.GONE);
	}

	public void goToWelcome() {
		rootView.findViewById(R.id.contenitoreSwitchLoginEasy).setVisibility(View.GONE);
		rootView.findViewById(R.id.info_button).setVisibility(View.GONE);
		rootView.findViewById(R.id.loader_login).setVisibility(View.VISIBLE);

		UserSettings tempSettings = null;
		// On registration the choices are read from the switches: OTP only if its switch was
		// visible, push always, and fingerprint only if visible. Turning on the fingerprint switch
		// sets TOUCH_ID to "1" and stores the typed password; turning it off writes null.
		if (this.registerDevice) {
			this.registerDevice = false;

			tempSettings = new UserSettings();
			if (rootView.findViewById(R.id.accettaOtp).getVisibility() == View.VISIBLE)
				tempSettings.setOtp(((Switch)rootView.findViewById(R.id.accettaOtp)).isChecked());
			tempSettings.setPushNtf(((Switch)rootView.findViewById(R.id.accettaNotifiche)).isChecked());
			if (rootView.findViewById(R.id.accettaTouchId).getVisibility() == View.VISIBLE){
				preferenze.setPlainStringPref(ProfiloManager.getInstance().getCurrentUser()+ PreferenzeManager.PreferenzaString.TOUCH_ID.name(),
						((Switch)rootView.findViewById(R.id.accettaTouchId)).isChecked()?"1":null);
				if (((Switch)rootView.findViewById(R.id.accettaTouchId)).isChecked()){
					final String passwordTouch = ((EditText)rootView.findViewById(R.id.login_password)).getText().toString();
					preferenze.setPlainStringPref(ProfiloManager.getInstance().getCurrentUser() + PreferenzeManager.PreferenzaString.USER_PASSWORD.name(),passwordTouch);
				}
			}
		}

		// Hides every option control before moving on, whichever path follows.
		rootView.findViewById(R.id.label_notifiche_solo_push).setVisibility(View.GONE);
		rootView.findViewById(R.id.label_notifiche).setVisibility(View.GONE);
		rootView.findViewById(R.id.etichettaAccettaNotifiche).setVisibility(View.GONE);
		rootView.findViewById(R.id.accettaNotifiche).setVisibility(View.GONE);
		rootView.findViewById(R.id.etichettaAccettaOtp).setVisibility(View.GONE);
		rootView.findViewById(R.id.accettaOtp).setVisibility(View.GONE);
		rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.GONE);
		rootView.findViewById(R.id.label_app_ver_min).setVisibility(View.GONE);
		rootView.findViewById(R.id.etichettaTouchId).setVisibility(View.GONE);
		rootView.findViewById(R.id.accettaTouchId).setVisibility(View.GONE);

		// Device profiling needs a token, so a missing REGISTRATION_ID is replaced by
		// registrationIdPrefix plus ANDROID_ID and stored.
		if (loginEasyEnabled) {
			// Controllo la presenza del registration id in pref.
			String regId = preferenze.getPlainStringPref(PreferenzaString.REGISTRATION_ID);
			
			String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if(regId == null || "".equals(regId)) {
				regId = registrationIdPrefix + android_id;
				preferenze.setPlainStringPref(PreferenzaString.REGISTRATION_ID, regId);
			}
			
			// Fresh choices from the switches win; otherwise the settings are read again from
			// stored preferences, not from the registeredUsers field.
			if (tempSettings != null) {
				userSettings = tempSettings;
			}
			else {
				HashMap<String,UserSettings> savedUsers = preferenze.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS);
				userSettings = savedUsers != null ? savedUsers.get(username) : null;
			}
			// With no settings for this user, profiling is skipped and the flow goes straight to
			// the container.
			if (userSettings == null) {
				showContainerFragment();
				return;
			}
			// The key picked during this login goes into both the stored settings and the request.
			userSettings.setChiaveCifratura(chiaveCifratura);

			DeviceInput deviceInput = new DeviceInput();
			deviceInput.setChiaveCifratura(chiaveCifratura);
			deviceInput.setCodUtente(username);

			// deviceId
			deviceInput.setDeviceId(android_id);
			// flagNotifPush
			if (regId.startsWith(registrationIdPrefix)) {
				// A locally built id reports push as inactive whatever the user chose; a GCM id
				// reports the push choice as 1 or 0.
				deviceInput.setFlgNotifPushAttive(0);
				deviceInput.setFlgChgStatoNotifAttive(false);
			} else {
				deviceInput.setFlgNotifPushAttive(userSettings.isPushNtf()?1:0);
			}
			// flagOtp
			deviceInput.setFlgLoginNotifPushAttive(userSettings.isOtp()?1:0);

			// FIRST_LOGIN is missing only before the first profiling on this install. On that run
			// the change flag follows the push choice and is copied into the settings; FIRST_LOGIN
			// is then set, so later runs send the stored cambioStatoDispNtf.
			if (preferenze.getPlainStringPref(PreferenzaString.FIRST_LOGIN) == null) {
			//la prima volta è vero
				deviceInput.setFlgChgStatoNotifAttive(userSettings.isPushNtf());
				preferenze.setPlainStringPref(PreferenzaString.FIRST_LOGIN, "false");
				userSettings.setCambioStatoDispNtf(userSettings.isPushNtf());
			}
			else {
				deviceInput.setFlgChgStatoNotifAttive(userSettings.isCambioStatoDispNtf());
			}
				
			// Environment type comes from the properties, the device and build codes are fixed,
			// and regId is the token sent.
			deviceInput.setTipoAmbiente(this.properties.getProperty(tipoAmbienteKey));
			deviceInput.setTipoDevice("A");
			deviceInput.setTipologiaBuild("D");
			deviceInput.setTokenId(regId.toString());
			// Both success and failure end in showContainerFragment; on success, the settings are
			// also written to REGISTERED_USERS.
			new ProfilazioneDeviceListener(this, deviceInput, getActivity()).execute();
		} else {
			showContainerFragment();
		}
	}

	/**
	 * Ripristina la maschera di login e mostra il ContainerFragment con le voci di menu abilitate.
	 */
	private void showContainerFragment() {
		// Resets the login form for a return through the back stack: the username stays only if
		// the save box is ticked, password and OTP are cleared, and the step-one fields come back.
		rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.VISIBLE);
		if (!((CheckBox)rootView.findViewById(R.id.chkSaveUser)).isChecked()) {
			((EditText) rootView.findViewById(R.id.login_username)).setText("");
		}

		((RelaxAppApplication) getActivity().getApplication()).setLogin(false);
		((EditText)rootView.findViewById(R.id.login_password)).setText("");
		((EditText)rootView.findViewById(R.id.otp)).setText("");
		rootView.findViewById(R.id.contenitoreSwitchLoginEasy).setVisibility(View.GONE);
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
		rootView.findViewById(R.id.login_username).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.login_password).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.chkSaveUser).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.label_info_utente).setVisibility(View.GONE);
		rootView.findViewById(R.id.otp).setVisibility(View.GONE);
		rootView.findViewById(R.id.sms_button).setVisibility(View.GONE);
		rootView.findViewById(R.id.contenitoreNotificheSmsEmail).setVisibility(View.GONE);

		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// The cast works only if the list implementation is Serializable; ContainerFragment
		// receives the list under "enabledVociMenu".
		Bundle args = new Bundle();
		args.putSerializable("enabledVociMenu", (Serializable) menuItems);
		ContainerFragment containerFragment = new ContainerFragment();
		containerFragment.setArguments(args);
		// Replacing with the tag and adding to the back stack lets the back key return to this
		// login screen.
		fragmentTransaction.replace(R.id.frameLayoutContainer, containerFragment,"login_back_tag");
		// commitAllowingStateLoss allows the commit even after the activity has saved its state,
		// at the cost of not restoring it; executePendingTransactions applies it at once.
		fragmentTransaction.addToBackStack("login_back_tag").commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	/** {@inheritDoc} */
	public void onResultProfiloException(Throwable e, OutputBean errorMessage) {
		// Restores the form and clears the 503 flag; no message is shown.
		rootView.findViewById(R.id.contenitoreCampiLogin).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
		serviceUnavailable = false;
	}



	/** {@inheritDoc} */
	public void onResultProfilazioneDeviceMissingConnection() { app.setMessaggioMissingConnection(); }

	/** {@inheritDoc} */
	public void onResultProfilazioneDevice(String result) {

		// The local map hides the field of the same name, which is left unchanged. The stored map
		// is reloaded, created if absent, and given this user's settings.
		LogUtils.debug(LoginFragment.class.getSimpleName(), "Registrazione device OK");

		HashMap <String,UserSettings> registeredUsers = preferenze.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS);
		if (registeredUsers == null) {
			registeredUsers = new HashMap <String, UserSettings>();
		}
		registeredUsers.put(this.username, userSettings); 
		preferenze.setSerializedMapPref(PreferenzaString.REGISTERED_USERS, registeredUsers); 

		showContainerFragment();
	}

	/** {@inheritDoc} */
	public void onResultProfilazioneDeviceException(Throwable e, OutputBean errorMessage) {

		// A failed registration still lets the user in; nothing is saved, so the user is still
		// unregistered at the next login and registration is tried again.
		LogUtils.debug(LoginFragment.class.getSimpleName(), "Registrazione device KO");

		serviceUnavailable = false;

		showContainerFragment();

	}

	/** {@inheritDoc} */
	public void onResultLoginCancelledAction() {}

	/** {@inheritDoc} */
	public void onResultProfiloCancelledAction() {}

	/** {@inheritDoc} */
	public void onResultProfilazioneDeviceCancelledAction() {}

	/**
	 * Encodes a version as major*1000000 + minor*1000 + patch, with the patch optional, so "3.1"
	 * gives 3001000. If parsing stops early, what was added so far is kept: "3.x" gives 3000000.
	 * Returns true only when both values are positive and the market value is larger.
	 */
	private boolean isAppVersionNewer(String verMarket) {
		String dotV = ".";
		int verMin = 0;
		try {
			StringTokenizer st = new StringTokenizer(verMarket, dotV);
			verMin = 1000000 * (Integer.parseInt(st.nextToken().trim()));
			verMin += 1000 * (Integer.parseInt(st.nextToken().trim()));
			if (st.hasMoreTokens())
				verMin += Integer.parseInt(st.nextToken().trim());
		} catch(Exception e) {
			LogUtils.error(LoginFragment.class.getSimpleName(), "Errore in decode version App di confronto (" + verMarket +"): " + e.getMessage());
		}
		int verApp = 0;
			final String versionName = getAppVersionName();
		if (versionName != null) {
			// Anything from the first '-' onward is dropped, so "2.4.9-beta" is compared as
			// "2.4.9".
			int idMinus = versionName.indexOf('-');
			final String versionNameSubstring = idMinus != -1 ? versionName.substring(0, idMinus) : versionName;
			try {
				StringTokenizer st = new StringTokenizer(versionNameSubstring, dotV);
				verApp = 1000000 * (Integer.parseInt(st.nextToken().trim()));
				verApp += 1000 * (Integer.parseInt(st.nextToken().trim()));
				if (st.hasMoreTokens())
					verApp += Integer.parseInt(st.nextToken().trim());
			} catch (Exception e) {
				LogUtils.error(LoginFragment.class.getSimpleName(), "Errore in decode App versionName(" + versionNameSubstring + "): " + e.getMessage());
			}
		}
		// A version that could not be parsed at all stays 0, and then no update is reported.
		return verApp > 0 && verMin > 0 && verMin > verApp;
	}
	
	/**
	 * Returns the installed versionName, or null when the package lookup fails or the name is
	 * missing.
	 */
	private String getAppVersionName() {
		
		PackageInfo packageInfo = null;
		
		try {
			packageInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
		} catch (Exception e) {
			LogUtils.error(LoginFragment.class.getSimpleName(), "Errore in recupero package name: " + e.getMessage());
		}
		
		return packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : null;
		
	}

	@Override
	public void onResultGeneraOtpSms(String result) {
		// SMS OTP request succeeded: hide the loader, tell the user an SMS is coming and re-enable
		// the controls disabled by the SMS button.
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);

		Toast.makeText(getActivity().getApplicationContext(), getString(R.string.info_login_utente_otp_sms_ricezione),
				Toast.LENGTH_LONG).show();

		rootView.findViewById(R.id.otp).setEnabled(true);
		rootView.findViewById(R.id.login_button).setEnabled(true);
		rootView.findViewById(R.id.sms_button).setEnabled(true);
	}

	@Override
	public void onResultGeneraOtpSmsException(Throwable e,
			OutputBean errorMessage) {
		// On failure the controls are re-enabled without a message, so the user can ask again.
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
		rootView.findViewById(R.id.otp).setEnabled(true);
		rootView.findViewById(R.id.login_button).setEnabled(true);
		rootView.findViewById(R.id.sms_button).setEnabled(true);
	}

	@Override
	public void onResultGeneraOtpSmsMissingConnection() {

	}

	@Override
	public void onResultGeneraOtpSmsCancelledAction() {

	}

	@Override
	public void onPreResultGeneraOtpSms() {

	}

	@Override
	public void onResultAggiornaSmsNotifyUtenteMissingConnection() {
		// Only the application message is set; the loader shown when the form was submitted stays
		// visible.
		app.setMessaggioMissingConnection();
	}

	@Override
	public void onPreResultAggiornaSmsNotifyUtente() {

	}

	@Override
	public void onResultAggiornaSmsNotifyUtente(String result) {
		// Contacts were saved, so goToStepProsegui clears notificationsMissing and moves to the
		// device options or to welcome.
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
		goToStepProsegui();
	}

	@Override
	public void onResultAggiornaSmsNotifyUtenteException(Throwable e,
			OutputBean errorMessage) {
		// The form stays visible with the entered values, so the user can submit again.
		rootView.findViewById(R.id.loader_login).setVisibility(View.GONE);
	}

	@Override
	public void onResultAggiornaSmsNotifyUtenteCancelledAction() {

	}

}
