package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that turns over when tapped, about the axes that are enabled, in the set duration.
 */
public class FlipImageView extends ImageView {
	private int duration = 500;
	private boolean rotationX;
	private boolean rotationY = true;
	private boolean rotationZ;
	private boolean flipped;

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

	@Override
	public boolean performClick() {
		flipped = !flipped;
		float turn = flipped ? 180f : 0f;
		animate().rotationX(rotationX ? turn : 0f).rotationY(rotationY ? turn : 0f).rotation(rotationZ ? turn : 0f)
				.setDuration(duration);
		return super.performClick();
	}
}
