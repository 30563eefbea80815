/*
 * Wraps one private SharedPreferences file in typed static getters and setters, each with its own
 * key and default. init stores the application context and opens the file; every accessor reads
 * prefs, so a call before init fails on a null reference. Writes go through the put overloads,
 * which apply the edit in memory at once and save it to disk in the background. It also holds
 * helpers for dates, dialogs and the billing check.
 */
package com.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.dradaza.bidwhist.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The player's stored values and the app's settings, all static over one SharedPreferences file.
 * init(Context) must run before the first use (the launcher and BaseActivity call it).
 */
public class PreferenceManager {
	static Context context;
	private static SharedPreferences prefs;

	public static void init(Context ctx) {
		// The application context outlives any activity, so keeping it in a static field does not
		// keep a screen alive.
		context = ctx.getApplicationContext();
		prefs = context.getSharedPreferences("bidwhist_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * The overload fixes the stored type, and a value must be read back with the same type: a key
	 * written with putInt makes getLong throw ClassCastException.
	 */
	private static void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	private static void put(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	private static void put(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	private static void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	// The player

	public static String getUserId() {
		// The first call creates a random UUID and stores it, and later calls return that same id,
		// so it stays fixed while the preferences file lasts.
		String id = prefs.getString("user_id", "");
		if (id.equals("")) {
			id = UUID.randomUUID().toString();
			put("user_id", id);
		}
		return id;
	}

	public static String getUserName() {
		// "Guest" is returned until a name is set.
		return prefs.getString("user_name", "Guest");
	}

	public static void setUserName(String name) {
		put("user_name", name);
	}

	// A name as shown at the table: trimmed, first letter capital.
	public static String formatName(String name) {
		String trimmed = name.trim();
		// A blank or whitespace-only name gives "".
		if (trimmed.length() == 0) {
			return trimmed;
		}
		// Example: "  bob smith " becomes "Bob smith"; only the first letter changes, and
		// Locale.US makes the capital the same under every device locale.
		return trimmed.substring(0, 1).toUpperCase(Locale.US) + trimmed.substring(1);
	}

	public static String getProfileImagePath() {
		return prefs.getString("profile_image_path", "");
	}

	public static void setProfileImagePath(String path) {
		put("profile_image_path", path);
	}

	public static int getDefaultImageRes() {
		return R.drawable.default_avatar;
	}

	public static long getChips() {
		// A player who has never saved chips starts with 5000.
		return prefs.getLong("chips", 5000);
	}

	public static void setChips(long chips) {
		put("chips", chips);
	}

	public static int getPendingChips() {
		return prefs.getInt("pending_chips", 0);
	}

	// Chips when the player last sat down at a table, and the bonus won since (the "magic box").
	public static long getLastWager() {
		// getLastWager and setLastStake share the "last_wager" key.
		return prefs.getLong("last_wager", 0);
	}

	public static void setLastStake(long chips) {
		put("last_wager", chips);
	}

	public static long getLastBonus() {
		return prefs.getLong("last_bonus", 0);
	}

	public static void clearMagicBox() {
		// 0L keeps both keys stored as longs, which their getLong readers need.
		put("last_wager", 0L);
		put("last_bonus", 0L);
	}

	public static void setLastChipsSeen(long chips) {
		put("last_chips_seen", chips);
	}

	// Counters

	public static int getLaunchCount() {
		return prefs.getInt("launch_count", 0);
	}

	public static void incrementLaunchCount() {
		// Reads the stored count and writes it back one higher, so the first launch stores 1.
		put("launch_count", getLaunchCount() + 1);
	}

	public static int getPlayCount() {
		return prefs.getInt("play_count", 0);
	}

	public static void setPlayCount(int count) {
		put("play_count", count);
	}

	public static int getGamesPlayed() {
		return prefs.getInt("games_played", 0);
	}

	public static void setGamesPlayed(int count) {
		put("games_played", count);
	}

	public static long getTotalRounds() {
		return prefs.getLong("total_rounds", 0);
	}

	public static void setTotalRounds(long rounds) {
		put("total_rounds", rounds);
	}

	public static int getExitCount() {
		return prefs.getInt("exit_count", 0);
	}

	public static void setExitCount(int count) {
		put("exit_count", count);
	}

	public static void recordWin() {
		put("wins", prefs.getInt("wins", 0) + 1);
	}

	public static void markTutorialDone() {
		put("tutorial_done", true);
	}

	public static String getBidMessage() {
		return prefs.getString("bid_message", "");
	}

	// Settings

	public static boolean isSoundEnabled() {
		return prefs.getBoolean("sound", true);
	}

	public static void setSoundEnabled(boolean on) {
		put("sound", on);
	}

	public static boolean isVibrationEnabled() {
		return prefs.getBoolean("vibration", true);
	}

	public static void setVibrationEnabled(boolean on) {
		put("vibration", on);
	}

	public static boolean isNotificationEnabled() {
		return prefs.getBoolean("notification", true);
	}

	public static void setNotificationEnabled(boolean on) {
		put("notification", on);
	}

	public static boolean isTurnAlertEnabled() {
		return prefs.getBoolean("turn_alert", true);
	}

	public static void setTurnAlertEnabled(boolean on) {
		put("turn_alert", on);
	}

	public static boolean isQuestOn() {
		// It defaults to false, unlike the other switches, which default to true.
		return prefs.getBoolean("quest", false);
	}

	public static boolean isAnimationOn() {
		return prefs.getBoolean("animation", true);
	}

	public static void setAnimationOn(boolean on) {
		put("animation", on);
	}

	// The 7-day bonus: the streak day, and the day, year and day of month it was last collected

	public static int getBonusDayIndex() {
		return prefs.getInt("bonus_day_index", 0);
	}

	public static void setBonusDayIndex(int index) {
		put("bonus_day_index", index);
	}

	public static int getLastBonusDay() {
		return prefs.getInt("bonus_day_of_year", 0);
	}

	public static void setLastBonusDay(int dayOfYear) {
		put("bonus_day_of_year", dayOfYear);
	}

	public static int getLastYear() {
		return prefs.getInt("bonus_year", 0);
	}

	public static void setSavedYear(int year) {
		put("bonus_year", year);
	}

	// Keeps the year of the bonus just collected beside its day of year.
	public static void saveBonusState() {
		// Writes only the current year; the day of year is saved separately by setLastBonusDay.
		setSavedYear(Calendar.getInstance().get(Calendar.YEAR));
	}

	public static int getLastPromptDay() {
		return prefs.getInt("bonus_day_of_month", 0);
	}

	public static void setLastPromptDay(int dayOfMonth) {
		put("bonus_day_of_month", dayOfMonth);
	}

	public static boolean isPromptShown() {
		// Reads the "bonus_collected" flag, which stays false until markPromptShown writes true.
		return prefs.getBoolean("bonus_collected", false);
	}

	public static void markPromptShown() {
		put("bonus_collected", true);
	}

	public static void setLastBonusDate(Date date) {
		// Stored as milliseconds since the epoch.
		put("bonus_date", date.getTime());
	}

	public static void setSavedDate(int dayOfMonth) {
		put("saved_date", dayOfMonth);
	}

	// The day of month the reminder alarms were last set.
	public static int getLastDayOfMonth() {
		return prefs.getInt("alarm_day_of_month", 0);
	}

	public static void setLastDayOfMonth(int dayOfMonth) {
		put("alarm_day_of_month", dayOfMonth);
	}

	// Rating

	public static boolean isRated() {
		return prefs.getBoolean("rated", false);
	}

	public static void markRated() {
		put("rated", true);
	}

	public static Date getSavedRateDate() {
		long time = prefs.getLong("rate_date", 0);
		// A stored 0 means the date was never saved and gives null, so callers must check for
		// null.
		return time == 0 ? null : new Date(time);
	}

	public static void setRateDate(Date date) {
		put("rate_date", date.getTime());
	}

	// Dates

	public static Date getCurrentDate() {
		return new Date();
	}

	// Reads back a Date.toString() text; a text that does not parse is reported as the callers catch it.
	public static Date parseDate(String text) {
		try {
			// A new formatter is made on each call, so no SimpleDateFormat instance is shared
			// between threads; Locale.US reads the English day and month names that Date.toString
			// writes.
			return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
		} catch (ParseException e) {
			// The unchecked NumberFormatException spares callers from handling ParseException.
			throw new NumberFormatException(e.getMessage());
		}
	}

	// Whole days (24 hours) from first to second.
	public static int daysBetween(Calendar first, Calendar second) {
		// Integer division truncates toward zero: 47 hours gives 1, -30 hours gives -1, and a
		// calendar day shortened to 23 hours by a clock change gives 0.
		return (int) ((second.getTimeInMillis() - first.getTimeInMillis()) / 86400000L);
	}

	// Purchases

	public static void setAdsRemoved() {
		put("ads_removed", true);
	}

	public static boolean isAdsRemoved() {
		return prefs.getBoolean("ads_removed", false);
	}

	public static void savePurchase() {
		put("purchase_saved", true);
	}

	// Play's in-app billing service answers this intent when billing can be used on the device.
	public static boolean isBillingAvailable(Context ctx) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Limiting the intent to the Play Store package means only its service counts; an empty
		// match list gives false.
		intent.setPackage("com.android.vending");
		return !ctx.getPackageManager().queryIntentServices(intent, 0).isEmpty();
	}

	// Dialogs

	public static void showDialog(Dialog dialog) {
		// No null or state checks are done here, unlike in dismissDialog.
		dialog.show();
	}

	public static void dismissDialog(Dialog dialog) {
		// Null and hidden dialogs are ignored, so this can be called whatever state the dialog is
		// in.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
