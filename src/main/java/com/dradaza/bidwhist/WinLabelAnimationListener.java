/*
 * Hides one bid view of the Playingtwo it was given when that view's animation ends; for the view
 * at index 0 it also shows the player's winner text and refreshes the balance. One listener is
 * built per animated view, and the animation framework calls onAnimationEnd when the animation
 * finishes.
 */
package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

/**
 * 
 * <p>
 * 1. This class is used to perform animation for win label.
 * </p>
 */
final class WinLabelAnimationListener implements Animation.AnimationListener {

	/**
	 * The object whose bidViews array, winner text and balance refresh the end callback uses; it
	 * is fixed at construction.
	 */
	final Playingtwo playingtwo;
	/**
	 * Picks the bid view to hide and must lie within the bidViews bounds.
	 */
	final int index;

	WinLabelAnimationListener(final Playingtwo playingtwo, final int index) {
		this.playingtwo = playingtwo;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) { // on animation end
		try {
			// An index out of range throws here and is only logged, so nothing else runs.
			playingtwo.bidViews[index].setVisibility(View.GONE); // set visibility

			// Only index 0 shows the winner text and refreshes the balance.
			if (index == 0) { // check index
				// show win text
				playingtwo.showPlayerWinnerText();
				PreferenceManager.getChips();
				long amount = Playingtwo.betAmount;
				PreferenceManager.getChips();
				// refresh balance
				playingtwo.refreshBalance();
			}
		} catch (Exception e) { // Catch the exception
			e.printStackTrace();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { // on animation
																// repeat
	}

	@Override
	public final void onAnimationStart(Animation animation) { // on animation
																// start
	}

}
