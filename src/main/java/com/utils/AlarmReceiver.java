/*
 * Builds and posts one reminder notification each time an alarm fires, unless the notification
 * setting is off. The "for" extra picks the text, the title is the app's label, and tapping the
 * notification opens the app's launch activity.
 */
package com.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.dradaza.bidwhist.R;

/**
 * The reminder alarms (the daily ones and the "for" = "DailyBonus2hour" / "Quest" ones set on exit):
 * posts the reminder notification while notifications are on.
 */
public class AlarmReceiver extends BroadcastReceiver {
	static final String CHANNEL = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The receiver can run with no activity alive, so the preferences are set up here before
		// the setting is read.
		PreferenceManager.init(context);
		if (!PreferenceManager.isNotificationEnabled()) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels are required from Android O on; creating the channel again with the same id
			// leaves the existing one in place.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// Only "Quest" gets the quest text; any other value, or no extra at all, gets the bonus
		// text.
		String text = "Quest".equals(intent.getStringExtra("for")) ? "Your quests are waiting. Come and play!"
				: "Your daily bonus chips are waiting. Come and collect them!";
		builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(text).setAutoCancel(true);
		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (open != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, 0, open,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		// The id is fixed at 1, so a new reminder replaces one that is still showing.
		manager.notify(1, builder.build());
	}
}
