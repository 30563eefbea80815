/*
 * Drives the end-of-hand score screen under Robolectric. Each test builds rounds with round(), and
 * open() sends them as JSON under the DATA extra. The test then reads views or clicks buttons. The
 * table and the score screen share state through Playingtwo's static fields, so setUp resets them
 * and installs a main-looper Handler that copies every message into toTable. tearDown clears that
 * handler again. Tests then assert on what the screen posted back to the table, and on whether it
 * is finishing.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.RoundScore;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {
	/**
	 * Copies of every Message posted to Playingtwo.handler, in arrival order; the tests read
	 * element 0, so they rely on the first message being the one under test.
	 */
	final List<Message> toTable = new ArrayList<Message>();

	@Before
	public void setUp() {
		// PreferenceManager must be initialised before the activity reads any preference.
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		// Every test here runs in bid whist mode, set on the shared ScreenScaler instance.
		ScreenScaler.getInstance().gameMode = "bidwhist_mode";
		Playingtwo.animationRunning = false;
		Playingtwo.isBootValueCollected = false;
		// no live table: the names come from the rounds
		Playingtwo.infoText2 = null;
		Playingtwo.bottomLabel = null;
		Playingtwo.bottomBidLabel = null;
		Playingtwo.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) keeps a copy because the looper recycles the original once
				// handleMessage returns; storing msg itself would leave a cleared object.
				toTable.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void tearDown() {
		Playingtwo.animationRunning = false;
		Playingtwo.isBootValueCollected = false;
		// Nulling the static handler stops this test's toTable from receiving messages after the
		// test ends.
		Playingtwo.handler = null;
	}

	/** A bid whist hand as the table scores it: books per seat, the bidding team and the points. */
	private static RoundScore round(int bidTeam, int bid, int myBooks, int myPoints, int oppoPoints) {
		RoundScore score = new RoundScore();
		score.bidTeam = bidTeam;
		score.bid = bid;
		// Integer division gives the odd book to the second seat of each side; myBooks 7 gives 3
		// and 4 for one side, and 3 and 3 for the other six.
		score.bidOne = myBooks / 2;
		score.bidTwo = myBooks - myBooks / 2;
		score.bidThree = (13 - myBooks) / 2;
		score.bidFour = 13 - myBooks - (13 - myBooks) / 2;
		score.myPoints = myPoints;
		score.oppoPoints = oppoPoints;
		// Totals equal the round's own points, so rounds are not summed into running totals.
		score.myTotal = myPoints;
		score.oppoTotal = oppoPoints;
		score.trump = "S";
		score.label = "(-7/7)";
		score.leftName = "Lee";
		score.topName = "Tom";
		score.rightName = "Ray";
		return score;
	}

	/** Opened as the table opens it at the end of a hand, with the rounds as JSON under "DATA". */
	private Scoreboard open(RoundScore... rounds) {
		ArrayList<RoundScore> list = new ArrayList<RoundScore>();
		for (RoundScore score : rounds) {
			list.add(score);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scoreboard.class);
		// The anonymous TypeToken keeps the generic type ArrayList<RoundScore>, so Gson writes
		// each RoundScore's fields.
		intent.putExtra("DATA", new Gson().toJson(list, new TypeToken<ArrayList<RoundScore>>() {
		}.getType()));
		// setup() runs the activity through create, start and resume; the two-second idle then
		// runs delayed work posted to the main looper before any assertion.
		Scoreboard scoreboard = Robolectric.buildActivity(Scoreboard.class, intent).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return scoreboard;
	}

	private static String text(Scoreboard scoreboard, int id) {
		return ((TextView) scoreboard.findViewById(id)).getText().toString();
	}

	@Test
	public void opensOnTheLastRoundAndPagesBack() {
		// Three rounds give pages 0 to 2; the screen opens on the last page, so the next arrow is
		// dimmed to 0.5 and one back tap restores it to full alpha.
		Scoreboard scoreboard = open(round(1, 4, 10, 4, 0), round(2, 5, 2, 0, 5), round(1, 4, 11, 5, 0));
		ViewPager pager = (ViewPager) scoreboard.findViewById(R.id.score_pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Round 3", text(scoreboard, R.id.txt_round));
		assertEquals(0.5f, scoreboard.findViewById(R.id.img_next).getAlpha(), 0f);
		scoreboard.findViewById(R.id.img_prv).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Round 2", text(scoreboard, R.id.txt_round));
		assertEquals(1f, scoreboard.findViewById(R.id.img_next).getAlpha(), 0f);
	}

	@Test
	public void aSetBidderShowsTheLoss() {
		Scoreboard scoreboard = open(round(1, 4, 7, -4, 0));
		// Seven books split 3 and 4 by round() are shown as the total with the split; the set bid
		// shows -4 and the other side 0.
		assertEquals("7\n(3+4)", text(scoreboard, R.id.txt_tricks_g2));
		assertEquals("-4", text(scoreboard, R.id.txt_round_points_g2));
		assertEquals("0", text(scoreboard, R.id.txt_round_points_g1));
		// With the live table labels cleared in setUp, the name comes from the round's topName.
		assertEquals("Tom", text(scoreboard, R.id.txt_user_name1));
	}

	@Test
	public void continueResumesTheTableForTheNextHand() {
		Scoreboard scoreboard = open(round(2, 5, 3, 0, 5));
		scoreboard.findViewById(R.id.continue_btn).performClick();
		ShadowLooper.idleMainLooper();
		// Continue posts what 1017 with arg1 22222 to the table and finishes the screen.
		assertEquals(1017, toTable.get(0).what);
		assertEquals(22222, toTable.get(0).arg1);
		assertTrue(scoreboard.isFinishing());
	}

	@Test
	public void exitWarnsOfTheBetAndLeaves() {
		// With the boot value collected, exit first shows a dialog warning that the bet will be
		// lost.
		Playingtwo.isBootValueCollected = true;
		Scoreboard scoreboard = open(round(2, 5, 3, 0, 5));
		scoreboard.findViewById(R.id.exit_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("If you leave, you will lose your bet amount. Are you sure?",
				((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// button1 confirms; only then does the table receive 2009 and the screen finish.
		dialog.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2009, toTable.get(0).what);
		assertTrue(scoreboard.isFinishing());
	}

	@Test
	public void duringAHandOnlyTheCloseIconShowsAndCloses() {
		// animationRunning marks a hand in progress; the screen then shows only the close icon,
		// hides the button row, and closing it posts nothing to the table.
		Playingtwo.animationRunning = true;
		Scoreboard scoreboard = open(round(1, 4, 10, 4, 0));
		assertEquals(View.VISIBLE, scoreboard.findViewById(R.id.close).getVisibility());
		assertEquals(View.INVISIBLE, scoreboard.findViewById(R.id.lin_btn).getVisibility());
		scoreboard.findViewById(R.id.close).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(scoreboard.isFinishing());
		assertTrue(toTable.isEmpty());
	}
}
