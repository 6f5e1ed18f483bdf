/*
 * Stand-in for Google Cloud Messaging (Play services and Google's push server can't be had).
 * Registering hands out a new registration id for the sender on this installation; pushes are
 * then delivered to the app's receiver as the com.google.android.c2dm.intent.RECEIVE broadcast.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext();
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/**
	 * Returns a registration id naming the sender and the app; a missing sender is refused as
	 * the real service refuses it.
	 */
	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
			throw new IOException("INVALID_SENDER");
		}
		return senderIds[0] + ":" + context.getPackageName() + ":" + UUID.randomUUID();
	}
}
