/*
 * Plain data holder whose public fields are filled by whoever builds the list.
 */
package com.model;

/**
 * One table of the table list: its title, the bet it takes, the points a game is played to and
 * the prize for winning it.
 */
public class BidSettings {
	public String title;
	public long bet;
	public int size;
	public long reward;
}
