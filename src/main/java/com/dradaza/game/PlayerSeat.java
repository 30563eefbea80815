/*
 * A new seat reads as an empty hand: every count is 0 and every "no" flag is true until its cards
 * are counted.
 */
package com.dradaza.game;

/**
 * What one seat's hand holds, for the bidding: aces and tens per suit, the suits it lacks, the
 * count per suit and whether it holds a trump. Suit letters: S diamonds, F clubs, K spades,
 * L hearts.
 */
public class PlayerSeat {
	public boolean aceDiamonds, aceClubs, aceSpades, aceHearts;
	public boolean tenDiamonds, tenClubs, tenSpades, tenHearts;
	public boolean noDiamonds = true, noClubs = true, noSpades = true, noHearts = true;
	public boolean hasTrump;
	public int diamondCount, clubCount, spadeCount, heartCount;
}
