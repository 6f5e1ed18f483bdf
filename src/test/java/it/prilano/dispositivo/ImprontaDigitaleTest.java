/*
 * Tests fingerprint login on a device that @Before sets up with fingerprint hardware, one enrolled
 * finger, a secure lock screen and the USE_FINGERPRINT permission. touchIdAttivo has Mario log in
 * once, reopens the app and types his user code so the fingerprint dialog, tagged "myFragment", is
 * showing. Each test then drives the shadow fingerprint manager: a success must log in with the
 * password saved earlier, a failure must show a message and keep the dialog open, zero enrolled
 * fingers must bring a toast and no dialog, and a dialog restored from saved state must still
 * work.
 */
package it.prilano.dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import it.prilano.HomeActivity;
import it.prilano.R;
import it.prilano.host.Sessione;
import stub.dispositivo.AndroidKeyStore;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImprontaDigitaleTest {

	/**
	 * Shadow of the system fingerprint manager; tests call it to make a scan succeed or fail and
	 * to change how many fingers are enrolled.
	 */
	private ShadowFingerprintManager impronte;

	/** A device with a fingerprint enrolled, a secured lock screen and its key store. */
	@Before
	public void dispositivoConImpronta() {
		Application app = RuntimeEnvironment.getApplication();
		// Installed before any activity is built, so the app finds a key store when it saves or
		// reads the password behind the fingerprint.
		AndroidKeyStore.installa();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
		impronte = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
		impronte.setIsHardwareDetected(true);
		// One enrolled finger; senzaImpronteSulDispositivo... lowers this to 0 after the first
		// login to reach the not-registered path.
		impronte.setDefaultFingerprints(1);
	}

	@Test
	public void ilDitoRiconosciutoAccedeConLaPasswordSalvata() {
		Activity activity = touchIdAttivo();
		impronte.authenticationSucceeds();
		// Advances the main looper clock by 1.3 s so work posted with a delay up to then runs
		// before the wait for the main layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		Sessione.aspetta(() -> activity.findViewById(R.id.mainLayout) != null);
		assertEquals("MARIO ROSSI", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
	}

	@Test
	public void unDitoNonRiconosciutoMostraIlMessaggioESvuotaLaPassword() {
		Activity activity = touchIdAttivo();
		DialogFragment dialogo = (DialogFragment) activity.getFragmentManager().findFragmentByTag("myFragment");
		impronte.authenticationFails();
		// Read straight after the failure, before the clock is advanced, while the not-recognized
		// text is still in the status view.
		TextView stato = dialogo.getDialog().findViewById(R.id.fingerprint_status);
		assertEquals(activity.getString(R.string.fingerprint_not_recognized), stato.getText().toString());
		// After 1.6 s the password field must be empty again while the dialog stays open, so the
		// user can try another finger.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertEquals("", ((EditText) activity.findViewById(R.id.login_password)).getText().toString());
		assertTrue(dialogo.getDialog().isShowing());
	}

	@Test
	public void laPasswordDiUnAltroUtenteNonFinisceSottoIlDitoDiMario() {
		Activity activity = Sessione.home();
		Sessione.tocca(activity, R.id.imgLogout);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
		Sessione.scrivi(activity, R.id.login_username, "giulia.verdi");
		Sessione.scrivi(activity, R.id.login_password, "Password2");
		Sessione.tocca(activity, R.id.login_button);
		// Giulia only gets as far as the OTP screen, with the SMS permissions granted beforehand;
		// the app is then reopened for Mario.
		Sessione.aspetta(() -> activity.findViewById(R.id.otp).isShown());
		Activity riaperta = Sessione.avvia();
		Sessione.scrivi(riaperta, R.id.login_username, "mario.rossi");
		Sessione.aspetta(() -> true);
		impronte.authenticationSucceeds();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		// Reaching the main layout shows that the password the fingerprint unlocks is still
		// Mario's, not the one typed for giulia.verdi.
		Sessione.aspetta(() -> riaperta.findViewById(R.id.mainLayout) != null);
	}

	@Test
	public void senzaImpronteSulDispositivoIlLoginLoDiceENonApreIlDialogo() {
		Activity activity = Sessione.home();
		impronte.setDefaultFingerprints(0);
		Activity riaperta = Sessione.avvia();
		Sessione.scrivi(riaperta, R.id.login_username, "mario.rossi");
		// Waits on a condition that is already true; the assertions after it rely on the username
		// change having been handled by then.
		Sessione.aspetta(() -> true);
		assertEquals(riaperta.getString(R.string.fingerprint_not_registered), ShadowToast.getTextOfLatestToast());
		assertNull(riaperta.getFragmentManager().findFragmentByTag("myFragment"));
	}

	@Test
	public void ilDialogoRipristinatoDopoLaChiusuraDelProcessoLasciaAccedereColDito() {
		Activity activity = touchIdAttivo();
		Bundle stato = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(activity, stato);
		Activity ripristinata = Robolectric.buildActivity(HomeActivity.class).setup(stato).get();
		Sessione.scrivi(ripristinata, R.id.login_username, "mario.rossi");
		Sessione.aspetta(() -> true);
		impronte.authenticationSucceeds();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		Sessione.aspetta(() -> ripristinata.findViewById(R.id.mainLayout) != null);
	}

	/**
	 * Mario logs in once accepting Touch ID, then opens the app again and writes his user code:
	 * the fingerprint dialog opens.
	 */
	private static Activity touchIdAttivo() {
		Activity activity = Sessione.home();
		// The logged-in activity from home() is dropped; a fresh launch shows the login screen,
		// where typing the user code opens the dialog.
		activity = Sessione.avvia();
		Sessione.scrivi(activity, R.id.login_username, "mario.rossi");
		Sessione.aspetta(() -> true);
		DialogFragment dialogo = (DialogFragment) activity.getFragmentManager().findFragmentByTag("myFragment");
		assertTrue(dialogo.getDialog().isShowing());
		return activity;
	}
}
