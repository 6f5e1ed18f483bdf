package it.prilano.commons.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import it.prilano.HomeActivity;
import it.prilano.R;
import it.prilano.commons.utils.LogUtils;

/**
 * Riceve le notifiche push e le mostra all'utente. Toccando la notifica si apre HomeActivity con
 * il tipo e la chiave della notifica negli extra NOTIFY_TYPE e NOTIFY_KEY.
 *
 * The push carries the same two extras, plus "message" with the text to show.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	/** Extra with the notification type. */
	public static final String NOTIFY_TYPE = "notifyType";

	/** Extra with the notification key (for STATODISP: contract code, 10 characters, and order number). */
	public static final String NOTIFY_KEY = "notifyKey";

	/** A payment order changed state: its detail is opened. */
	public static final String NTF_TYPE_STATODISP = "STATODISP";

	/** A new message for the user: the profile is refreshed. */
	public static final String NTF_TYPE_NEWS = "NEWS";

	/** Extra with the text of the notification. */
	public static final String MESSAGE = "message";

	private static final String CANALE = "relaxapp";

	@Override
	public void onReceive(Context context, Intent intent) {
		String notifyType = intent.getStringExtra(NOTIFY_TYPE);
		String notifyKey = intent.getStringExtra(NOTIFY_KEY);
		String message = intent.getStringExtra(MESSAGE);
		LogUtils.debug(GcmBroadcastReceiver.class.getSimpleName(), "Push ricevuta: " + notifyType + " - " + notifyKey);

		Intent homeIntent = new Intent(context, HomeActivity.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		homeIntent.putExtra(NOTIFY_TYPE, notifyType);
		homeIntent.putExtra(NOTIFY_KEY, notifyKey);
		// Each push gets its own request code, so an older notification keeps its own extras.
		int id = (int) System.currentTimeMillis();
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, homeIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CANALE,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

		Notification notification = new Notification.Builder(context, CANALE)
				.setSmallIcon(R.drawable.ic_notifica)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		manager.notify(id, notification);
	}
}
