/*
 * Passes app messages to the Android system log at debug, info or error level, under the tag the
 * caller gives.
 */
package it.prilano.commons.utils;

import android.util.Log;

/**
 * Scrittura dei log dell'app sul log di sistema.
 */
public class LogUtils {

	public static void debug(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log, here and
		// in the other three methods.
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}
}
