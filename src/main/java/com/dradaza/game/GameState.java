/*
 * Holds one table's hands, trick and bid state, and the rules the computer players use to pick
 * cards. The seat hands are four lists, each also reachable under many alias names, and handOf
 * maps a seat number to one of them. A ComputerPlayer reads the trick, trump and hand fields of
 * its enclosing state, so these must be current before chooseCard runs. Cards are rated three
 * ways: value for rank order, strength for what is worth keeping, and power for what wins the
 * current trick.
 */
package com.dradaza.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

/**
 * The state of one table and its three computer players. Seats: 1 the player (bottom), 2 right,
 * 3 top, 4 left; 1 and 3 play together against 2 and 4, and play goes 1, 4, 3, 2. Cards are
 * "suit-rank-n": suits S, F, K, L, ranks 2 to 14 (the ace), and the jokers "J-15-0" (little) and
 * "J-16-0" (big). A led suit or trump of "N" means none; "NT" is the whist no-trump.
 */
public class GameState {
	public static final String ORDER_UP = "order_up";
	public static final String ORDER_DOWN = "order_down";
	public static final String ORDER_NO_TRUMP = "order_no_trump";

	/**
	 * These are static, so they are shared by every GameState and keep their values from one table
	 * to the next.
	 */
	public static boolean followingSuit;
	public static boolean isMyTurn;
	public static boolean trickInProgress;

	// the hands of seats 1 to 4; the table's other names for each hand are the same list
	public final ArrayList<String> myCards = new ArrayList<String>();
	/**
	 * Each alias is the same final list object, so a card added or removed under any name shows up
	 * under all of them.
	 */
	public final ArrayList<String> handCards = myCards, hand = myCards, bottomHand = myCards, playerOneHand = myCards,
			tempMyCardsArray = myCards, cards = myCards, seatHand1 = myCards, userCards = myCards, oneCards = myCards,
			firstHand = myCards;
	public final ArrayList<String> rightCards = new ArrayList<String>();
	public final ArrayList<String> secondHand = rightCards, twoCards = rightCards, rightHand = rightCards,
			playerTwoHand = rightCards, tempRightCardsArray = rightCards, seatHand2 = rightCards;
	public final ArrayList<String> topCards = new ArrayList<String>();
	public final ArrayList<String> thirdHand = topCards, threeCards = topCards, topHand = topCards,
			playerThreeHand = topCards, tempTopCardsArray = topCards, seatHand3 = topCards;
	public final ArrayList<String> leftCards = new ArrayList<String>();
	public final ArrayList<String> fourthHand = leftCards, fourCards = leftCards, leftHand = leftCards,
			playerFourHand = leftCards, tempLeftCardsArray = leftCards, seatHand4 = leftCards;
	// the cards of the trick on the table, in the order played
	public final ArrayList<String> trickCards = new ArrayList<String>(), tableCards = trickCards;
	// every card played in this hand
	public final ArrayList<String> playedCards = new ArrayList<String>(), trickHistory = playedCards, thrownCards = playedCards;
	public ArrayList<String> remainingCards = new ArrayList<String>();
	// bids as "suit-value"
	public ArrayList<String> bidList = new ArrayList<String>();
	public String leadSuit = "N";
	public String trumpSuit = "N";
	// the winning bid's order; in a no-trump bid, noTrumpOrder says up or down
	public String bidOrder = "";
	public String noTrumpOrder = "";
	public boolean noTrump;
	public boolean doubled;
	public boolean awaitingBid;
	public boolean trickFinished;
	public int bidWinner;
	// the seat that leads the trick, and the seat that begins the hand
	public int currentSeat;
	public int firstSeatIndex;
	public int trickWinner;
	public int playedCount;
	public int gameMode;
	public int seatOne, seatTwo, seatThree, seatFour;
	public String seatOneCard = "", seatTwoCard = "", seatThreeCard = "", seatFourCard = "";
	public PlayerSeat[] playerSuits = new PlayerSeat[4];
	// per seat, the suits it has shown it lacks: K, L, F, S
	public boolean[] seat1MissingSuits = new boolean[4];
	public boolean[] seat2MissingSuits = new boolean[4];
	public boolean[] seat3MissingSuits = new boolean[4];
	public boolean[] seat4MissingSuits = new boolean[4];
	public Random random = new Random();
	/**
	 * exchangeKitty chooses between the first two according to the bid; each player's downtown
	 * flag decides how it ranks cards.
	 */
	public final ComputerPlayer orderUpPlayer = new ComputerPlayer(false);
	public final ComputerPlayer orderDownPlayer = new ComputerPlayer(true);
	public final ComputerPlayer defaultModePlayer = new ComputerPlayer(false);

	public GameState(Context context) {
		// Fills every slot, so playerSuits never holds a null entry.
		for (int i = 0; i < playerSuits.length; i++) {
			playerSuits[i] = new PlayerSeat();
		}
	}

