/*
 * Derives AES keys from a PIN and encrypts strings for React Native callers, with native methods
 * supplying a pepper, a key-factory algorithm name and a Base64 key. generaHash turns a PIN into a
 * URL-safe Base64 128-bit key. encryptNew encrypts under such a key with AES-CBC and puts a random
 * IV in front, and getEncryptionData chains the two. encryptCodUser does the same encryption with
 * the native key, and getChiaveCifratura returns only the derived key.
 */
package com.branevan.keysPackage;

import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class KeysModule extends ReactContextBaseJavaModule {
    private static final String RN_MODULE_NAME = "CLCKeysManager";

    /**
     * Iteration count for PBEKeySpec; changing it changes every derived key, so older ciphertexts
     * stop matching newly derived keys.
     */
    private static final int ITERATIONS = 100;

    /**
     * Body comes from native code through JNI; generaHash decodes the returned pepper as standard
     * Base64.
     */
    private native String getPepper();

    private native String getAlgo();

    private native String getB64K();

    public KeysModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return RN_MODULE_NAME;
    }

    /**
     * Returns URL-safe unwrapped Base64 of IV plus ciphertext, or null on any failure, such as a
     * decoded key that is not 16, 24 or 32 bytes, so callers must check for null.
     */
    private static String encryptNew(String text, String chiaveStringaBase64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] chiaveBytes = Base64.decode(chiaveStringaBase64, Base64.URL_SAFE | Base64.NO_WRAP);
            SecretKeySpec chiave = new SecretKeySpec(chiaveBytes, "AES");
            SecureRandom random = new SecureRandom();
            // Sixteen fresh bytes, the AES block size, so the same text encrypts differently on
            // each call.
            IvParameterSpec IV = new IvParameterSpec(random.generateSeed(16));
            byte[] vettoreIniziale = IV.getIV();

            cipher.init(Cipher.ENCRYPT_MODE, chiave, IV);
            // PKCS7 pads to whole 16-byte blocks: a 5-byte text gives 16 bytes, a 16-byte text
            // gives 32.
            byte[] ciphertext = cipher.doFinal(text.getBytes());

            // copyOf keeps the IV as the first 16 bytes and zero-fills the tail, which the loop
            // overwrites with ciphertext; 32 bytes encode to 44 characters, and a reader splits at
            // byte 16 to recover the IV.
            byte[] result = Arrays.copyOf(vettoreIniziale, vettoreIniziale.length
                    + ciphertext.length);

            for (int j = 0; j < ciphertext.length; j++) {
                result[j + vettoreIniziale.length] = ciphertext[j];
            }

            String out = new String(Base64.encode(result, Base64.URL_SAFE | Base64.NO_WRAP));
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The PIN is stretched with the native pepper as salt into 128 bits, i.e. 16 bytes, which
     * encode to 24 URL-safe characters, the key form encryptNew decodes.
     */
    private String generaHash(String pin) throws NoSuchAlgorithmException, InvalidKeySpecException, IOException {

        char[] passwordChars = pin.toCharArray();
        byte[] pepper = Base64.decode(getPepper(), Base64.DEFAULT);

        PBEKeySpec spec = new PBEKeySpec(passwordChars, pepper, ITERATIONS, 128);
        byte[] result = SecretKeyFactory.getInstance(getAlgo()).generateSecret(spec).getEncoded();
        String pwdEnc = Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
        return pwdEnc;
    }

    /**
     * Same steps as encryptNew but keyed by getB64K, and failures reject with the exception
     * message as code instead of returning null.
     */
    @ReactMethod
    public void encryptCodUser(String text, Promise promise) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] chiaveBytes = Base64.decode(getB64K(), Base64.URL_SAFE | Base64.NO_WRAP);
            SecretKeySpec chiave = new SecretKeySpec(chiaveBytes, "AES");
            SecureRandom random = new SecureRandom();
            IvParameterSpec IV = new IvParameterSpec(random.generateSeed(16));
            byte[] vettoreIniziale = IV.getIV();

            cipher.init(Cipher.ENCRYPT_MODE, chiave, IV);
            byte[] ciphertext = cipher.doFinal(text.getBytes());

            byte[] result = Arrays.copyOf(vettoreIniziale, vettoreIniziale.length
                    + ciphertext.length);

            for (int j = 0; j < ciphertext.length; j++) {
                result[j + vettoreIniziale.length] = ciphertext[j];
            }


            String out = new String(Base64.encode(result, Base64.URL_SAFE | Base64.NO_WRAP));
            Log.d("encString", out);
            promise.resolve(out);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.getMessage(), e);
        }
    }

    @ReactMethod
    public void getChiaveCifratura(String pin, Promise promise) {
        try {
            String ris = generaHash(pin);
            promise.resolve(ris);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.getMessage(), e);
        }
    }

    @ReactMethod
    public void getEncryptionData(String userData, String pin, Promise promise) {
        try {
            String chiaveCifratura = generaHash(pin);
            String ris = encryptNew(userData, chiaveCifratura);
            // Code "-1" marks encryptNew's null result, apart from derivation exceptions, which
            // reject with their message as code.
            if (ris != null) {
                promise.resolve(ris);
            } else {
                String code = Integer.toString(-1);
                promise.reject(code, "encryptNew failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.getMessage(), e);
        }
    }
}
