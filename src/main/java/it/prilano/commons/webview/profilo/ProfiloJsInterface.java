/*
 * Bridges a WebView page with the background services for user-profile operations, and keeps the
 * state between a request and its result in static fields. getInstance rebinds the target WebView,
 * the JavaScript callback names and the reload callback on every call, and resolves the
 * application object the result handlers rely on, so it must run before any request is started.
 * The call methods take positional string arrays from the page. Most of them build an input bean
 * and start a listener with this object as its callback, while callAggiornaUserSave and
 * callAggiornaTouchID only write preferences. The result handlers push the service output back
 * into the page through loadUrl with a javascript: URL, show toasts, or on a missing connection
 * set the application-level message. Two requests carry state into their result:
 * callCambioPasswordLogin passes its bean to onResultCambioPassword, and callProfilazioneDevice
 * passes its settings to onResultProfilazioneDevice.
 */
package it.prilano.commons.webview.profilo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.commons.application.UserSettings;
import it.prilano.commons.utils.ConversionUtils;
import it.prilano.commons.utils.ProgressDialogUtil;
import it.prilano.commons.utils.PropertiesAccess;
import it.prilano.commons.utils.Utils;
import it.prilano.services.bean.input.DeviceInput;
import it.prilano.services.bean.input.profilo.AggiornaSmsNotifyUtenteInputBean;
import it.prilano.services.bean.input.profilo.CambioContrattoInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordAfterPinInputBean;
import it.prilano.services.bean.input.profilo.CambioPasswordInputBean;
import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.service.listener.AggiornaSmsNotifyUtenteListener;
import it.prilano.services.service.listener.CambioContrattoListener;
import it.prilano.services.service.listener.CambioPasswordAfterPinListener;
import it.prilano.services.service.listener.CambioPasswordDisposListener;
import it.prilano.services.service.listener.CambioPasswordLoginListener;
import it.prilano.services.service.listener.ComunicazioniListener;
import it.prilano.services.service.listener.GeneraOtpSmsDispoListener;
import it.prilano.services.service.listener.ProfilazioneDeviceListener;
import it.prilano.services.service.listener.UltimiAccessiListener;
import it.prilano.services.service.listener.callback.IGeneraOtpSmsDispoCallBack;
import it.prilano.services.service.listener.callback.IProfilazioneDeviceCallBack;
import it.prilano.services.service.listener.callback.profilo.IAggiornaSmsNotifyUtenteCallBack;
import it.prilano.services.service.listener.callback.profilo.ICambioContrattoCallBack;
import it.prilano.services.service.listener.callback.profilo.ICambioPasswordAfterPinCallBack;
import it.prilano.services.service.listener.callback.profilo.ICambioPasswordCallBack;
import it.prilano.services.service.listener.callback.profilo.ICambioPushOTPCallBack;
import it.prilano.services.service.listener.callback.profilo.IComunicazioniCallBack;
import it.prilano.services.service.listener.callback.profilo.IReloadProfiloCallback;
import it.prilano.services.service.listener.callback.profilo.IUltimiAccessiCallBack;

import java.util.HashMap;
import java.util.Properties;

/**
 * JS interface per le funzionalità del profilo utente
 */
