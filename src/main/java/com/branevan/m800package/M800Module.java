/*
 * Exposes a TokenMgr token manager from an external SDK to React Native. initM800 creates the
 * shared tokenMgr field, and every token method checks it through isTokenManagerValid, rejecting
 * with the SYSTEM_FAILURE ordinal while it is null. Each token method forwards its arguments to
 * the matching TokenMgr call and resolves with a map of the result or status ordinal plus an
 * optional payload, while a WrapperException rejects with its converted result ordinal and name.
 * initTokenWithPassword builds its password as a hex HMAC-SHA1 of native-supplied values, and
 * deleteVaultFile removes the vault file from the app data directory.
 */
package com.branevan.m800package;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.welviria.iap800.m800sdk.TokenMgr;
import net.welviria.iap800.m800sdk.WrapperException;

public class M800Module extends ReactContextBaseJavaModule {
    private static final String RN_MODULE_NAME = "CLCM800Manager";
    /**
     * Vault name given to initTokenWithPassword and the base name of the file deleteVaultFile
     * removes, so the two stay in step.
     */
    private static final String VAULT_ID = "Relax";
    /**
     * Null until initM800 runs, which replaces it on every call; each token method checks it
     * before use.
     */
    private TokenMgr tokenMgr;
    /**
     * Map keys seen by JavaScript: result holds an enum ordinal, never its name, and payload holds
     * a string, an integer or null.
     */
    private static final String RESULT_2 = "result";
    private static final String PAYLOAD = "payload";

    /**
     * Lower-case hex digits indexed by a nibble value from 0 to 15.
     */
    private static final char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * Status ordinals go under the same result key as RESULT ordinals, so JavaScript must know
     * which call produced the number.
     */
    private ReadableMap getResultObj(TokenMgr.STATUS mStatus) {
        return getResultObj(mStatus.ordinal(), null);
    }

    /**
     * A null result is reported as OK.
     */
    private ReadableMap getResultObj(TokenMgr.RESULT mResult, Object payload) {
        if (mResult == null)
            mResult = TokenMgr.RESULT.OK;

        return getResultObj(mResult.ordinal(), payload);
    }

    /**
     * Payload types other than String and Integer, such as a Boolean, are sent as null just like a
     * null payload.
     */
    private ReadableMap getResultObj(int mResult, Object payload) {
        WritableNativeMap obj = new WritableNativeMap();
        obj.putInt(RESULT_2, mResult);
        if (payload == null) {
            obj.putNull(PAYLOAD);
        } else {
            if (payload instanceof String)
                obj.putString(PAYLOAD, (String) payload);
            else if (payload instanceof Integer)
                obj.putInt(PAYLOAD, (int) payload);
            else
                obj.putNull(PAYLOAD);
        }

        return obj;
    }

    /**
     * Native bodies; the Prd and Svi pairs feed hmacSha1 in initTokenWithPassword.
     */
    private native String getKeyPrd();

    private native String getDataPrd();

    private native String getKeySvi();

    private native String getDataSvi();

