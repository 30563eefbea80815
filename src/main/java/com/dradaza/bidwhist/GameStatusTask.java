/*
 * Unlike most tasks here, this one calls Playingtwo.sendMessage directly on the thread that runs
 * it, without posting to the UI thread.
 */
package com.dradaza.bidwhist;

final class GameStatusTask implements Runnable {
	final Playingtwo playingtwo;

	GameStatusTask(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		try {

			// Sends message 1017 with payload "GS"; a failure is only logged.
			playingtwo.sendMessage(1017, "GS");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