	// A card of the list with that rank, or "N".
	public static String getCardOfRank(ArrayList<String> cards, String rank) {
		for (String card : cards) {
			if (rankOf(card).equals(rank)) {
				return card;
			}
		}
		return "N";
	}

	public static boolean hasCardOfRank(ArrayList<String> cards, String rank) {
		return !getCardOfRank(cards, rank).equals("N");
	}

	// Whether a card of the list carries the suit; like the table, a suit is matched with contains.
	public static boolean hasSuit(ArrayList<String> cards, String suit) {
		return containsPart(cards, suit);
	}

	public boolean containsCard(ArrayList<String> cards, String card) {
		return containsPart(cards, card);
	}

	// The card of that suit and rank in the list, or "N".
	public String findTrumpRank(ArrayList<String> cards, String suit, String rank) {
		for (String card : cards) {
			if (suitOf(card).equals(suit) && rankOf(card).equals(rank)) {
				return card;
			}
		}
		return "N";
	}

	public boolean hasTrumpRank(ArrayList<String> cards, String suit, String rank) {
		return !findTrumpRank(cards, suit, rank).equals("N");
	}

	public static String suitOf(String card) {
		return card.split("-")[0];
	}

	/**
	 * The kitty exchange of a computer seat that won the bid: the kitty joins its hand, and as
	 * many of its weakest cards go back out as the new kitty.
	 */
	public String[] exchangeKitty(String[] kitty, ArrayList<String> hand) {
		// && binds before ||, so the bid counts as downtown when it is order_down, or when it is
		// order_no_trump with noTrumpOrder set to order_down; every other bid uses the uptown
		// player.
		boolean down = ORDER_DOWN.equals(bidOrder) || ORDER_NO_TRUMP.equals(bidOrder) && ORDER_DOWN.equals(noTrumpOrder);
		ComputerPlayer player = down ? orderDownPlayer : orderUpPlayer;
		String[] discards = new String[kitty.length];
		int count = 0;
		for (String card : kitty) {
			// Null kitty slots are skipped and not counted, so only real cards join the hand and
			// the same number goes back out; discards keeps kitty.length slots, and the slots past
			// count stay null.
			if (card != null) {
				hand.add(card);
				count++;
			}
		}
		for (int i = 0; i < count; i++) {
			// Each pass removes the hand's cheapest card by the chosen player's strength, so kitty
			// cards may go straight back out. Example: a 4-card kitty makes the hand 4 cards
			// longer, and four passes bring it back to its old size.
			discards[i] = player.cheapest(hand);
			hand.remove(discards[i]);
		}
		return discards;
	}

	ArrayList<String> handOf(int seat) {
		// Any seat other than 1, 2 or 3 gets the left hand.
		return seat == 1 ? myCards : seat == 2 ? rightCards : seat == 3 ? topCards : leftCards;
	}

	private static boolean containsPart(ArrayList<String> cards, String part) {
		for (String card : cards) {
			// This is a substring test: "S" matches "S-10-0", and any text found inside a card
			// counts as a match.
			if (card.contains(part)) {
				return true;
			}
		}
		return false;
	}

	private static String rankOf(String card) {
		String[] parts = card.split("-");
		// A card with no dash gets the rank "", which value reads as 0.
		return parts.length > 1 ? parts[1] : "";
	}

	private static boolean isJoker(String card) {
		return suitOf(card).equals("J");
	}

	private boolean isTrumpGame() {
		// "N", "NT" and "" are not trump games; only a single letter from SFKL is. Jokers count as
		// trumps only in a trump game.
		return trumpSuit.length() == 1 && "SFKL".contains(trumpSuit);
	}

	// In a trump game the jokers are trumps.
	private boolean isTrump(String card) {
		return isTrumpGame() && (suitOf(card).equals(trumpSuit) || isJoker(card));
	}

	// The table's follow rule: the led suit, a joker when trump is led, a trump when a joker is led.
	boolean follows(String card, String lead) {
		// Example with trump K: a K lead accepts K cards and both jokers, and a J lead accepts
		// jokers and K cards; in no trump a J lead accepts only jokers.
		return suitOf(card).equals(lead) || lead.equals(trumpSuit) && isJoker(card)
				|| lead.equals("J") && isTrumpGame() && suitOf(card).equals(trumpSuit);
	}

	// The suit the trick is played in: trump when a joker leads a trump game; in no trump the
	// first card that is no joker; null while only jokers lie there.
	private String trickSuit() {
		if (!trickCards.isEmpty() && isJoker(trickCards.get(0)) && isTrumpGame()) {
			return trumpSuit;
		}
		for (String card : trickCards) {
			if (!isJoker(card)) {
				return suitOf(card);
			}
		}
		return null;
	}

