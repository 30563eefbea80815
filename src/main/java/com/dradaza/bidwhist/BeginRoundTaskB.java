/*
 * Wraps a Playingtwo so that running this task from any thread queues that activity's beginRound
 * on the UI thread.
 */
package com.dradaza.bidwhist;

final class BeginRoundTaskB implements Runnable {
	/**
	 * The activity whose round is begun; it is set once by the constructor and never replaced.
	 */
	final Playingtwo playingtwo;

	BeginRoundTaskB(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() { // run method of thread
		try {
			// Posting lets this be scheduled from any thread; errors in beginRound are not caught
			// here.
			playingtwo.runOnUiThread(new Runnable() { // run on UI thread
				public void run() {
					playingtwo.beginRound();
				}
			});

		} catch (Exception e) { // Catch the exception
			e.printStackTrace();
		}
	}
}
