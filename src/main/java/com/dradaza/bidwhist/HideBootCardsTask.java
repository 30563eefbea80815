/*
 * Unlike the tasks that wrap their work in runOnUiThread, this one touches views inside run
 * itself. It does nothing once the activity is finishing.
 */
package com.dradaza.bidwhist;

import android.view.View;

/**
 * 
 * <p>
 * 1. This class hides the boot cards and draws the flipping card.
 * </p>
 */
final class HideBootCardsTask implements Runnable {
	final Playingtwo playingtwo;

	HideBootCardsTask(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() { // run method of thread

		// Views are touched directly, so this must already run on the UI thread.
		try {

			if (!playingtwo.isFinishing()) {
				// INVISIBLE keeps each card's layout space, so the surrounding views do not shift
				// when the cards are hidden.
				playingtwo.bootCardA.setVisibility(View.INVISIBLE);
				playingtwo.bootCardC.setVisibility(View.INVISIBLE);
				playingtwo.bootCardB.setVisibility(View.INVISIBLE);
				playingtwo.bootCardD.setVisibility(View.INVISIBLE);
				// All four boot cards are hidden before the flipping card is drawn.
				playingtwo.drawFlippingCard();
			}
		} catch (Exception e) { // Catch the exception
			// Any failure, including one from drawFlippingCard, is only logged; cards hidden
			// before the failure stay hidden.
			e.printStackTrace();
		}
	}
}
