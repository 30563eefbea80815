/*
 * Gson TypeToken for ArrayList<RoundScore>; the stored Playingtwo does not affect the type it
 * reports.
 */
package com.dradaza.bidwhist;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import com.model.RoundScore;

/**
 * <br>
 * <p>
 * 1. This class is used to get the type of a list of RoundScore objects.
 * </p>
 */
final class RoundScoreListTokenD extends TypeToken<ArrayList<RoundScore>> {
	/**
	 * Subclassing TypeToken keeps the list element type RoundScore available at runtime for Gson.
	 */
	final Playingtwo playingtwo;

	/**
	 * The argument is kept but never read here, so tokens built with different activities are
	 * interchangeable.
	 */
	RoundScoreListTokenD(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}
}
