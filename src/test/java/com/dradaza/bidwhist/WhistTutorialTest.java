/*
 * Reuses a PlayingtwoTest instance as a harness. Its home, table and t fields hold the launched
 * screens, and its helpers wait, tap and play whole hands. openWhist goes from the launcher to the
 * table that the Whist button starts. One test plays hands until the table starts Winner instead
 * of Scoreboard, checking each round's JSON and the chips. Another forces totals and calls
 * updateRoundScore to cross the winning mark. The tutorial test steps through the hint panel with
 * next.
 */
package com.dradaza.bidwhist;

import static com.dradaza.bidwhist.PlayingtwoTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.model.BidSettings;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Whist from the home screen's Whist button, and the tutorial game, each played to the Winner screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WhistTutorialTest {
	/**
	 * JUnit makes a new instance of this class for every test, so the harness and its screens
	 * never carry over between tests.
	 */
	final PlayingtwoTest p = new PlayingtwoTest();

	/** The home screen's Whist button, then the table it starts. */
	Playingtwo openWhist() {
		p.home = StartApp.launch();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		p.home.findViewById(R.id.play_whist_Btn).performClick();
		p.foreground(p.home.getPackageName());
		// The controller is kept in p.table so later steps can drive the table's lifecycle; p.t
		// holds the activity itself.
		p.table = Robolectric.buildActivity(Playingtwo.class, shadowOf(p.home).getNextStartedActivity()).setup();
		return p.t = p.table.get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aWhistGameRunsFromTheWhistButtonThroughScoreboardsToTheWinner() throws Exception {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		long chips = PreferenceManager.getChips();
		Playingtwo t = openWhist();
		BidSettings table = ScreenScaler.getInstance().settingsList.get(0);
		assertEquals("whist_mode", t.gameSettings.gameMode);
		// The first table's bet must be covered at least three times by the player's chips.
		assertTrue(3 * table.bet <= chips);
		assertEquals("Points : 7", t.playerNameA.getText().toString());
		// thirteen cards to each seat, no kitty, no jokers: the 52-card deck
		PlayingtwoTest.until("dealt", () -> t.gameState.myCards.size() == 13);
		// Thirteen cards in each of four seats with 52 distinct strings means no card repeats, and
		// no card string may begin with J.
		List<String> deck = p.all(t.gameState.myCards, t.gameState.rightCards, t.gameState.topCards, t.gameState.leftCards);
		assertEquals(52, new HashSet<String>(deck).size());
		assertFalse(deck.stream().anyMatch(c -> c.startsWith("J")));
		// The bet is taken when the first hand is dealt, before any card is played.
		assertEquals(chips - table.bet, PreferenceManager.getChips());
		Intent next;
		int my = 0;
		int oppo = 0;
		// Each hand ends with a started intent: Scoreboard continues the loop, anything else ends
		// it; DATA holds every round so far, so hand - 1 picks this one.
		for (int hand = 1; (next = p.playHand(0)).getComponent().getClassName().endsWith("Scoreboard"); hand++) {
			JSONObject round = new JSONArray(next.getStringExtra("DATA")).getJSONObject(hand - 1);
			// trump goes round hearts, spades, diamonds, clubs, no trump; no bidding
			assertEquals(new String[] {"L", "K", "S", "F", "NT"}[(hand - 1) % 5], round.getString("trump"));
			assertFalse(shown(t.menuPanel));
			assertEquals(13, t.teamTricks + t.opponentTricks);
			assertEquals(13, round.getInt("bidOne") + round.getInt("bidTwo") + round.getInt("bidThree") + round.getInt("bidFour"));
			// Points are books over six, never below zero: 8 books score 2 and 5 books score 0.
			assertEquals(Math.max(t.teamTricks - 6, 0), round.getInt("myPoints"));
			assertEquals(Math.max(t.opponentTricks - 6, 0), round.getInt("oppoPoints"));
			my += round.getInt("myPoints");
			oppo += round.getInt("oppoPoints");
			// Continue is pressed on a Scoreboard built from the real intent, which resumes the
			// table for the next deal.
			Activity board = Robolectric.buildActivity(Scoreboard.class, next).setup().get();
			PlayingtwoTest.tap(board.findViewById(R.id.continue_btn));
			PlayingtwoTest.until("the next hand", () -> t.gameState.myCards.size() == 13);
		}
		assertEquals(Winner.class.getName(), next.getComponent().getClassName());
		// The final hand goes to Winner without a Scoreboard, so its points are added here from
		// the table's trick counts.
		my += Math.max(t.teamTricks - 6, 0);
		oppo += Math.max(t.opponentTricks - 6, 0);
		// The game goes to the side above 6 points; a win adds the reward to chips already reduced
		// by the bet.
		boolean mine = my > 6;
		assertTrue(mine || oppo > 6);
		assertEquals(chips - table.bet + (mine ? table.reward : 0), PreferenceManager.getChips());
		Activity winner = Robolectric.buildActivity(Winner.class, next).setup().get();
		assertEquals("Points : " + my, text(winner, R.id.txtMyTotalScore));
		assertEquals("Points : " + oppo, text(winner, R.id.opponentTotalScore));
		assertEquals(mine, shown(winner.findViewById(R.id.cup_my_winner)));
		assertEquals(!mine, shown(winner.findViewById(R.id.cup_opponent_winner)));
	}

	@Test
	public void aNewPlayersWhistHandIsBoostedOnce() throws Exception {
		Playingtwo t = openWhist();
		int[] lookups = {0};
		// The counting CardDealer replaces dataStore after setup; the assertion holds only if the
		// record load goes through dataStore after this swap.
		t.dataStore = new CardDealer(t) {
			@Override
			public HashMap<String, String> loadRecord(String userId) {
				lookups[0]++;
				return super.loadRecord(userId);
			}
		};
		PlayingtwoTest.until("dealt", () -> t.gameState.myCards.size() == 13);
		// the games played are looked up once, for the one boost of a new player's hand
		assertEquals(1, lookups[0]);
	}

	@Test
	public void theWhistHandThatPassesSixPointsWinsTheGameForEitherSide() throws Exception {
		Playingtwo t = openWhist();
		PlayingtwoTest.until("dealt", () -> t.gameState.myCards.size() == 13);
		for (boolean mine : new boolean[] {true, false}) {
			long chips = PreferenceManager.getChips();
			// the winning side has 5 points and takes 8 books: 7 points
			t.myTotalScore = mine ? 5 : 1;
			t.oppoTotalScore = mine ? 2 : 5;
			t.teamTricks = mine ? 8 : 5;
			t.opponentTricks = 13 - t.teamTricks;
			// One round entry is added for each forced hand before it is scored.
			t.scoreEntries.add(new com.model.RoundScore());
			Playingtwo.updateRoundScore(t);
			Intent next = shadowOf(t).getNextStartedActivity();
			assertEquals(Winner.class.getName(), next.getComponent().getClassName());
			long prize = ScreenScaler.getInstance().settingsList.get(0).reward;
			// Only a win pays the reward; on a loss the chips stay unchanged, since no bet is
			// taken here.
			assertEquals(chips + (mine ? prize : 0), PreferenceManager.getChips());
			Activity winner = Robolectric.buildActivity(Winner.class, next).setup().get();
			assertEquals("Points : " + (mine ? 7 : 1), text(winner, R.id.txtMyTotalScore));
			assertEquals("Points : " + (mine ? 2 : 7), text(winner, R.id.opponentTotalScore));
			// The opponent prize shows 0 after a player win and the formatted reward after a loss.
			assertEquals(mine ? "0" : ScreenScaler.getInstance().formatChips(prize), text(winner, R.id.txtOpponentPrize1));
			assertEquals(mine, shown(winner.findViewById(R.id.cup_my_winner)));
			assertEquals(!mine, shown(winner.findViewById(R.id.cup_opponent_winner)));
		}
	}

	/** Taps the hint panel's button once it shows the given text. */
	void next(String text) throws Exception {
		Playingtwo t = p.t;
		// Waits until the button is shown and enabled, checks the text, then idles a second before
		// tapping, so that work posted with a delay runs first.
		PlayingtwoTest.until(text, () -> shown(t.hintButton) && t.hintButton.isEnabled());
		assertEquals(text, t.hintText.getText().toString());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		PlayingtwoTest.tap(t.hintButton);
	}

	@Test
	public void theTutorialDealsItsHandsStepByStep() throws Exception {
		p.home = StartApp.launch();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// TUT opens the table in tutorial mode directly, without any home screen button.
		p.table = Robolectric.buildActivity(Playingtwo.class, new Intent(p.home, Playingtwo.class).putExtra("TUT", true)).setup();
		Playingtwo t = p.t = p.table.get();
		assertTrue(shown(t.skipButton));
		next("To decide turn, All player will get 1 card.");
		next("The player with the highest card will win the round and will get a chance to hide HUKUM card.");
		// one card to each seat (tutorial/TC.json): the player's ace of diamonds wins
		PlayingtwoTest.until("the four cards", () -> shown(t.tableLayout2) && t.bottomCardTurn.getBackground() != null);
		assertTrue(shown(t.bottomCardTurn) && shown(t.leftCardTurn) && shown(t.rightCardTurn) && shown(t.seatCardF));
		next("Congratulation! You are the winner! You get a chance to decide RUNG.");
		// the player's first five cards (tutorial/PC.json)
		PlayingtwoTest.until("the first five cards", () -> t.gameState.handCards.size() == 5);
		// The cards are compared as sets, so their order in the hand is not checked.
		assertEquals(new HashSet<String>(Arrays.asList("F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0")), new HashSet<String>(t.gameState.handCards));
		assertEquals(t.getString(R.string.hide_one_card), t.hintText.getText().toString());
		assertTrue(shown(t.hintLayout));
		// Skipping stores tutorial_done in bidwhist_prefs and closes the table.
		PlayingtwoTest.tap(t.skipButton);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("bidwhist_prefs", 0).getBoolean("tutorial_done", false));
		assertTrue(t.isFinishing());
	}
}
