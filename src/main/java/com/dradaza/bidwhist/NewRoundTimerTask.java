/*
 * Each run of this TimerTask lowers Playingtwo.elapsedSeconds by one and shows the count in
 * messageText2. When the count falls below zero, the task cancels and clears roundTimer and hides
 * the label. It then either turns on the hint controls in autoPlay mode or, after 1200 ms, starts
 * the next round: beginRound when awaitingCards is set, checkRoundPlayers otherwise. The field is
 * written on the timer thread and read on the UI thread.
 */
package com.dradaza.bidwhist;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

/**
 * <p>
 * 1. This class is used to display new round timer.
 * </p>
 */
final class NewRoundTimerTask extends TimerTask {
	final Playingtwo playingtwo;

	/**
	 * Decremented on the timer thread before the UI post, so the UI callback reads the already
	 * lowered value.
	 */
	NewRoundTimerTask(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		// Example: starting at 3, three runs show 2, 1 and 0, and the fourth run reaches -1, which
		// ends the countdown.
		playingtwo.elapsedSeconds = playingtwo.elapsedSeconds - 1;
		playingtwo.runOnUiThread(new Runnable() {
			public void run() {
				// The check is below zero, not at zero, so "start in 0" shows for one tick before
				// the round moves on.
				if (playingtwo.elapsedSeconds < 0) {
					// Cancelling stops further ticks, and the null field marks the timer as
					// stopped.
					if (playingtwo.roundTimer != null) {
						playingtwo.roundTimer.cancel();
						playingtwo.roundTimer = null;
					}
					// GONE, not INVISIBLE, so the hidden label also gives up its space in the
					// layout.
					playingtwo.messageText2.setVisibility(View.GONE);
					// In autoPlay the next round is not scheduled here; only the hint controls are
					// shown, and speedLevel is set back to 1.
					if (playingtwo.autoPlay) {
						playingtwo.speedLevel = 1;
						playingtwo.hintLayout.setVisibility(View.VISIBLE);
						playingtwo.hintButton.setVisibility(View.VISIBLE);
						playingtwo.hintButton.setEnabled(true);
						playingtwo.hintText.setText(String
								.valueOf("To decide turn, All player will get 1 card."));
					} else {
						try {
							// awaitingCards picks between starting the round directly and checking
							// players first; both paths wait 1200 ms.
							if (playingtwo.awaitingCards) {
								// next round started
								(new Handler())
										.postDelayed(new Runnable() {
										public void run() {
											try {
												playingtwo.runOnUiThread(new Runnable() {
													public void run() {
														playingtwo.beginRound();
													}
												});
											} catch (Exception e) { // Catch
																	// the
																	// exception
												e.printStackTrace();
											}
										};
									}, 1200L);
							} else {
								// next round start with checking players
								(new android.os.Handler())
										.postDelayed(new Runnable() {

										public void run() {
											try {
												playingtwo.runOnUiThread(new Runnable() {
													public void run() {
														playingtwo.checkRoundPlayers();
													}
												});
											} catch (Exception e) { // Catch
																	// the
																	// exception
												e.printStackTrace();
											}
										};
									}, 1200L);
							}
						} catch (Exception e2) { // Catch the exception
							e2.printStackTrace();
						}
					}
				}
				// This runs on every tick, including after expiry, when the label is already
				// hidden.
				playingtwo.messageText2.setText(String.valueOf("New round will start in "
						+ (playingtwo.elapsedSeconds)));
			}

		});
	}
}
