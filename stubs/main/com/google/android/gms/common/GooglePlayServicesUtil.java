/*
 * Stand-in for Google Play services (not served by any registry). The device it stands for has
 * Play services installed and working.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