	/**
	 * A computer player. Uptown the highest card wins; downtown the lowest does, with the ace above
	 * the 2. In a trump game the big joker, then the little joker, then the trumps beat every other
	 * card; in no trump a joker takes nothing.
	 */
	public class ComputerPlayer {
		final boolean downtown;

		ComputerPlayer(boolean downtown) {
			this.downtown = downtown;
		}

		/**
		 * Takes the card the seat plays out of its hand ("N" when the hand is empty). It follows the
		 * led suit when it can, else trumps or throws off. It takes the trick with its cheapest
		 * winning card unless its partner already holds it, and otherwise plays its cheapest card.
		 * Leading, it plays its strongest card outside trump.
		 */
		public String chooseCard(int seat) {
			ArrayList<String> hand = handOf(seat);
			if (hand.isEmpty()) {
				return "N";
			}
			String choice = null;
			// When leading, the seat takes its highest plain card by value and skips trumps and
			// jokers.
			if (trickCards.isEmpty()) {
				for (String card : hand) {
					if (!isTrump(card) && !isJoker(card) && (choice == null || value(card) > value(choice))) {
						choice = card;
					}
				}
				if (choice == null) {
					// When the hand holds only trumps and jokers, the strongest of them leads.
					for (String card : hand) {
						if (choice == null || strength(card) > strength(choice)) {
							choice = card;
						}
					}
				}
			} else {
				// A joker lead gives "J", which follows() treats as trump in a trump game.
				String lead = suitOf(trickCards.get(0));
				ArrayList<String> legal = new ArrayList<String>();
				for (String card : hand) {
					if (follows(card, lead)) {
						legal.add(card);
					}
				}
				// A seat that cannot follow may play any card.
				if (legal.isEmpty()) {
					legal.addAll(hand);
				}
				String suit = trickSuit();
				int best = -1;
				int bestIndex = 0;
				// The strict > keeps the earliest card when powers tie, so the first tying card
				// played holds the trick.
				for (int i = 0; i < trickCards.size(); i++) {
					if (power(trickCards.get(i), suit) > best) {
						best = power(trickCards.get(i), suit);
						bestIndex = i;
					}
				}
				// the cards before this seat's were played by the seats above it
				int winnerSeat = (seat - 1 + trickCards.size() - bestIndex) % 4 + 1;
				// (seat + 1) % 4 + 1 is the partner: 1 maps to 3, 3 to 1, 2 to 4 and 4 to 2.
				if (winnerSeat != (seat + 1) % 4 + 1) {
					for (String card : legal) {
						// Picks the lowest power that still beats best; if no card beats it,
						// choice stays null.
						if (power(card, suit) > best && (choice == null || power(card, suit) < power(choice, suit))) {
							choice = card;
						}
					}
				}
				if (choice == null) {
					// When the partner is winning or no card can win, the seat plays its lowest
					// card by strength, which ranks trumps above everything else.
					choice = cheapest(legal);
				}
			}
			hand.remove(choice);
			return choice;
		}

		String cheapest(ArrayList<String> cards) {
			// The list must not be empty, since cards.get(0) throws on an empty one; chooseCard
			// passes legal, which is never empty once the hand is not, and exchangeKitty calls
			// this only after at least one card has joined the hand.
			String choice = cards.get(0);
			for (String card : cards) {
				if (strength(card) < strength(choice)) {
					choice = card;
				}
			}
			return choice;
		}

		int value(String card) {
			int rank;
			try {
				// Jokers parse as well (15 little, 16 big); a rank that is not a number scores 0.
				rank = Integer.parseInt(rankOf(card));
			} catch (NumberFormatException e) {
				return 0;
			}
			if (isJoker(card)) {
				// In a trump game the jokers top everything: 15 and 16 uptown, 16 and 17 downtown,
				// above the downtown ace at 15. In no trump they score 0.
				return isTrumpGame() ? (downtown ? rank + 1 : rank) : 0;
			}
			if (!downtown || rank < 2) {
				return rank;
			}
			// Downtown reverses the ranks: 2 becomes 14, 3 becomes 13, 13 becomes 3 and the ace 14
			// becomes 15, so the ace beats the 2 and the king is lowest.
			return rank == 14 ? 15 : 16 - rank;
		}

		// What the card is worth to keep: trumps above all other cards.
		int strength(String card) {
			// Example uptown with trump K: K-13 rates 113, the big joker 116 and a plain ace 14.
			return isTrump(card) ? 100 + value(card) : value(card);
		}

		// What the card counts in this trick: 0 when it neither follows the trick's suit nor trumps.
		int power(String card, String suit) {
			if (isTrump(card)) {
				return 100 + value(card);
			}
			if (isJoker(card)) {
				return 0;
			}
			// suit is null only while jokers alone lie in the trick, and then any non-joker card
			// counts at full value; an off-suit card counts 0 and can never win.
			return suit == null || suitOf(card).equals(suit) ? value(card) : 0;
		}
	}
}
