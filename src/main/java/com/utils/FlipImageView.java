/*
 * Only stores flip settings: by default a 500 turn about the Y axis with X and Z off, and each
 * setter just overwrites one value.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that holds how it turns over: the duration and the axes that are enabled.
 */
public class FlipImageView extends ImageView {
	private int duration = 500;
	private boolean rotationX;
	private boolean rotationY = true;
	private boolean rotationZ;

	public FlipImageView(Context context) {
		super(context);
	}

	public FlipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setRotationXEnabled(boolean enabled) {
		rotationX = enabled;
	}

	public void setRotationYEnabled(boolean enabled) {
		rotationY = enabled;
	}

	public void setRotationZEnabled(boolean enabled) {
		rotationZ = enabled;
	}
}
