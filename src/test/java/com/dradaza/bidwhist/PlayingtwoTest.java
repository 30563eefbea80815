/*
 * Drives the Bid Whist table activity through Robolectric the way a player would. open() launches
 * the app, taps the home screen's button and builds the table from the intent that tap started.
 * The other helpers share the fields home, table and t. until() advances the main looper while the
 * table's Timer thread runs, tap() lets queued work settle before each click, and act()/playHand()
 * answer whatever the table asks next. stack() rewrites the dealt hands before anyone bids, so a
 * test can force a bidding outcome. Every test calls open() first, because all helpers read the
 * fields it sets.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Bid Whist table, played from the home screen's Bid Whist button as a new user plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayingtwoTest {
	/**
	 * Set by open(). The helpers below read these fields without null checks.
	 */
	Activity home;
	/**
	 * The controller is kept so tests can pause, resume and deliver new intents to the same
	 * instance that t refers to.
	 */
	ActivityController<Playingtwo> table;
	Playingtwo t;
	/** The chips on the home screen before the table takes its entry fee. */
	long homeChips;

	/** Launcher, home screen, Bid Whist button. */
	void open() {
		// The looper gets two seconds of idle time, so the home screen's delayed main-looper work
		// has run before the chips are read and the button is tapped.
		home = StartApp.launch();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Read before the click, so the game-end test can subtract the entry fee exactly once from
		// the home screen's balance.
		homeChips = PreferenceManager.getChips();
		home.findViewById(R.id.play_now_Btn).performClick();
		// Reports this app as the top task, so the table treats the player as present. Tests that
		// want turn alerts call foreground again with another package.
		foreground(home.getPackageName());
		// getNextStartedActivity consumes the intent the Bid Whist button started. setup() then
		// runs the table through create, start and resume.
		table = Robolectric.buildActivity(Playingtwo.class, shadowOf(home).getNextStartedActivity()).setup();
		t = table.get();
	}

	/** The task a device reports on top (the table asks before it notifies). */
	void foreground(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		// The shadow's task list is replaced by this single entry, so each call overrides the
		// previous one.
		shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** Lets the table's clock run until done holds; the round countdown is a Timer thread. */
	static void until(String what, BooleanSupplier done) throws Exception {
		// The loop allows at most 3000 rounds of 100 ms looper time, which is 300 s of simulated
		// time. The 1 ms real sleep gives the Timer thread a chance to post its work between
		// rounds.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(1);
		}
		// Checked once more after the loop, so running out of rounds fails with the message in
		// what.
		assertTrue(what, done.getAsBoolean());
	}

	static void tap(View view) {
		// Idling 600 ms first lets the delayed work from the previous tap finish before this click
		// lands.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		view.performClick();
	}

	/** A card's suit as the follow rule counts it: in a trump game the jokers are trumps. */
	String suit(String card) {
		// Example: with trumpSuit "S", "J-15-0" counts as suit "S". With "N", which the no-trump
		// test asserts, a joker keeps its own letter "J".
		return card.startsWith("J") && "SFKL".contains(t.gameState.trumpSuit) ? t.gameState.trumpSuit : card.substring(0, 1);
	}

	static boolean shown(View view) {
		return view.isShown();
	}

	/** Taps the lowest enabled level from the given one, the order, then Bid. */
	void bid(int level, Button order) {
		// Levels map to bidButtons[level - 3], so level 3 is index 0 and level 7 is index 4.
		// Disabled levels are skipped upward. For example, if 3 and 4 are disabled, bid(3, ...)
		// taps level 5. Some level at or above the given one must be enabled, or the index runs
		// past the array.
		int i = level - 3;
		while (!t.bidButtons[i].isEnabled()) {
			i++;
		}
		tap(t.bidButtons[i]);
		tap(order);
		// bidButton2 submits the level and order chosen by the two taps before it.
		tap(t.bidButton2);
	}

	/** Taps hand cards (each twice: select, play) until the table takes one. */
	void playACard() {
		// humanTurn is checked again before each card. A refused card leaves it true, so the next
		// card is tried, and the loop stops as soon as one is accepted.
		for (int i = 0; i < t.gameState.myCards.size() && t.humanTurn; i++) {
			tap(t.handViews[i]);
			tap(t.handViews[i]);
		}
	}

	/** Discards the first six hand cards (each swapped for a kitty card), then confirms. */
	void discard() {
		// The hand views are tapped by position 0 to 5, not by card. The hand can regroup between
		// taps, so the cards discarded depend on that order.
		for (int i = 0; i < 6; i++) {
			tap(t.handViews[i]);
		}
		tap(t.confirmButton2);
	}

	/** The bidding has reached the player, a discard, a trump choice or the player's card. */
	boolean playerAsked() {
		// && binds tighter than ||, so the last clause is (humanTurn && cardsDealt). This means
		// only a dealt hand on the player's turn counts as a card request.
		return shown(t.menuPanel) || shown(t.discardPopup) || shown(t.trumpChooser) || shown(t.rankSelectionPopup)
				|| t.humanTurn && t.cardsDealt;
	}

	/** Answers what the table asks the player: bids the lowest level from the given one (uptown, downtown, no trump in turn) or passes (level 0), discards, names spades or downtown, plays a card. */
	void act(int level) {
		if (shown(t.menuPanel)) {
			// The order rotates with the number of finished rounds. For example, four score
			// entries give 4 % 3 = 1, which picks downtownButton.
			Button[] orders = {t.noButton, t.downtownButton, t.confirmButton};
			// When pass is disabled, the player is the last seat after all others passed. A pass
			// request (level 0) then becomes Math.max(0, 3) = 3, the lowest bid.
			if (level > 0 || !t.passButton.isEnabled()) {
				bid(Math.max(level, 3), orders[t.scoreEntries.size() % 3]);
			} else {
				tap(t.passButton);
			}
		} else if (shown(t.discardPopup)) {
			discard();
		} else if (shown(t.trumpChooser)) {
			tap(t.findViewById(R.id.btnTrumpS));
		} else if (shown(t.rankSelectionPopup)) {
			tap(t.downTownImage);
		} else if (t.humanTurn && t.cardsDealt) {
			playACard();
		}
	}

	/** Plays on as the player until the table opens another screen. */
	Intent playHand(int level) throws Exception {
		Intent next;
		// getNextStartedActivity consumes the started intent, so the intent returned here is not
		// seen again by later peeks.
		while ((next = shadowOf(t).getNextStartedActivity()) == null) {
			// The wait uses peek, which leaves the intent in place for the loop condition above to
			// consume.
			until("the table goes on", () -> playerAsked() || shadowOf(t).peekNextStartedActivity() != null);
			act(level);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		return next;
	}

	/**
	 * Concatenates the lists in argument order, duplicates kept.
	 */
	List<String> all(List<String>... hands) {
		List<String> cards = new ArrayList<String>();
		for (List<String> hand : hands) {
			cards.addAll(hand);
		}
		return cards;
	}

	static boolean high(String card) {
		// Matches on the rank field, so "S-14-0" and "S-13-0" are high while "S-10-0" is not.
		return card.startsWith("J") || card.contains("-13-") || card.contains("-14-");
	}

	/**
	 * Stacks the deal before anyone bids: highs[seat - 1] of the jokers, aces and kings to each seat,
	 * none to the kitty; a player given none of them holds three cards of each suit.
	 */
	void stack(int... highs) throws Exception {
		// The hands are only rewritten once all twelve of the player's cards are in place.
		// Rewriting earlier would race the deal.
		until("dealt", () -> t.gameState.myCards.size() == 12);
		// Index seat - 1 gives seat 1 the player's cards, seat 2 the right hand, seat 3 the top
		// hand and seat 4 the left hand.
		List<List<String>> hands = Arrays.asList(t.gameState.myCards, t.gameState.rightCards, t.gameState.topCards, t.gameState.leftCards);
		List<String> high = new ArrayList<String>();
		List<String> low = new ArrayList<String>();
		// All 54 cards (four hands of twelve plus the six-card kitty t.cards) are split into high
		// and low, keeping their order.
		for (String card : all(t.gameState.myCards, t.gameState.rightCards, t.gameState.topCards, t.gameState.leftCards, Arrays.asList(t.cards))) {
			(high(card) ? high : low).add(card);
		}
		for (List<String> hand : hands) {
			hand.clear();
		}
		// Runs only when seat 1 gets no high cards. n cycles through the four suit letters, so the
		// twelve cards come three per suit. Jokers are all high, so only suited cards are taken
		// here.
		for (int n = 0; highs[0] == 0 && n < 12; n++) {
			String suit = "SFKL".substring(n % 4, n % 4 + 1);
			String card = low.stream().filter(c -> c.startsWith(suit)).findFirst().get();
			low.remove(card);
			t.gameState.myCards.add(card);
		}
		// Each seat takes from high while its size is below highs[seat], then fills to twelve from
		// low. Example: stack(0, 5, 3, 2) gives the right hand 5 + 7, top 3 + 9 and left 2 + 10.
		// That uses all ten high cards, so none reach the kitty.
		for (int seat = 0; seat < 4; seat++) {
			while (hands.get(seat).size() < 12) {
				hands.get(seat).add((hands.get(seat).size() < highs[seat] ? high : low).remove(0));
			}
		}
		// 54 - 48 leaves exactly six low cards, which become the kitty.
		t.cards = low.toArray(new String[6]);
		// Called after every hand and the kitty are replaced, so it works on the final deal.
		t.arrangeTrick();
	}

	@Test
	public void tableOpensAtTheChosenTableWithSeatsBetAndLabels() throws Exception {
		// Preferences are initialised here, so the chip count can be read before open() starts the
		// app.
		PreferenceManager.init(org.robolectric.RuntimeEnvironment.getApplication());
		long chips = PreferenceManager.getChips();
		open();
		long bet = ScreenScaler.getInstance().settingsList.get(0).bet;
		// A table is only offered when the chips cover three times its bet.
		assertTrue(3 * bet <= chips);
		assertEquals(PreferenceManager.formatName(PreferenceManager.getUserName()), Playingtwo.scoreLabelA.getText().toString());
		// The three computer names come from cardRules and must all differ. The lines below check
		// that left goes to infoText2, top to bottomLabel and right to bottomBidLabel.
		List<String> names = Arrays.asList(t.cardRules.get("left_user_name"), t.cardRules.get("top_user_name"), t.cardRules.get("right_user_name"));
		assertEquals(3, new HashSet<String>(names).size());
		assertEquals(PreferenceManager.formatName(names.get(0)), Playingtwo.infoText2.getText().toString());
		assertEquals(PreferenceManager.formatName(names.get(1)), Playingtwo.bottomLabel.getText().toString());
		assertEquals(PreferenceManager.formatName(names.get(2)), Playingtwo.bottomBidLabel.getText().toString());
		for (View avatar : new View[] {t.actionImage, t.actionImageB, t.actionImageC, t.actionImageD}) {
			assertNotNull(((android.widget.ImageView) avatar).getDrawable());
		}
		assertEquals("Bet : " + ScreenScaler.getInstance().formatChips(bet), t.betView.getText().toString());
		int size = ScreenScaler.getInstance().settingsList.get(0).size;
		// The label shows the target both ways. For example, a size of 10 reads "Points : -10/10".
		assertEquals("Points : -" + size + "/" + size, t.playerNameA.getText().toString());
		// The fee is deducted asynchronously after the table opens, hence the wait rather than an
		// immediate check.
		until("the bet is taken", () -> PreferenceManager.getChips() == chips - bet);
		assertEquals(ScreenScaler.getInstance().formatChips(chips - bet), t.bidButton.getText().toString());
	}

	@Test
	public void dealDrawsTheHandTheOtherSeatsBacksAndTheKitty() throws Exception {
		open();
		// thirteen cards fly to each of the four seats; the end of the fourth stack ends the deal
		for (int i = 0; i < 5000 && !shown(t.animatedViews[12]); i++) {
			shadowOf(android.os.Looper.getMainLooper()).runOneTask();
		}
		assertTrue(shown(t.animatedViews[12]) && shown(t.bottomAnimCards[12]) && shown(t.leftAnimCards[12]) && shown(t.slidingCards[12]));
		until("the deal ends", () -> !shown(t.animatedViews[12]) && !shown(t.bottomAnimCards[12]) && !shown(t.leftAnimCards[12]) && !shown(t.slidingCards[12]));
		// Twelve hand views are shown and the thirteenth is hidden once the deal animation and its
		// message have cleared.
		until("hand drawn", () -> shown(t.handViews[11]) && !shown(t.handViews[12]) && !shown(t.messageText2));
		assertEquals(12, t.gameState.myCards.size());
		List<String> deck = all(t.gameState.myCards, t.gameState.rightCards, t.gameState.topCards, t.gameState.leftCards, Arrays.asList(t.cards));
		List<String> full = all(Arrays.asList(t.allCards), Arrays.asList(t.jokerIds));
		// Equal sets plus a total of 54 mean every card of the deck and both jokers appears
		// exactly once.
		assertEquals(new HashSet<String>(full), new HashSet<String>(deck));
		assertEquals(54, deck.size());
	}

	@Test
	public void biddingGoesInTurnToTheWinningBid() throws Exception {
		open();
		until("the player's bid", () -> shown(t.menuPanel));
		// play goes 1, 4, 3, 2: the seats from the first bidder to the player have bid, the others not yet
		for (int seat = t.gameState.firstSeatIndex; seat != 1; seat--) {
			assertTrue(t.playerStates.containsKey(seat));
		}
		for (int seat = 4; seat != t.gameState.firstSeatIndex; seat--) {
			assertFalse(t.playerStates.containsKey(seat));
		}
		for (int i = 0; i < 5; i++) {
			assertEquals(String.valueOf(i + 3), t.bidButtons[i].getText().toString());
		}
		assertTrue(shown(t.noButton) && shown(t.downtownButton) && shown(t.confirmButton) && shown(t.passButton));
		// noButton is the order that the assertion below expects to record as "order_up".
		bid(7, t.noButton);
		assertEquals("Bid 7 : ", t.bidInfoText.getText().toString());
		// The seat-1 bid layout appearing marks the end of the bidding.
		until("the winning bid", () -> shown(t.bidLayoutSeat1));
		assertEquals(1, t.gameState.bidWinner);
		assertEquals(7, t.highestBid);
		assertEquals("order_up", t.gameState.bidOrder);
	}

	@Test
	public void whenAllPassTheLastSeatIsForcedToBidThree() throws Exception {
		open();
		// The player holds all ten high cards. The other seats' choices then decide whether the
		// forced bid falls to the player or a computer.
		stack(10, 0, 0, 0);
		until("the player's bid", () -> shown(t.menuPanel));
		// The seat after the first bidder in count-down order bids last. For example, first 3
		// gives 3, 2, 1, 4, so the last is 4. First 4 gives 4, 3, 2, 1, so the last is 1.
		int last = t.gameState.firstSeatIndex == 4 ? 1 : t.gameState.firstSeatIndex + 1;
		if (last == 1) {
			// everyone else passed: the player may not pass
			assertFalse(t.passButton.isEnabled());
			bid(3, t.noButton);
		} else {
			tap(t.passButton);
		}
		// Whichever seat is last must end up winning at 3 without being marked as passed.
		until("the winning bid", () -> t.gameState.bidWinner == last && t.currentBid == 3);
		assertEquals(3, t.highestBid);
		assertFalse(t.playerStates.get(last).passed);
	}

	@Test
	public void thePlayerTakesTheKittyDiscardsSixAndNamesTrump() throws Exception {
		open();
		until("the player's bid", () -> shown(t.menuPanel));
		bid(7, t.downtownButton);
		until("the discard popup", () -> shown(t.discardPopup));
		// The eighteen cards in the hand and the kitty before any discard, used to check that none
		// are lost.
		List<String> before = all(t.gameState.myCards, Arrays.asList(t.cards));
		// each discard is the card tapped, though the hand regroups by suit between the taps
		List<String> tapped = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			// The idle comes before the card is read, unlike tap(). This way the recorded card is
			// the one under view i after the previous tap's regrouping has settled.
			ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
			tapped.add(t.gameState.myCards.get(i));
			t.handViews[i].performClick();
		}
		tap(t.confirmButton2);
		assertEquals(12, t.gameState.myCards.size());
		// The discards are kept in tap order.
		assertEquals(tapped, t.selectedCards2);
		// The twelve kept cards and six discards are exactly the eighteen cards from before.
		assertEquals(new HashSet<String>(before), new HashSet<String>(all(t.gameState.myCards, t.selectedCards2)));
		until("the trump popup", () -> shown(t.trumpChooser));
		tap(t.findViewById(R.id.btnTrumpH));
		assertEquals("L", t.gameState.trumpSuit);
		until("the player leads", () -> t.humanTurn && t.cardsDealt && shown(t.bottomGlow));
	}

	@Test
	public void aNoTrumpBidBelowTheHighestBidDoesNotTakeIt() throws Exception {
		open();
		until("the player's bid", () -> shown(t.menuPanel));
		// A standing bid of 6 by seat 2 and a player record of 4 are forged. The no-trump confirm
		// below therefore faces a higher bid and must leave all three values unchanged.
		t.highestBid = 6;
		t.gameState.bidWinner = 2;
		t.gameState.bidOrder = "order_up";
		com.model.BidRecord low = new com.model.BidRecord();
		low.bidAmount = 4;
		t.playerStates.put(1, low);
		tap(t.confirmButton);
		tap(t.bidButton2);
		assertEquals(6, t.highestBid);
		assertEquals(2, t.gameState.bidWinner);
		assertEquals("order_up", t.gameState.bidOrder);
	}

	@Test
	public void anUptownNoTrumpOrderShowsTheUptownClub() throws Exception {
		open();
		t.gameState.trumpSuit = "F";
		t.gameState.bidOrder = "order_no_trump";
		t.gameState.noTrumpOrder = "order_up";
		// showTrumpAnimation stores the chosen drawable's id in cardStartX, which is read back
		// here.
		t.showTrumpAnimation();
		assertEquals(R.drawable.uptown_club, t.cardStartX);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aProfilePictureThatDoesNotDecodeStillSeatsThePlayersAndDeals() throws Exception {
		// Native graphics mode makes the table actually try to decode these text bytes as an
		// image.
		File picture = File.createTempFile("profile", ".png");
		Files.write(picture.toPath(), "not a picture".getBytes());
		PreferenceManager.init(org.robolectric.RuntimeEnvironment.getApplication());
		PreferenceManager.setProfileImagePath(picture.getPath());
		open();
		assertEquals(PreferenceManager.formatName(t.cardRules.get("left_user_name")), Playingtwo.infoText2.getText().toString());
		assertNotNull(t.actionImage.getDrawable());
		until("dealt", () -> t.gameState.myCards.size() == 12);
	}

	@Test
	public void aNoTrumpBidderChoosesDowntownAfterTheDiscard() throws Exception {
		open();
		until("the player's bid", () -> shown(t.menuPanel));
		// confirmButton is the order recorded as "order_no_trump" below. It leads to the rank
		// choice instead of the trump chooser.
		bid(7, t.confirmButton);
		until("the discard popup", () -> shown(t.discardPopup));
		discard();
		until("the rank popup", () -> shown(t.rankSelectionPopup));
		assertFalse(shown(t.trumpChooser));
		tap(t.downTownImage);
		assertEquals("N", t.gameState.trumpSuit);
		assertEquals("order_no_trump", t.gameState.bidOrder);
		assertEquals("order_down", t.gameState.noTrumpOrder);
		until("the player leads", () -> t.humanTurn && t.cardsDealt);
	}

	@Test
	public void aComputerWinsTheBidTakesTheKittyAndNamesTrump() throws Exception {
		open();
		// The right seat holds five high cards and the player holds three cards of each suit and
		// no high cards. The test expects the right seat, seat 2, to win the bid.
		stack(0, 5, 3, 2);
		until("the player's bid", () -> shown(t.menuPanel));
		tap(t.passButton);
		until("the bid is won", () -> t.gameState.bidWinner == 2 && shown(t.bidLayoutSeat2));
		// The right hand plus the kitty, taken before the winner picks up and discards.
		List<String> before = all(t.gameState.rightCards, Arrays.asList(t.cards));
		String trump = t.playerStates.get(2).trumpSuit;
		// The wait lasts until the winner has discarded, named trump and led one card.
		until("the right seat leads", () -> t.gameState.trickCards.size() == 1);
		assertEquals(trump, t.gameState.trumpSuit);
		assertTrue("SFKL".contains(trump));
		// Twelve cards after the discard, minus the one led.
		assertEquals(11, t.gameState.rightCards.size());
		List<String> after = all(t.gameState.rightCards, t.gameState.trickCards, Arrays.asList(t.cards));
		assertEquals(new HashSet<String>(before), new HashSet<String>(after));
	}

	@Test
	public void tricksFollowSuitGoToTheirWinnerAndRunUntilTheHandIsOver() throws Exception {
		open();
		// the right seat wins the bid with 3 and leads; the player holds every suit
		stack(0, 5, 3, 2);
		int leader = 0;
		int tricks = 0;
		int offSuit = 0;
		while (shadowOf(t).peekNextStartedActivity() == null) {
			// These snapshots are ordered player, right, left, top, unlike the seat order used in
			// stack(). The seat mapping below depends on this order.
			List<List<String>> hands = Arrays.asList(new ArrayList<String>(t.gameState.myCards), new ArrayList<String>(t.gameState.rightCards),
					new ArrayList<String>(t.gameState.leftCards), new ArrayList<String>(t.gameState.topCards));
			List<String> trick = new ArrayList<String>(t.gameState.trickCards);
			// The player's side's trick count before this step, used to check that a finished
			// trick is credited to the right side.
			int mine = t.teamTricks;
			until("a move", () -> playerAsked() || !trick.equals(t.gameState.trickCards) || shadowOf(t).peekNextStartedActivity() != null);
			if (t.humanTurn && t.cardsDealt && !trick.isEmpty()) {
				// a card off the led suit is refused while the hand holds that suit
				String led = suit(trick.get(0));
				// The first card off the led suit is tried while the hand still holds that suit.
				// Its index in the snapshot is used as the view index.
				for (int i = 0; i < hands.get(0).size(); i++) {
					if (!suit(hands.get(0).get(i)).equals(led) && hands.get(0).stream().anyMatch(c -> suit(c).equals(led))) {
						tap(t.handViews[i]);
						tap(t.handViews[i]);
						assertTrue(t.humanTurn);
						assertEquals(trick, t.gameState.trickCards);
						offSuit++;
						break;
					}
				}
			}
			if (playerAsked()) {
				act(0);
			}
			// Nothing was played during this step, so the loop waits again.
			if (trick.equals(t.gameState.trickCards)) {
				continue;
			} else if (t.gameState.trickCards.isEmpty()) {
				// the trick goes to its winner's side, who leads the next one
				tricks++;
				leader = t.gameState.trickWinner;
				// Odd seats (1 and 3) are the player's side, so only a trick won by an odd seat
				// adds one to teamTricks.
				assertEquals(leader % 2 == 1 ? mine + 1 : mine, t.teamTricks);
				continue;
			}
			// Only the first card added since the snapshot is checked. If several were played, the
			// later ones go unchecked this round.
			String card = t.gameState.trickCards.get(trick.size());
			int seat = 1;
			while (!hands.get(seat - 1).contains(card)) {
				seat++;
			}
			if (trick.isEmpty() && leader > 0) {
				// Maps the snapshot index to the seat: player to 1, right to 2, left to 4, top to
				// 3. The first card of a trick must come from the previous trick's winner.
				assertEquals(leader, new int[] {1, 2, 4, 3}[seat - 1]);
			} else if (!trick.isEmpty() && !suit(card).equals(suit(trick.get(0)))) {
				// A card off the led suit is only allowed when that seat held none of the led suit
				// before playing it.
				for (String held : hands.get(seat - 1)) {
					assertFalse(card + " left " + trick, suit(held).equals(suit(trick.get(0))));
				}
			}
		}
		assertTrue(tricks >= 5);
		assertTrue("an off-suit card was tried", offSuit > 0);
	}

	@Test
	public void aGameRunsThroughScoreboardsToTheWinner() throws Exception {
		open();
		// the entry fee is taken once a game, also from a game that ends in its first hand
		long chips = homeChips - Playingtwo.betAmount;
		Intent next;
		// hand % 2 * 3 bids level 3 on odd hands and passes (level 0) on even ones. Play continues
		// while the next screen is a Scoreboard and ends at the Winner screen.
		for (int hand = 1; (next = playHand(hand % 2 * 3)).getComponent().getClassName().endsWith("Scoreboard"); hand++) {
			JSONArray rounds = new JSONArray(next.getStringExtra("DATA"));
			assertEquals(hand, rounds.length());
			assertEquals(hand, t.scoreAdapter.getCount());
			assertTrue("the left seat's avatar stays for the scoreboard", Playingtwo.bidIndex != 0);
			JSONObject round = rounds.getJSONObject(hand - 1);
			boolean mine = Playingtwo.bidWinnerSeat % 2 == 1;
			int books = mine ? t.teamTricks : t.opponentTricks;
			// A made bid scores books - 6, and a set scores -bid. For example, bid 4 with 11 books
			// scores 5, while bid 5 with 10 books misses 11 and scores -5.
			int points = books >= round.getInt("bid") + 6 ? books - 6 : -round.getInt("bid");
			assertEquals(mine ? points : 0, round.getInt("myPoints"));
			assertEquals(mine ? 0 : points, round.getInt("oppoPoints"));
			// The four per-seat counts plus the cards still held per seat must total 13. For
			// example, if every hand still holds two cards, the counts sum to 11.
			assertEquals(13, round.getInt("bidOne") + round.getInt("bidTwo") + round.getInt("bidThree") + round.getInt("bidFour") + (t.gameState.myCards.size() + t.gameState.topCards.size() + t.gameState.leftCards.size() + t.gameState.rightCards.size()) / 4);
			assertEquals(chips, PreferenceManager.getChips());
			Activity board = Robolectric.buildActivity(Scoreboard.class, next).setup().get();
			tap(board.findViewById(R.id.continue_btn));
			// The scoreboard's Continue must deal twelve new cards at the same table instance.
			until("the next hand", () -> t.gameState.myCards.size() == 12);
			assertEquals(chips, PreferenceManager.getChips());
			if (hand == 1) {
				// the score detail in the middle of a hand shows every round and keeps them all
				while (!t.detailButton.isEnabled()) {
					until("play", () -> playerAsked() || t.detailButton.isEnabled());
					act(3);
				}
				tap(t.detailButton);
				assertEquals(2, new JSONArray(shadowOf(t).getNextStartedActivity().getStringExtra("DATA")).length());
				table.pause().resume();
				assertEquals(2, t.scoreEntries.size());
			}
		}
		assertEquals(Winner.class.getName(), next.getComponent().getClassName());
		JSONObject result = new JSONObject(next.getStringExtra("DATA"));
		int size = ScreenScaler.getInstance().settingsList.get(0).size;
		int my = result.getInt("SCORE_my");
		int oppo = result.getInt("SCORE_oppo");
		// The player's side wins by reaching size or by the other side falling to -size. The next
		// line requires that one side crossed a limit.
		boolean mine = my >= size || oppo <= -size;
		assertTrue(mine || my <= -size || oppo >= size);
		assertEquals(mine ? "mine" : "oppo", result.getString("winnerGroup"));
		// The prize is credited only when the player's side wins.
		assertEquals(chips + (mine ? result.getLong("prize") : 0), PreferenceManager.getChips());
	}

	@Test
	public void theTrickGoesToTrumpLedSuitAndRankAsTheBidOrders() throws Exception {
		open();
		// Play runs 1, 4, 3, 2 from the leader. Row 1: seat 1 S-10, seat 4 S-14, seat 3 L-2
		// (trump), seat 2 S-3, so seat 3 wins. Row 4 (order_down, leader 2): F-5, F-2, F-14, F-9
		// from seats 2, 1, 4, 3, so seat 4 with F-14 wins. Row 5 without the 14 goes to seat 2's
		// F-2.
		String[][] tricks = {
				// trump, order, no-trump order, leader, cards in play order, winning seat
				{"L", "order_up", "", "1", "S-10-0 S-14-0 L-2-0 S-3-0", "3"},
				{"L", "order_up", "", "4", "S-10-0 S-14-0 F-14-0 S-3-0", "3"},
				{"S", "order_up", "", "1", "S-14-0 J-15-0 J-16-0 S-2-0", "3"},
				{"K", "order_down", "", "2", "F-5-0 F-2-0 F-14-0 F-9-0", "4"},
				{"K", "order_down", "", "3", "F-5-0 F-2-0 F-9-0 F-13-0", "2"},
				{"N", "order_no_trump", "order_up", "1", "J-16-0 K-3-0 K-12-0 L-14-0", "3"},
				{"N", "order_no_trump", "order_down", "1", "K-9-0 K-3-0 J-15-0 K-14-0", "2"}};
		for (String[] trick : tricks) {
			t.gameState.trumpSuit = trick[0];
			t.gameState.bidOrder = trick[1];
			t.gameState.noTrumpOrder = trick[2];
			t.gameState.currentSeat = Integer.parseInt(trick[3]);
			t.gameState.trickCards.clear();
			t.gameState.trickCards.addAll(Arrays.asList(trick[4].split(" ")));
			// The lead suit is the first letter of the first card played.
			t.gameState.leadSuit = trick[4].substring(0, 1);
			assertEquals(Arrays.toString(trick), Integer.parseInt(trick[5]), Playingtwo.getTrickWinnerSeat(t));
		}
	}

	@Test
	public void aHandScoresTheBooksOverSixWhenMadeAndLosesTheBidWhenSet() throws Exception {
		open();
		// the player's side bid 4 and took 11 books: made, 5 points
		Playingtwo.bidWinnerSeat = 1;
		t.highestBid = 4;
		t.teamTricks = 11;
		t.opponentTricks = 2;
		// updateRoundScore fills the entry already in the list, so one must be added before each
		// call.
		t.scoreEntries.add(new com.model.RoundScore());
		Playingtwo.updateRoundScore(t);
		assertEquals(5, t.scoreEntries.get(0).myPoints);
		assertEquals(0, t.scoreEntries.get(0).oppoPoints);
		// the opponents bid 5 and took 10 books: set, they lose 5
		Playingtwo.bidWinnerSeat = 2;
		t.highestBid = 5;
		t.teamTricks = 3;
		t.opponentTricks = 10;
		t.scoreEntries.add(new com.model.RoundScore());
		Playingtwo.updateRoundScore(t);
		assertEquals(0, t.scoreEntries.get(1).myPoints);
		assertEquals(-5, t.scoreEntries.get(1).oppoPoints);
		// The totals are running sums over all entries: 5 + 0 for the player's side and 0 + (-5)
		// for the opponents.
		assertEquals("5", t.myTotalScoreView.getText().toString());
		assertEquals("-5", t.oppoTotalText.getText().toString());
		// a hand the player's side wins counts one win
		Playingtwo.bidWinnerSeat = 1;
		t.teamTricks = 11;
		t.opponentTricks = 2;
		Playingtwo.showRoundResult(t);
		// A winning hand increments the "wins" counter in the "bidwhist_prefs" shared preferences.
		assertEquals(1, org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("bidwhist_prefs", 0).getInt("wins", 0));
	}

	/** The player bids 7, discards, names spades and waits for the first turn. */
	void bidSevenSpadesToThePlayersTurn() throws Exception {
		until("the player's bid", () -> shown(t.menuPanel));
		bid(7, t.noButton);
		until("the discard popup", () -> shown(t.discardPopup));
		discard();
		until("the trump popup", () -> shown(t.trumpChooser));
		tap(t.findViewById(R.id.btnTrumpS));
		until("the player's turn", () -> t.humanTurn && t.cardsDealt);
	}

	@Test
	public void turnAlertsFollowTheSettingsAndBackAsksBeforeLeaving() throws Exception {
		open();
		PreferenceManager.setVibrationEnabled(true);
		PreferenceManager.setTurnAlertEnabled(true);
		PreferenceManager.setNotificationEnabled(true);
		// Another app on top makes the table treat the player as away, which is the case where it
		// notifies.
		foreground("com.other.app");
		bidSevenSpadesToThePlayersTurn();
		assertTrue(shown(t.bottomGlow));
		assertNotNull(t.bottomGlow.getAnimation());
		Vibrator vibrator = (Vibrator) t.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration is posted asynchronously, so the test waits for the shadow to record 500
		// ms.
		until("vibrates", () -> shadowOf(vibrator).getMilliseconds() == 500);
		NotificationManager notifications = (NotificationManager) t.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
		// The notification's PendingIntent must be created immutable.
		assertTrue(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).isImmutable());
		// paused, the table stays quiet; resumed, it clears the notification
		table.pause();
		assertFalse(t.animateEnabled);
		table.resume();
		assertEquals(0, shadowOf(notifications).size());
		// back opens the exit dialog; No stays, Yes goes home
		t.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals("Exit", ((TextView) exit.findViewById(R.id.title)).getText().toString());
		assertEquals("If you leave, you will lose your bet amount. Are you sure?", ((TextView) exit.findViewById(R.id.message)).getText().toString());
		// button2 is No and only closes the dialog. button1 (Yes) below opens the home screen and
		// finishes the table.
		tap(exit.findViewById(R.id.button2));
		assertFalse(exit.isShowing());
		assertFalse(t.isFinishing());
		t.onBackPressed();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
		assertEquals(Dashboard.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		assertTrue(t.isFinishing());
	}

	@Test
	public void tappingTheTurnNotificationBringsBackTheRunningGame() throws Exception {
		open();
		PreferenceManager.setNotificationEnabled(true);
		foreground("com.other.app");
		bidSevenSpadesToThePlayersTurn();
		NotificationManager notifications = (NotificationManager) t.getSystemService(Context.NOTIFICATION_SERVICE);
		table.pause();
		// The content intent is sent while the table is paused, as if tapped from the notification
		// shade.
		shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
		Intent tapped = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// as Android does: a table on top takes the intent unless its launch mode asks for a new one
		if (t.getPackageManager().getActivityInfo(tapped.getComponent(), 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
			table.newIntent(tapped);
		} else {
			Robolectric.buildActivity(Playingtwo.class, tapped).create();
		}
		table.resume();
		// The app is back on top, so later turns do not notify again.
		foreground(t.getPackageName());
		// the hand plays out, and the next screen's Continue deals the next hand at this table
		Activity next = StartApp.start(playHand(3));
		// The Winner and Scoreboard screens use different ids for their continue buttons.
		tap(next.findViewById(next instanceof Winner ? R.id.btnCountinue : R.id.continue_btn));
		until("the next hand", () -> t.gameState.myCards.size() == 12);
	}

	@Test
	public void withTheAlertsOffThePlayersTurnNeitherVibratesNorNotifies() throws Exception {
		open();
		PreferenceManager.setVibrationEnabled(false);
		PreferenceManager.setNotificationEnabled(false);
		foreground("com.other.app");
		bidSevenSpadesToThePlayersTurn();
		// A real sleep leaves time for any alert posted from another thread, before checking that
		// none arrived.
		Thread.sleep(200);
		assertEquals(0, shadowOf((Vibrator) t.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(0, shadowOf((NotificationManager) t.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
