/*
 * Only keeps the Activity it was built for.
 */
package com.utils;

import android.app.Activity;

/**
 * Layout help for one screen.
 */
public class LayoutHelper {
	final Activity activity;

	public LayoutHelper(Activity activity) {
		this.activity = activity;
	}
}
