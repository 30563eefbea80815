/*
 * Loads both fonts once in the constructor; regularFont, primaryFont and mainFont point at the
 * same object as typeface, and secondaryFont at the same object as titleFont.
 */
package com.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The app's two fonts, read from assets: the text font and the title font.
 */
public class FontSet {
	public Typeface typeface;
	public Typeface titleFont;
	// the screens' other names for the same two fonts
	public Typeface regularFont, primaryFont, mainFont, secondaryFont;

	public FontSet(AssetManager assets) {
		// createFromAsset throws when the file is missing, so a missing font makes the constructor
		// fail.
		typeface = Typeface.createFromAsset(assets, "fonts/regular.ttf");
		titleFont = Typeface.createFromAsset(assets, "fonts/title.ttf");
		regularFont = primaryFont = mainFont = typeface;
		secondaryFont = titleFont;
	}
}
