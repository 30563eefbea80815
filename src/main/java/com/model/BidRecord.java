/*
 * Plain holder with no logic: a new record has amount 0, no order, trump "N" and every flag false.
 */
package com.model;

/**
 * One seat's bid in the bidding of a hand. bidOrder is "order_up", "order_down" or
 * "order_no_trump" ("" until one is chosen), trumpSuit the suit letter the seat names ("N" for
 * none).
 */
public class BidRecord {
	public int bidAmount;
	public String bidOrder = "";
	public String trumpSuit = "N";
	public boolean noTrump;
	public boolean passed;
	public boolean active;
	public boolean won;
	public boolean holdsJokers;
}
