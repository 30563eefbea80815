/*
 * Yes button of the exit dialog. It closes the dialog, finishes Dashboard and plays a click. It
 * then schedules reminder broadcasts to AlarmReceiver: one tagged DailyBonus2hour about two hours
 * ahead and, while quests are on, one tagged Quest about one hour ahead. Each alarm has a fixed
 * request code, 14 and 15, so a pending one from an earlier exit is cancelled and replaced rather
 * than duplicated.
 */
package com.dradaza.bidwhist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.utils.AlarmReceiver;
import com.utils.PreferenceManager;

import java.util.Calendar;

final class ExitConfirmListener implements View.OnClickListener {
    final ExitDialogRunnable owner;

    ExitConfirmListener(ExitDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dashboard.exitDialog.dismiss();
        // finish only requests closing, so the alarm setup below still runs in this call.
        owner.dashboard.finish();
        owner.dashboard.soundManager.playClick();
        // daily bonus reminder two hours from now
        AlarmManager alarmManager = (AlarmManager) owner.dashboard.getSystemService(Context.ALARM_SERVICE);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // The calendar is lenient by default, so an hour past 23 carries into the next day: at
        // 22:30 the value 24 becomes 00:30 tomorrow.
        instance.set(
                Calendar.HOUR_OF_DAY,
                instance.get(Calendar.HOUR_OF_DAY) + 2);
        Intent intent = new Intent(owner.dashboard.getApplicationContext(), AlarmReceiver.class);
        // The for extra lets AlarmReceiver tell this reminder apart from the Quest one.
        intent.putExtra("for", "DailyBonus2hour");
        PendingIntent broadcast =
                PendingIntent.getBroadcast(
                        owner.dashboard.getApplicationContext(), 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_NO_CREATE returns an existing matching pending intent or null, so the cancel only
        // happens when an earlier reminder is still registered.
        if (PendingIntent.getBroadcast(owner.dashboard.getApplicationContext(), 14, intent, PendingIntent.FLAG_NO_CREATE)
                != null
                && alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
        PendingIntent broadcast2 =
                PendingIntent.getBroadcast(
                        owner.dashboard.getApplicationContext(), 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, instance.getTimeInMillis(), 0, broadcast2);
        }
        if (PreferenceManager.isQuestOn()) {
            // quest reminder one hour from now
            AlarmManager alarmManager2 = (AlarmManager) owner.dashboard.getSystemService(Context.ALARM_SERVICE);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(System.currentTimeMillis());
            // At 23:10 the value set is 24, which the lenient calendar rolls to 00:10 of the next
            // day.
            instance2.set(
                    Calendar.HOUR_OF_DAY,
                    instance2.get(Calendar.HOUR_OF_DAY) > 23
                            ? (instance2.get(Calendar.HOUR_OF_DAY) + 1) - 24
                            : instance2.get(Calendar.HOUR_OF_DAY) + 1);
            Intent intent2 = new Intent(owner.dashboard.getApplicationContext(), AlarmReceiver.class);
            intent2.putExtra("for", "Quest");
            PendingIntent broadcast3 =
                    PendingIntent.getBroadcast(
                            owner.dashboard.getApplicationContext(), 15, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            if (PendingIntent.getBroadcast(owner.dashboard.getApplicationContext(), 15, intent2, PendingIntent.FLAG_NO_CREATE)
                    != null
                    && alarmManager2 != null) {
                alarmManager2.cancel(broadcast3);
            }
            PendingIntent broadcast4 =
                    PendingIntent.getBroadcast(
                            owner.dashboard.getApplicationContext(), 15, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            if (alarmManager2 != null) {
                alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, instance2.getTimeInMillis(), 0, broadcast4);
            }
        }
    }
}
