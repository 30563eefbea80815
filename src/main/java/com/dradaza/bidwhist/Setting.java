/*
 * The switches start from the stored preferences, and each change is written to PreferenceManager
 * right away with a click sound. Deck and mode are compared only on close. onBackPressed, which
 * the close button also uses, maps the radios back to values; if either value differs from
 * gameState and Dashboard's handler exists, it sends them as JSON in message 1018.
 */
package com.dradaza.bidwhist;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

/**
 * The settings screen. Sound, vibration, notifications and turn alert are stored as they are
 * switched. The deck and game mode go to the home screen as message 1018 when the screen closes
 * with a changed choice; the home screen then relaunches with them.
 */
public class Setting extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	ScreenScaler gameState = ScreenScaler.getInstance();
	SoundManager soundManager;
	FrameLayout closeFrame;
	Switch soundSwitch, vibrationSwitch, notificationSwitch, turnAlertSwitch;
	RadioGroup deckGroup, modeGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		soundManager = SoundManager.getInstance();
		((TextView) findViewById(R.id.setting_text)).setTypeface(new FontSet(getAssets()).typeface);
		closeFrame = (FrameLayout) findViewById(R.id.btn_close);
		soundSwitch = (Switch) findViewById(R.id.sound_switch);
		vibrationSwitch = (Switch) findViewById(R.id.vibration_switch);
		notificationSwitch = (Switch) findViewById(R.id.notification_switch);
		turnAlertSwitch = (Switch) findViewById(R.id.turn_alert_switch);
		deckGroup = (RadioGroup) findViewById(R.id.deck_group);
		modeGroup = (RadioGroup) findViewById(R.id.mode_group);

		// The switches are set before their listeners are attached, so loading the stored values
		// writes nothing back and plays no click.
		soundSwitch.setChecked(PreferenceManager.isSoundEnabled());
		vibrationSwitch.setChecked(PreferenceManager.isVibrationEnabled());
		notificationSwitch.setChecked(PreferenceManager.isNotificationEnabled());
		turnAlertSwitch.setChecked(PreferenceManager.isTurnAlertEnabled());
		// A deckType of 1 selects the second deck radio; any other value shows the first.
		deckGroup.check(gameState.deckType == 1 ? R.id.deck_two : R.id.deck_one);
		modeGroup.check(gameState.gameMode.equals("whist_mode") ? R.id.mode_whist : R.id.mode_bidwhist);

		soundSwitch.setOnCheckedChangeListener(this);
		vibrationSwitch.setOnCheckedChangeListener(this);
		notificationSwitch.setOnCheckedChangeListener(this);
		turnAlertSwitch.setOnCheckedChangeListener(this);
		closeFrame.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Buttons are matched by identity; a button not listed here still plays the click.
		if (button == soundSwitch) {
			PreferenceManager.setSoundEnabled(checked);
		} else if (button == vibrationSwitch) {
			PreferenceManager.setVibrationEnabled(checked);
		} else if (button == notificationSwitch) {
			PreferenceManager.setNotificationEnabled(checked);
		} else if (button == turnAlertSwitch) {
			PreferenceManager.setTurnAlertEnabled(checked);
		}
		soundManager.playClick();
	}

	@Override
	public void onClick(View view) {
		// closeFrame is the only view with this listener, so any click closes the screen.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		soundManager.playClick();
		// The radio is mapped back to deckType: 1 for the second deck, 0 otherwise. Example:
		// deck_two checked while deckType is 0 gives deck 1, so the message is sent.
		int deck = deckGroup.getCheckedRadioButtonId() == R.id.deck_two ? 1 : 0;
		String mode = modeGroup.getCheckedRadioButtonId() == R.id.mode_whist ? "whist_mode" : "bidwhist_mode";
		// Without a Dashboard handler, a changed choice is dropped; gameState itself is never
		// updated here.
		if ((deck != gameState.deckType || !mode.equals(gameState.gameMode)) && Dashboard.uiHandler != null) {
			Message message = new Message();
			message.what = 1018;
			// Example body: {"deck":1,"mode":"whist_mode"}. The mode is always one of two fixed
			// strings, so no quoting beyond these literals is needed.
			message.obj = "{\"deck\":" + deck + ",\"mode\":\"" + mode + "\"}";
			Dashboard.uiHandler.sendMessage(message);
		}
		// The message is queued before the screen finishes.
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}
}
