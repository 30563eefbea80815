/*
 * Posts Playingtwo.checkRoundPlayers to the activity's UI thread when run, so a handler or timer
 * on another thread can start the players check.
 */
package com.dradaza.bidwhist;

final class CheckRoundPlayersTaskB implements Runnable {
	/**
	 * The target activity, fixed by the constructor.
	 */
	final Playingtwo playingtwo;

	CheckRoundPlayersTaskB(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		try {
			// Posting lets this be scheduled from any thread; errors in checkRoundPlayers surface
			// later.
			playingtwo.runOnUiThread(new Runnable() {
				public void run() {
					playingtwo.checkRoundPlayers();
				}
			});

		} catch (Exception e) { // Catch the exception
			e.printStackTrace();
		}
	}
}