public class ProfiloJsInterface implements IGeneraOtpSmsDispoCallBack, IProfilazioneDeviceCallBack, IAggiornaSmsNotifyUtenteCallBack, ICambioContrattoCallBack,
    ICambioPasswordAfterPinCallBack, ICambioPasswordCallBack, ICambioPushOTPCallBack, IComunicazioniCallBack, IUltimiAccessiCallBack {

  /**
   * Key read from the properties loaded by PropertiesAccess to fill the environment type sent by
   * callProfilazioneDevice.
   */
  private static String TIPO_AMBIENTE_KEY = "tipoAmbiente";

  /**
   * All other fields are static as well, so the latest getInstance call decides which WebView and
   * JavaScript functions every pending result reaches.
   */
  private static ProfiloJsInterface instance;
  private static WebView webView;
  /**
   * Name of the page's JavaScript function that success handlers call, with the service result as
   * its first argument.
   */
  private static String successCallbackName;
  /**
   * When null, a failed password change calls nothing in the page.
   */
  private static String errorCallbackName;
  /**
   * Set in getInstance; handlers use it for the missing-connection message and to reach the
   * current activity when hiding the spinner.
   */
  private static RelaxAppApplication application;
  /**
   * May be null; only onResultCambioContratto uses it.
   */
  private static IReloadProfiloCallback reloadCallback;
  /**
   * Set only by callCambioPasswordLogin and cleared by callCambioPasswordDispos and
   * onResultCambioPassword, so a non-null value at result time means a login-password change is
   * pending.
   */
  private static CambioPasswordInputBean cambioPasswordInput;
  /**
   * Built in callProfilazioneDevice and stored in the registered-users map only after
   * onResultProfilazioneDevice succeeds.
   */
  private static UserSettings userSettings;

  /**
   * Private so that the instance comes only from getInstance.
   */
  private ProfiloJsInterface() {
  }

  /**
   * Overload with no error callback; a failed password change then triggers no JavaScript.
   */
  public static ProfiloJsInterface getInstance(WebView webView, String successCallbackName, IReloadProfiloCallback reloadCallback) {
    return getInstance(webView, successCallbackName, null, reloadCallback);
  }

  public static ProfiloJsInterface getInstance(WebView webView, String successCallbackName, String errorCallbackName, IReloadProfiloCallback reloadCallback) {
    // The instance is created once, but the bindings below are overwritten on each call: if screen
    // A and then screen B call this, a result for a request started by A goes to B's WebView and
    // callback name.
    if (instance == null) {
      instance = new ProfiloJsInterface();
    }
    ProfiloJsInterface.successCallbackName = successCallbackName;
    ProfiloJsInterface.errorCallbackName = errorCallbackName;
    ProfiloJsInterface.webView = webView;
    ProfiloJsInterface.reloadCallback = reloadCallback;

    // Reaches the application through the current activity, so a current activity must be
    // registered when this runs.
    application = (RelaxAppApplication) ((RelaxAppApplication) RelaxAppApplication.getContext().getApplicationContext())
        .getCurrentActivity().getApplication();
    return instance;
  }

  /**
   * Positional values are old password, new password, confirmation and OTP; the bean goes into the
   * static field so that the result handler can update the saved password.
   */
  public void callCambioPasswordLogin(String[] values) {
    cambioPasswordInput = new CambioPasswordInputBean();
    cambioPasswordInput.setVecchiaPwd(ConversionUtils.objectAtIndex(0, values));
    cambioPasswordInput.setNuovaPwd(ConversionUtils.objectAtIndex(1, values));
    cambioPasswordInput.setConfermaPwd(ConversionUtils.objectAtIndex(2, values));
    cambioPasswordInput.setOtp(ConversionUtils.objectAtIndex(3, values));
    // Marker for a login-password change; onResultCambioPassword checks it before touching the
    // stored password.
    cambioPasswordInput.setTipoPassword("L");
    new CambioPasswordLoginListener(this, cambioPasswordInput, RelaxAppApplication.getContext()).execute();
  }

  public void callCambioPasswordDispos(String[] values) {
    // solo un cambio della password di login aggiorna la password salvata
    cambioPasswordInput = null;
    // Same positional layout as the login change, but the bean stays local, so this result never
    // updates stored credentials.
    CambioPasswordInputBean cpi = new CambioPasswordInputBean();
    cpi.setVecchiaPwd(ConversionUtils.objectAtIndex(0, values));
    cpi.setNuovaPwd(ConversionUtils.objectAtIndex(1, values));
    cpi.setConfermaPwd(ConversionUtils.objectAtIndex(2, values));
    cpi.setOtp(ConversionUtils.objectAtIndex(3, values));
    new CambioPasswordDisposListener(this, cpi , RelaxAppApplication.getContext()).execute();
  }

  /**
   * Index 0 carries the contract code; the result passes through onResultCambioContratto, which
   * also reloads the profile-related functions.
   */
  public void callCambioContratto(String[] values) {
    CambioContrattoInputBean cci = new CambioContrattoInputBean();
    cci.setCodContratto(ConversionUtils.objectAtIndex(0, values));
    new CambioContrattoListener(this, cci , RelaxAppApplication.getContext()).execute();
  }

  /**
   * Ignores its values and reuses the contract-change service to refresh the profile with the
   * user's current default.
   */
  public void callAggiornaProfilo(String[] values) {
    Profilo profilo = ProfiloManager.getInstance().getProfiloUtente();
    // With multi-contract enabled, the code sent is ALL whatever the default contract code is;
    // otherwise the default contract code itself is sent.
    String contratto = profilo.getDatiUtente().getDefaultMultiContratto() ? "ALL" : profilo.getDatiUtente().getDefaultCodContratto();

    CambioContrattoInputBean cci = new CambioContrattoInputBean();
    cci.setCodContratto(contratto);
    new CambioContrattoListener(this, cci , RelaxAppApplication.getContext()).execute();
  }

  /**
   * Seven positional values; indexes 0 to 5 are strings, and index 6 is read as a boolean through
   * booleanAtIndex.
   */
  public void callCambioPasswordAfterPin(String[] values) {
    CambioPasswordAfterPinInputBean inputBean = new CambioPasswordAfterPinInputBean();
    inputBean.setPasswordLoginNuova(ConversionUtils.objectAtIndex(0, values));
    inputBean.setPasswordLoginConferma(ConversionUtils.objectAtIndex(1, values));
    inputBean.setPasswordDisposNuova(ConversionUtils.objectAtIndex(2, values));
    inputBean.setPasswordDisposConferma(ConversionUtils.objectAtIndex(3, values));
    // Removes every question mark from the secret question, so "Pet name?" is sent as "Pet name";
    // a null value stays null.
    inputBean.setSecretQuestion(ConversionUtils.objectAtIndex(4, values) != null ? ConversionUtils.objectAtIndex(4, values).replace("?", "") : null);
    inputBean.setSecretResponse(ConversionUtils.objectAtIndex(5, values));
    inputBean.setBloccaRichiestaSecretQR(ConversionUtils.booleanAtIndex(6, values));
    new CambioPasswordAfterPinListener(this, inputBean , RelaxAppApplication.getContext()).execute();
  }

  /**
   * The first three values must exist: the array is indexed directly, so a shorter array throws,
   * and a null element makes equals throw.
   */
  public void callProfilazioneDevice(String[] values) {
    Activity activity = ((RelaxAppApplication) RelaxAppApplication.getContext()).getCurrentActivity();
    PreferenzeManager prefManager = PreferenzeManager.getmanager((RelaxAppApplication) RelaxAppApplication.getContext());
    Properties properties= PropertiesAccess.getInstance().getProperties();
    String codUtente = ProfiloManager.getInstance().getCurrentUser();

    userSettings = new UserSettings();
    // Only the exact text "true" counts as enabled; "TRUE", "1" or an empty string all count as
    // false.
    userSettings.setPushNtf(values[0].equals("true"));
    userSettings.setOtp(values[1].equals("true"));
    userSettings.setCambioStatoDispNtf(values[2].equals("true"));

    // The encryption key is copied from the user's existing entry, so the current user must
    // already be in REGISTERED_USERS; a missing entry makes get return null and the chained call
    // throws.
    HashMap<String, UserSettings> registeredUserSettings = prefManager.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS);
    String chiaveCifratura = registeredUserSettings.get(codUtente).getChiaveCifratura();
    userSettings.setChiaveCifratura(chiaveCifratura);

    DeviceInput deviceInput = new DeviceInput();
    deviceInput.setChiaveCifratura(chiaveCifratura);
    deviceInput.setCodUtente(codUtente);
    // The device id is the ANDROID_ID from Settings.Secure for the current activity's content
    // resolver.
    deviceInput.setDeviceId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
    // The OTP and push flags are sent as 1 or 0, while the state-change flag is passed as a
    // boolean.
    deviceInput.setFlgLoginNotifPushAttive(userSettings.isOtp() ? 1 : 0);
    deviceInput.setFlgNotifPushAttive(userSettings.isPushNtf() ? 1 : 0);
    deviceInput.setFlgChgStatoNotifAttive(userSettings.isCambioStatoDispNtf());
    deviceInput.setTipoAmbiente(properties.getProperty(TIPO_AMBIENTE_KEY));
    deviceInput.setTipoDevice("A");
    deviceInput.setTipologiaBuild("D");
    // The push token is read from the REGISTRATION_ID preference as a plain string.
    deviceInput.setTokenId(prefManager.getPlainStringPref(PreferenzeManager.PreferenzaString.REGISTRATION_ID));
    new ProfilazioneDeviceListener(this, deviceInput, activity).execute();
  }

  /**
   * Writes preferences only, with no service call and no JavaScript callback; the flag is stored
   * as the text "true" or "false".
   */
  public void callAggiornaUserSave(String[] values) {
    PreferenzeManager prefManager = PreferenzeManager.getmanager((RelaxAppApplication) RelaxAppApplication.getContext());
    boolean isUserSave = values[0].equals("true");
    prefManager.setPlainStringPref(PreferenzeManager.PreferenzaString.FLAG_SAVE_USER, Boolean.toString(isUserSave));

    // Turning the option off clears KEY_USER, and turning it on stores the current user's code
    // there.
    if(!isUserSave){
      prefManager.setPlainStringPref(PreferenzeManager.PreferenzaString.KEY_USER, null);
    } else {
      prefManager.setPlainStringPref(PreferenzeManager.PreferenzaString.KEY_USER, ProfiloManager.getInstance().getCurrentUser());
    }
  }

  /**
   * The flag is stored per user under the user code plus the TOUCH_ID enum name, so user U1 uses
   * the key U1TOUCH_ID; "1" enables and null disables, and onResultCambioPassword reads the same
   * key.
   */
  public void callAggiornaTouchID(String[] values) {
    PreferenzeManager prefManager = PreferenzeManager.getmanager((RelaxAppApplication) RelaxAppApplication.getContext());
    boolean isTouchIdFlag = values[0].equals("true");
    prefManager.setPlainStringPref(ProfiloManager.getInstance().getCurrentUser() + PreferenzeManager.PreferenzaString.TOUCH_ID.name(), isTouchIdFlag ? "1" : null);
  }

  public void callGeneraSMSDispo(String[] values) {
    RelaxAppApplication application = (RelaxAppApplication)RelaxAppApplication.getContext();
    PreferenzeManager prefManager = PreferenzeManager.getmanager(application.getCurrentActivity());
    // Starts the SMS OTP request with no input bean and shows the request toast at once, without
    // waiting for the result; the permission flow continues in onResultGeneraOtpSmsDispo.
    new GeneraOtpSmsDispoListener(this, null, application.getCurrentActivity()).execute();
    Toast.makeText(application, R.string.info_login_utente_sms_richiesta, Toast.LENGTH_LONG).show();
    String codUtente = prefManager.getPlainStringPref(PreferenzeManager.PreferenzaString.KEY_USER);
  }

  /**
   * Both values are passed through unchanged; the outcome reaches the user only as a toast.
   */
  public void callAggiornaSmsNotifyUtente(String[] values) {
    AggiornaSmsNotifyUtenteInputBean inputBean = new AggiornaSmsNotifyUtenteInputBean();
    inputBean.setSmsNotifiche(ConversionUtils.objectAtIndex(0, values));
    inputBean.setEmailNotifiche(ConversionUtils.objectAtIndex(1, values));
    new AggiornaSmsNotifyUtenteListener(this, inputBean , RelaxAppApplication.getContext()).execute();
  }

  @Override
  public void onPreResultCambioPassword() {
  }

  @Override
  public void onResultCambioPasswordMissingConnection() {
    // A missing connection only sets the application-level message; the page gets no callback.
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultCambioPassword(String result) {
    // aggiorna la password salvata nel caso di cambio password di login, con touchId attivo
    if(cambioPasswordInput != null && "L".equals(cambioPasswordInput.getTipoPassword())) {
      PreferenzeManager prefManager= PreferenzeManager.getmanager((RelaxAppApplication) RelaxAppApplication.getContext());

      // The saved password is updated only while the Touch ID key for the current user holds a
      // value, that is after callAggiornaTouchID enabled it.
      String keyTouchId = prefManager.getPlainStringPref(ProfiloManager.getInstance().getCurrentUser()+ PreferenzeManager.PreferenzaString.TOUCH_ID.name());
      if(keyTouchId != null){
        prefManager.setPlainStringPref(ProfiloManager.getInstance().getCurrentUser()+ PreferenzeManager.PreferenzaString.USER_PASSWORD.name(), cambioPasswordInput.getNuovaPwd());
      }
    }

    // Cleared before notifying the page, so each bean is applied to one result only.
    ProfiloJsInterface.cambioPasswordInput = null;
    // The result is inserted as a raw JavaScript expression, so it must be valid JavaScript: a
    // callback named ok with result {"esito":0} gives javascript:ok({"esito":0}).
    webView.loadUrl("javascript:"+ProfiloJsInterface.successCallbackName+"("+result+")");

  }

  @Override
  public void onResultCambioPasswordCancelledAction() {
  }

  @Override
  public void onResultCambioPasswordException(Throwable throwable, OutputBean outputBean) {
    // Hides the spinner first, then calls the error function with no arguments, and only if
    // getInstance received one.
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());

    if(ProfiloJsInterface.errorCallbackName != null) {
      webView.loadUrl("javascript:"+ProfiloJsInterface.errorCallbackName+"()");
    }
  }

  @Override
  public void onPreResultCambioContratto() {
  }

  @Override
  public void onResultCambioContrattoMissingConnection() {
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultCambioContratto(String result) {
    // Reloads the profile-related functions before the page is notified.
    if(reloadCallback != null) {
      reloadCallback.reloadProfiloRelatedFunctions();
    }

    // When a notification is pending, its key is passed as a quoted second argument, as in
    // cb({...},'K1'), and both fields are then cleared so that the key is delivered once.
    if(application.getNotifyType() != null) {
      webView.loadUrl("javascript:" + successCallbackName + "(" + result + ",'" + application.getNotifyKey() + "')");
      application.setNotifyType(null);
      application.setNotifyKey(null);
    } else {
      webView.loadUrl("javascript:" + successCallbackName + "(" + result + ")");
    }
  }

  @Override
  public void onResultCambioContrattoCancelledAction() {
  }

  @Override
  public void onResultCambioContrattoException(Throwable throwable, OutputBean outputBean) {
    // On failure only the spinner is hidden; the page gets no callback.
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
  }

  @Override
  public void onPreResultCambioPasswordAfterPin() {
  }

  @Override
  public void onResultCambioPasswordAfterPinMissingConnection() {
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultCambioPasswordAfterPin(String result) {
    // Same raw-expression call into the page as onResultCambioPassword.
    webView.loadUrl("javascript:"+successCallbackName+"("+result+")");
  }

  @Override
  public void onResultCambioPasswordAfterPinCancelledAction() {

  }

  @Override
  public void onResultCambioPasswordAfterPinException(Throwable throwable, OutputBean outputBean) {
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
  }

  @Override
  public void onPreResultCambioPushOTP() {
  }

  @Override
  public void onResultCambioPushOTPMissingConnection() {
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultCambioPushOTP(String result) {
    // The result is passed to the success callback unchanged.
    webView.loadUrl("javascript:"+successCallbackName+"("+result+")");
  }

  @Override
  public void onResultCambioPushOTPCancelledAction() {

  }

  @Override
  public void onResultCambioPushOTPException(Throwable throwable, OutputBean outputBean) {
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
  }


  @Override
  public void onResultProfilazioneDeviceMissingConnection() {
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultProfilazioneDevice(String result) {
    // Reads the whole serialized map, replaces the current user's entry with the settings built in
    // callProfilazioneDevice and writes the map back; entries of other users are kept.
    PreferenzeManager prefManager = PreferenzeManager.getmanager((RelaxAppApplication) RelaxAppApplication.getContext());
    HashMap<String, UserSettings> userSettingsHashMap = prefManager.getSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS);
    userSettingsHashMap.put(ProfiloManager.getInstance().getCurrentUser(), userSettings);
    prefManager.setSerializedMapPref(PreferenzeManager.PreferenzaString.REGISTERED_USERS, userSettingsHashMap);
    // The page is notified only after the preferences have been written.
    webView.loadUrl("javascript:"+successCallbackName+"("+result+")");
  }

  @Override
  public void onResultProfilazioneDeviceCancelledAction() {

  }

  @Override
  public void onResultProfilazioneDeviceException(Throwable throwable, OutputBean outputBean) {
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
  }


  /**
   * Takes no input; the result is stored in ProfiloManager before anything reaches the page.
   */
  public void callUltimiAccessi() {
    new UltimiAccessiListener(this, null, RelaxAppApplication.getContext()).execute();
  }

  @Override
  public void onResultUltimiAccessiMissingConnection() {
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultUltimiAccessi(String result) {
    result = Utils.formatCaratteriAccentati(result);
    ProfiloManager pm = ProfiloManager.getInstance();
    pm.setUltimiAccessi(Utils.formatCaratteriAccentati(result));
    // Calls the fixed function caricaAccessiHomeSmartphone rather than successCallbackName and
    // passes the whole profile JSON; the WebView is made visible only after this load is queued.
    webView.loadUrl("javascript:caricaAccessiHomeSmartphone("+pm.getProfiloUtente().getJsonString()+");");
    webView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResultUltimiAccessiCancelledAction() {

  }

  @Override
  public void onResultUltimiAccessiException(Throwable throwable, OutputBean outputBean) {
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
  }


  public void callComunicazioni() {
    // Takes no input; onResultComunicazioni stores the result in the profile.
    new ComunicazioniListener(this, null, RelaxAppApplication.getContext()).execute();
  }

  @Override
  public void onResultComunicazioniMissingConnection() {
    application.setMessaggioMissingConnection();
  }

  @Override
  public void onResultComunicazioni(String result) {
    ProfiloManager pm = ProfiloManager.getInstance();
    pm.setComunicazioni(Utils.formatCaratteriAccentati(result));
    // Like the last-access flow, this passes the full profile JSON to a fixed function and then
    // shows the WebView.
    webView.loadUrl("javascript:caricaComunicazioniHomeSmartphone("+pm.getProfiloUtente().getJsonString()+");");
    webView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResultComunicazioniCancelledAction() {

  }

  @Override
  public void onResultComunicazioniException(Throwable throwable, OutputBean outputBean) {
    ProgressDialogUtil.nascondiSpinner(application.getCurrentActivity());
  }

  /**
   * Runs after the OTP SMS is requested; it tells the user that the SMS is coming, then asks for
   * any SMS permissions that have not been granted.
   */
  @Override
  public void onResultGeneraOtpSmsDispo(String result) {
    final RelaxAppApplication relaxAppApplication = ((RelaxAppApplication) RelaxAppApplication.getContext());
    Toast.makeText(relaxAppApplication, R.string.info_login_utente_otp_sms_ricezione, Toast.LENGTH_LONG).show();

    final Activity activity = ((RelaxAppApplication) RelaxAppApplication.getContext()).getCurrentActivity();
    // Request code passed to requestPermissions; the grant result arrives asynchronously through
    // the activity's onRequestPermissionsResult.
    final int MY_PERMISSIONS_REQUEST_READ_SMS = 0;
    int readReceiveSms = 0;
    int readSms = 0;

    // request the SMS permissions that are not granted
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
      readReceiveSms++;

      // Should we show an explanation?
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECEIVE_SMS)) {
        // The rationale message is set only when Android reports that an explanation should be
        // shown, typically after an earlier denial.
        relaxAppApplication.setMessaggioInfo(relaxAppApplication.getResources().getString(R.string.info_permission_sms_receive));
      }
    }
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
      readSms++;

      // Should we show an explanation?
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_SMS)) {
        relaxAppApplication.setMessaggioInfo(relaxAppApplication.getResources().getString(R.string.info_permission_sms_read));
      }
    }

    String[] permissionToRequest = null;
    // With both permissions missing, both are requested in a single dialog.
    if(readReceiveSms!=0 && readSms!=0) {
      permissionToRequest = new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    } else {
      if(readReceiveSms != 0) {
        permissionToRequest = new String[]{Manifest.permission.RECEIVE_SMS};
      }
      if(readSms != 0) {
        permissionToRequest = new String[]{Manifest.permission.READ_SMS};
      }
    }

    if(permissionToRequest != null) {
      // Skipped entirely when both permissions are already granted.
      ActivityCompat.requestPermissions(activity, permissionToRequest, MY_PERMISSIONS_REQUEST_READ_SMS);
    }
  }

  @Override
  public void onResultGeneraOtpSmsDispoMissingConnection() {
  }

  @Override
  public void onPreResultUltimiAccessi() {
  }

  @Override
  public void onPreResultComunicazioni() {
  }

  @Override
  public void onPreResultGeneraOtpSmsDispo() {
  }

  @Override
  public void onPreResultAggiornaSmsNotifyUtente() {
  }

  @Override
  public void onResultGeneraOtpSmsDispoCancelledAction() {
  }

  /**
   * Unlike the other services, a failure here hides no spinner and shows no message.
   */
  @Override
  public void onResultGeneraOtpSmsDispoException(Throwable throwable, OutputBean outputBean) {
  }

  @Override
  public void onResultAggiornaSmsNotifyUtenteMissingConnection() {
  }

  @Override
  public void onResultAggiornaSmsNotifyUtente(String result) {
    RelaxAppApplication relaxAppApplication = ((RelaxAppApplication) RelaxAppApplication.getContext());
    // Success is shown only as a toast; no JavaScript is called.
    Toast.makeText(relaxAppApplication, R.string.info_aggiorna_sms_notify_utente, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onResultAggiornaSmsNotifyUtenteCancelledAction() {
  }

  @Override
  public void onResultAggiornaSmsNotifyUtenteException(Throwable throwable, OutputBean outputBean) {
    RelaxAppApplication relaxAppApplication = ((RelaxAppApplication) RelaxAppApplication.getContext());
    // Failure is likewise shown only as a toast; no spinner is hidden and the page is not told.
    Toast.makeText(relaxAppApplication, R.string.info_err_aggiorna_sms_notify_utente, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onPreResultLogin() {
  }
}
