package it.prilano.commons;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.login.LoginFragment;

/**
 *	La classe FingerprintAuthFragment rappresenta la classe per la gestione della finestra che consente all'utente la possibilità di effettuare il login tramite fingerprint.
 */

public class FingerprintAuthFragment extends DialogFragment implements FingerprintAuthCallback.Callback {
    // Crypto object wrapping the cipher object used for fingerprint authentication
    private FingerprintManager.CryptoObject cryptoObject;
    // The EditText for the password field
    private EditText pwdEditText;
    //Preference to get user info
    private PreferenzeManager preferenceManager;
    // The LoginFragment
    private LoginFragment loginFragment;
    //The username
    private String currentUser;

    // The FingerprintMannager
    private FingerprintManager fingerprintManager;
    private FingerprintAuthCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Initialize the DialogFragment with a proper style
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // Restored by the system without the login's objects: the login opens a new one
        if (callback == null)
            dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.sign_in));
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.fingerprint_dialog, container, false);

        callback.setMIcon((ImageView) v.findViewById(R.id.fingerprint_icon));
        callback.setMErrorTextView((TextView) v.findViewById(R.id.fingerprint_status));
        callback.setCallback(this);

        ((Button) v.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                dismiss();
            }
        });

        // Show UI for fingerprint authentication
        v.findViewById(R.id.fingerprint_container).setVisibility(View.VISIBLE);
        return v;
    }

    public void setFingerprintMannager(FingerprintManager fingerprintManager) {

        this.fingerprintManager = fingerprintManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start listening for fingerprint input when the fp dialog is shown.
        callback.startListening(cryptoObject);
    }

    @Override
    public void onPause() {

        super.onPause();
        // stop listening for fingerprint input when the fp dialog is hidden.
        callback.stopListening();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {

        this.cryptoObject = cryptoObject;
    }

    @Override
    public void onAuthenticated() {
        // Callback from FingerprintAuthCallback.onAuthenticated()
        String password = preferenceManager.getPlainStringPref(currentUser + PreferenzeManager.PreferenzaString.USER_PASSWORD);
        pwdEditText.setText(password);
        callback.stopListening();
        dismiss();
        loginFragment.doLogin();
    }

    @Override
    public void onError() {
        pwdEditText.setText("");
    }

    public void setPwdEditText(EditText pwdEditText) {
        this.pwdEditText = pwdEditText;
    }

    public void setPreferezeManager(PreferenzeManager preferenceManager) {

        this.preferenceManager = preferenceManager;
    }

    public void setLoginFragment(LoginFragment loginFragment) {

        this.loginFragment = loginFragment;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public void setCallback(FingerprintAuthCallback callback) {
        this.callback = callback;
    }
}
