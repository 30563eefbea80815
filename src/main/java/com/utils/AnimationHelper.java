/*
 * Builds the staggered coin flight in two steps: createAnimations makes the timed sets, and
 * setupTranslations then adds the same move to each one, so it must run second.
 */
package com.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Animations for a group of coins that fly one after another from one point to another.
 */
public class AnimationHelper {
	public Animation[] animations;

	// One animation per coin, each starting a little after the one before.
	public void createAnimations(int count) {
		animations = new Animation[count];
		for (int i = 0; i < count; i++) {
			AnimationSet set = new AnimationSet(true);
			// Example: five coins start at 0, 80, 160, 240 and 320 ms, and the last one lands at
			// 920 ms.
			set.setStartOffset(i * 80L);
			set.setDuration(600);
			set.setInterpolator(new DecelerateInterpolator());
			animations[i] = set;
		}
	}

	// Every coin moves from (fromX, fromY) to (toX, toY), in pixels.
	public void setupTranslations(int fromX, int toX, int fromY, int toY) {
		// The offsets are relative to each view's own position: from (100, 200) to (400, 50) moves
		// every coin by (300, -150).
		for (Animation animation : animations) {
			((AnimationSet) animation).addAnimation(new TranslateAnimation(0, toX - fromX, 0, toY - fromY));
		}
	}
}
