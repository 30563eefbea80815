/*
 * Checks the private table picker opened from the home screen: which tables the current chips
 * allow, what choosing one writes into the shared ScreenScaler singleton and sends to the table,
 * and that Close finishes the screen. It reuses DashboardTest's launch, tap and click helpers.
 */
package com.dradaza.bidwhist;

import static com.dradaza.bidwhist.DashboardTest.click;
import static com.dradaza.bidwhist.DashboardTest.launch;
import static com.dradaza.bidwhist.DashboardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {
	/**
	 * ScreenScaler is a singleton shared by all tests. setUp resets its mode because choosing a
	 * table changes it.
	 */
	ScreenScaler scaler = ScreenScaler.getInstance();

	@Before
	public void setUp() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		SoundManager.release();
		// In bidwhist mode the list is built from bidBets, which the first test counts against.
		scaler.gameMode = "bidwhist_mode";
	}

	/** Opens the private table screen from the home screen's button. */
	static PrivateTable open(Dashboard dashboard) {
		tap(dashboard, R.id.private_table_Btn);
		return Robolectric.buildActivity(PrivateTable.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
	}

	@Test
	public void offersOnlyTheTablesTheChipsAllow() {
		PrivateTable screen = open(launch());
		LinearLayout list = screen.findViewById(R.id.table_list);
		int allowed = 0;
		for (long bet : scaler.bidBets) {
			// This is the same three-times-bet rule the table checks on opening.
			if (3 * bet <= PreferenceManager.getChips()) {
				allowed++;
			}
		}
		// At least one table must be out of reach, so the filter is actually exercised.
		assertTrue(allowed < scaler.tableNames.length);
		assertEquals(allowed, list.getChildCount());
		assertEquals(scaler.tableNames[0] + "\nBet: " + ScreenScaler.formatChips(scaler.bidBets[0]),
				((Button) list.getChildAt(0)).getText().toString());
	}

	@Test
	public void choosingATableStartsTheGameThereInTheChosenMode() {
		PrivateTable screen = open(launch());
		click(screen.findViewById(R.id.mode_whist));
		click(((LinearLayout) screen.findViewById(R.id.table_list)).getChildAt(1));
		Intent table = shadowOf(screen).getNextStartedActivity();
		assertEquals(Playingtwo.class.getName(), table.getComponent().getClassName());
		// The chosen table is copied as the only entry of settingsList. The intent therefore
		// always carries position 0, even for the second table.
		assertEquals(0, table.getIntExtra("tablePosition", -1));
		assertEquals("whist_mode", scaler.gameMode);
		assertEquals(1, scaler.settingsList.size());
		assertEquals(scaler.tableNames[1], scaler.settingsList.get(0).title);
		// The whist mode picked above makes the bet come from whistBets rather than bidBets.
		assertEquals(scaler.whistBets[1], scaler.settingsList.get(0).bet);
	}

	@Test
	public void closeFinishes() {
		PrivateTable screen = open(launch());
		click(screen.findViewById(R.id.btn_close));
		assertTrue(screen.isFinishing());
	}
}
