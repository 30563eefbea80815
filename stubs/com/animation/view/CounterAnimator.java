/*
 * Small replacement for an outside counter-animation class (com.animation.view) that cannot be
 * had here. Own code written from its caller (CounterUpdateTask, which sets a counter's new number and
 * then animates it): start() makes the counter swell and settle back, leaving its text as it is.
 */
package com.animation.view;

import android.widget.TextView;

public class CounterAnimator {
	final TextView counter;

	public CounterAnimator(TextView counter) {
		this.counter = counter;
	}

	public void start() {
		counter.animate().cancel();
		counter.setScaleX(1.4f);
		counter.setScaleY(1.4f);
		counter.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
	}
}
