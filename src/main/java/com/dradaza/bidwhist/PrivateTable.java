/*
 * This screen shows one button per table of the selected mode, keeping only tables whose bet times
 * three is at most the player's chips, and switching the mode rebuilds the list. A table button
 * fills one BidSettings from the parallel ScreenScaler arrays at its tag index and stores it as
 * the only entry of settingsList, together with the game mode and the selected bet. It then
 * records the chips as the last stake, opens Playingtwo at tablePosition 0 and finishes this
 * screen.
 */
package com.dradaza.bidwhist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.model.BidSettings;
import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

/**
 * The private table screen: the tables of the chosen mode whose bet the chips cover three times
 * (the home screen's own rule), each with its name and bet. Choosing one starts the game table
 * there as the play buttons do.
 */
public class PrivateTable extends BaseActivity implements View.OnClickListener {
	/**
	 * A shared singleton that holds the table arrays and the game mode; onClick writes to it
	 * before starting Playingtwo.
	 */
	ScreenScaler gameState = ScreenScaler.getInstance();
	SoundManager soundManager;
	FontSet fonts;
	FrameLayout closeFrame;
	RadioGroup modeGroup;
	LinearLayout tableList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_table);
		soundManager = SoundManager.getInstance();
		fonts = new FontSet(getAssets());
		((TextView) findViewById(R.id.setting_text)).setTypeface(fonts.typeface);
		closeFrame = (FrameLayout) findViewById(R.id.btn_close);
		modeGroup = (RadioGroup) findViewById(R.id.mode_group);
		tableList = (LinearLayout) findViewById(R.id.table_list);
		// Any gameMode other than "whist_mode" selects bid whist. The radio is checked before the
		// listener is attached, so only the explicit showTables call below builds the first list.
		modeGroup.check(gameState.gameMode.equals("whist_mode") ? R.id.mode_whist : R.id.mode_bidwhist);
		modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showTables();
			}
		});
		closeFrame.setOnClickListener(this);
		showTables();
	}

	/**
	 * This reads the radio group each time, so it follows the checked button rather than
	 * gameState.gameMode.
	 */
	boolean isWhist() {
		return modeGroup.getCheckedRadioButtonId() == R.id.mode_whist;
	}

	void showTables() {
		// Clearing first keeps a mode switch from adding buttons after the old ones.
		tableList.removeAllViews();
		// The chosen bets array must have at least as many entries as tableNames.
		long[] bets = isWhist() ? gameState.whistBets : gameState.bidBets;
		for (int i = 0; i < gameState.tableNames.length; i++) {
			// Example: with 3000 chips, a 1000 bet is shown (3000 ≤ 3000) and a 1500 bet is not.
			if (3 * bets[i] <= PreferenceManager.getChips()) {
				Button button = new Button(this);
				button.setTypeface(fonts.typeface);
				button.setText(gameState.tableNames[i] + "\nBet: " + ScreenScaler.formatChips(bets[i]));
				// The tag holds the index into the parallel arrays, and onClick casts it back to
				// Integer.
				button.setTag(i);
				button.setOnClickListener(this);
				tableList.addView(button);
			}
		}
	}

	@Override
	public void onClick(View view) {
		soundManager.playClick();
		if (view == closeFrame) {
			onBackPressed();
			return;
		}
		// Every clicked view other than closeFrame is a table button. The mode is read at click
		// time, so it matches the list on screen.
		int i = (Integer) view.getTag();
		boolean whist = isWhist();
		BidSettings bidSettings = new BidSettings();
		bidSettings.bet = whist ? gameState.whistBets[i] : gameState.bidBets[i];
		bidSettings.title = gameState.tableNames[i];
		bidSettings.size = whist ? gameState.whistSizes[i] : gameState.bidSizes[i];
		bidSettings.reward = whist ? gameState.whistRewards[i] : gameState.bidRewards[i];
		ScreenScaler.playing = true;
		gameState.gameMode = whist ? "whist_mode" : "bidwhist_mode";
		// Clearing first leaves exactly one settings entry, which matches the tablePosition 0
		// extra passed below.
		gameState.settingsList.clear();
		gameState.settingsList.add(bidSettings);
		gameState.selectedBet = bidSettings.bet;
		PreferenceManager.setLastStake(PreferenceManager.getChips());
		Intent intent = new Intent(getApplicationContext(), Playingtwo.class);
		intent.putExtra("tablePosition", 0);
		startActivity(intent);
		// Finishing removes this screen, so going back from the game does not return here.
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}
}
