/*
 * A thin wrapper over Log.d; the one-argument form always uses the tag "DebugLog".
 */
package com.utils;

import android.util.Log;

/**
 * Debug messages to the Android log.
 */
public class DebugLog {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void log(String message) {
		Log.d("DebugLog", message);
	}
}
