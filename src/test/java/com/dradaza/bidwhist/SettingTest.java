/*
 * Checks the settings screen as opened from the home screen. Its four switches must write to
 * PreferenceManager, and sound off must silence the click sound on the home screen. Deck and mode
 * choices must reach the home screen on close, while backing out with no changes must start
 * nothing. The launch, tap, click and started helpers come from DashboardTest, and setUp
 * initialises preferences and releases SoundManager before each test.
 */
package com.dradaza.bidwhist;

import static com.dradaza.bidwhist.DashboardTest.click;
import static com.dradaza.bidwhist.DashboardTest.launch;
import static com.dradaza.bidwhist.DashboardTest.started;
import static com.dradaza.bidwhist.DashboardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Before
	public void setUp() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		SoundManager.release();
	}

	/** Opens the settings from the home screen's settings button. */
	static Setting open(Dashboard dashboard) {
		tap(dashboard, R.id.setting_btn);
		// The settings activity is built from the intent the home screen recorded as started, as
		// the system would launch it.
		return Robolectric.buildActivity(Setting.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
	}

	@Test
	public void switchesAreStoredAndSoundOffSilencesClicks() {
		Dashboard dashboard = launch();
		Setting setting = open(dashboard);
		// One click on each switch must leave all four off, so for a fresh preference store each
		// one starts on.
		click(setting.findViewById(R.id.sound_switch));
		click(setting.findViewById(R.id.vibration_switch));
		click(setting.findViewById(R.id.notification_switch));
		click(setting.findViewById(R.id.turn_alert_switch));
		assertFalse(PreferenceManager.isSoundEnabled());
		assertFalse(PreferenceManager.isVibrationEnabled());
		assertFalse(PreferenceManager.isNotificationEnabled());
		assertFalse(PreferenceManager.isTurnAlertEnabled());
		// clearPlayed forgets earlier sounds, so wasResourcePlayed reports only the chip button
		// tap that follows.
		shadowOf(SoundManager.soundPool).clearPlayed();
		tap(dashboard, R.id.chip_btn);
		assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.click));
		// A second click turns sound back on, and the same tap plays the click again.
		click(setting.findViewById(R.id.sound_switch));
		tap(dashboard, R.id.chip_btn);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void deckAndModeGoToTheHomeScreenAsMessage1018() {
		ScreenScaler scaler = ScreenScaler.getInstance();
		// Starting from deck 0 and bid whist makes both choices below real changes.
		scaler.deckType = 0;
		scaler.gameMode = "bidwhist_mode";
		Dashboard dashboard = launch();
		Setting setting = open(dashboard);
		click(setting.findViewById(R.id.deck_two));
		click(setting.findViewById(R.id.mode_whist));
		click(setting.findViewById(R.id.btn_close));
		assertTrue(setting.isFinishing());
		assertEquals(1, scaler.deckType);
		assertEquals("whist_mode", scaler.gameMode);
		// After a changed choice, closing makes the home screen start Dashboard again.
		assertEquals(Dashboard.class.getName(), started(dashboard));
	}

	@Test
	public void backFinishesAndUnchangedChoicesSendNothing() {
		Setting setting = open(launch());
		setting.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(setting.isFinishing());
		// With nothing changed, back only finishes the screen and starts no activity.
		assertNull(shadowOf(setting).getNextStartedActivity());
	}
}
