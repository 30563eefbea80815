/*
 * Holds no logic, so renaming a field changes its JSON key on the scoreboard side too. Its seat
 * numbers differ from GameState's, where seat 2 is right and seat 4 is left.
 */
package com.model;

/**
 * One row of the score list, one page of the scoreboard. The game hands a list of these to the
 * scoreboard as JSON, so the field names are the JSON keys. Seats: One the player, Two the
 * partner (top), Three left, Four right.
 */
public class RoundScore {
	public String label;
	public String trump;
	public int myPoints;
	public int oppoPoints;
	public int myTotal;
	public int oppoTotal;
	public int bid;
	public int bidTeam;
	public int roundScore;
	public int bidOne;
	public int bidTwo;
	public int bidThree;
	public int bidFour;
	public String leftName;
	public String topName;
	public String rightName;
	public String bottomName;
	public String leftImage;
	public String topImage;
	public String rightImage;
	public boolean temporary;
}
