package it.prilano.commons;

import android.app.Activity;
import android.widget.EditText;

import it.prilano.commons.application.PreferenzeManager;
import it.prilano.login.LoginFragment;

/**
 * Interfaccia con i metodi per la gestione dell'autenticazione biometrica
 */

public interface FingerprintAuthManagerInterface {

    /**
     * Valorizza l'istanza di activity su cui si può prelevare il context
     *
     * @param activity -{@link Activity}
     */
    void setActivity(Activity activity);

    /**
     * Valorizza l'istanza del preferencemanager
     *
     * @param preferenceManager -{@link PreferenzeManager}
     */
    void setPrefMgrInst(PreferenzeManager preferenceManager);

    /**
     * Valorizza l'istanza di LoginFragment per la gestione dell'accesso con impronta
     *
     * @param loginFragment -{@link LoginFragment}
     */
    void setLoginFragment(LoginFragment loginFragment);

    /**
     * Valorizza l'istanza di SecurityManager
     *
     * @param securityManager -{@link SecurityManagerInterface}
     */
    void setSecurityManagerInterface(SecurityManagerInterface securityManager);

    /**
     * Restituisce se il dispositivo è configurato per il fingerprint oppure no.
     *
     * @return boolean, true se il dispositivo è configurato per il fingerprint, altrimenti false
     */
    boolean isFingerPrintDevice();

    /**
     * Inizializza il manager del fingerprint
     */
    void initManager();
    /**
     * Verifica se la fingerprint è disponibile ed attiva su quel dispositivo
     *
     * @param currentUser utente corrente
     */
    boolean isFingerPrintAvailable(String currentUser);

    /**
     * Mostra la finestra con il popup per l'inserimento del fingerprint
     * @param currentUser utente corrente
     * @param pwdEditText campo password da valorizzare
     *
     */
    void showFingerPrintDialog(String currentUser,EditText pwdEditText);

}
