/*
 * Checks the daily bonus screen under Robolectric: which streak day it shows as collected, today
 * and tomorrow, what today pays, and what collecting stores and reports. setUp fixes today as day
 * 100 of the year on the ScreenScaler singleton. It also swaps Dashboard.uiHandler for a handler
 * that records what the bonus sends home. open saves the last bonus day and the streak index, then
 * builds and starts the screen with them.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DailybonusTest {
	static final int TODAY = 100;
	Application app;
	final List<Message> toHome = new ArrayList<Message>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.init(app);
		// The home screen fills in today's date before it opens the bonus.
		ScreenScaler.getInstance().dayOfYear = TODAY;
		ScreenScaler.getInstance().dayIndex = 0;
		Dashboard.uiHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copies each message because the looper recycles the original once handleMessage
				// returns.
				toHome.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void tearDown() {
		// Clearing the handler keeps a later test from posting into this test's list.
		Dashboard.uiHandler = null;
	}

	/** Opened as the home screen opens it on a new day, after a bonus on lastDay at streak day index. */
	private ActivityController<Dailybonus> open(int lastDay, int index) {
		PreferenceManager.setLastBonusDay(lastDay);
		PreferenceManager.setBonusDayIndex(index);
		Intent intent = new Intent(app, Dailybonus.class).putExtra("PendingChips", 0);
		// setup runs the screen through create, start and resume, so its views hold their values
		// on return.
		return Robolectric.buildActivity(Dailybonus.class, intent).setup();
	}

	private static String text(Dailybonus bonus, int id) {
		return ((TextView) bonus.findViewById(id)).getText().toString();
	}

	@Test
	public void nextDayVisitMovesTheStreakOn() {
		// A last bonus yesterday at index 2 makes the third day today: day 2 shows Collected, day
		// 4 shows Tomorrow, and today pays 1000.
		Dailybonus bonus = open(TODAY - 1, 2).get();
		assertEquals("Collected", text(bonus, R.id.tvday2));
		assertEquals("Today", text(bonus, R.id.tvday3));
		assertEquals("Tomorrow", text(bonus, R.id.tvday4));
		assertEquals("1000", text(bonus, R.id.tx_collect_1));
	}

	@Test
	public void missedDayStartsAgainAtDayOne() {
		// Three days since the last bonus is a missed day, so opening alone resets the stored
		// index to 0, and day one pays 500.
		Dailybonus bonus = open(TODAY - 3, 4).get();
		assertEquals("Today", text(bonus, R.id.tvday1));
		assertEquals("500", text(bonus, R.id.tx_collect_1));
		assertEquals(0, PreferenceManager.getBonusDayIndex());
	}

	@Test
	public void collectCreditsStoresLogsTellsHomeAndCloses() {
		ActivityController<Dailybonus> controller = open(TODAY - 1, 2);
		long chips = PreferenceManager.getChips();
		controller.get().findViewById(R.id.btncollect).performClick();
		// Idling two seconds lets any delayed work started by the tap run before the checks.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(chips + 1000, PreferenceManager.getChips());
		// Collecting at index 2 moves the stored index to 3 and records today as the last bonus
		// day.
		assertEquals(3, PreferenceManager.getBonusDayIndex());
		assertEquals(TODAY, PreferenceManager.getLastBonusDay());
		// Home receives message 7777 with the amount in arg1, and the transactions table gains a
		// row of 1000 for this player.
		assertEquals(7777, toHome.get(0).what);
		assertEquals(1000, toHome.get(0).arg1);
		Cursor logged = new CardDealer(app).getReadableDatabase().rawQuery(
				"SELECT amount FROM transactions WHERE user_id = ?", new String[] { PreferenceManager.getUserId() });
		assertTrue(logged.moveToFirst());
		assertEquals(1000, logged.getInt(0));
		logged.close();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}

	@Test
	public void aSecondTapOnCollectCreditsNothingMore() {
		ActivityController<Dailybonus> controller = open(TODAY - 1, 2);
		long chips = PreferenceManager.getChips();
		controller.get().findViewById(R.id.btncollect).performClick();
		// The second tap must neither credit again nor move the index further.
		controller.get().findViewById(R.id.btncollect).performClick();
		assertEquals(chips + 1000, PreferenceManager.getChips());
		assertEquals(3, PreferenceManager.getBonusDayIndex());
		controller.destroy();
	}

	@Test
	public void afterTheSeventhDayANewWeekStarts() {
		ActivityController<Dailybonus> controller = open(TODAY - 1, 6);
		assertEquals("Today", text(controller.get(), R.id.tvday7));
		assertEquals("2500", text(controller.get(), R.id.tx_collect_1));
		controller.get().findViewById(R.id.btncollect).performClick();
		// Collecting the seventh day, index 6, wraps the index to 0 rather than moving it to 7.
		assertEquals(0, PreferenceManager.getBonusDayIndex());
		controller.destroy();
	}
}
