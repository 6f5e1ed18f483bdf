/*
 * Holds one process-wide FingerprintAuthManager, created on the first request. Each call
 * re-injects its collaborators, so the latest call's arguments replace earlier ones while the
 * already-initialized key and cipher persist.
 */
package it.prilano.commons;

import android.app.Activity;

import it.prilano.commons.application.PreferenzeManager;
import it.prilano.login.LoginFragment;

/**
 * Funzionalità comuni per l'autenticazione con fingerprint
 */

public class FingerprintAuthUtils {

    private static FingerprintAuthManagerInterface instance;

    public static FingerprintAuthManagerInterface getIstance(Activity activity, PreferenzeManager preferenceManager, LoginFragment loginFragment, SecurityManagerInterface securityManager) {

        if (instance == null) {

            instance = new FingerprintAuthManager();
        }
        // The cast holds because instance is only ever assigned a FingerprintAuthManager here.
        FingerprintAuthManager fam = (FingerprintAuthManager) instance;
        fam.setSecurityManagerInterface(securityManager);
        fam.setActivity(activity);
        fam.setPrefMgrInst(preferenceManager);
        fam.setLoginFragment(loginFragment);
        return instance;
    }

}
