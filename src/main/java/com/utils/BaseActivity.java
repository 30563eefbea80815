/*
 * Prepares PreferenceManager in every subclass's onCreate, so a subclass that calls super.onCreate
 * first can read preferences right away.
 */
package com.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity most screens extend: it makes the stored preferences ready before a screen reads them.
 */
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager.init(this);
	}
}
