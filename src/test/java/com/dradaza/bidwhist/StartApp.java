/*
 * Follows launches the way the system does. The package manager's launch intent names the first
 * activity, which is built and its main looper drained. Each later screen is opened from the
 * intent Robolectric recorded as started. launch, start and next are static so other tests can
 * reuse them, and texts collects visible text depth first. The test draws the decor view into a
 * bitmap under native graphics at the fixed 800 by 480 landscape configuration.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does: the launcher activity of the manifest, then each screen it
 * opens. Prints the texts the first screen shows and saves a screenshot to target/start.png.
 * README: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {

	/** Starts the launcher and returns the screen that it opens. */
	static Activity launch() {
		// The manifest's launcher entry is used rather than a named class, so the test follows
		// whatever activity the manifest declares.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher activity must itself start another screen; next fails the test if it does
		// not.
		return next(start(launcher));
	}

	static Activity start(Intent intent) {
		try {
			// The class is loaded from the intent's component name; a missing class becomes an
			// AssertionError, so callers need not handle a checked exception.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			ShadowLooper.idleMainLooper();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that the given one started last, as Android would. */
	static Activity next(Activity from) {
		// getNextStartedActivity removes the recorded intent from the queue, so each call to next
		// consumes one start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen was started from " + from, intent != null);
		return start(intent);
	}

	static void texts(View view, List<String> out) {
		// isShown is false when the view or any ancestor is not visible, so a hidden subtree is
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Empty text views are left out, and children are visited in index order, so the list
		// follows layout order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void start() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof Dashboard);
		View root = home.getWindow().getDecorView();
		List<String> shown = new ArrayList<String>();
		texts(root, shown);
		System.out.println("Screen: " + home.getClass().getSimpleName());
		System.out.println("Texts: " + shown);
		// The bitmap takes the decor view's laid-out size, so the view must have been measured and
		// laid out by setup().
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/start.png");
		// try-with-resources closes the stream even if compress throws; the quality value 100 has
		// no effect for PNG.
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
