/*
 * On the UI thread, this task closes a round. It updates the round score, hides the overlay frame,
 * charges the bet when the opponents took 13 tricks, hides the other players' cards, resets the
 * table and marks the activity as awaiting cards.
 */
package com.dradaza.bidwhist;

import android.view.View;

import com.utils.PreferenceManager;

final class NextRoundTask implements Runnable {
	final Playingtwo playingtwo;

	NextRoundTask(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		// The work touches views, so it is posted to the UI thread.
		playingtwo.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Skips all updates once the activity is finishing.
					if (!playingtwo.isFinishing()) {
						Playingtwo.updateRoundScore(playingtwo);
						playingtwo.overlayFrame.setVisibility(View.INVISIBLE);
						// The whole condition holds only when opponentTricks is 13. Example:
						// opponentTricks 13 deducts betAmount, while teamTricks 13 with
						// opponentTricks 12 deducts nothing.
						if ((playingtwo.teamTricks == 13 || playingtwo.opponentTricks == 13)
								&& playingtwo.opponentTricks == 13) {
							// The transaction and the stored balance change by the same amount,
							// betAmount.
							playingtwo.dataStore.addTransaction(PreferenceManager.getUserId(),
									Playingtwo.betAmount, false);
							PreferenceManager
									.setChips(PreferenceManager
											.getChips()
											- Playingtwo.betAmount);
						}
						playingtwo.hideOtherPlayersCards();
						playingtwo.resetTable();
						// Set last, after the table reset.
						playingtwo.awaitingCards = true;
					}
				} catch (Exception e) { // Catch the exception
					// A failure in any step skips the steps after it, so awaitingCards may stay
					// unset.
					e.printStackTrace();
				}
			}
		});
	}
}
