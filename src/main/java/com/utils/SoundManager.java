/*
 * Plays the game's short sounds from one SoundPool shared through static fields, while the loaded
 * sample ids sit on a single instance. getInstance makes that instance and calls init. Once
 * PreferenceManager.context is set, init builds the pool and starts loading ten raw sounds, and a
 * load-complete listener counts the successes for isReady. Each play call checks both the pool and
 * the sound setting. release frees the pool, so the next getInstance loads everything again into
 * the same instance.
 */
package com.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import com.dradaza.bidwhist.R;

/**
 * The game's short sounds in one SoundPool, played only while the sound setting is on.
 * The pool is loaded on first use and freed by release().
 */
public class SoundManager {
	private static SoundManager instance;
	public static SoundPool soundPool;
	private static int loaded;
	private static int streamId;

	public int clickSoundId, cardSoundId, dealSoundId, coinSoundId, collectSoundId, turnSoundId,
			lastCardSoundId, trickSoundId, winSoundId, loseSoundId;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		// Runs on every access, so the first call after the context is set loads the pool; later
		// calls return at once.
		init();
		return instance;
	}

	public static void init() {
		// Returns while a pool exists, so sounds load once per pool. Also returns while no context
		// is set, in which case a later getInstance tries again.
		if (soundPool != null || PreferenceManager.context == null) {
			return;
		}
		if (instance == null) {
			instance = new SoundManager();
		}
		loaded = 0;
		// At most five streams play at once, marked as game sonification.
		soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Status 0 is a successful load. Failed loads are not counted, so isReady stays
				// false if any sound fails.
				if (status == 0) {
					loaded++;
				}
			}
		});
		Context context = PreferenceManager.context;
		SoundManager sounds = instance;
		sounds.clickSoundId = soundPool.load(context, R.raw.click, 1);
		sounds.cardSoundId = soundPool.load(context, R.raw.card, 1);
		sounds.dealSoundId = soundPool.load(context, R.raw.deal, 1);
		sounds.coinSoundId = soundPool.load(context, R.raw.coin, 1);
		sounds.collectSoundId = soundPool.load(context, R.raw.collect, 1);
		sounds.turnSoundId = soundPool.load(context, R.raw.turn, 1);
		sounds.lastCardSoundId = soundPool.load(context, R.raw.last_card, 1);
		sounds.trickSoundId = soundPool.load(context, R.raw.trick, 1);
		sounds.winSoundId = soundPool.load(context, R.raw.win, 1);
		sounds.loseSoundId = soundPool.load(context, R.raw.lose, 1);
	}

	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		loaded = 0;
	}

	// True once every sound of the pool has loaded.
	public boolean isReady() {
		// 10 matches the number of load calls made in init.
		return soundPool != null && loaded == 10;
	}

	// The media volume as a fraction of its maximum.
	public float getVolume() {
		AudioManager audio = (AudioManager) PreferenceManager.context.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Example: volume 9 of a maximum of 15 gives 0.6. A maximum of 0 returns 0 instead of
		// dividing by zero.
		return max == 0 ? 0f : (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
	}

	private void play(int soundId) {
		if (soundPool != null && PreferenceManager.isSoundEnabled()) {
			// Plays at the same volume on both channels, with priority 1, loop 0 so it plays once,
			// and normal rate 1.0. The returned stream id is kept for stopSounds.
			streamId = soundPool.play(soundId, getVolume(), getVolume(), 1, 0, 1.0f);
		}
	}

	public void playClick() {
		play(clickSoundId);
	}

	// The table's other name for the click.
	public void playClickSound() {
		playClick();
	}

	public void playCardSound() {
		play(cardSoundId);
	}

	// Dealing starts.
	public void playSound() {
		play(dealSoundId);
	}

	public void playCoinSound() {
		play(coinSoundId);
	}

	public void playCollectSound() {
		play(collectSoundId);
	}

	public void playTurnSound() {
		play(turnSoundId);
	}

	public void playLastCardSound() {
		play(lastCardSoundId);
	}

	public void playTrickSound() {
		play(trickSoundId);
	}

	// Stops the sound last started.
	public void stopSounds() {
		if (soundPool != null) {
			soundPool.stop(streamId);
		}
	}

	public static void pauseSound() {
		if (soundPool != null) {
			// Pauses every active stream of the pool; resumeSound resumes only the streams paused
			// this way.
			soundPool.autoPause();
		}
	}

	public static void resumeSound() {
		if (soundPool != null) {
			soundPool.autoResume();
		}
	}
}
