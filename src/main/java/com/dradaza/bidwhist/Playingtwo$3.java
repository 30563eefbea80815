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
final class Playingtwo$3 extends TypeToken<ArrayList<RoundScore>> {
	/**
	 * Subclassing TypeToken keeps ArrayList<RoundScore> available at runtime for Gson.
	 */
	final Playingtwo playingtwo;

	Playingtwo$3(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}
}
