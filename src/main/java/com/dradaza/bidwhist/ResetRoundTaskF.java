/*
 * Running this task from any thread hands one resetRound call to the stored activity's UI thread
 * and then returns immediately.
 */
package com.dradaza.bidwhist;

final class ResetRoundTaskF implements Runnable {
	/**
	 * The target activity; it is final and never reassigned.
	 */
	final Playingtwo playingtwo;

	ResetRoundTaskF(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		try {
			// The catch covers only posting; errors inside resetRound happen later on the UI
			// thread.
			playingtwo.runOnUiThread(new Runnable() {
				public void run() {
					playingtwo.resetRound();
				}
			});
		}
		catch (Exception e) { // Catch the exception
			e.printStackTrace();
		}
	}
}
