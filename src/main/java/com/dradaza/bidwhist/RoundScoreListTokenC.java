/*
 * This TypeToken subclass makes getType return ArrayList<RoundScore>; its Playingtwo field plays
 * no part in that type.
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
final class RoundScoreListTokenC extends TypeToken<ArrayList<RoundScore>> {
	/**
	 * Subclassing TypeToken keeps ArrayList<RoundScore> available at runtime for Gson.
	 */
	final Playingtwo playingtwo;

	/**
	 * The activity is only stored, so every instance yields the same type whichever Playingtwo is
	 * passed.
	 */
	RoundScoreListTokenC(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}
}
