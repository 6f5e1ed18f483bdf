/*
 * Stand-in for Google's push service, which can't be had: delivers a push to the installation that
 * a registration id names (the ids that the GoogleCloudMessaging stand-in hands out,
 * "sender:package:uuid"), as the com.google.android.c2dm.intent.RECEIVE broadcast addressed to
 * that app, with the data of the push as extras.
 */
package stub.push;

import android.content.Context;
import android.content.Intent;

public final class ServizioPush {

	private ServizioPush() {
	}

	/** Sends the push with its data (name, value, name, value...) to the registration id. */
	public static void invia(Context context, String registrationId, String... dati) {
		String pacchetto = registrationId.split(":")[1];
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.setPackage(pacchetto);
		push.addCategory(pacchetto);
		for (int i = 0; i < dati.length; i += 2) {
			push.putExtra(dati[i], dati[i + 1]);
		}
		context.sendBroadcast(push);
	}
}
