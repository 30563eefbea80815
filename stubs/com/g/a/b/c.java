/*
 * Small replacement for an outside particle library (obfuscated name com.g.a.b.c) that cannot be
 * had here. Own code written from its caller (Dailybonus): a modifier that scales a particle of
 * the burst (com.g.a.d) from one size to another over the first part of its life.
 */
package com.g.a.b;

public class c {
	final float startScale;
	final float endScale;
	final int durationMillis;

	public c(float startScale, float endScale, int durationMillis) {
		this.startScale = startScale;
		this.endScale = endScale;
		this.durationMillis = durationMillis;
	}

	public float scaleAt(float millis) {
		return startScale + (endScale - startScale) * Math.min(1f, millis / durationMillis);
	}
}
