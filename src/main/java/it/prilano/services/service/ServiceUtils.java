package it.prilano.services.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Utility dei servizi REST.
 */
public class ServiceUtils {

	/**
	 * True when the device has an active, connected network.
	 */
	public static boolean hasConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * Parameters are kept as char arrays; this gives back their text (null stays null).
	 */
	public static String convertCharArray(char[] value) {
		return value == null ? null : new String(value);
	}
}
