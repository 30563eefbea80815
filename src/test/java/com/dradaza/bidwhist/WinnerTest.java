/*
 * Checks the end-of-game Winner screen when it is fed the JSON the table sends. It covers names,
 * the prize for each side and which cup shows. It also covers the win streak on ScreenScaler, the
 * rate prompt, the tutorial entry and both exits. setUp fixes bid whist mode and a zero streak on
 * the shared ScreenScaler, and captures copies of messages posted to Playingtwo.handler. tearDown
 * clears that handler.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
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
public class WinnerTest {
	/**
	 * Copies of the messages Winner posts to the table, in arrival order.
	 */
	final List<Message> toTable = new ArrayList<Message>();
	ScreenScaler screenScaler;

	@Before
	public void setUp() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		screenScaler = ScreenScaler.getInstance();
		screenScaler.gameMode = "bidwhist_mode";
		screenScaler.winStreak = 0;
		Playingtwo.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				toTable.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void tearDown() {
		Playingtwo.handler = null;
	}

	/** The result as the table sends it at the end of a game: books are my side's less six, the opponents' raw. */
	private Winner open(String winnerGroup, int myBooks, int opponentBooks) throws Exception {
		JSONObject data = new JSONObject();
		data.put("LeftName", "lee");
		// Names arrive in lower case or longer; the tests expect Tom and Raymond on screen.
		data.put("RightName", "Raymonde");
		data.put("TopName", "tom");
		data.put("LeftImage", "2");
		data.put("RightImage", "3");
		data.put("TopImage", "");
		data.put("prize", 1000);
		// With myBooks 10 this sends 4; opponentBooks is sent unchanged.
		data.put("myTricks", myBooks - 6);
		data.put("opponentTricks", opponentBooks);
		// The scores are fixed at 7 to 2 whichever side wins, so only winnerGroup and the books
		// differ between tests.
		data.put("SCORE_my", 7);
		data.put("SCORE_oppo", 2);
		data.put("winnerGroup", winnerGroup);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class).putExtra("DATA", data.toString());
		Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return winner;
	}

	private static String text(Winner winner, int id) {
		return ((TextView) winner.findViewById(id)).getText().toString();
	}

	@Test
	public void aBidWhistWinShowsThePrizeCupAndRatePrompt() throws Exception {
		// A win for mine: the 1000 prize shows as 1,000 for the player and partner and 0 for the
		// opponents, and the streak goes from 0 to 1.
		Winner winner = open("mine", 10, 3);
		assertEquals("Tom", text(winner, R.id.txt_user_name2));
		assertEquals("Raymond", text(winner, R.id.txt_user_name4));
		assertEquals("Points : 7", text(winner, R.id.txtMyTotalScore));
		assertEquals("1,000", text(winner, R.id.txtMyPrize));
		assertEquals("1,000", text(winner, R.id.txtPartnerPrize));
		assertEquals("0", text(winner, R.id.txtOpponentPrize1));
		assertEquals(View.VISIBLE, winner.findViewById(R.id.cup_my_winner).getVisibility());
		assertEquals(1, screenScaler.winStreak);
		// The newest dialog after a win is the rate prompt.
		assertEquals("Rate Us", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aLossGivesTheOpponentsThePrizeAndEndsTheStreak() throws Exception {
		// A streak of 3 must drop to 0 after a loss.
		screenScaler.winStreak = 3;
		Winner winner = open("oppo", 3, 10);
		assertEquals("1,000", text(winner, R.id.txtOpponentPrize1));
		assertEquals("0", text(winner, R.id.txtMyPrize));
		assertEquals(View.VISIBLE, winner.findViewById(R.id.cup_opponent_winner).getVisibility());
		assertEquals(View.GONE, winner.findViewById(R.id.cup_my_winner).getVisibility());
		assertEquals(0, screenScaler.winStreak);
	}

	@Test
	public void aWhistWinIsDecidedOnBooksOverSix() throws Exception {
		screenScaler.gameMode = "whist_mode";
		// winnerGroup is empty here, yet the player's prize shows; the books arrive as 8 - 6 = 2
		// against the opponents' 5.
		Winner winner = open("", 8, 5);
		assertEquals("1,000", text(winner, R.id.txtMyPrize));
		assertEquals(View.VISIBLE, winner.findViewById(R.id.cup_my_winner).getVisibility());
	}

	@Test
	public void theTutorialOpensItWithoutData() {
		// A Tutorial extra with no DATA must still keep the screen open and leave the player's cup
		// hidden.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class).putExtra("Tutorial", true);
		Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
		assertFalse(winner.isFinishing());
		assertEquals(View.GONE, winner.findViewById(R.id.cup_my_winner).getVisibility());
	}

	@Test
	public void continueStartsANewGameAtTheTable() throws Exception {
		Winner winner = open("mine", 10, 3);
		winner.findViewById(R.id.btnCountinue).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1017, toTable.get(0).what);
		// Continue after a game posts 1017 with arg1 11111, where the scoreboard's continue posted
		// 22222.
		assertEquals(11111, toTable.get(0).arg1);
		assertTrue(winner.isFinishing());
	}

	@Test
	public void leaveReturnsToTheHomeScreen() throws Exception {
		Winner winner = open("oppo", 3, 10);
		winner.findViewById(R.id.btnLeave).performClick();
		Intent home = shadowOf(winner).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP brings back an existing home screen instead of stacking a new
		// one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(winner.isFinishing());
	}
}
