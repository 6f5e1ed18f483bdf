/*
 * Sets up and runs fingerprint login. initManager creates an AES key in the Android Keystore that
 * requires user authentication, an encrypt-mode cipher bound to it and one
 * FingerprintAuthCallback. isFingerPrintAvailable decides per user whether the feature may be
 * offered, and showFingerPrintDialog wires a FingerprintAuthFragment with those objects. The
 * setters must inject the security manager, activity, preferences and login fragment before the
 * other methods run. initManager must run before showFingerPrintDialog, because the cipher and
 * callback are null until then.
 */
package it.prilano.commons;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.widget.EditText;
import android.widget.Toast;

import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.utils.LogUtils;
import it.prilano.login.LoginFragment;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Classe per l'autenticazione con impronta digitale
 */

public class FingerprintAuthManager implements FingerprintAuthManagerInterface {

    /**
     * Gives the application context for the toasts and the fragment manager that shows the dialog.
     */
    private Activity activity = null;
    // A java.security class for accessing Android Keystore
    private KeyStore keyStore;

    // A javax.crypto class for generating symmetric AES keys
    private KeyGenerator keyGenerator;

    // The cipher wrapped in the crypto object used for authentication
    private Cipher cipher;

    private SecurityManagerInterface securityManager;
    private PreferenzeManager preferenceManager;
    private LoginFragment loginFragment;
    /**
     * Becomes true only after every initManager step succeeds, so a call that throws leaves it
     * false and the next call retries the whole setup.
     */
    private boolean initialized = false;

    private FingerprintAuthCallback fingerprintCallback;

    public FingerprintAuthCallback getFingerprintCallback() {

        return fingerprintCallback;
    }

    public void setFingerprintCallback(FingerprintAuthCallback fingerprintCallback) {

        this.fingerprintCallback = fingerprintCallback;
    }

    @Override
    public void setActivity(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void setPrefMgrInst(PreferenzeManager preferenceManager) {

        this.preferenceManager = preferenceManager;
    }

    @Override
    public void setLoginFragment(LoginFragment loginFragment) {

        this.loginFragment = loginFragment;
    }

    public SecurityManagerInterface getSecurityManagerInterface() {

        return securityManager;
    }

    @Override
    public void setSecurityManagerInterface(SecurityManagerInterface securityManager) {

        this.securityManager = securityManager;
    }

    @Override
    public boolean isFingerPrintDevice() {

        // Null-safe: with no security manager injected this returns false instead of throwing.
        SecurityManagerInterface smi = this.getSecurityManagerInterface();

        //verifica che la feature sicurezza sia presente nel device
        return smi != null && smi.isDeviceWithFingerprint() && smi.isFingerprintConfigured();
    }

    @Override
    public void initManager() {

        // The guard makes setup run once per instance, so later calls reuse the same key, cipher
        // and callback.
        if (!initialized) {
            try {

                keyStore = KeyStore.getInstance("AndroidKeyStore");

            } catch (KeyStoreException e) {
                LogUtils.error("FingerprintAuthManager",  "initManager(): desErr = " + e.toString()) ;
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }

            try {

                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                LogUtils.error("FingerprintAuthManager", "initManager(): desErr = " + e.toString());
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            }


            // The key is stored under the alias "default_key" and uses CBC with PKCS7 padding,
            // matching the cipher transformation below. It can only be used after the user
            // authenticates.
            KeyGenParameterSpec.Builder builder =
                    new KeyGenParameterSpec
                            .Builder("default_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            try {

                cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);

                // The Android Keystore is loaded with a null parameter, and it must be loaded
                // before keys can be read from it.
                keyStore.load(null);

                keyGenerator.init(builder.build());

                keyGenerator.generateKey();

                // Prepare the cipher to create a crypto object later
                keyStore.load(null);
                // The cipher is put in encrypt mode with the freshly generated key and is later
                // wrapped in the CryptoObject handed to each fingerprint dialog.
                cipher.init(Cipher.ENCRYPT_MODE,
                        (SecretKey) keyStore.getKey("default_key", null));
            } catch (Exception e) {
                // Any failure in cipher, keystore or key setup is logged and rethrown unchecked,
                // which leaves initialized false.
                LogUtils.error("FingerprintAuthManager", "initManager(): desErr = " + e.toString());
                throw new RuntimeException("Failed to get an instance of Cipher", e);
            }

            // The FingerprintManager is taken from the security manager at this point, so
            // setSecurityManagerInterface must already have been called.
            setFingerprintCallback(new FingerprintAuthCallback((FingerprintManager) getSecurityManagerInterface().getFingerprintManager()));
            initialized = true;
        }

    }

    @Override
    public boolean isFingerPrintAvailable(String currentUser) {

        boolean isFingerPrintSupported = this.getSecurityManagerInterface().isMinSDKFingerprintSupported();
        // Fingerprint login counts as enabled for a user only when a TOUCH_ID preference exists
        // under that user's key; its value is never read.
        Boolean fingerprintEnabled = preferenceManager.getPlainStringPref(currentUser + PreferenzeManager.PreferenzaString.TOUCH_ID) != null ? Boolean.TRUE : Boolean.FALSE;

        // The checks run in this order and stop at the first failure, each showing a long toast:
        // hardware, app permission, enrolled fingerprint, then a secured lock screen. For example,
        // a device with a sensor but no enrolled finger shows the not-registered message and
        // returns false.
        if (isFingerPrintSupported && fingerprintEnabled) {

            // la seguente chiamata verifica la presenza del hw fingerprint
            if (!this.getSecurityManagerInterface().isDeviceWithFingerprint()) {
                Toast.makeText(activity.getApplicationContext(), R.string.fingerprint_not_supported, Toast.LENGTH_LONG).show();
                return false;
            }

            // la seguente chiamata verifica l'accesso all'utilizzo del fingerprint hw da parte dell'app
            if (!this.getSecurityManagerInterface().isFingerprintPermissionEnroll()) {
                Toast.makeText(activity.getApplicationContext(), R.string.fingerprint_no_permission, Toast.LENGTH_LONG).show();
                return false;
            }

            // la seguente chiamata verifica la presenza di una fingerprint configurata sul dispositivo
            if (!this.getSecurityManagerInterface().isFingerprintConfigured()) {
                Toast.makeText(activity.getApplicationContext(), R.string.fingerprint_not_registered, Toast.LENGTH_LONG).show();
                return false;
            }

            // la seguente chiamata verifica l'impostazione di un qualsiasi blocco schermo sul dispositivo
            if (!this.getSecurityManagerInterface().isLocksScreenSecured()) {
                Toast.makeText(activity.getApplicationContext(), R.string.fingerprint_no_screen_lock, Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        } else return false;
    }

    @Override
    public void showFingerPrintDialog(String currentUser, EditText pwdEditText) {

        // Set up the dialog with the crypto object
        FingerprintAuthFragment fragment = new FingerprintAuthFragment();
        fragment.setPwdEditText(pwdEditText);
        fragment.setPreferezeManager(preferenceManager);
        fragment.setLoginFragment(loginFragment);
        fragment.setCurrentUser(currentUser);
        // Each dialog gets a new CryptoObject around the same cipher, plus the single callback
        // held here, which the fragment then points at its own views.
        fragment.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
        fragment.setCallback(getFingerprintCallback());
        fragment.show(activity.getFragmentManager(), "myFragment");
    }
}
