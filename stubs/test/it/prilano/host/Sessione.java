/*
 * Part of the Robolectric host (not of the app): starts the stand-in bank server and the app as
 * Android would, and waits for the app's background work. Robolectric keeps static fields between tests, so the app's singletons are
 * cleared before each start, as a new process would have them.
 */
package it.prilano.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import it.prilano.R;
import it.prilano.commons.webview.RelaxAppJavascriptInterface;
import stub.banca.ServerBanca;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

public final class Sessione {

	/** Classes whose static singletons hold a context or a session of the previous start. */
	private static final String[] SINGLETON = {
			"it.prilano.commons.application.PreferenzeManager",
			"it.prilano.commons.application.ProfiloManager",
			"it.prilano.commons.FingerprintAuthUtils",
			"it.prilano.SplashScreenActivity",
			"it.prilano.services.service.ServiceFactory",
			"it.prilano.services.service.library.webservices.WSContiCorrentiServiceLibrary",
			"it.prilano.services.service.library.webservices.WSContiDepositoServiceLibrary",
			"it.prilano.services.service.library.webservices.WSDisposizioniServiceLibrary",
			"it.prilano.services.service.library.webservices.WSDocumentiServiceLibrary",
			"it.prilano.services.service.library.webservices.WSLoggerAppServiceLibrary",
			"it.prilano.services.service.library.webservices.WSLoginServiceLibrary",
			"it.prilano.services.service.library.webservices.WSProfiloServiceLibrary",
			"it.prilano.services.service.library.webservices.WSTitoliServiceLibrary",
			"it.prilano.services.service.library.webservices.WSUtilityServiceLibrary",
			"it.prilano.commons.webview.disposizioni.BollettinoJsInterface",
			"it.prilano.commons.webview.disposizioni.BonificoJsInterface",
			"it.prilano.commons.webview.disposizioni.CBillJsInterface",
			"it.prilano.commons.webview.disposizioni.ListaJsInterface",
			"it.prilano.commons.webview.disposizioni.PagamentoMavRavJsInterface",
			"it.prilano.commons.webview.disposizioni.RicaricaMediasetJsInterface",
			"it.prilano.commons.webview.disposizioni.RicaricaTascaJsInterface",
			"it.prilano.commons.webview.disposizioni.RicaricaTelefonicaJsInterface",
			"it.prilano.commons.webview.documenti.DocumentiJsInterface",
			"it.prilano.commons.webview.profilo.ProfiloJsInterface",
			"it.prilano.commons.webview.rapporti.ContiCorrentiJsInterface",
			"it.prilano.commons.webview.rapporti.ContiDepositoJsInterface",
			"it.prilano.commons.webview.titoli.ListaTitoliJsInterface",
			"it.prilano.commons.webview.titoli.OrdiniJsInterface",
			"it.prilano.commons.webview.titoli.TitoliJsInterface",
			"it.prilano.commons.webview.utility.LoggerJsInterface",
			"it.prilano.commons.webview.utility.UtilityJsInterface",
			"it.prilano.commons.utils.ProgressDialogUtil",
	};

	private static ServerBanca server;

	private Sessione() {
	}

	/** The stand-in bank server of this start. */
	public static ServerBanca server() {
		return server;
	}

	/**
	 * Starts the launcher activity that the manifest names, follows the activities it starts,
	 * and returns the one left on screen.
	 */
	public static Activity avvia() {
		finisciPrecedente();
		server = ServerBanca.avvia();
		azzeraSingleton();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		while (intent != null) {
			activity = Robolectric.buildActivity(classe(intent), intent).setup().get();
			intent = shadowOf(activity).getNextStartedActivity();
		}
		aspetta(() -> true);
		return activity;
	}

	/**
	 * Logs in from the login screen as a user would, going on through the login-easy mask when
	 * it shows, and waits for the home.
	 */
	public static void accedi(Activity activity, String utente, String password) {
		scrivi(activity, R.id.login_username, utente);
		scrivi(activity, R.id.login_password, password);
		tocca(activity, R.id.login_button);
		aspetta(() -> activity.findViewById(R.id.mainLayout) != null
				|| activity.findViewById(R.id.contenitoreSwitchLoginEasy).isShown());
		if (activity.findViewById(R.id.mainLayout) == null) {
			tocca(activity, R.id.login_step2_button);
		}
		aspetta(() -> activity.findViewById(R.id.mainLayout) != null);
	}

