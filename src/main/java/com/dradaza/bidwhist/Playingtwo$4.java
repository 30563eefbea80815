package com.dradaza.bidwhist;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import com.model.RoundScore;

/**
 * <br>
 * <p>
 * 1. This anonymous class is used to get the type of a list of RoundScore objects.
 * </p>
 */
final class Playingtwo$4 extends TypeToken<ArrayList<RoundScore>> {
	/**
	 * Subclassing TypeToken keeps the list element type RoundScore available at runtime for Gson.
	 */
	final Playingtwo playingtwo;

	Playingtwo$4(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}
}
