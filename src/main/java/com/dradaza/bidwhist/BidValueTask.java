/*
 * Queues, on the activity's UI thread, both bid-value updates, each read from the shared static
 * Playingtwo.bottomBidLabel.
 */
package com.dradaza.bidwhist;

final class BidValueTask implements Runnable {
	final Playingtwo playingtwo;

	BidValueTask(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
	}

	@Override
	public final void run() {
		// Both bid updates run on the UI thread from the same bottom bid label, opponent first.
		playingtwo.runOnUiThread(new Runnable() {
			public void run() {
				// Nothing here catches exceptions, so if opponentBidValue throws,
				// unknownPlayerBidValue is never reached.
				playingtwo.opponentBidValue(Playingtwo.bottomBidLabel);
				playingtwo.unknownPlayerBidValue(Playingtwo.bottomBidLabel);
			}
		});
	}
}