	/** The home of mario.rossi, logged in, in a new start. */
	public static Activity home() {
		Activity activity = avvia();
		accedi(activity, "mario.rossi", "Password1");
		return activity;
	}

	/** Logs in a customer whose login asks an OTP, giving the code when the field shows. */
	public static void accediConOtp(Activity activity, String utente, String password, String otp) {
		scrivi(activity, R.id.login_username, utente);
		scrivi(activity, R.id.login_password, password);
		tocca(activity, R.id.login_button);
		aspetta(() -> activity.findViewById(R.id.otp).isShown());
		scrivi(activity, R.id.otp, otp);
		accedi(activity, utente, password);
	}

	public static void scrivi(Activity activity, int id, String testo) {
		((EditText) activity.findViewById(id)).setText(testo);
	}

	public static void tocca(Activity activity, int id) {
		activity.findViewById(id).performClick();
		aspetta(() -> true);
	}

	/**
	 * Calls the page's bridge ("Android") as the page would and returns the argument that Java
	 * sends back to the callback named in the call.
	 */
	public static String chiama(Activity activity, String servizio) {
		String callback = servizio.split("/")[1].split(",")[0];
		WebView webView = activity.findViewById(R.id.webview);
		WebView opzioni = activity.findViewById(R.id.optionWebView);
		webView.loadUrl("about:blank");
		if (opzioni != null) {
			opzioni.loadUrl("about:blank");
		}
		bridge(webView).callservice(servizio);
		String prefisso = "javascript:" + callback + "(";
		String[] risposta = new String[1];
		aspetta(() -> (risposta[0] = inviato(webView, prefisso)) != null || opzioni != null && (risposta[0] = inviato(opzioni, prefisso)) != null);
		return risposta[0];
	}

	/** The object the page calls as "Android". */
	public static RelaxAppJavascriptInterface bridge(WebView webView) {
		return (RelaxAppJavascriptInterface) shadowOf(webView).getJavascriptInterface("Android");
	}

	private static String inviato(WebView webView, String prefisso) {
		String url = shadowOf(webView).getLastLoadedUrl();
		if (url == null || !url.startsWith(prefisso)) {
			return null;
		}
		String argomento = url.substring(prefisso.length());
		return argomento.endsWith(";") ? argomento.substring(0, argomento.length() - 2) : argomento.substring(0, argomento.length() - 1);
	}

	/**
	 * Runs the main looper until the condition holds, letting background tasks finish; fails
	 * after ten seconds.
	 */
	public static void aspetta(BooleanSupplier condizione) {
		long fine = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condizione.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > fine) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * Lets the requests of an earlier start still running end, so that nothing of it arrives in
	 * this one; its dialogs are then forgotten. An answer that comes after its test has ended
	 * reaches this test's app, where its screen is gone: what it throws there is dropped.
	 */
	private static void finisciPrecedente() {
		ThreadPoolExecutor richieste = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		while (true) {
			try {
				aspetta(() -> richieste.getActiveCount() == 0 && richieste.getQueue().isEmpty());
				break;
			} catch (RuntimeException avanzo) {
				// an answer of the earlier start
			}
		}
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classe(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Clears the static object fields (singletons, views, contexts) of the listed classes; texts
	 * and flags keep their values. The spinner's timeout timer is stopped and its count cleared.
	 */
	private static void azzeraSingleton() {
		try {
			Field timer = Class.forName("it.prilano.commons.utils.ProgressDialogUtil").getDeclaredField("timeoutTimer");
			timer.setAccessible(true);
			if (timer.get(null) != null) {
				((java.util.Timer) timer.get(null)).cancel();
			}
			Field conteggio = timer.getDeclaringClass().getDeclaredField("activeSpinnerCount");
			conteggio.setAccessible(true);
			conteggio.setInt(null, 0);
			for (String nome : SINGLETON) {
				for (Field field : Class.forName(nome).getDeclaredFields()) {
					int mod = field.getModifiers();
					Class<?> tipo = field.getType();
					if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !tipo.isPrimitive() && tipo != String.class
							&& tipo != Boolean.class) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		it.prilano.commons.utils.NativeViewUtils.listaViewNativeAggiunte_.clear();
		// The support library's FileProvider keeps the storage roots of the first process it saw.
		((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
	}
}
