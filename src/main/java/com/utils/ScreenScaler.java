/*
 * Holds one shared instance of app-wide values: the screen's landscape size, used to turn sizes
 * from a 1280 x 720 design into pixels, the table arrays of both game modes, and fields that one
 * screen writes for another to read. getInstance makes the instance lazily. It is sized first from
 * the system display metrics and again by attach once an activity exists. The static fields and
 * key strings are used without any instance. Nothing guards the shared state, so a value a screen
 * writes stays until another screen overwrites it.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.dradaza.bidwhist.R;
import com.model.BidSettings;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app-wide settings singleton: screen size and scaling from the 1280 x 720 design, the tables
 * of both modes, the keys of the player records and the state that screens hand to each other.
 */
public class ScreenScaler {
	/**
	 * Made on the first getInstance call and kept from then on; release clears only its handler,
	 * never the instance.
	 */
	private static ScreenScaler instance;

	// Game results handed from the table to the home screen.
	public static boolean playing;
	public static boolean wonFlag;
	public static boolean lostFlag;
	public static long pendingChips;
	public static int roundsPlayed;

	// Keys of a player record (the database columns) and of a saved bonus date.
	public static final String keyId = "user_id";
	public static final String nameKey = "user_name";
	public static final String imageKey = "user_image";
	public static final String keyChips = "chips";
	public static final String whistGamesKey = "played_whist";
	public static final String whistWinsKey = "won_whist";
	public static final String whistBostonKey = "boston_whist";
	public static final String bidWhistGamesKey = "played_bidwhist";
	public static final String bidWhistWinsKey = "won_bidwhist";
	public static final String bidWhistBostonKey = "boston_bidwhist";
	// The table's other names for the same keys.
	public static final String tableZ = nameKey, tableY = imageKey, tableX = keyId, scoreKey = keyChips,
			whistKey = whistGamesKey, bidWhistKey = bidWhistGamesKey, keyName = nameKey, keyPassword = imageKey,
			keyWgp = whistGamesKey, keyWgw = whistWinsKey, keyWhistBostonWon = whistBostonKey, keyBwgp = bidWhistGamesKey,
			keyBwgw = bidWhistWinsKey, keyBidWhistBostonWon = bidWhistBostonKey;
	public static final String keyDay = "day";
	public static final String keyMonth = "month";
	public static final String keyYear = "year";
	public static final String keyDayOfYear = "day_of_year";

	// Share targets offered by the home screen.
	public static final String[] appNames = { "WhatsApp", "Messenger", "Facebook", "Gmail", "Messages", "Twitter" };

	// The tables, the same index in every array; a game is played to its size in points and a win pays its reward.
	public final String[] tableNames = { "Rookie", "Amateur", "Semi Pro", "Pro", "Expert", "Master" };
	/**
	 * Bets, sizes and rewards line up by index with tableNames. For example, index 2 is Semi Pro:
	 * a 1000 bet, played to 7 points in bid whist and paying 2000. Every reward is twice its bet.
	 */
	public final long[] whistBets = { 100, 500, 1000, 5000, 10000, 50000 };
	public final long[] bidBets = { 100, 500, 1000, 5000, 10000, 50000 };
	public final int[] whistSizes = { 7, 7, 7, 7, 7, 7 };
	public final int[] bidSizes = { 5, 5, 7, 7, 9, 11 };
	public final long[] whistRewards = { 200, 1000, 2000, 10000, 20000, 100000 };
	public final long[] bidRewards = { 200, 1000, 2000, 10000, 20000, 100000 };
	// The table chosen on the home screen, at index 0, and its bet.
	public List<BidSettings> settingsList = new ArrayList<BidSettings>();
	/**
	 * Starts at the lowest table's bet.
	 */
	public long selectedBet = 100;

	// "bidwhist_mode" or "whist_mode".
	public String gameMode = "bidwhist_mode";
	public int deckType;
	public String playerCount = "4";
	public String keyList;
	public boolean tutorialActive;
	public boolean openedFromWinner;
	public boolean rewardPending;
	public int winStreak;
	public int myPoints;
	public int opponentPoints;
	public long bonusChips;
	public long totalChips;

