package com.dradaza.bidwhist;

final class Playingtwo$48 implements Runnable {
	final Playingtwo playingtwo;

	Playingtwo$48(Playingtwo playingtwo) {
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
