/*
 * Drives the app under Robolectric from the launcher screen to the home screen, then checks what
 * each button, dialog, handler message and reminder does. setUp points PreferenceManager at the
 * test application, drops any sound pool, and runs async tasks inline. launch starts the splash
 * screen, then builds the home screen from the intent it started, so every test sees a real
 * launch. click, tap and send advance the main looper around each action, so its effects land
 * before the next assertion. alarm and connectivity give access to the shadowed system services.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.init(app);
		// Drops a sound pool left by an earlier test so none carries over into this one.
		SoundManager.release();
		// AsyncTask work runs on the calling thread, so background results exist before the next
		// assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the app from the launcher as Android would and follows it to the home screen. */
	static Dashboard launch() {
		// The splash screen's next started activity must be the home screen. That same intent
		// builds the Dashboard, so any extras it carries reach it.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), intent.getComponent().getClassName());
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, intent).setup().get();
		assertTrue(splash.isFinishing());
		return dashboard;
	}

	/** Taps a view as a player would, past the one-second tap guards. */
	static void click(View view) {
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		view.performClick();
		// Idling after the tap runs whatever the tap posted to the main looper.
		ShadowLooper.idleMainLooper();
	}

	static void tap(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static void send(int what, int arg1, Object obj) {
		// The message goes to the live home screen's handler and is handled before send returns.
		Message.obtain(Dashboard.uiHandler, what, arg1, 0, obj).sendToTarget();
		ShadowLooper.idleMainLooper();
	}

	AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	ScheduledAlarm alarm(String what) {
		for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
			// Matches the "for" extra saved in the alarm's pending intent; null means no such
			// alarm is scheduled.
			if (what.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("for"))) {
				return alarm;
			}
		}
		return null;
	}

	ConnectivityManager connectivity() {
		return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** A player with 25 games launches again on the day the rate date was saved. */
	Dashboard launchAfterManyGames() {
		// The first launch creates the player record. The 25 games, added with an alternating
		// flag, are then seen by the second launch.
		launch();
		CardDealer database = new CardDealer(app);
		for (int i = 0; i < 25; i++) {
			database.addGame(PreferenceManager.getUserName(), i % 2 == 0);
		}
		return launch();
	}

	// issue 5

	@Test
	public void launcherOpensHomeWithChipsNameAvatarAndVersion() {
		Dashboard dashboard = launch();
		// The chip button shows the stored chips in the same grouping that formatChips produces.
		assertEquals(ScreenScaler.formatChips(PreferenceManager.getChips()), text(dashboard, R.id.chip_btn));
		assertEquals(PreferenceManager.getUserName(), text(dashboard, R.id.profile_name));
		ImageView avatar = dashboard.findViewById(R.id.profile_image);
		assertEquals(PreferenceManager.getDefaultImageRes(), shadowOf(avatar.getDrawable()).getCreatedFromResId());
		assertEquals("1.0", text(dashboard, R.id.version));
	}

	@Test
	public void firstLaunchImportsLeadersAndPlayerLaterLaunchesKeepThem() throws Exception {
		launch();
		CardDealer database = new CardDealer(app);
		String leaders = new String(app.getAssets().open("tutorial/leader.json").readAllBytes(), "UTF-8");
		// The first launch imports one player for each entry of the bundled leader list.
		assertEquals(new JSONArray(leaders).length(), database.getPlayers().size());
		database.addGame(PreferenceManager.getUserName(), false);
		// The second launch must keep the record: the game added with false still counts as one
		// whist game.
		launch();
		assertEquals("1", database.loadRecord(PreferenceManager.getUserId()).get(ScreenScaler.whistGamesKey));
	}

	@Test
	public void playButtonsOpenTheHighestAllowedTableInTheirMode() {
		Dashboard dashboard = launch();
		ScreenScaler scaler = ScreenScaler.getInstance();
		long highest = 0;
		for (long bet : scaler.bidBets) {
			// Picks the largest bet the player can cover three times. Example: with 2000 chips,
			// 100 and 500 qualify (1500 <= 2000) and 1000 does not (3000 > 2000), so highest is
			// 500.
			if (3 * bet <= PreferenceManager.getChips()) {
				highest = bet;
			}
		}
		tap(dashboard, R.id.play_now_Btn);
		Intent table = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Playingtwo.class.getName(), table.getComponent().getClassName());
		// The chosen table goes to the game at index 0 of settingsList, so position 0 is always
		// passed.
		assertEquals(0, table.getIntExtra("tablePosition", -1));
		assertEquals("bidwhist_mode", scaler.gameMode);
		assertEquals(highest, scaler.settingsList.get(0).bet);
		tap(dashboard, R.id.play_whist_Btn);
		assertEquals(Playingtwo.class.getName(), started(dashboard));
		assertEquals("whist_mode", scaler.gameMode);
	}

	@Test
	public void tooFewChipsShowOutOfChipsWhoseBuyNowOpensStore() {
		// With no chips, both play buttons show the out-of-chips dialog instead of a table.
		PreferenceManager.setChips(0);
		Dashboard dashboard = launch();
		tap(dashboard, R.id.play_now_Btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Out of Chips", text(dialog, R.id.title));
		click(dialog.findViewById(R.id.img_close));
		assertFalse(dialog.isShowing());
		tap(dashboard, R.id.play_whist_Btn);
		dialog = ShadowDialog.getLatestDialog();
		// The buy button closes the dialog and then opens the store.
		click(dialog.findViewById(R.id.button1));
		assertFalse(dialog.isShowing());
		assertEquals(Store.class.getName(), started(dashboard));
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		Dashboard dashboard = launch();
		int[] buttons = {R.id.private_table_Btn, R.id.profile_image, R.id.profile_name, R.id.chip_btn, R.id.setting_btn};
		Class<?>[] screens = {PrivateTable.class, Profile.class, Profile.class, Store.class, Setting.class};
		// Buttons and screens line up by index, and each tap must start exactly its own screen
		// next.
		for (int i = 0; i < buttons.length; i++) {
			tap(dashboard, buttons[i]);
			assertEquals(screens[i].getName(), started(dashboard));
		}
	}

	@Test
	public void editNameStoresANonEmptyNameOnUncheckOrDone() {
		Dashboard dashboard = launch();
		EditText field = dashboard.findViewById(R.id.edit_name_txt);
		// The first tap shows the field filled with the current name; the next tap saves and hides
		// it.
		tap(dashboard, R.id.btn_edit_name);
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals(PreferenceManager.getUserName(), field.getText().toString());
		field.setText("Alex");
		tap(dashboard, R.id.btn_edit_name);
		assertEquals("Alex", PreferenceManager.getUserName());
		assertEquals("Alex", text(dashboard, R.id.profile_name));
		tap(dashboard, R.id.btn_edit_name);
		field.setText("Sam");
		// The keyboard's done action saves the name and hides the field, just as the edit button
		// does.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Sam", text(dashboard, R.id.profile_name));
		assertEquals(View.GONE, field.getVisibility());
	}

	@Test
	public void emptyNameKeepsTheOldName() {
		Dashboard dashboard = launch();
		String old = PreferenceManager.getUserName();
		tap(dashboard, R.id.btn_edit_name);
		((EditText) dashboard.findViewById(R.id.edit_name_txt)).setText("");
		// Unchecking with an empty field keeps both the stored and the shown name.
		tap(dashboard, R.id.btn_edit_name);
		assertEquals(old, PreferenceManager.getUserName());
		assertEquals(old, text(dashboard, R.id.profile_name));
	}

	@Test
	public void removeAdsCheckAnswersUnpaidAndSetupErrorShowsErrorDialog() {
		Dashboard dashboard = launch();
		assertFalse(PreferenceManager.isAdsRemoved());
		// A setup result built with code 3 goes straight to the billing listener, which must raise
		// an alert whose message starts with the setup-error text.
		new BillingSetupListener(dashboard).a(new com.d.a.e(3, "Billing unavailable"));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertTrue(shadowOf(error).getMessage().toString().startsWith("Error: Problem setting up in-app billing"));
	}

	// issue 6

	@Test
	public void shareOffersListedAppsAndTheChosenOneGetsTheText() {
		ResolveInfo whatsApp = new ResolveInfo();
		whatsApp.nonLocalizedLabel = "WhatsApp";
		whatsApp.activityInfo = new ActivityInfo();
		whatsApp.activityInfo.nonLocalizedLabel = "WhatsApp";
		whatsApp.activityInfo.packageName = "com.whatsapp";
		whatsApp.activityInfo.name = "com.whatsapp.Share";
		whatsApp.activityInfo.applicationInfo = new ApplicationInfo();
		whatsApp.activityInfo.applicationInfo.packageName = "com.whatsapp";
		// Registering one resolvable target for plain-text sends makes the chooser list exactly
		// one item.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);
		Dashboard dashboard = launch();
		tap(dashboard, R.id.share_bg);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share Via...", shadowOf(chooser).getTitle().toString());
		assertEquals(1, shadowOf(chooser).getAdapter().getCount());
		shadowOf(chooser).clickOnItem(0);
		ShadowActivity.IntentForResult share = shadowOf(dashboard).getNextStartedActivityForResult();
		assertEquals("com.whatsapp", share.intent.getPackage());
		// The chosen target's package is set on the share intent, which starts for a result and
		// carries the invite text.
		assertTrue(share.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me on BidWhist."));
	}

	@Test
	public void shareWithoutNetworkShowsNoInternet() {
		Dashboard dashboard = launch();
		// A null active network must stop the share and show the no-internet dialog with the app's
		// own strings.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		tap(dashboard, R.id.share_bg);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(dashboard.getString(R.string.NoInternetAvailable), text(dialog, R.id.title));
		assertEquals(dashboard.getString(R.string.NoInternetDetails), text(dialog, R.id.message));
	}

	@Test
	public void rateButtonOpensStorePage() {
		Dashboard dashboard = launch();
		tap(dashboard, R.id.rate_bg);
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		// The rate button opens the store page as a view intent.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dradaza.bidwhist", intent.getDataString());
	}

	@Test
	public void enjoyingPromptAfterEnoughGamesYesMarksRatedAndNeverReturns() {
		Dashboard dashboard = launchAfterManyGames();
		assertEquals("Enjoying BidWhist ??", text(dashboard.rateUsDialog, R.id.message));
		// Button2 of the prompt is the yes answer: it marks the app rated, opens the store page,
		// and keeps any later launch from making the prompt.
		click(dashboard.rateUsDialog.findViewById(R.id.button2));
		assertTrue(PreferenceManager.isRated());
		assertEquals(Intent.ACTION_VIEW, shadowOf(dashboard).getNextStartedActivity().getAction());
		assertNull(launch().rateUsDialog);
	}

	@Test
	public void notReallyOpensMailChooserOrWithoutMailAppToast() {
		Dashboard dashboard = launchAfterManyGames();
		View notReally = dashboard.rateUsDialog.findViewById(R.id.button1);
		// With activity checking on, the mail chooser cannot start, so the toast appears instead.
		// With checking off, the chooser starts. Neither path marks the app rated.
		shadowOf(app).checkActivities(true);
		click(notReally);
		assertEquals("There no app installed to perform this action.", ShadowToast.getTextOfLatestToast());
		shadowOf(app).checkActivities(false);
		click(notReally);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(dashboard).getNextStartedActivity().getAction());
		assertFalse(PreferenceManager.isRated());
	}

	@Test
	public void yesWithoutNetworkOnlyCloses() {
		Dashboard dashboard = launchAfterManyGames();
		// An inactive default network makes yes only close the prompt, without marking the app
		// rated.
		shadowOf(connectivity()).setDefaultNetworkActive(false);
		click(dashboard.rateUsDialog.findViewById(R.id.button2));
		assertFalse(dashboard.rateUsDialog.isShowing());
		assertFalse(PreferenceManager.isRated());
	}

	@Test
	public void dailyRewardOnStageOneLeadsToRateNow() {
		// Streak index 1 is the stage at which the reward dialog leads on to the rate dialog.
		PreferenceManager.setBonusDayIndex(1);
		Dashboard dashboard = launch();
		send(7777, 500, null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("Daily Rewards", text(result, R.id.title));
		click(result.findViewById(R.id.button1));
		assertEquals("Rate Us", text(dashboard.rateDialog, R.id.title));
		click(dashboard.rateDialog.findViewById(R.id.button1));
		// Button1 of the rate dialog opens the market details intent and marks the app rated.
		assertEquals("market://details?id=com.dradaza.bidwhist", shadowOf(dashboard).getNextStartedActivity().getDataString());
		assertTrue(PreferenceManager.isRated());
	}

	@Test
	public void newDayOpensDailyBonusWhoseResultIsKeptAndNotOfferedTwice() {
		launch();
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The saved prompt day is set to a day of the month other than today (2 when today is the
		// 1st, otherwise 1), so the next launch counts as a new day.
		PreferenceManager.setLastPromptDay(today == 1 ? 2 : 1);
		Dashboard dashboard = launch();
		assertEquals(Dailybonus.class.getName(), started(dashboard));
		send(7777, 500, null);
		assertEquals("You have collected 500 Chips. Come Back Tomorrow for More..!", text(ShadowDialog.getLatestDialog(), R.id.message));
		// The result message 7777 with 500 shows the collected text, and exactly one entry is
		// saved.
		assertEquals(1, new StatsStore(app).load().size());
		launch();
		// A third launch the same day must not start any other screen, so the bonus is offered
		// once.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExitAndYesSetsTheReminders() {
		// The stored quest flag makes leaving also schedule the quest reminder.
		app.getSharedPreferences("bidwhist_prefs", 0).edit().putBoolean("quest", true).commit();
		Dashboard dashboard = launch();
		dashboard.onBackPressed();
		Dialog exit = dashboard.exitDialog;
		assertEquals("Exit Game", text(exit, R.id.title));
		// Button2 is no: it only hides the dialog, and the next back press shows the same dialog
		// again.
		click(exit.findViewById(R.id.button2));
		assertFalse(exit.isShowing());
		dashboard.onBackPressed();
		assertTrue(exit.isShowing());
		long now = System.currentTimeMillis();
		click(exit.findViewById(R.id.button1));
		assertTrue(dashboard.isFinishing());
		// Yes schedules the daily-bonus reminder 2 hours ahead and the quest reminder 1 hour ahead
		// (3600000 ms), each within a minute of tolerance.
		assertEquals(now + 2 * 3600000L, alarm("DailyBonus2hour").triggerAtTime, 60000);
		assertEquals(now + 3600000L, alarm("Quest").triggerAtTime, 60000);
	}

	@Test
	public void dailyRemindersAreSetOnceADay() {
		launch();
		List<ScheduledAlarm> set = shadowOf(alarms()).getScheduledAlarms();
		assertEquals(2, set.size());
		// 86400000 ms is one day, so the first reminder repeats daily.
		assertEquals(86400000L, set.get(0).interval);
		for (ScheduledAlarm alarm : set) {
			alarms().cancel(alarm.operation);
		}
		// After both alarms are cancelled, a second launch the same day sets none, which shows
		// scheduling happens once a day.
		launch();
		assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
	}

	@Test
	public void firedReminderNotifiesOnlyWithNotificationsOn() {
		launch();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Firing the first reminder with notifications on must post one notification; after
		// disabling them, firing it again posts none.
		shadowOf(alarms()).fireAlarm(shadowOf(alarms()).getScheduledAlarms().get(0));
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(notifications).size());
		notifications.cancelAll();
		PreferenceManager.setNotificationEnabled(false);
		shadowOf(alarms()).fireAlarm(shadowOf(alarms()).getScheduledAlarms().get(0));
		ShadowLooper.idleMainLooper();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void message1018RelaunchesWithDeckAndMode() {
		Dashboard dashboard = launch();
		// Message 1018 carries JSON naming the deck and the mode. Both are stored on the scaler
		// before the home screen restarts itself with FLAG_ACTIVITY_CLEAR_TOP.
		send(1018, 0, "{\"deck\":1,\"mode\":\"whist_mode\"}");
		assertEquals(1, ScreenScaler.getInstance().deckType);
		assertEquals("whist_mode", ScreenScaler.getInstance().gameMode);
		Intent relaunch = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), relaunch.getComponent().getClassName());
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void message2009ShowsOutOfChips() {
		launch();
		// Message 2009 opens the same out-of-chips dialog as the play buttons do.
		send(2009, 1, null);
		assertEquals("Out of Chips", text(ShadowDialog.getLatestDialog(), R.id.title));
	}
}
