/*
 * Stand-in for the device's AndroidKeyStore, which Robolectric has not: a java.security.Provider
 * named "AndroidKeyStore" whose KeyGenerator makes an AES key for a KeyGenParameterSpec and keeps
 * it in memory under the spec's alias, and whose KeyStore gives it back, as the device's store
 * does for keys that never leave it. Tests register it with installa(), which also empties it.
 */
package stub.dispositivo;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStore extends Provider {

	private static final long serialVersionUID = 1L;
	private static final String NOME = "AndroidKeyStore";
	private static final Map<String, Key> CHIAVI = new ConcurrentHashMap<>();

	private AndroidKeyStore() {
		super(NOME, "1.0", "Stand-in for the device's AndroidKeyStore");
		putService(new Service(this, "KeyStore", NOME, Archivio.class.getName(), null, null));
		putService(new Service(this, "KeyGenerator", "AES", Generatore.class.getName(), null, null));
	}

	/** Registers an empty store as the device's. */
	public static void installa() {
		Security.removeProvider(NOME);
		Security.addProvider(new AndroidKeyStore());
		CHIAVI.clear();
	}

	/** The device's key store: the keys made by Generatore, by alias. */
	public static final class Archivio extends KeyStoreSpi {

		@Override
		public Key engineGetKey(String alias, char[] password) {
			return CHIAVI.get(alias);
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			return null;
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return null;
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			CHIAVI.put(alias, key);
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineDeleteEntry(String alias) {
			CHIAVI.remove(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			return Collections.enumeration(CHIAVI.keySet());
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return CHIAVI.containsKey(alias);
		}

		@Override
		public int engineSize() {
			return CHIAVI.size();
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return CHIAVI.containsKey(alias);
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) {
			throw new UnsupportedOperationException("The device's keys never leave it");
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}
	}

	/** Makes an AES key of the spec's size (256 bits when it names none) under its alias. */
	public static final class Generatore extends KeyGeneratorSpi {

		private KeyGenParameterSpec spec;

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
			if (!(params instanceof KeyGenParameterSpec)) {
				throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
			}
			spec = (KeyGenParameterSpec) params;
		}

		@Override
		protected void engineInit(SecureRandom random) {
			throw new UnsupportedOperationException("KeyGenParameterSpec required");
		}

		@Override
		protected void engineInit(int keysize, SecureRandom random) {
			throw new UnsupportedOperationException("KeyGenParameterSpec required");
		}

		@Override
		protected SecretKey engineGenerateKey() {
			byte[] chiave = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
			new SecureRandom().nextBytes(chiave);
			SecretKey segreta = new SecretKeySpec(chiave, "AES");
			CHIAVI.put(spec.getKeystoreAlias(), segreta);
			return segreta;
		}
	}
}
