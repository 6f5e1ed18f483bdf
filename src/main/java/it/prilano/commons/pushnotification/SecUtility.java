package it.prilano.commons.pushnotification;

import android.content.Context;
import android.util.Base64;

import it.prilano.commons.application.PreferenzeManager;
import it.prilano.commons.application.PreferenzeManager.PreferenzaString;
import it.prilano.commons.utils.LogUtils;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Chiave di cifratura della password per l'accesso senza OTP.
 *
 * The key is derived from the user code and a random salt made once per installation (the SALT
 * preference), so each user gets a different key on each device. It is sent to the server when
 * the device is registered.
 */
public class SecUtility {

	private static final int ITERAZIONI = 100;

	private static final int LUNGHEZZA_CHIAVE = 128;

	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

	/**
	 * Returns the user's key as URL-safe Base64 of 16 bytes, or null if it cannot be derived.
	 */
	public static String getChiaveCifratura(Context context, String utente) {
		PreferenzeManager preferenze = PreferenzeManager.getmanager(context);
		String sale = preferenze.getPlainStringPref(PreferenzaString.SALT);
		if (sale == null) {
			byte[] nuovoSale = new byte[16];
			new SecureRandom().nextBytes(nuovoSale);
			sale = Base64.encodeToString(nuovoSale, FLAGS);
			preferenze.setPlainStringPref(PreferenzaString.SALT, sale);
		}
		try {
			PBEKeySpec spec = new PBEKeySpec(utente.toCharArray(), Base64.decode(sale, FLAGS), ITERAZIONI, LUNGHEZZA_CHIAVE);
			byte[] chiave = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			return Base64.encodeToString(chiave, FLAGS);
		} catch (Exception e) {
			LogUtils.error(SecUtility.class.getSimpleName(), "getChiaveCifratura: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * A key in the current format is URL-safe Base64 of exactly 16 bytes; anything else, null
	 * included, is a key of an earlier version.
	 */
	public static boolean isNewChiaveCifratura(String chiave) {
		if (chiave == null) {
			return false;
		}
		try {
			return Base64.decode(chiave, FLAGS).length == LUNGHEZZA_CHIAVE / 8;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