	// Avatars by their 1-based number in a player record.
	public final int[] avatarImages = { R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3,
			R.drawable.avatar_4, R.drawable.avatar_5, R.drawable.avatar_6 };
	// The table's other name for the same avatars.
	public final int[] bidC = avatarImages;

	// Today's date, filled by the home screen, and the day of the 7-day bonus streak.
	public int dayOfMonth;
	public int month;
	public int year;
	public int dayOfYear;
	public int dayIndex;

	public Typeface typeface;
	public Handler gameHandler;
	public boolean isActive;
	public int tickCount;

	public int screenWidth;
	public int screenHeight;

	private ScreenScaler() {
		// The system display metrics make the sizes usable before any activity has called attach.
		setSize(Resources.getSystem().getDisplayMetrics());
	}

	public static ScreenScaler getInstance() {
		if (instance == null) {
			instance = new ScreenScaler();
		}
		return instance;
	}

	// The game is played in landscape: the width is the longer side.
	private void setSize(DisplayMetrics metrics) {
		// Example: metrics of 1080 x 1920 taken in portrait give screenWidth 1920 and screenHeight
		// 1080, the same result as in landscape.
		screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
		screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
	}

	// Takes the screen size from the activity's display.
	public void attach(Activity activity) {
		// The activity's metrics replace the system ones taken at construction, and every later
		// scale call uses them.
		setSize(activity.getResources().getDisplayMetrics());
	}

	// Drops what belongs to a closed screen.
	public static void release() {
		if (instance != null) {
			// The singleton outlives every screen, so a handler left here would stay reachable
			// after its screen closed.
			instance.gameHandler = null;
		}
	}

	public static boolean isTablet(Context context) {
		// Masking keeps only the size bits of screenLayout, and the comparison counts both large
		// and xlarge layouts as a tablet.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// A size of the 1280-wide design in pixels of this screen.
	public float scale(float size) {
		// Example: on a 1920-wide screen, scale(40) is 40 * 1920 / 1280 = 60. Float division keeps
		// any fraction.
		return size * screenWidth / 1280f;
	}

	public int scaleWidth(int width) {
		// Multiplying before dividing means integer division loses only the final fraction. On a
		// 1920-wide screen, scaleWidth(100) is 192000 / 1280 = 150, and scaleWidth(1) truncates
		// 1.5 to 1.
		return width * screenWidth / 1280;
	}

	public int scaleHeight(int height) {
		// Scales against the 720 design height, so on a 1080-high screen scaleHeight(100) is 150.
		return height * screenHeight / 720;
	}

	// The screens' other names for the three sizes above.
	public float scaleText(float size) {
		return scale(size);
	}

	public float scaleTextSize(float size) {
		return scale(size);
	}

	public float scaledTextSize(float size) {
		return scale(size);
	}

	public float scaleFont(float size) {
		return scale(size);
	}

	public int scaledWidth(int width) {
		return scaleWidth(width);
	}

	public int scaledHeight(int height) {
		return scaleHeight(height);
	}

	// Width (-1 match parent, -2 wrap content, else design units) and left, top and right margins.
	public static void setLayout(View view, int width, int left, int top, int right) {
		ScreenScaler scaler = getInstance();
		// The view must already carry margin layout params from its parent; params of any other
		// type make this cast fail.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// Negative widths are the -1 and -2 layout constants and pass through unscaled. Zero and
		// up are design units, so 640 on a 1920-wide screen becomes 960.
		params.width = width < 0 ? width : scaler.scaleWidth(width);
		params.leftMargin = scaler.scaleWidth(left);
		params.topMargin = scaler.scaleWidth(top);
		params.rightMargin = scaler.scaleWidth(right);
		// Handing the params back makes the view request a new layout with the changed sizes.
		view.setLayoutParams(params);
	}

	public static String formatChips(long chips) {
		// Locale.US fixes comma grouping whatever the device locale, so 1234567 becomes 1,234,567;
		// a negative value keeps its minus sign.
		return String.format(Locale.US, "%,d", chips);
	}

	public void logEvent(String category, String action, String label) {
		// Only writes to the log, under the tag Event, as category / action / label.
		Log.i("Event", category + " / " + action + " / " + label);
	}
}
