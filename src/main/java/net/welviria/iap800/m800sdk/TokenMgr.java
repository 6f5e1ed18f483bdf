/*
 * Wraps a native OTP token core for Android. Public methods forward to static native functions,
 * turn each integer code into a RESULT by ordinal, and either return that RESULT or throw
 * WrapperException. Most core calls are wrapped in ExecInternal blocks passed to execSerialize,
 * and their outputs come back through ResultObj or ValueWrapper holders that are read after
 * execSerialize returns. Setup runs in a fixed order: initTokenWithPassword builds a hardware id
 * and a vault path, then configureWithConfCode stores configuration data and fetches password3
 * from a gateway over HTTPS, and activation follows either from the gateway reply or from
 * activateWithActCode. Gateway data is encrypted by the core, posted as a form, and parsed from
 * tagged items in the decrypted reply, and any time item must lie within five minutes of the local
 * clock.
 */
package net.welviria.iap800.m800sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class TokenMgr extends TokenMgrBase{

	private static final long TIME_SYNC_WINDOW_SECS=5*60; // 5 mins
	/**
	 * Ordinals are the contract with the native core: getWrapperRESULT indexes values() with the
	 * integer each native call returns, so 0 is OK and 2 is OK_UNSAFE_DEVICE. Inserting or
	 * reordering constants changes how every core code is read.
	 */
	public static enum RESULT {
		OK,
		SYSTEM_FAILURE,
		OK_UNSAFE_DEVICE,
		INVALID_PASSWORD1_FORMAT,
		INVALID_ID,
		MISSING_KEYSUITE,
		INVALID_KEYSUITE,
		INVALID_KEYSUITE_FORMAT,
		VAULT_DOES_NOT_EXISTS,
		INVALID_VAULT,
		VAULT_CORRUPTED,
		NOT_EMPTY_TOKEN,
		NOT_INITIALIZED_TOKEN,
		NOT_CONFIGURED_TOKEN,
		NOT_ACTIVATED_TOKEN,
		NOT_LOCKED_TOKEN,
		TOKEN_LOCKED,
		NOT_DISABLED_TOKEN,
		NOT_OPERATIVE_TOKEN,
		TOKEN_FULL_QUEUE,
		TOKEN_CORRUPTED,
		INVALID_PIN,
		INVALID_PIN_FORMAT,
		INVALID_CURRENT_PIN_FORMAT,
		INVALID_NEW_PIN_FORMAT,
		INVALID_PUK_FORMAT,
		INVALID_PUK,
		INVALID_MAXPINERRORS_FORMAT,
		INVALID_CHALLENGE_FORMAT,
		INVALID_CONFIGURATION_DATA,
		INVALID_ACTIVATION_DATA,
		INVALID_USER_VAULT,
		USER_VAULT_EMPTY,
		USER_VAULT_EMPTY_KEY,
		USER_VAULT_KEY_SIZE_EXCEEDED,
		USER_VAULT_KEY_NOT_FOUND,
		USER_VAULT_VALUE_SIZE_EXCEEDED,
		USER_VAULT_SIZE_EXCEEDED,
		USER_VAULT_CORRUPTED,
		GW_ERROR_BAD_REPLY,
		GW_ERROR_EMPTY_REPLY,
		GW_ERROR_GENERAL_FAILURE,
		GW_ERROR_EMPTY_PARAMETERS,
		GW_ERROR_MISSING_PARAMETERS,
		NO_DATA_CONNECTION,
		NO_GATEWAY_ANSWER,
		INVALID_PARAMETERS,

		GW_BAD_CERTIFICATE,
		GW_BAD_CERTIFICATE_INFO,
		GW_DATA_BIN_INVALID_CERTIFICATE,
		NO_PIN,
		INVALID_PARAM,
		TIME_NOT_MONOTONIC,
		MISSING_READ_PHONE_STATE_PERMISSION,
		OUT_OF_SYNC,
	};


	/**
	 * Constant names are passed to the core as strings by initTokenWithPassword and read back with
	 * valueOf in getWrapperKEYSUITE, so the names must match what the core stores.
	 */
	public enum KEYSUITE {
		TOTP_HMAC_SHA1_6_T30S,
		TOTP_HMAC_SHA256_6_T30S,
		TOTP_HMAC_SHA256_8_T30S,
		OCRA_1_HOTP_SHA1_8_QA08_T30S,
		OCRA_1_HOTP_SHA1_6_C_QA06,
		TOTP_HMAC_SHA1_8_T30S,
		OCRA_1_HOTP_SHA256_0_QH64,
		OCRA_1_HOTP_SHA1_8_QA08,
		OCRA_1_HOTP_SHA256_8_QA08,
		OCRA_1_HOTP_SHA256_8_QA08_T30S,
		OCRA_1_HOTP_SHA1_6_QA06_T30S,
		OCRA_1_HOTP_SHA256_8_QH64,
		OCRA_1_HOTP_SHA256_6_QH32_S256,
		OCRA_1_HOTP_SHA256_0_QH64_S512
	} 

	/**
	 * Decoded by ordinal from the number the core writes in getStatus, so the order must match the
	 * core's status codes, from EMPTY as 0 through CORRUPTED as 7.
	 */
	public enum STATUS {
		EMPTY,
		INITIALIZED,
		CONFIGURED,
		ACTIVATED,
		OPERATIVE,
		DISABLED,
		LOCKED,
		CORRUPTED
	}



	/** 
	 * Sets the time in the core.
	 * @param value a String representing the API wrapper encrypted time.
	 */
	public RESULT setTime(final String value) throws WrapperException {
		// The inner call always reports OK to waitAndGet, so the core result never turns into a
		// WrapperException here. The outcome of setTimeInternal travels back as the wrapped value
		// and is returned as is.
		return waitAndGet(new Func<ValueWrapper<RESULT>, Integer>(){
			public Integer call(ValueWrapper<RESULT> out) {
				RESULT o = setTimeInternal(value);
				out.setValue(o);
				return RESULT.OK.ordinal();
			}
		});

	}


	private final static int DATA_TIMEOUT = 5000;
	private final static int CONNECTION_TIMEOUT = 5000;
	private final static String USER_AGENT = "User-Agent";
	private final static String PREFS_FILENAME;
	private final static String SYSTEM_VALIDATION_KEY = "SYSTEM";
	private final static String CERTIFICATE_FILE = "data.bin";

	private final static String PREFS_IMEI = "IMEI";

	/**
	 * Picks the TLS setup in postDataToGateway. SYSTEM_VALIDATED reads the data.bin asset to
	 * choose between the platform trust store and a single bundled CA, while ANY uses
	 * TrustAllSocketFactory with the allow-all hostname verifier.
	 */
	public enum SSLGWSelector {
		ANY,
		SYSTEM_VALIDATED
	};

	/**
	 * Result codes that mapSpecificErrorCodesToInvalidParams rewrites to INVALID_PARAM, each
	 * paired with the number reported alongside it; codes not listed pass through paired with 0.
	 */
	private final static Map<RESULT, Integer> CodesToInvalidParamMap;

	private static final String TAG = "TokenMgr";

	private static TokenMgr theSingleton;

	static {
		CodesToInvalidParamMap = new HashMap<RESULT, Integer>();

		CodesToInvalidParamMap.put(RESULT.INVALID_CONFIGURATION_DATA, 1);
		CodesToInvalidParamMap.put(RESULT.INVALID_PIN, 3);

		// The preferences file is named after this class's package, so the cached IMEI is stored
		// under that name.
		PREFS_FILENAME = TokenMgr.class.getPackage().getName();
	}

	/**
	 * Context from the first init call. It is used for the package manager, shared preferences,
	 * assets, display metrics and the telephony service.
	 */
	private Context cont;


	private TokenMgr(Context context) {
		cont = context;
	}

	/**
	 * Synchronized, so concurrent first calls create one instance. The null check on context
	 * applies only to the first call; later calls return the existing instance and ignore the
	 * context passed in.
	 */
	public static synchronized TokenMgr init(Context context) {
		if (theSingleton == null) {
			if (context == null)
				throw new IllegalArgumentException("The Android context passed to the M800 token cannot be null");
			LogWrapper.d(TAG, "Creating singleton TokenMgr");
			theSingleton = new TokenMgr(context);
		}
		return theSingleton;
	}

	// init the token to be used. if the initalization succedes then the token is OK or OK_UNSAFE_DEVICE 
	public RESULT initTokenWithPassword(final String _password, final String _vaultId, final KEYSUITE keysuite) throws WrapperException {
		LogWrapper.d(TAG, "initTokenWithPassword(***, " + _vaultId + ", " + keysuite +") called");
		// A null keysuite is rejected before anything else. The hardware id is then computed
		// outside execSerialize: a missing phone-state permission becomes its own RESULT, and
		// other wrapper errors are returned as their RESULT rather than thrown.
		if (null == keysuite)
			return RESULT.MISSING_KEYSUITE;
		// get the string from the enum
		final String _keySuite = keysuite.toString();

		final String _hwId;
		try {
			_hwId = hwID();
			LogWrapper.d(TAG, "HWID is: " + _hwId);
		} catch (MissingPermissionReadPhoneStateException e) {
			LogWrapper.e(TAG, "Missing READ_PHONE_STATE permission");
			return RESULT.MISSING_READ_PHONE_STATE_PERMISSION;
		} catch (WrapperException e) {
			return e.toResult();
		}

		final ResultObj res = new ResultObj();

		execSerialize(new ExecInternal(){
			public void exec() {
				// the vault is kept in the application data directory
				PackageManager m = cont.getPackageManager();
				String packageName = cont.getPackageName();
				PackageInfo p;
				try {
					p = m.getPackageInfo(packageName, 0);
					// path in wich to save the token
					String vaultFile = p.applicationInfo.dataDir + "/" + _vaultId + ".m800";
					LogWrapper.d(TAG, "Vault file is:" + vaultFile);

					System.out.print(vaultFile);
					res.result = getWrapperRESULT(init(_password, vaultFile, _hwId, _keySuite));
					LogWrapper.d(TAG, "Core init returned " + res.result);
					// Root detection runs only after a successful core init, and it can only turn
					// OK into OK_UNSAFE_DEVICE; any other core result is returned unchanged.
					if (res.result == RESULT.OK) {
						if (RootUtil.isDeviceRooted())
							res.result = RESULT.OK_UNSAFE_DEVICE;
					}
				} catch (NameNotFoundException e) {
					LogWrapper.w("WARNING", "Error Package name not found " ,e);
				}
			}
		});

		return res.result;
	}
	
	/**
	 * Runs on the caller's thread. When called from configureWithConfCodeInternal, that thread is
	 * already inside the serialized block.
	 */
	private RESULT _retrievePassword3(SSLGWSelector which, String url, List<String> data){
		return getPassword3(which, url, data);
	}

	
	/**
	 * Same flow as the one-argument overload, but the caller chooses the TLS mode, PIN load, extra
	 * configuration and an output list for extra gateway items. The result goes through
	 * mapSpecificErrorCodesToInvalidParams, so INVALID_CONFIGURATION_DATA comes back as
	 * (INVALID_PARAM, 1) and OK as (OK, 0).
	 */
	public Pair<RESULT, Integer>  configureWithConfCode(String confCode, SSLGWSelector sslSel, final String pinLoad, final List<String> extraConf, List<String> extraGw) throws WrapperException  {
		return mapSpecificErrorCodesToInvalidParams(configureWithConfCodeInternal(confCode, sslSel, pinLoad, extraConf, extraGw));
	}

	
	/**
	 * Uses SYSTEM_VALIDATED TLS with no extras, and returns the raw RESULT without the
	 * invalid-parameter mapping.
	 */
	public RESULT configureWithConfCode(String confCode) throws WrapperException {
		return configureWithConfCodeInternal(confCode, SSLGWSelector.SYSTEM_VALIDATED, null, null, null);
	}
	/**
	 *  Sends a POST request to the gateway
	 *  
	 * @param url gateway URL
	 * @param which how the gateway certificate is validated
	 * @param encryption Data encryption
	 * @param initialDataId name of the posted data parameter
	 * @param initialData data to post
	 * @param addSerialParam whether the serial is posted too
	 */
	
	private MultiItemResponse postDataToGateway(final String url, SSLGWSelector which,
			final EncryptionScheme encryption, String initialDataId, String initialData, boolean addSerialParam) 
					throws WrapperException {
		DefaultHttpClient httpclient = null;
		ClientConnectionManager connManager = null;

		try {	
			HttpParams httpParams = new BasicHttpParams();
			// Both timeouts are 5000 ms: the first bounds connection setup, the second bounds each
			// wait for socket data.
			HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams,DATA_TIMEOUT);

			// This first client only carries the timeout parameters. The request is executed by a
			// second client built on a connection manager that uses the custom scheme registry.
			httpclient = new DefaultHttpClient(httpParams);
			// verify the hostname unless any certificate is trusted
			org.apache.http.conn.ssl.X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
			SSLSocketFactory socketFactory = null;

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			try {
				// SSL default factory with additional certificates.
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null creates an empty key store, so in the certificate branch the
				// bundled CA is the only trusted entry.
				trustStore.load(null, null);

				if (which.equals(SSLGWSelector.ANY)) {
					// Trust everything.
					LogWrapper.d(TAG, "ANY");
					socketFactory = new TrustAllSocketFactory(trustStore);
					hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER;
				} else {
					if (which.equals(SSLGWSelector.SYSTEM_VALIDATED)) {
						byte[] appCertFileData;
						String certFileContent = null;

						appCertFileData = getDataFromAppCertificateFile();

						if (appCertFileData != null)
							certFileContent = new String(appCertFileData);

						// Falls back to the platform factory when there is no data.bin asset
						// (null) or its decrypted text is exactly the SYSTEM marker, with or
						// without a trailing LF or CRLF. Any other content must be a single X.509
						// certificate.
						if (certFileContent == null || certFileContent.equals(SYSTEM_VALIDATION_KEY) || certFileContent.equals(SYSTEM_VALIDATION_KEY + "\n") || certFileContent.equals(SYSTEM_VALIDATION_KEY + "\r\n")) {
							// default
							LogWrapper.d(TAG, "SYSTEM_VALIDATED - SYSTEM");
							socketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
						} else {
							LogWrapper.d(TAG, "SYSTEM_VALIDATED - CERTIFICATE");
							InputStream in = new ByteArrayInputStream(appCertFileData);
							CertificateFactory certFactory = CertificateFactory.getInstance("X509");
							// A parse failure raises CertificateException, which the catch below
							// turns into GW_DATA_BIN_INVALID_CERTIFICATE.
							Certificate cert = certFactory.generateCertificate(in);

							trustStore.setCertificateEntry("ca-cert", cert);

							socketFactory = new org.apache.http.conn.ssl.SSLSocketFactory(trustStore);
						}
					}
				}
			} catch (CertificateException ex) {
				// Also reached when the core rejects the data.bin content as INVALID_PARAMETERS
				// during decryption, because getDataFromAppCertificateFile rethrows that case as
				// CertificateException.
				LogWrapper.e(TAG, LogWrapper.getStackTraceString(ex));
				throw new WrapperException(RESULT.GW_DATA_BIN_INVALID_CERTIFICATE);
			} catch (IOException | KeyManagementException | UnrecoverableKeyException | KeyStoreException | NoSuchAlgorithmException ex) {
				LogWrapper.e(TAG, LogWrapper.getStackTraceString(ex));
				throw new WrapperException(RESULT.SYSTEM_FAILURE);
			}

			// Set hostname verifier
			socketFactory.setHostnameVerifier(hostnameVerifier);
			// HTTPS on port 443 uses the factory chosen above; plain HTTP on port 80 was
			// registered earlier with the default plain factory.
			registry.register(new Scheme("https", socketFactory, 443));
			// SingleClientConnManager holds one connection and is shut down in the finally block,
			// so each call opens and releases its own connection.
			connManager = new SingleClientConnManager(httpclient.getParams(), registry);
			DefaultHttpClient httpclient2 = new DefaultHttpClient(connManager, httpclient.getParams());
			HttpPost httppost = new HttpPost(url);

			// The User-Agent header carries the device description built by createHeader.
			httppost.setHeader(USER_AGENT, createHeader(cont));

			List<NameValuePair> l = new ArrayList<NameValuePair>(1);

			// The posted value is the core's encryption of the UTF-8 bytes of initialData under
			// the chosen scheme. A core failure here throws WrapperException, which the outer
			// catch handles.
			String payload = encryption.encrypt(this, initialData.getBytes("UTF-8"));
			l.add(new BasicNameValuePair(initialDataId, payload));
			
			// for data encryption, we need serial
			if (addSerialParam) {
				// getSerialSync calls the core directly through callAndGet instead of going
				// through execSerialize.
				String serial = getSerialSync();
				l.add(new BasicNameValuePair("serial", serial));
			}

			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(l, "UTF-8");

			httppost.setEntity(formEntity);

			// Execute HTTP Post Request
			HttpResponse response = httpclient2.execute(httppost);
			String reply = null;

			int status = response.getStatusLine().getStatusCode();
			// Only HTTP 200 is read; every other status, redirects included, becomes
			// GW_ERROR_GENERAL_FAILURE.
			if (status == 200) {
				reply = EntityUtils.toString(response.getEntity(), "UTF-8");

				LogWrapper.d(TAG, "Obtained a response of " + response.getEntity().getContentLength() + " bytes");
				LogWrapper.d(TAG, "Converted entity is " + reply);

				// An empty body gives GW_ERROR_EMPTY_REPLY. Otherwise the body is decrypted with
				// the same scheme, decoded as strict UTF-8 and parsed into tagged items;
				// undecodable bytes or an unparsable reply give GW_ERROR_BAD_REPLY.
				if (reply.length() > 0) {
					String dataReply;
					try {
						byte[] replyBytes = encryption.decrypt(this, reply);
						dataReply = byteArrayToString(replyBytes, "UTF-8");
					} catch (CharacterCodingException ex) {
						LogWrapper.d(TAG, "Server response decryption failed", ex);
						throw new WrapperException(RESULT.GW_ERROR_BAD_REPLY);
					}
					MultiItemResponse dataItemsReply = parseMultiItemResponse(dataReply);

					if (dataItemsReply != null)
						return dataItemsReply;

					throw new WrapperException(RESULT.GW_ERROR_BAD_REPLY);
				} else {
					throw new WrapperException(RESULT.GW_ERROR_EMPTY_REPLY);
				}
			} else {
				LogWrapper.d(TAG, "Server responded " +response.getStatusLine() + " to data posting");
				throw new WrapperException(RESULT.GW_ERROR_GENERAL_FAILURE);
			}

		} catch (WrapperException ex) {
			LogWrapper.d(TAG, "Exception in data POST", ex);
			// INVALID_PARAMETERS from the core's encrypt or decrypt is reported as
			// GW_ERROR_BAD_REPLY. Every other WrapperException, including the certificate and
			// system failures raised above, is rethrown unchanged.
			switch (ex.toResult()) {
			case INVALID_PARAMETERS:
				throw new WrapperException(RESULT.GW_ERROR_BAD_REPLY);
			default:
				// Pass exceptions thrown in lower layers up.
				throw ex;
			}
		} catch (UnsupportedEncodingException ex) {
			throw new WrapperException(RESULT.GW_ERROR_GENERAL_FAILURE);
		} catch (ClientProtocolException ex) {
			throw new WrapperException(RESULT.GW_ERROR_GENERAL_FAILURE);
		} catch (HttpHostConnectException ex) {
			throw new WrapperException(RESULT.NO_DATA_CONNECTION);
		} catch (SSLHandshakeException ex) {
			throw new WrapperException(RESULT.GW_BAD_CERTIFICATE);
		} catch (SSLException ex) {
			throw new WrapperException(RESULT.GW_BAD_CERTIFICATE_INFO);
		} catch (IOException e) {
			// The specific IOException subclasses are caught before this general catch, and
			// SSLHandshakeException before its parent SSLException. Timeouts and any other I/O
			// error land here as GW_ERROR_GENERAL_FAILURE.
			throw new WrapperException(RESULT.GW_ERROR_GENERAL_FAILURE);
		} finally {
			// Runs on every path, success or exception, so the connection is released before the
			// method exits.
			if (connManager != null)
				connManager.shutdown();
		}
	}
	/** 
	 * Retrieves an OTP from native code.
	 * @param challenge a String containing the data to produce the HMAC.
	 * @param pin an occasional String containing the PIN
	 */
	public String getOTP (String challenge, String pin) throws WrapperException {
		// Delegates with a null session.
		return getOTP(challenge, pin, null);
	}
	/**
	 * The core writes the status as decimal text, which is parsed and used as a STATUS ordinal, so
	 * "3" gives ACTIVATED. A non-OK core result throws before any parsing.
	 */
	public STATUS getStatus() throws WrapperException {
		final ResultObj res = new ResultObj();
		final WrapperString status = new WrapperString();
		
		execSerialize(new ExecInternal(){
			public void exec() {
				res.result = getWrapperRESULT(getStatus(status));
			}
		});
		if (RESULT.OK != res.result) {
			throw new WrapperException(res.result);
		}
		return getWrapperSTATUS(Integer.parseInt(status.getValue()));
	}
	public String getOTP (final String challenge, final String pin, final String session) throws WrapperException {
		// Only the epoch seconds are used, and these do not depend on the UTC calendar:
		// 1700000000123 ms becomes the timestamp string "1700000000", captured before the
		// serialized call.
		final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(System.currentTimeMillis());
		long seconds = c.getTimeInMillis() / 1000;
		final ResultObj res = new ResultObj();
		final WrapperString OTP = new WrapperString();
		execSerialize(new ExecInternal(){
			public void exec() {
				res.result = getWrapperRESULT(getOTPfromCore(OTP, "" + seconds, challenge, pin, session));
				res.string = OTP.getValue();
			}
		});
		// A non-OK result is thrown after the block, so the returned OTP string is only used when
		// the core reported OK.
		if (RESULT.OK != res.result) {
			throw new WrapperException(res.result);
		}
			
		return res.string;

	}

	/**
	 * Single-method callback: it takes an out-holder, fills it, and returns the core's integer
	 * result code.
	 */
	private interface Func<I,O>  {
		O call(I input);
	}

	/**
	 * Runs the callback on the calling thread, converts its code by ordinal, and throws
	 * WrapperException unless the code is OK; the filled value is returned only on OK.
	 */
	private <T> T callAndGet(Func<ValueWrapper<T>, Integer> foo) throws WrapperException {
		ValueWrapper<T> obj = new ValueWrapper<T>();

		int result = foo.call(obj);
		T value = obj.getValue();
		RESULT r = getWrapperRESULT(result);

		if (r != RESULT.OK)
			throw new WrapperException(r);

		return value;    
	}


	/**
	 * Same contract as callAndGet, but the callback runs inside an execSerialize block. Its code
	 * and value are copied into a ResultObj that is read after execSerialize returns, and the
	 * unchecked cast back to T relies on the callback filling a value of type T.
	 */
	private <T> T waitAndGet(final Func<ValueWrapper<T>, Integer> foo) throws WrapperException {
		final ResultObj<T> res = new ResultObj<T>();

		execSerialize(new ExecInternal(){
			@Override
			public void exec() {

				ValueWrapper<T> obj =  new ValueWrapper<T>();

				int result = foo.call(obj);
				T value = obj.getValue();

				res.result = getWrapperRESULT(result);
				res.value = value;
			}
		});

		if (res.result != RESULT.OK) {
			throw new WrapperException(res.result);
		}

		return (T) res.value;
	}

	//////////////////////////////////////
	//          Public methods          //
	//////////////////////////////////////

	// deactivate the token 
	public RESULT disableToken() throws WrapperException {
		// Like the other RESULT-returning mutators here, a non-OK core code is returned to the
		// caller rather than thrown.
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(disableTokenFromCore());
			}
		});

		return res.result;
	}

	// anable the token
	public RESULT enableToken() throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(enableTokenFromCore());
			}
		});

		return res.result;
	}

	// get the code of the key suite used
	public KEYSUITE getKeySuite() throws WrapperException {
		final ResultObj res =  new ResultObj();
		final WrapperString keySuite = new WrapperString();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				res.result = getWrapperRESULT(getKeySuiteFromCore(keySuite));
			}
		});
		if (RESULT.OK != res.result) {
			throw new WrapperException(res.result);
		}
		// valueOf throws IllegalArgumentException if the core returns a name that is not a
		// KEYSUITE constant.
		return getWrapperKEYSUITE(keySuite.getValue());

	}

	// get the hardware id from the core
	public String getHardwareId() throws WrapperException {
		final ResultObj res = new ResultObj();
		final WrapperString hwId = new WrapperString();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				res.result = getWrapperRESULT(getHardwareIdFromCore(hwId));
			}
		});
		if (RESULT.OK != res.result) {
			throw new WrapperException(res.result);
		}
		return hwId.getValue();
	}
	
	public int getPendingOperation() {
		// Delegates to the pending-operation count kept by TokenMgrBase.
		return super.getPendingOperations();
	}

	// get the userValue
	public byte[] getUserValue(final String key) throws WrapperException {
		final ResultObj res = new ResultObj();
		final WrapperByteArray _value = new WrapperByteArray();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				res.result = getWrapperRESULT(getUserValueFromCore(key, _value));
			}
		});
		// On OK, returns the byte array the core wrote into the holder.
		if (RESULT.OK != res.result){
			throw new WrapperException(res.result);
		}  else  {
			return _value.getValue();	
		}
	}


	// get a password stored in the user vault
	public String getPassword (final String passName) throws WrapperException{

		// Reads a named password from the user vault; a non-OK code throws inside waitAndGet.
		return waitAndGet(new Func<ValueWrapper<String>, Integer>(){
			@Override
			public Integer call(ValueWrapper<String> out) {			
				return getPasswordFromCore(passName, out);
			}
		});
	}

	// activate the token using an activation code
	public RESULT activateWithActCode(final String actCode) throws WrapperException {
		final ResultObj res =  new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(setAct(actCode));
			}
		});
		return res.result;
	}

	// get the number of pin attempts 
	public int getPINCounter() throws WrapperException {
		// waitAndGet throws on a non-OK code before returning, so the Integer written by the core
		// is unboxed only on success.
		return waitAndGet(new Func<ValueWrapper<Integer>, Integer>(){
			@Override
			public Integer call(ValueWrapper<Integer> in) {
				int value = getPINCounterFromCore(in);
				return value; 
			}
		});
	}
	// get the number of times the puk can be used
	public int getPUKCounter() throws WrapperException {
		return waitAndGet(new Func<ValueWrapper<Integer>, Integer>(){
			@Override
			public Integer call(ValueWrapper<Integer> in) {
				int value = getPUKCounterFromCore(in);
				return value; 
			}
		});
	}

	// get the device name
	public String getDeviceName() throws WrapperException {
		return waitAndGet(new Func<ValueWrapper<String>, Integer>(){
			@Override
			public Integer call(ValueWrapper<String> in) {
				int value = getDeviceNameFromCore(in);
				return value; 
			}
		});
	}

	// get the gecos
	public String getGecos() throws WrapperException {
		final WrapperString gecos = new WrapperString();
		final ResultObj res =  new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(getGecos(gecos));
				res.string = gecos.getValue();
			}
		});
		if (res.result != RESULT.OK)
			throw new WrapperException(res.result);
		// Returns the text the core wrote into gecos, and only after an OK result.
		return gecos.getValue();
	}


	public String getSecretID() throws WrapperException {
		return waitAndGet(new Func<ValueWrapper<String>, Integer>(){
			@Override
			public Integer call(ValueWrapper<String> out) {
				return getSecretIDFromCore(out);
			}

		});
	}

	// get the serial for the underlying hw 
	public String getSerial() throws WrapperException {
		// Goes through execSerialize, unlike getSerialSync, which reads the same serial directly
		// on the calling thread.
		return waitAndGet(new Func<ValueWrapper<String>, Integer>(){
			@Override
			public Integer call(ValueWrapper<String> out) {	
				WrapperString wrapperSerial = new WrapperString();
				int z = getSerialNumber(wrapperSerial);

				out.setValue(wrapperSerial.getValue());

				return z;
			}

		});
	}

	/**
	 * Reports the time held by the core; setUnixTime updates it after setTime or a gateway reply.
	 */
	public long getUnixTime() throws WrapperException{
		return waitAndGet(new Func<ValueWrapper<Long>, Integer>(){
			@Override
			public Integer call(ValueWrapper<Long> out) {
				return getUnixTimeFromCore(out);
			}		
		}); 
	}
	
	 /*
	 * Retrieve key list from user vault 
	 */
	public String[] getUserKeys() throws WrapperException {
		final ResultObj res = new ResultObj();
		final WrapperStringArray values = new WrapperStringArray();

		execSerialize(new ExecInternal () {
			@Override
			public void exec() {
				res.result =  getWrapperRESULT(getUserKeysFromCore(values));
			} 
			
		}); 
		
		// OK and USER_VAULT_EMPTY both return the holder's array, so an empty vault is told apart
		// from an error by the absence of an exception. Any other code throws.
		if (RESULT.OK == res.result) {
			return values.getValue();
		} 
		if (RESULT.USER_VAULT_EMPTY == res.result) {
			// do not throw an exception, the wrapper has to distinguish between an empty vault
			// if and error where returned
			return values.getValue();
		}
		
		throw new WrapperException(res.result);
	}
	
	public String checkOverlay(){
		
		StringBuilder s = new StringBuilder("");
		PackageManager packageManager = cont.getPackageManager();
		List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		// Collects the process names of installed apps that request SYSTEM_ALERT_WINDOW. The inner
		// loop breaks on the first match, so each app is added at most once. Apps with no
		// requested permissions are skipped, and a package that cannot be looked up is logged and
		// skipped.
		for (ApplicationInfo app : apps) {
		    try {
		        PackageInfo packageInfo = packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
		        String[] requestedPermissions = packageInfo.requestedPermissions;
		        if (requestedPermissions == null) {
		          continue;
		        }
		        for (int i = 0; i < requestedPermissions.length; i++) {
		          if (requestedPermissions[i].equals(android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
		        	   s.append(app.processName);
		        	   s.append(",");
		        	  break;
		          }
		        }

		    } catch (NameNotFoundException e) {
		    	LogWrapper.e(TAG, LogWrapper.getStackTraceString(e));
		    }
		}
		// remove last ,
		int y = s.lastIndexOf(","); 
			if (y != -1) {
			 s.deleteCharAt(y);
			}
		return s.toString();
	}
	
	// initialize the pin with the given max number of attempts
	public RESULT initPin(final String pin, final int maxPinErrors) throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				// Passes the PIN and its error limit to the core and returns the core's code.
				res.result = getWrapperRESULT(initPinFromCore(pin, maxPinErrors));
			}
		});
		return res.result;
	}

	// remove the user vault
	public RESULT dropUserVault() throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(removeUserVaultFromCore());
			}
		});
		return res.result;
	}

	public RESULT dropUserValueWithKey(final String key) throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(removeFromUserVaultFromCore(key));
			}
		});
	   return res.result;
	}

	// add key value pair to the user vault
	public RESULT addUserVault(final String key, final byte[] value) throws WrapperException {
		// Unlike the other vault mutators, a non-OK code is thrown here, so a normal return always
		// yields OK.
		final ResultObj res =  new ResultObj();
		execSerialize(new ExecInternal() {
			public void exec() {
				res.result = getWrapperRESULT(addToUserVaultFromCore(key, value));
			}

		});
		if (RESULT.OK != res.result) {
			throw new WrapperException(res.result);
		}
		return res.result;
	}

	// change old pin with new pin
	public RESULT changePin(final String currentPin, final String newPin) throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				res.result = getWrapperRESULT(changePinFromCore(currentPin, newPin));
			}
		});
		return res.result;
	}

	// check if provided pin match the one stored
	public RESULT pinCheck(final String pin) throws WrapperException {
		final ResultObj res=  new ResultObj();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				// The returned code is the outcome of the check; this method itself throws nothing
				// for a mismatch.
				res.result = getWrapperRESULT(pinCheckFromCore(pin));
			}
		});
		return res.result;
	}

	// destroy the token, all data will be lost
	public RESULT destroyToken() throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				res.result = getWrapperRESULT(destroyTokenFromCore());
			}
		});
		return res.result;
	}

	// retrieve the pin using the puk
	public RESULT restorePin(final String pin, final String puk) throws WrapperException {
		final ResultObj  res = new ResultObj();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				res.result = getWrapperRESULT(restorePinFromCore(pin, puk));
			}
		});
		return res.result;
	}


	/////////////////////////////////////
	//      Native methods             //
	/////////////////////////////////////

	private static native String  getHashedHwId(String pbEidx);
	/**
	 * Each int-returning native returns a RESULT ordinal and writes any output into its wrapper
	 * argument. All of them rely on the native library loaded by the static initializer below.
	 */
	private static native String getPBEidx();
	private static native int getSecretIDFromCore(ValueWrapper<String> out);
	private static native int destroyTokenFromCore();
	private static native int restorePinFromCore(String pin, String puk);
	private static native int getPINCounterFromCore(ValueWrapper<Integer> in);
	private static native int	getPUKCounterFromCore(ValueWrapper<Integer> in);
	private static native int getUnixTimeFromCore(ValueWrapper<Long> out);
	private static native int pinCheckFromCore(String pin);
	private static native int changePinFromCore(String currentPin, String newPin);
	private static native int getOTPfromCore(WrapperString OTP, String timeStamp , String challenge, String pin, String session);
	private static native int getPasswordFromCore(String name, ValueWrapper<String> out);
	private static native int getDeviceNameFromCore(ValueWrapper<String> in);
	private static native int getGecos(WrapperString gecos);
	private static native int getHardwareIdFromCore(WrapperString name);
	private static native int getKeySuiteFromCore(WrapperString name);	
	private static native int getUserValueFromCore(String _key, WrapperByteArray out);
	private static native int getUserKeysFromCore(WrapperStringArray keys);

	private static native int getGatewayUrlFromCore(ValueWrapper<String> out);
	private static native int disableTokenFromCore();
	private static native int enableTokenFromCore();
	private static native int initPinFromCore(String pin, int maxPinErrors);
	private static native int removeUserVaultFromCore();
	private static native int removeFromUserVaultFromCore(String key);
	private static native int setAct(String code);
	private static native int getStatus(WrapperString out);
	private static native int setConf(String confData, WrapperString wrapperActCode, String pinLoad, List<String> extraConf);
	private static native int setPassword3(String password3, String pbEidx);
	private static native int setUnixTimeFromCore(long unixTime);
	private static native int addToUserVaultFromCore(String key, byte[] value);
	private static native int getSerialNumber(WrapperString serial);
	private static native int init(String password, String vaultId, String _hwId, String _keySuite);

	private static native int encryptLayer1FromCore(byte[] plainText, ValueWrapper<String> out);
	private static native int decryptLayer1FromCore(String cipherText, ValueWrapper<byte[]> out);
	private static native int encryptLayer2FromCore(byte[] plainText, ValueWrapper<String> out);
	private static native int decryptLayer2FromCore(String cipherText, ValueWrapper<byte[]> out);

	static {
		try {
			// Runs at class initialization, before any native method can be called; a load failure
			// that is caught here is only logged.
			System.loadLibrary("m800sdk");
			LogWrapper.i("TAG","Ho importato la libreria: m800sdk");
		} catch (Exception e){
			LogWrapper.e("TAG","WARNING: Could not load native library: m800sdk"+e.getMessage());
		}
	}
	/**
	 * Strict decoding: malformed or unmappable bytes are replaced with U+FFFD, and any U+FFFD in
	 * the result then raises CharacterCodingException. Valid input that itself encodes U+FFFD is
	 * rejected the same way.
	 */
	private static String byteArrayToString(byte[] byteArray, String charsetName) throws CharacterCodingException {
		CharsetDecoder decoder = Charset.forName(charsetName).newDecoder();
		decoder = decoder.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder = decoder.replaceWith("\uFFFD");
		ByteBuffer buffer = ByteBuffer.wrap(byteArray);

		String str = decoder.decode(buffer).toString();
		if (str.contains("\uFFFD"))
			throw new CharacterCodingException();

		return str;
	}

	private void checkUnixTimeInSync(long remoteTime) throws WrapperException{
		// Accepts a local time within 300 seconds of remoteTime on either side, inclusive: for
		// remoteTime 1000, local times 700 through 1300 pass and 1301 throws OUT_OF_SYNC.
		long instantTime=System.currentTimeMillis()/1000;

		if ((instantTime < (remoteTime -TIME_SYNC_WINDOW_SECS))|| 
				(instantTime > (remoteTime + TIME_SYNC_WINDOW_SECS))){
			throw new WrapperException(RESULT.OUT_OF_SYNC);
		}
	}

	/**
	 * Decrypts the body with layer 2, decodes it as strict UTF-8, parses a non-negative base-10
	 * epoch-seconds value, checks it against the local clock and stores it in the core. Failures
	 * come back as a RESULT, not an exception: "1700000000" yields OK if in sync, while null, "-5"
	 * or "12a" yield INVALID_PARAM.
	 */
	private RESULT setTimeInternal(String body) {
		RESULT  r = RESULT.OK;


		try {
			if (body == null) {
				r = RESULT.INVALID_PARAM;
			} else {
				byte[] timeBytes = decryptLayer2(body);
				String timeStr = null;
				try {
					timeStr = byteArrayToString(timeBytes, "UTF-8");
				} catch (CharacterCodingException ex) {
					r = RESULT.INVALID_PARAM;
					throw ex;
				}
				long value = Long.valueOf(timeStr, 10);
				if (value < 0) {
					r = RESULT.INVALID_PARAM;
				} else {
					checkUnixTimeInSync(value);
					setUnixTime(value);
				}

			}
		} catch (NumberFormatException ex) {
			r = RESULT.INVALID_PARAM;
		} catch (CharacterCodingException ex) {
			r = RESULT.INVALID_PARAM;
		} catch (WrapperException wrapperException) {
			// Core and sync errors are narrowed: INVALID_PARAMETERS becomes INVALID_PARAM,
			// NOT_INITIALIZED_TOKEN and OUT_OF_SYNC pass through, and any other code becomes
			// SYSTEM_FAILURE.
			switch (wrapperException.toResult()) {
			case INVALID_PARAMETERS:
				r = RESULT.INVALID_PARAM;
				break;
			case NOT_INITIALIZED_TOKEN:
				r = RESULT.NOT_INITIALIZED_TOKEN;
				break;
			case OUT_OF_SYNC:
				r = RESULT.OUT_OF_SYNC;
				break;
			case OK:
				r = RESULT.OK;
				break;
			default:
				r = RESULT.SYSTEM_FAILURE;
				break;
			}
		}

		return r;    
	}

	/**
	 * Reads the data.bin asset and decrypts its text with layer 1, returning the plain bytes. A
	 * missing asset yields null, which postDataToGateway treats as system validation.
	 */
	private byte[] getDataFromAppCertificateFile() 
			throws IOException, WrapperException, CertificateException {
		InputStream in = null;
		try {
			in = getCertificateFile();
			BufferedReader r = new BufferedReader(new InputStreamReader(in));

			StringBuilder s = new StringBuilder();
			String line;

			// readLine drops line terminators, so text split over several lines reaches the core
			// as one joined string.
			while ((line = r.readLine()) != null) 
				s.append(line);
			byte[] data = decryptLayer1(s.toString());
			return data;
		} catch (FileNotFoundException e) {
			LogWrapper.i(TAG, "There is no trusted CA file to read", e);
			return null;
		} catch (WrapperException wrapperException) {
			LogWrapper.w(TAG, LogWrapper.getStackTraceString(wrapperException));
			// INVALID_PARAMETERS from decryption is rethrown as CertificateException so the caller
			// reports it as an invalid certificate; other codes propagate unchanged.
			if (wrapperException.toResult() == RESULT.INVALID_PARAMETERS)
				throw new CertificateException(wrapperException);
			else 
				throw wrapperException;
		} finally {
			// The stream is closed on every path, and a failure to close is only logged.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					LogWrapper.e(TAG, LogWrapper.getStackTraceString(ex));
				}
			}
		}
	}


	/**
	 * Factory for the ANY selector; both createSocket overrides route through its own TLS context
	 * instead of the parent's.
	 */
	public class TrustAllSocketFactory extends SSLSocketFactory {
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			TrustManager tm = new X509TrustManager() {
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				}

				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			};

			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

	/**
	 * Runs everything in one serialized block. A null or empty confCode gives
	 * INVALID_CONFIGURATION_DATA; otherwise setConf stores the configuration, and its output
	 * string becomes the gateway URL for fetching password3. A non-OK setConf code is returned
	 * without contacting the gateway.
	 */
	private RESULT configureWithConfCodeInternal(final String confCode, final SSLGWSelector sslSel, final String pinLoad, final List<String> extraConf, final List<String> extraGw ) throws WrapperException {
		final ResultObj res = new ResultObj();
		execSerialize(new ExecInternal() {
			@Override
			public void exec() {
				WrapperString wrapperString = new WrapperString();
				if (confCode == null || confCode.equals("")) {
					res.result = RESULT.INVALID_CONFIGURATION_DATA;
				} else {
					RESULT setConfResult = getWrapperRESULT(setConf(confCode, wrapperString, pinLoad, extraConf));
					LogWrapper.d(TAG, "setConf returned " + setConfResult);

					if (setConfResult == RESULT.OK) {
						res.result = _retrievePassword3(sslSel, wrapperString.getValue(), extraGw);
						LogWrapper.d(TAG, "_retrievePassword3 returned " + res.result);
					} else {
						res.result = setConfResult;
					}
				}
			}
		});
		return res.result;
	}

	//////////////////////////////////////
	//        Private methods           //
	//////////////////////////////////////
	private String createHeader(Context context) {
		// Builds a User-Agent like "SDKM800/<sdk> (Android; <maker>; <model>; <release>;
		// 1080x2340)", with width before height in pixels.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String version = android.os.Build.VERSION.RELEASE;
		String screenResolution = dm.widthPixels + "x" + dm.heightPixels;
		String sdkVersion = "1.2.5";
		return "SDKM800/"+sdkVersion+" (Android; " + manufacturer + "; " + model + "; " + version + "; " + screenResolution + ")";
	}

	private String readIMEIFromPrefs() {
		SharedPreferences sp = cont.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
		// Returns the empty string when nothing is stored, which hwID treats as "not read yet".
		String imei = sp.getString(PREFS_IMEI, "");

		LogWrapper.d(TAG, "IMEI from prefs: '" + imei + "'");
		return imei;
	}

	private void saveIMEIToPrefs(String imei) throws WrapperException {
		SharedPreferences sp = cont.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putString(PREFS_IMEI, imei);
		// commit writes synchronously and reports failure, which becomes SYSTEM_FAILURE.
		if (!editor.commit()) {
			LogWrapper.e(TAG, "Failed to save the IMEI to shared preferences");
			throw new WrapperException(RESULT.SYSTEM_FAILURE);
		}

		LogWrapper.d(TAG, "IMEI saved to prefs: '" + imei + "'");
	}

	/**
	 * The id is ANDROID_ID, then Build.MODEL, then the IMEI, joined without separators. On API
	 * levels below 29, the IMEI is read once after a READ_PHONE_STATE check and cached in
	 * preferences. On 29 and above with nothing cached, the IMEI stays empty and the id is just
	 * ANDROID_ID plus model.
	 */
	private String hwID() throws MissingPermissionReadPhoneStateException, WrapperException {

		TelephonyManager manager = (TelephonyManager)cont.getSystemService(Context.TELEPHONY_SERVICE);
		String andrID = Settings.Secure.getString(cont.getContentResolver(), Settings.Secure.ANDROID_ID);
		String modelNumber = android.os.Build.MODEL;

		String imei = readIMEIFromPrefs();

		// A cached IMEI skips the permission check on every later call.
		if (imei.length() == 0) {
			if (Build.VERSION.SDK_INT<29) {
				LogWrapper.d(TAG, "Trying to read IMEI from the system");
				if (cont.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
					throw new MissingPermissionReadPhoneStateException();
				}
				imei = manager.getDeviceId();
				saveIMEIToPrefs(imei);
			}else{
				LogWrapper.d(TAG, "Skipping IMEI from HWID on Android Q or higher");
			}
		}
		return andrID + modelNumber + imei;
	}
	
	// maps the codes listed in CodesToInvalidParamMap to INVALID_PARAM plus the offending parameter index
	private static Pair<RESULT, Integer> mapSpecificErrorCodesToInvalidParams(RESULT result) {
		// Example: INVALID_PIN gives (INVALID_PARAM, 3), while NO_PIN gives (NO_PIN, 0).
		Integer invalidParam = CodesToInvalidParamMap.get(result);
		if (invalidParam != null) {
			return new Pair<RESULT, Integer>(RESULT.INVALID_PARAM, invalidParam);
		}
		return new Pair<RESULT, Integer>(result, 0);
	}


	private KEYSUITE getWrapperKEYSUITE(String value ) {
		// Only exact constant names convert, for example "TOTP_HMAC_SHA1_6_T30S".
		return KEYSUITE.valueOf(value);
	}




	private RESULT getWrapperRESULT(int sdkMina800RESULT) {
		// A negative code or one at or beyond the constant count throws
		// ArrayIndexOutOfBoundsException.
		return RESULT.values()[sdkMina800RESULT];
	}

	private STATUS getWrapperSTATUS(int in) {
		// Valid inputs are 0 through 7; anything else throws ArrayIndexOutOfBoundsException.
		return STATUS.values()[in];
	}

	// simple wrapper for a value return from a synch call
	private final class ResultObj <T> {
		/**
		 * Written inside an ExecInternal block and read by the caller after execSerialize returns.
		 * result holds the converted core code, and value and string carry outputs.
		 */
		RESULT result;

		T value;
		int index;
		char[] charArray;
		KEYSUITE keySuite;
		STATUS status;
		String string;
	}


	private InputStream getCertificateFile() throws IOException {

		// AssetManager reports a missing asset as FileNotFoundException, which
		// getDataFromAppCertificateFile turns into null.
		return cont.getApplicationContext().getAssets().open(CERTIFICATE_FILE);
	}


	/**
	 * Read-only view of the tagged items in a decrypted gateway reply, keyed by tag name.
	 */
	private static final class MultiItemResponse {
		public final static String ITEM_ACTCODE = "actcode";
		public final static String ITEM_PASSWORD3 = "password3";
		public final static String ITEM_ERROR = "error";
		public final static String ITEM_TIME = "time";

		/**
		 * Matches optional whitespace, an opening tag of word characters, text without any '<',
		 * and the same closing tag through a backreference, then optional whitespace. Nested tags
		 * or a '<' inside a value do not match.
		 */
		public final static Pattern TAGGED_ITEM_PATTERN = 
				Pattern.compile("\\s*<(\\w+)>([^<]*?)</\\1>\\s*", Pattern.DOTALL);

		private final Map<String, String> mItemsFound;

		public MultiItemResponse(Map<String, String> itemsFound) {
			// Wraps the parser's map in an unmodifiable view, so getItems callers cannot change it
			// through this object.
			mItemsFound=Collections.unmodifiableMap(itemsFound);
		}

		public String getItem(String itemName) {
			return mItemsFound.get(itemName);
		}

		public boolean hasItem(String itemName) {
			return mItemsFound.containsKey(itemName);
		}

		public Map<String, String> getItems() {
			return mItemsFound;
		}
	};

	/**
	 * Layer1 and Layer2 forward to the matching private encrypt and decrypt pair, so
	 * postDataToGateway can use either core layer through one parameter.
	 */
	private enum EncryptionScheme implements EncryptionStrategy {

		Layer1() {
			@Override
			public byte[] decrypt(TokenMgr mgr, String input)
					throws WrapperException {
				return mgr.decryptLayer1(input);
			}

			@Override
			public String encrypt(TokenMgr mgr, byte[] input)
					throws WrapperException {
				return mgr.encryptLayer1(input);
			}

		},

		Layer2() {
			@Override
			public byte[] decrypt(TokenMgr mgr, String input)
					throws WrapperException {
				return mgr.decryptLayer2(input);
			}

			@Override
			public String encrypt(TokenMgr mgr, byte[] input)
					throws WrapperException {
				return mgr.encryptLayer2(input);
			}
		};

	}

	private String encryptLayer1(byte[] plain) throws WrapperException {
		// The lambda fills the holder through the core; callAndGet runs it on the calling thread
		// and throws WrapperException on any non-OK code.
		return callAndGet(value -> encryptLayer1FromCore(plain, value));
	}

	private byte[] decryptLayer1(String encrypted) throws WrapperException {
		return callAndGet(value -> decryptLayer1FromCore(encrypted, value));
	}

	private String encryptLayer2(byte[] plain) throws WrapperException {
		return callAndGet(value -> encryptLayer2FromCore(plain, value));
	}

	private byte[] decryptLayer2(String encrypted) throws WrapperException {
		return callAndGet(value -> decryptLayer2FromCore(encrypted, value));
	}

	// reads the serial number from the core on the calling thread
	private String getSerialSync() throws WrapperException {
		// Used by postDataToGateway, which in the configureWithConfCode flow already runs inside
		// the serialized block.
		return callAndGet(new Func<ValueWrapper<String>, Integer>(){
			@Override
			public Integer call(ValueWrapper<String> out) {
				WrapperString wrapperSerial = new WrapperString();
				int z = getSerialNumber(wrapperSerial);

				out.setValue(wrapperSerial.getValue());

				return z;
			}
		});
	}

	/**
	 * Collects every tagged item found anywhere in the text; a later duplicate tag overwrites an
	 * earlier one. An empty or untagged reply gives null.
	 */
	private static MultiItemResponse parseMultiItemResponse(String response) {
		Map<String, String> itemsFound = new HashMap<String, String>();
		boolean foundValidItem = false;
		Matcher m = MultiItemResponse.TAGGED_ITEM_PATTERN.matcher(response);
		while (m.find()) {
			// Only the last match's hitEnd counts: it is true when that match scanned to the end
			// of input. So "<time>1</time>x" gives null, while text before or between items is
			// skipped by find.
			foundValidItem = m.hitEnd();
			itemsFound.put(m.group(1), m.group(2));
		}
		return foundValidItem ? new MultiItemResponse(itemsFound) : null;
	}

	private void throwError(MultiItemResponse response) throws WrapperException {
		// A reply without an error item passes; an error whose text starts "#1;" becomes
		// GW_ERROR_MISSING_PARAMETERS, "#2;" becomes GW_ERROR_EMPTY_PARAMETERS, and any other text
		// becomes GW_ERROR_GENERAL_FAILURE.
		if (!response.hasItem(MultiItemResponse.ITEM_ERROR))
			return;

		String errorType = response.getItem(MultiItemResponse.ITEM_ERROR);

		if (errorType.startsWith("#1;"))
			throw new WrapperException(RESULT.GW_ERROR_MISSING_PARAMETERS);
		if (errorType.startsWith("#2;"))
			throw new WrapperException(RESULT.GW_ERROR_EMPTY_PARAMETERS);
		throw new WrapperException(RESULT.GW_ERROR_GENERAL_FAILURE);
	}

	private long extractTime(MultiItemResponse response, boolean mayNotBePresent) throws WrapperException {
		// Returns -1 when the time item is absent and mayNotBePresent is true. A negative,
		// non-numeric or required-but-missing time gives GW_ERROR_BAD_REPLY; "42" gives 42.
		long unixTime = -1;
		if (response.hasItem(MultiItemResponse.ITEM_TIME)) {
			String timeString = response.getItem(MultiItemResponse.ITEM_TIME);
			try {
				unixTime = Long.valueOf(timeString, 10);
				if (unixTime < 0)
					throw new WrapperException(RESULT.GW_ERROR_BAD_REPLY);
			} catch (NumberFormatException ex){
				throw new WrapperException(RESULT.GW_ERROR_BAD_REPLY);
			}
		} else if (!mayNotBePresent) {
			throw new WrapperException(RESULT.GW_ERROR_BAD_REPLY);
		}

		return unixTime;
	}

	private void setUnixTime(final long unixTime) throws WrapperException {
		// Only the core's code matters here; the holder passed to the lambda is never filled.
		callAndGet(value -> setUnixTimeFromCore(unixTime));
	}

	/**
	 * Builds the request from the serial, gecos, pbEidx and hashed hardware id and posts it
	 * Layer1-encrypted to the gateway. From the reply it stores password3, then the optional time,
	 * then the optional activation code, stopping at the first failure and returning its RESULT.
	 */
	private RESULT getPassword3(SSLGWSelector which, final String url, final List<String> data) {
		WrapperString actCode = new WrapperString();
		WrapperString gecos = new WrapperString();
		RESULT r;
		String password3 = null;

		// actCode receives the serial number here. Both the serial and gecos reads must succeed,
		// and a serial failure is reported first.
		int result = getSerialNumber(actCode);
		RESULT result2 = getWrapperRESULT(getGecos(gecos));

		if (getWrapperRESULT(result) != RESULT.OK) {
			return getWrapperRESULT(result);
		} else if (result2 != RESULT.OK) {
			return result2;
		} else {
			String pbEidx = getPBEidx();
			String hashedHwId = getHashedHwId(pbEidx);
			String gecosVal = gecos.getValue();
			// Example: gecos "g", serial "s", pbEidx "p" and hashed id "h" give "g;s;p;h", posted
			// as the data field with no serial field.
			String clearData = gecosVal + ";" + actCode.getValue() + ";" + pbEidx + ";" + hashedHwId;

			MultiItemResponse response;
			try {
				LogWrapper.d(TAG, "Asking the server for the password3");
				response = postDataToGateway(url, which, EncryptionScheme.Layer1, "data", clearData, false);
			} catch (WrapperException ex) {
				return  ex.toResult();
			}

			// return the remaining items as tagged strings
			if (data != null) {
				// Extra items are copied into the caller's list before the error check, so the
				// list is filled even when the reply carries an error. Their order follows HashMap
				// iteration and is not fixed.
				Map<String, String> oldStyleItems = new HashMap<String, String>(response.getItems());
				oldStyleItems.remove(MultiItemResponse.ITEM_ACTCODE);
				oldStyleItems.remove(MultiItemResponse.ITEM_PASSWORD3);
				oldStyleItems.remove(MultiItemResponse.ITEM_TIME);
				data.clear();
				for (String tag : oldStyleItems.keySet()) {
					data.add("<" + tag + ">" + oldStyleItems.get(tag) + "</" + tag + ">");
				}
			}

			try {
				// A gateway error takes precedence over a missing password3, and a reply without
				// an error still needs password3.
				throwError(response);

				if (!response.hasItem(MultiItemResponse.ITEM_PASSWORD3)) {
					LogWrapper.d(TAG, "Response has no Password3"); 
					return RESULT.GW_ERROR_BAD_REPLY;
				}
			} catch (WrapperException ex) {
				return ex.toResult();
			}
			
			long unixTime = -1;
			try {
				// The time is optional, but when present it must be in sync before password3 is
				// stored, so an out-of-sync reply leaves the core unchanged.
				unixTime = extractTime(response, true);
				if (unixTime >= 0) {
					checkUnixTimeInSync(unixTime);
				}
			} catch (WrapperException ex) {
				return ex.toResult();
			}

			password3 = response.getItem(MultiItemResponse.ITEM_PASSWORD3);
			// result is reused for the setPassword3 code, and pbEidx is the same value used to
			// build the request.
			result = setPassword3(password3, pbEidx);
			LogWrapper.d(TAG, "setPassword3 returned " + getWrapperRESULT(result));

			if (result != RESULT.OK.ordinal())
				return getWrapperRESULT(result);

			if (unixTime >= 0) {
				try {
					
					setUnixTime(unixTime);
				} catch (WrapperException wrapperException) {
					LogWrapper.d(TAG, "setUnixTime failed", wrapperException);
					return wrapperException.toResult();
				}
			}

			// The activation code is applied last. If it fails, that failure is returned even
			// though password3 and the time are already stored.
			if (response.hasItem(MultiItemResponse.ITEM_ACTCODE)) {
				clearData = response.getItem(MultiItemResponse.ITEM_ACTCODE);
				r = getWrapperRESULT(setAct(clearData));
				if (r != RESULT.OK) {
					LogWrapper.d(TAG, "setAct failed: " + r);
					return r;
				}
			}

			// result is OK here, since any other setPassword3 code returned earlier.
			return getWrapperRESULT(result);
		}
	}

	/*
	 * 	Strategy to encrypt and decrypt gateway data
	 */
	private interface EncryptionStrategy {
		/**
		 * TokenMgr is passed in so the enum constants can reach its private layer methods.
		 */
		String encrypt(TokenMgr m, byte[] input) throws WrapperException;
		byte[] decrypt(TokenMgr m, String input) throws WrapperException;
	}

	/*
	 * Class to find OS root
	 */
	private static class RootUtil {
		/**
		 * One root test; isDeviceRooted runs the list in order and stops at the first that returns
		 * true.
		 */
		private interface RootCheckStrategy {
			boolean isRooted();
		}

		private static final List<RootCheckStrategy> mStrategies;

		static {
			mStrategies = Arrays.asList(
					() -> {
						String a = Build.TAGS;
						// A build whose TAGS contain "test-keys" counts as rooted; a null TAGS
						// does not.
						return (a != null && a.contains("test-keys"));
					},
					() -> {
						Process p = null;
						try {
							final String WHICH = "/system/xbin/which";
							final String COMMAND = "su";
							// Any line of output from "which su" counts as rooted. Any failure to
							// run or read counts as not rooted, and the process is destroyed in
							// finally either way.
							p = Runtime.getRuntime().exec(new String[]{ WHICH, COMMAND });
							BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
							return (in.readLine() != null);
						} catch (Throwable t) {
							return false;
						} finally {
							if (p != null)
								p.destroy();
						}
					},

					() -> {
						String a = Build.TAGS;
						return (a != null && a.contains("test-keys"));
					},
					() -> {
						// Rooted if any one of these su or Superuser paths exists; the first one
						// found is logged.
						String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
								"/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
								"/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
						for (String path : paths) {
							if (new File(path).exists()) {
								LogWrapper.d(TAG, "Root check, path found: " + path);
								return true;
							}
						}

						return false;
					},
					() -> {
						Process p = null;
						try {
							final String WHICH = "/system/xbin/which";
							final String COMMAND = "su";
							p = Runtime.getRuntime().exec(new String[]{ WHICH, COMMAND });
							BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
							if (in.readLine() != null)
								return true;
							
							return false;
						} catch (Throwable t) {
						} finally {
							if (p != null)
								p.destroy();
						}
						return false;
					}
					);
		}

		/**
		 * Returns false only when every check in the list reports false.
		 */
		public static boolean isDeviceRooted() {
			for (RootCheckStrategy strategy : mStrategies) {
				if (strategy.isRooted())
					return true;
			}

			return false;
		}
	}//end class RootUtil
}
