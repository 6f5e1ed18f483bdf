package it.prilano.commons;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.SplashScreenActivity;
import it.prilano.commons.utils.LogUtils;

/**
 *	La classe FingerprintAuthCallback rappresenta la classe di callback per la gestione dell'autenticazione tramite fingerprint.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    // Cancellation signal used to cancel authentication
    private CancellationSignal cancellationSignal;
    // The Callback about authentication to Implement
    private Callback callback;
    // Checking whether the user canceled authentication
    private boolean cancelled;
    // The message TextView being used to show error/help updates
    private TextView errorText;
    // The FingerprintMannager
    private FingerprintManager fingerprintManager;
    // The icon showing the state of the authentication
    private ImageView icon;
    // Task used to reset the fingerprint hint text
    private Runnable resetHintTask = new Runnable() {
        @Override
        public final void run() {

            errorText.setTextColor(errorText.getResources()
                    .getColor(R.color.hint_color, null));
            errorText.setText(errorText.getResources()
                    .getString(R.string.fingerprint_hint));
            icon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    // The crypto object that will be used in authentication
    private FingerprintManager.CryptoObject cryptoObject;
    // Task used to restart authentication after a lockout
    private Runnable lockoutTask;

    /**
     * Used by the app to receive important fingerprint events.
     *
     * @param manager the instance the {@link FingerprintManager} class
     */
    FingerprintAuthCallback(FingerprintManager manager) {
        fingerprintManager = manager;
    }

    /**
     * Starts listening for fingerprint authentication with the given crypto object.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {

        if (fingerprintManager == null) {

            fingerprintManager = (FingerprintManager) SplashScreenActivity.getSecurityManager().getFingerprintManager();
        }

        boolean fingerprintEnable = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();

        // If fingerprint authentication is not available, don't do anything
        if (!fingerprintEnable) {

            return;
        }

        this.cryptoObject = cryptoObject;
        // Start listening for authentication events
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);

        icon.setImageResource(R.drawable.ic_fp_40px);
    }

    public void stopListening() {

        if (icon != null) {
            icon.removeCallbacks(lockoutTask);
        }
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errId, CharSequence errString) {
        LogUtils.error("FingerprintAuthCallback",  "onAuthenticationError: errId = " + errId + " desErr = " + errString) ;
        if (FingerprintManager.FINGERPRINT_ERROR_LOCKOUT == errId || FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT == errId) {
            stopListening();
            showMessage(icon.getResources().getString(R.string.fingerprint_too_many_attempts), 30000);
            lockoutTask = new Runnable() {
                @Override
                public final void run() {

                    callback.onError();
                    icon.setImageResource(R.drawable.ic_fp_40px);
                    errorText.setText(errorText.getResources().getString(R.string.fingerprint_hint));
                    startListening(cryptoObject);
                }
            };
            icon.postDelayed(lockoutTask, 30000);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (!cancelled) {
            showMessage(helpString, 1600);
            icon.postDelayed(new Runnable() {
                @Override
                public final void run() {

                    callback.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (!cancelled) {
            showMessage(icon.getResources().getString(R.string.fingerprint_not_recognized), 1600);

            icon.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    callback.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        errorText.removeCallbacks(resetHintTask);

        // Show the success state
        icon.setImageResource(R.drawable.ic_fingerprint_success);
        errorText.setTextColor(
                errorText.getResources().getColor(R.color.success_color, null));
        errorText.setText(errorText.getResources()
                .getString(R.string.fingerprint_success));

        // Wait briefly before calling onAuthenticated
        icon.postDelayed(new Runnable() {
            @Override
            public final void run() {

                callback.onAuthenticated();
            }
        }, 1300);
    }

    // Show an error/help message
    private void showMessage(CharSequence error, long delay) {
        icon.setImageResource(R.drawable.ic_fingerprint_error);
        errorText.setText(error);
        errorText.setTextColor(
                errorText.getResources().getColor(R.color.warning_color, null));
        errorText.removeCallbacks(resetHintTask);
        errorText.postDelayed(resetHintTask, delay);
    }

    public void setMIcon(ImageView icon) {
        this.icon = icon;
    }

    public void setMErrorTextView(TextView errorText) {
        this.errorText = errorText;
    }

    public void setCallback(FingerprintAuthFragment callback) {
        this.callback = callback;
    }


    /**
     * Callback for the outcome of fingerprint authentication
     */
    public interface Callback {

        void onAuthenticated();

        void onError();
    }
}
