/*
 * Small replacement for an outside particle library (obfuscated name com.g.a.b.a) that cannot be
 * had here. Own code written from its caller (Dailybonus): a modifier that fades a particle of the
 * burst (com.g.a.d) out between two times of its life (by default over all of it).
 */
package com.g.a.b;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class a {
	final long startMillis;
	/** End of the fade in ms, or -1 for the end of the particle's life. */
	final long endMillis;
	final Interpolator interpolator;

	public a() {
		this(0, -1, new LinearInterpolator());
	}

	public a(long startMillis, long endMillis, Interpolator interpolator) {
		this.startMillis = startMillis;
		this.endMillis = endMillis;
		this.interpolator = interpolator;
	}

	/** Opacity at that time of a particle's life: full before the start, none from the end on. */
	public float alphaAt(float millis, long lifeMillis) {
		long end = endMillis < 0 ? lifeMillis : endMillis;
		if (millis <= startMillis) {
			return 1f;
		}
		if (millis >= end) {
			return 0f;
		}
		return 1f - interpolator.getInterpolation((millis - startMillis) / (end - startMillis));
	}
}
