/*
 * When run, this task queues a Runnable with an empty body on Playingtwo's UI thread and logs any
 * exception thrown while posting.
 */
package com.dradaza.bidwhist;

final class EmptyUiTaskB implements Runnable {
	final Playingtwo playingtwo;

	EmptyUiTaskB(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		try {
			playingtwo.runOnUiThread(new Runnable() {
				public void run() {

				}
			});
		}
		catch (Exception e) { // Catch the exception
			e.printStackTrace();
		}
	}
}
