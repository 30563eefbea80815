/*
 * Small replacement for an outside particle library (obfuscated name com.g.a.d) that cannot be had
 * here. Own code written from its caller (Dailybonus): a burst of images of one drawable that fly
 * out from the centre of the screen with random speeds and a constant acceleration, changed over
 * their life by fade (com.g.a.b.a) and scale (com.g.a.b.c) modifiers and set up by initializers
 * (com.g.a.a.d), then removed.
 */
package com.g.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class d {
	final Activity activity;
	final int count;
	final int drawableRes;
	float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
	float accelerationX, accelerationY;
	/** How long a particle lives, in ms. */
	public long e = 1500;
	/** Fade modifiers. */
	public final List<com.g.a.b.a> j = new ArrayList<com.g.a.b.a>();
	/** Initializers. */
	public final List<com.g.a.a.d> k = new ArrayList<com.g.a.a.d>();
	final List<com.g.a.b.c> scaleModifiers = new ArrayList<com.g.a.b.c>();
	final Random random = new Random();

	public d(Activity activity, int count, int drawableRes) {
		this.activity = activity;
		this.count = count;
		this.drawableRes = drawableRes;
	}

	/** Speed ranges along x and y, in dp per ms (a negative y goes up). */
	public d a(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
		this.minSpeedX = minSpeedX;
		this.maxSpeedX = maxSpeedX;
		this.minSpeedY = minSpeedY;
		this.maxSpeedY = maxSpeedY;
		return this;
	}

	/** Acceleration in dp per ms per ms, towards an angle in degrees (0 is right, 90 is down). */
	public d a(float acceleration, int angleDegrees) {
		accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angleDegrees)));
		accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angleDegrees)));
		return this;
	}

	/** Emits the burst on the next frame, with the modifiers and initializers added by then. */
	public d a() {
		final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		root.post(new Runnable() {
			public void run() {
				emit(root);
			}
		});
		return this;
	}

	public d a(com.g.a.b.a modifier) {
		j.add(modifier);
		return this;
	}

	public d a(com.g.a.b.c modifier) {
		scaleModifiers.add(modifier);
		return this;
	}

	void emit(final ViewGroup root) {
		final float density = activity.getResources().getDisplayMetrics().density;
		for (int i = 0; i < count; i++) {
			final ImageView particle = new ImageView(activity);
			particle.setImageResource(drawableRes);
			for (com.g.a.a.d initializer : k) {
				initializer.initialize(particle, random);
			}
			root.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			final float startX = (root.getWidth() - particle.getDrawable().getIntrinsicWidth()) / 2f;
			final float startY = (root.getHeight() - particle.getDrawable().getIntrinsicHeight()) / 2f;
			final float speedX = between(minSpeedX, maxSpeedX) * density;
			final float speedY = between(minSpeedY, maxSpeedY) * density;
			ValueAnimator animator = ValueAnimator.ofFloat(0f, e);
			animator.setDuration(e);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator animation) {
					float millis = (Float) animation.getAnimatedValue();
					particle.setTranslationX(startX + speedX * millis + accelerationX * density * millis * millis / 2);
					particle.setTranslationY(startY + speedY * millis + accelerationY * density * millis * millis / 2);
					float alpha = 1f;
					for (com.g.a.b.a fade : j) {
						alpha = Math.min(alpha, fade.alphaAt(millis, e));
					}
					particle.setAlpha(alpha);
					for (com.g.a.b.c scale : scaleModifiers) {
						particle.setScaleX(scale.scaleAt(millis));
						particle.setScaleY(scale.scaleAt(millis));
					}
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					root.removeView(particle);
				}
			});
			animator.start();
		}
	}

	float between(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
}
