/*
 * Tests GameState's computer players and its kitty exchange, on a GameState built with null and
 * without any Android setup. Each test writes the game's fields directly: trumpSuit, trickCards,
 * bidOrder, noTrumpOrder, and the hands reached through rightCards or handOf. It then calls
 * ComputerPlayer.chooseCard or power, or exchangeKitty. Cards are strings of a suit letter, a rank
 * and a trailing 0. The suits are S, F, K and L, the jokers are J-15 and J-16, and N stands for no
 * trump. A seeded deal loop checks legal play over many hands, and fixed cases pin the card order
 * uptown, downtown and with trumps.
 */
package com.dradaza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.junit.Test;

public class GameStateTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test starts from its own
	 * GameState.
	 */
	private final GameState game = new GameState(null);

	// A joker counts as the trump suit in a trump game, as a suit of its own in no trump.
	private String suitIn(String card) {
		String suit = GameState.suitOf(card);
		// Any trumpSuit outside S, F, K and L, such as N, leaves a joker as "J". So in no trump a
		// led joker can only be followed by the other joker.
		return suit.equals("J") && "SFKL".contains(game.trumpSuit) ? game.trumpSuit : suit;
	}

	// Seat 2 plays after the cards of the trick (played by seats 3, or 1, 4, 3) with this hand.
	private String play(GameState.ComputerPlayer player, String trump, String trick, String hand) {
		game.trumpSuit = trump;
		// Both lists are cleared first so that cards from an earlier call in the same test don't
		// stay.
		game.trickCards.clear();
		game.trickCards.addAll(Arrays.asList(trick.split(" ")));
		game.rightCards.clear();
		game.rightCards.addAll(Arrays.asList(hand.split(" ")));
		return player.chooseCard(2);
	}

	// Each card takes a trick of the led suit from the cards after it.
	private void assertRanked(GameState.ComputerPlayer player, String trump, String led, String cards) {
		game.trumpSuit = trump;
		String[] order = cards.split(" ");
		for (int i = 1; i < order.length; i++) {
			// The comparison is strict, so two cards of equal power fail the check just as a
			// reversed pair does.
			assertTrue(order[i - 1] + " over " + order[i], player.power(order[i - 1], led) > player.power(order[i], led));
		}
	}

	@Test
	public void computerPlayersFollowTheLedSuitOverManyDeals() {
		// Seeded, so the 300 deals are the same on every run and a failure repeats.
		Random random = new Random(7);
		GameState.ComputerPlayer[] players = {game.orderUpPlayer, game.orderDownPlayer, game.defaultModePlayer};
		for (int deal = 0; deal < 300; deal++) {
			// The deck has 54 cards: two jokers and ranks 2 to 14 in four suits. The four hands of
			// 12 take the first 48, and the last six are left out.
			ArrayList<String> deck = new ArrayList<String>(Arrays.asList("J-15-0", "J-16-0"));
			for (String suit : "SFKL".split("")) {
				for (int rank = 2; rank <= 14; rank++) {
					deck.add(suit + "-" + rank + "-0");
				}
			}
			Collections.shuffle(deck, random);
			for (int seat = 1; seat <= 4; seat++) {
				game.handOf(seat).clear();
				game.handOf(seat).addAll(deck.subList(seat * 12 - 12, seat * 12));
			}
			// Picks one of the four suits or N, no trump; the player type below is picked at
			// random as well.
			game.trumpSuit = "SFKLN".split("")[random.nextInt(5)];
			GameState.ComputerPlayer player = players[random.nextInt(3)];
			for (int trick = 0; trick < 12; trick++) {
				game.trickCards.clear();
				// A random seat leads, and play then moves one seat down, with 1 wrapping to 4:
				// for example 2, 1, 4, 3.
				int seat = random.nextInt(4) + 1;
				for (int turn = 0; turn < 4; turn++, seat = seat == 1 ? 4 : seat - 1) {
					ArrayList<String> hand = new ArrayList<String>(game.handOf(seat));
					String card = player.chooseCard(seat);
					assertTrue(hand.remove(card));
					// chooseCard must itself take the card out of the seat's hand, leaving the
					// other cards in their order.
					assertEquals(hand, game.handOf(seat));
					if (turn > 0) {
						// The lead is judged through suitIn, so a joker led in a trump game calls
						// for trump.
						String lead = suitIn(game.trickCards.get(0));
						boolean canFollow = false;
						for (String held : hand) {
							canFollow |= suitIn(held).equals(lead);
						}
						// The hand checked here is the one after the card was taken out. Playing
						// off the led suit is allowed only when none of the cards left in it could
						// follow.
						assertTrue(game.trickCards + " " + hand + " " + card, !canFollow || suitIn(card).equals(lead));
					}
					// Added only after the check, so that trickCards holds just the earlier cards
					// of the trick when the next seat chooses.
					game.trickCards.add(card);
				}
			}
		}
	}

	@Test
	public void uptownTheHighCardWins() {
		assertRanked(game.orderUpPlayer, "N", "S", "S-14-0 S-13-0 S-10-0 S-2-0");
	}

	@Test
	public void downtownTheLowCardWinsWithTheAceAboveTheTwo() {
		// Downtown the ace still ranks first, then the two, and then upward to the king.
		assertRanked(game.orderDownPlayer, "N", "S", "S-14-0 S-2-0 S-3-0 S-10-0 S-13-0");
	}

	@Test
	public void jokersAndTrumpsBeatTheLedSuit() {
		// With K as trump, the big joker beats the small one, and both beat every trump. Any trump
		// beats the led S, and F-14-0, of neither suit, ranks below even S-2-0.
		assertRanked(game.orderUpPlayer, "K", "S", "J-16-0 J-15-0 K-14-0 K-2-0 S-2-0 F-14-0");
		// Downtown, trumps run ace, two, then up to the king, the same order as the led suit;
		// F-2-0 of another suit comes last.
		assertRanked(game.orderDownPlayer, "K", "S", "J-16-0 J-15-0 K-14-0 K-2-0 K-13-0 S-13-0 F-2-0");
	}

	@Test
	public void jokersTakeNothingInNoTrump() {
		// With no spade to follow, the player sheds J-16-0. In no trump it ranks under even S-2-0,
		// as the next line checks.
		assertEquals("J-16-0", play(game.orderUpPlayer, "N", "S-5-0", "F-3-0 J-16-0 L-2-0"));
		assertRanked(game.orderUpPlayer, "N", "S", "S-2-0 J-16-0");
	}

	@Test
	public void takesTheTrickWithTheCheapestWinningCard() {
		// S-12-0 is the lowest spade above the led S-10-0. S-14-0 would also win but is the dearer
		// card.
		assertEquals("S-12-0", play(game.orderUpPlayer, "N", "S-10-0", "S-9-0 S-14-0 S-12-0 F-13-0"));
		// With no spade to follow, K-3-0 is the lowest trump, and it still beats the led S-14-0.
		assertEquals("K-3-0", play(game.orderUpPlayer, "K", "S-14-0", "F-14-0 K-9-0 K-3-0"));
	}

	@Test
	public void doesNotOvertakeItsPartnerHoldingTheTrick() {
		// S-13-0 from seat 4, the partner of seat 2, already beats S-5-0 and S-7-0, so seat 2
		// keeps its ace and plays S-2-0.
		assertEquals("S-2-0", play(game.orderUpPlayer, "N", "S-5-0 S-13-0 S-7-0", "S-14-0 S-2-0 F-3-0"));
	}

	@Test
	public void kittyExchangeGivesBackTheWeakestCards() {
		game.bidOrder = GameState.ORDER_UP;
		game.trumpSuit = "S";
		ArrayList<String> hand = new ArrayList<String>(Arrays.asList("S-2-0 F-14-0 F-3-0 K-4-0 L-13-0 L-5-0".split(" ")));
		String[] kitty = {"J-15-0", "K-2-0", "S-9-0"};
		// The hand takes the three kitty cards and gives back three. K-2-0 goes straight back from
		// the kitty, then F-3-0 and K-4-0, lowest rank first, while the trump S-2-0 stays. The
		// hand keeps its order, with the kept kitty cards appended at the end.
		String[] out = game.exchangeKitty(kitty, hand);
		assertEquals(Arrays.asList("K-2-0", "F-3-0", "K-4-0"), Arrays.asList(out));
		assertEquals(Arrays.asList("S-2-0 F-14-0 L-13-0 L-5-0 J-15-0 S-9-0".split(" ")), hand);
	}

	@Test
	public void downtownNoTrumpKittyExchangeGivesBackJokersAndHighCards() {
		game.bidOrder = GameState.ORDER_NO_TRUMP;
		game.noTrumpOrder = GameState.ORDER_DOWN;
		ArrayList<String> hand = new ArrayList<String>(Arrays.asList("S-14-0 S-13-0 F-2-0 K-12-0".split(" ")));
		// Downtown in no trump, J-16-0 and the high S-13-0 go back. S-14-0 stays as the best
		// downtown card, and L-3-0 from the kitty is appended to the hand.
		String[] out = game.exchangeKitty(new String[] {"J-16-0", "L-3-0"}, hand);
		assertEquals(Arrays.asList("J-16-0", "S-13-0"), Arrays.asList(out));
		assertEquals(Arrays.asList("S-14-0 F-2-0 K-12-0 L-3-0".split(" ")), hand);
	}
}
