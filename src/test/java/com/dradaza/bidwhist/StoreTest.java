/*
 * Exercises the in-app store screen: its six slots, the close button, a purchase that ends in the
 * failed-purchase dialog, and a restore with nothing bought. tap waits past the tap guard before
 * each click and then drains the looper. dialogText reads a view from the newest dialog and first
 * asserts that the dialog is showing.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Before
	public void setUp() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
	}

	private Store open() {
		return Robolectric.buildActivity(Store.class).setup().get();
	}

	/** Taps a view as a player would, past the store's one-second tap guard. */
	private void tap(Store store, int id) {
		// Two seconds clears the one-second guard with margin, and the idle after the click runs
		// whatever the click posted.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		store.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithFiveSlotsAndRestore() {
		Store store = open();
		// The test name counts five product slots plus restore; prisesix is the restore entry
		// tapped in the last test.
		int[] slots = { R.id.priseone, R.id.prisetwo, R.id.prisethree, R.id.prisefour, R.id.prisefivee, R.id.prisesix };
		for (int id : slots) {
			assertTrue(store.findViewById(id).isShown());
		}
		// The fifth product's label is expected to read REMOVE ADS.
		assertEquals("REMOVE ADS", ((TextView) store.findViewById(R.id.point_fivee)).getText().toString());
	}

	@Test
	public void closeFinishes() {
		Store store = open();
		tap(store, R.id.btn_close);
		assertTrue(store.isFinishing());
	}

	@Test
	public void buyEndsInFailedPurchaseDialog() {
		// A device with the billing service: the stand-in answers unpaid.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Registering the billing service and an intent filter for its BIND action makes the
		// package manager resolve that bind intent to a service.
		ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
		shadowOf(pm).addServiceIfNotPresent(billing);
		shadowOf(pm).addIntentFilterForService(billing, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
		Store store = open();
		tap(store, R.id.priseone);
		// With the service resolvable, tapping the first product ends in the failed-purchase
		// title.
		assertEquals(store.getString(R.string.purchased_failed_title), dialogText(R.id.title));
	}

	@Test
	public void restoreWithoutPurchaseSaysNoneFound() {
		Store store = open();
		// No billing service is registered here; restore then shows the no-purchase title and
		// message.
		tap(store, R.id.prisesix);
		assertEquals(store.getString(R.string.restoren_title), dialogText(R.id.title));
		assertEquals(store.getString(R.string.restoren_msg), dialogText(R.id.msg));
	}
}
