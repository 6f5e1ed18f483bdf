package it.prilano.commons.pushnotification;

import android.util.Base64;

import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.PropertiesAccess;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifratura AES dei dati di login inviati al server.
 *
 * The current format is AES/CBC with PKCS#7 padding (PKCS5Padding is its name in the JCA), a
 * random 16-byte IV written before the ciphertext, and the whole encoded as URL-safe Base64
 * without line breaks. Keys are URL-safe Base64 strings of 16 bytes.
 */
public class AES {

	/** Configuration key of the shared key that encrypts the user code. */
	private static final String CHIAVE_COD_USER = "chiaveCodUser";

	private static final String CIFRARIO = "AES/CBC/PKCS5Padding";

	private static final String CIFRARIO_LEGACY = "AES/ECB/PKCS5Padding";

	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

	/**
	 * Encrypts the user code with the key shared with the bank's server.
	 */
	public static String encryptCodUser(String codUser) {
		String chiave = PropertiesAccess.getInstance().getProperties().getProperty(CHIAVE_COD_USER);
		return encryptNew(codUser, chiave);
	}

	/**
	 * Encrypts text with a key in the current format (see SecUtility.isNewChiaveCifratura).
	 * Returns null when the key cannot be used.
	 */
	public static String encryptNew(String text, String chiaveBase64) {
		try {
			SecretKeySpec chiave = new SecretKeySpec(Base64.decode(chiaveBase64, FLAGS), "AES");
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);

			Cipher cipher = Cipher.getInstance(CIFRARIO);
			cipher.init(Cipher.ENCRYPT_MODE, chiave, new IvParameterSpec(iv));
			byte[] cifrato = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));

			byte[] risultato = new byte[iv.length + cifrato.length];
			System.arraycopy(iv, 0, risultato, 0, iv.length);
			System.arraycopy(cifrato, 0, risultato, iv.length, cifrato.length);
			return Base64.encodeToString(risultato, FLAGS);
		} catch (Exception e) {
			LogUtils.error(AES.class.getSimpleName(), "encryptNew: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Encrypts text with a key saved by earlier versions of the app: the AES key is the MD5
	 * digest of the key text, and the result is plain Base64. Returns null when it fails.
	 */
	public static String encrypt(String text, String chiave) {
		try {
			byte[] chiaveBytes = MessageDigest.getInstance("MD5").digest(chiave.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance(CIFRARIO_LEGACY);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(chiaveBytes, "AES"));
			return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtils.error(AES.class.getSimpleName(), "encrypt: " + e.getMessage(), e);
			return null;
		}
	}
}
