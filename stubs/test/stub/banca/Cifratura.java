/*
 * Part of the stand-in for the bank's server: reads what the app's AES and SecUtility produce.
 * The user code comes encrypted with the key that the app's configuration.xml holds
 * (chiaveCodUser); a password sent for login without OTP comes encrypted with the key that the
 * device registered.
 */
package stub.banca;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Cifratura {

	private Cifratura() {
	}

	/** A current-format key: URL-safe Base64 of 16 bytes. */
	static boolean chiaveNuova(String chiave) {
		try {
			return chiave != null && Base64.getUrlDecoder().decode(chiave).length == 16;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** Decrypts IV + AES/CBC ciphertext in URL-safe Base64; null when it cannot. */
	static String decifra(String testo, String chiave) {
		try {
			byte[] dati = Base64.getUrlDecoder().decode(testo);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getUrlDecoder().decode(chiave), "AES"),
					new IvParameterSpec(Arrays.copyOf(dati, 16)));
			return new String(cipher.doFinal(dati, 16, dati.length - 16), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** Decrypts the format of keys saved by earlier app versions (MD5 of the key, AES/ECB). */
	static String decifraLegacy(String testo, String chiave) {
		try {
			byte[] k = MessageDigest.getInstance("MD5").digest(chiave.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
			return new String(cipher.doFinal(Base64.getDecoder().decode(testo)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