    public M800Module(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Empty input gives an empty string; every byte becomes two digits, high nibble first, so a
     * 20-byte HMAC gives 40.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF keeps negative bytes from sign-extending: 0xA5 becomes 165, 165
            // >>> 4 is 10 giving a, and 165 & 0x0F is 5, so the pair is "a5".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Both strings are turned into bytes with the platform default charset before keying and
     * hashing.
     */
    private static String hmacSha1(String value, String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            InvalidKeyException {
        // Get an hmac_sha1 key from the raw key bytes
        byte[] keyBytes = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

        // Get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        // Compute the hmac on input data bytes
        byte[] rawHmac = mac.doFinal(value.getBytes());

        // Convert raw bytes to a hex string
        String ris = bytesToHex(rawHmac);
        return ris;
    }

    @Override
    public String getName() {
        // Name under which this module is exposed to React
        return RN_MODULE_NAME;
    }

    /**
     * On false the promise is already rejected with the SYSTEM_FAILURE ordinal as code and its
     * name as message, so callers must leave it alone.
     */
    private boolean isTokenManagerValid(Promise promise) {
        if (tokenMgr == null) {
            TokenMgr.RESULT mResult = TokenMgr.RESULT.SYSTEM_FAILURE;
            promise.reject(String.valueOf(mResult.ordinal()), mResult.toString());
            return false;
        }
        return true;

    }

    /**
     * Uses the same code-and-message shape as isTokenManagerValid, taking both from the
     * exception's converted result.
     */
    private void rejectPromiseForWrapperException(WrapperException e, Promise promise) {
        promise.reject(String.valueOf(e.toResult().ordinal()), e.toResult().toString());
    }

    /**
     * Guard, forward to TokenMgr, wrap the returned result and resolve, or reject on
     * WrapperException; the token methods below repeat this pattern.
     */
    @ReactMethod
    public void activateWithActCode(String activationCode, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.RESULT mResult = tokenMgr.activateWithActCode(activationCode);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void addUserVault(String key, String value, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                // The value is stored as default-charset bytes, the same charset getUserValue uses
                // to turn them back into text.
                TokenMgr.RESULT mResult = tokenMgr.addUserVault(key, value.getBytes());
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void changePin(String oldPin, String newPin, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.RESULT mResult = tokenMgr.changePin(oldPin, newPin);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void checkPin(String pin, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                // The SDK method is pinCheck; a wrong PIN comes back as a result ordinal in the
                // resolved map, not as a rejection, unless the SDK throws.
                TokenMgr.RESULT mResult = tokenMgr.pinCheck(pin);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void configureWithConfCode(String confCode, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.RESULT mResult = tokenMgr.configureWithConfCode(confCode);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }

    }

    /**
     * Works without tokenMgr and resolves instead of rejecting: true only when the file existed
     * and was deleted, false when it is missing, cannot be deleted or the package lookup fails.
     */
    @ReactMethod
    public void deleteVaultFile(Promise promise) {
        try {
            String packageName = getReactApplicationContext().getPackageName();
            PackageInfo packageInfo =
                    getReactApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            // The file is named after VAULT_ID with an .m800 suffix in the app data directory,
            // e.g. dataDir/Relax.m800.
            String vaultPath = packageInfo.applicationInfo.dataDir + "/" + VAULT_ID + ".m800";
            File vaultFile = new File(vaultPath);
            if (vaultFile.exists()) {
                // delete() reports false when the file could not be removed, and that value is
                // passed straight through.
                promise.resolve(vaultFile.delete());
            } else {
                promise.resolve(false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void destroyToken(Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.RESULT mResult = tokenMgr.destroyToken();
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void dropUserValueWithKey(String key, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.RESULT mResult = tokenMgr.dropUserValueWithKey(key);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void dropUserVault(Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.RESULT mResult = tokenMgr.dropUserVault();
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void getOtp(String pin, String challange, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                // getOTP takes the challenge first and the PIN second, the reverse of this
                // method's parameter order.
                String payloadotpTxt = tokenMgr.getOTP(challange, pin);
                ReadableMap payload = getResultObj(TokenMgr.RESULT.OK, payloadotpTxt);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void getPINCounter(Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                int pinCounter = tokenMgr.getPINCounter();
                // The counter is sent as a string, so a counter of 3 reaches JavaScript as "3".
                ReadableMap payload = getResultObj(TokenMgr.RESULT.OK, String.valueOf(pinCounter));
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void getStatus(Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                TokenMgr.STATUS mStatus = tokenMgr.getStatus();
                ReadableMap payload = getResultObj(mStatus);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    @ReactMethod
    public void getUserValue(String key, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                byte[] result = tokenMgr.getUserValue(key);
                String stringResult = new String(result); // by default the charset of the JVM is used
                ReadableMap payload = getResultObj(TokenMgr.RESULT.OK, stringResult);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    /**
     * Resolves nothing, so JavaScript cannot await it; token calls made while tokenMgr is still
     * null reject with SYSTEM_FAILURE.
     */
    @ReactMethod
    public void initM800() {
        tokenMgr = TokenMgr.init(getReactApplicationContext());
    }

    @ReactMethod
    public void initPin(String pinCode, int pinCodeLength, Promise promise) {
        if (isTokenManagerValid(promise)) {
            try {
                // The PIN length is forwarded as given; no check against the PIN is made here.
                TokenMgr.RESULT mResult = tokenMgr.initPin(pinCode, pinCodeLength);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            }
        }
    }

    /**
     * Builds the token password from native data instead of an argument and creates the token
     * under VAULT_ID with a fixed OCRA key suite.
     */
    @ReactMethod
    public void initTokenWithPassword(Promise promise) {
        if (isTokenManagerValid(promise)) {
            String key;
            String data;
            try {
                TokenMgr.KEYSUITE mKeysuite = TokenMgr.KEYSUITE.OCRA_1_HOTP_SHA256_8_QA08_T30S;
                // Chooses the Prd or Svi native pair by whether the lower-cased flavor string
                // contains prod.
                boolean isProdFlavor = "prodHms".toLowerCase().contains(
                        "prod");

                if (isProdFlavor) {
                    data = getDataPrd();
                    key = getKeyPrd();
                } else {
                    data = getDataSvi();
                    key = getKeySvi();
                }
                // The password is data HMAC-SHA1-keyed with key, as 40 lower-case hex characters.
                key = hmacSha1(data, key);
                TokenMgr.RESULT mResult = tokenMgr.initTokenWithPassword(key, VAULT_ID, mKeysuite);
                ReadableMap payload = getResultObj(mResult, null);
                promise.resolve(payload);
            } catch (WrapperException e) {
                e.printStackTrace();
                rejectPromiseForWrapperException(e, promise);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                TokenMgr.RESULT mResult = TokenMgr.RESULT.INVALID_KEYSUITE;
                promise.reject(String.valueOf(mResult.ordinal()), mResult.toString());
            } catch (NullPointerException e) {
                e.printStackTrace();
                TokenMgr.RESULT mResult = TokenMgr.RESULT.INVALID_KEYSUITE;
                promise.reject(String.valueOf(mResult.ordinal()), mResult.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                TokenMgr.RESULT mResult = TokenMgr.RESULT.INVALID_KEYSUITE;
                promise.reject(String.valueOf(mResult.ordinal()), mResult.toString());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                TokenMgr.RESULT mResult = TokenMgr.RESULT.INVALID_KEYSUITE;
                promise.reject(String.valueOf(mResult.ordinal()), mResult.toString());
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                TokenMgr.RESULT mResult = TokenMgr.RESULT.INVALID_KEYSUITE;
                promise.reject(String.valueOf(mResult.ordinal()), mResult.toString());
            }
        }
    }
}
