/*
 * When the stored vibration preference is on, this task vibrates the device for vibrateMillis
 * through the Playingtwo activity's Vibrator service, on whichever thread runs it.
 */
package com.dradaza.bidwhist;

import android.content.Context;
import android.os.Vibrator;

import com.utils.PreferenceManager;

/**
 * 
 * <p>
 * 1. This thread is used to vibrate device for 500 milliseconds.
 * </p>
 */
final class VibrationTask implements Runnable {
	final Playingtwo playingtwo;
	final int vibrateMillis;

	VibrationTask(Playingtwo playingtwo) {
		this.playingtwo = playingtwo;
		// Fixed at 500 ms for every instance; no constructor takes another duration.
		this.vibrateMillis = 500;
	}

	@Override
	public final void run() { // run method of thread
		// The device vibrates only when the user's vibration setting is on.
		if (PreferenceManager.isVibrationEnabled()) { // vibrate the device for 500
										// milliseconds
			Vibrator v = (Vibrator) playingtwo.getSystemService(Context.VIBRATOR_SERVICE);
			// getSystemService can return null, and then the vibration is skipped.
			if (v != null) {
				// This uses the single-duration vibrate call, so each run starts a new 500 ms
				// vibration.
				v.vibrate(vibrateMillis);
			}
		}
	}
}
