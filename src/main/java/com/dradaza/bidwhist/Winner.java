/*
 * Shows the end-of-match board for a four-player game. It reads a JSON string from the launching
 * intent's "DATA" extra and fills in avatars, seven-character names, team points and prize
 * amounts, then marks the winning team with a spinning glow and a pulsing cup. In bidwhist mode
 * the winner comes from "winnerGroup"; in whist mode it comes from a trick comparison. Either way
 * the result updates the win streak kept on the shared ScreenScaler singleton, and the first win
 * of a streak can bring up a rate dialog. The two buttons, enabled after 1.5 seconds, either post
 * a message to Playingtwo's handler or return to Dashboard, and both then finish this screen,
 * which stops the animations.
 */
package com.dradaza.bidwhist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import com.model.RoundScore;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Winner extends BaseActivity implements View.OnClickListener {
	
	Button btnContinue, btnLeave;
	TextView txtMyPrize, txtPartnerPrize, txtOpponentPrize1, txtOpponentPrize2, txtMyTotalScore, txtOpponentTotalScore;
	ImageView myBlockFrame, opponentBlockFrame, myAvatar, partnerAvatar, leftAvatar, rightAvatar, tagYou, icnVS, glowMyWinner, cupMyWinner, glowOpponentWinner, cupOpponentWinner, coin1, coin2, coin3, coin4;
	TextView myName, partnerName, leftName, rightName, winnerTitle;
	ImageView titleLine;
	/**
	 * Static, so it holds the handler of the most recently created Winner; its callback returns
	 * false for every message, so nothing is handled here.
	 */
	public static Handler callbackHandler;
	FontSet typefaces;

	/**
	 * Set once in onCreate from the match result and read right after to update the win streak;
	 * stays false when gameMode matches neither mode.
	 */
	boolean isMyWin;
	/**
	 * Prize amount read from the JSON whichever team won; the same value is shown under both
	 * players of the winning pair.
	 */
	int prize;

	SoundManager soundManager;
	
	/**
	 * Kept as a field so finish() and onDestroy() can cancel it, since it repeats forever.
	 */
	ObjectAnimator rotationAnimator;
	
	/**
	 * True from onPause until the next onResume, that is while the activity is not in the
	 * foreground.
	 */
	boolean paused = false;
	ScaleAnimation pulseAnimation;

	/**
	 * Spins the first view one full turn per cycle at the default animator duration, and pulses
	 * the second between 100% and 120% of its size around its centre, 500 ms each way; called once
	 * per onCreate with the winning side's glow and cup, replacing both animation fields.
	 */
	private void startPulseAnimation(ImageView spinningView, ImageView pulsingView) {
		// Continuous linear rotation of the glow
		rotationAnimator = ObjectAnimator.ofFloat(spinningView, "rotation", new float[]{0f, 360f});
		rotationAnimator.setInterpolator(new LinearInterpolator());
		// Each cycle restarts at 0 degrees, which looks the same as 360, so with linear timing the
		// spin has no visible jump or slowdown between turns.
		rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
		rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotationAnimator.start();

// Initialize scaling animation for pulsation
		pulseAnimation = new ScaleAnimation(
				1.0f, 1.2f,
				1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
		);
		pulseAnimation.setDuration(500);
		pulseAnimation.setRepeatCount(Animation.INFINITE);  // Continuous pulsation
		pulseAnimation.setRepeatMode(Animation.REVERSE);  // Reverse scaling back
		pulseAnimation.setInterpolator(new LinearInterpolator());  // Constant speed

// Start the scaling animation on the pulsing ImageView
		pulsingView.startAnimation(pulseAnimation);
	}

	@Override
    public void finish() {
        // The activity is finished first and the animations are cancelled after; an exception
        // while cancelling is only logged, since finishing has already been requested.
        super.finish();
		try {

		// Cancel animations to prevent leaks
			if (rotationAnimator != null) {
				rotationAnimator.cancel();
			}
			if (pulseAnimation != null) {
				pulseAnimation.cancel();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty so the back key does nothing, leaving the Continue and Leave buttons as the way
	 * off the board.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Sent to the game screen in milliseconds: 15 becomes a "time" of 15000.
	 */
	int countdownSeconds = 15;


	@Override
	public void onClick(View v) {
		if (v == btnContinue) {
			try {
				soundManager.playClick();
				// Builds {"data":{"time":15000},"en":"GS"} and sends it as msg.obj with what 1017
				// and arg1 11111 for Playingtwo's handler to act on.
				JSONObject jdata = new JSONObject();
				jdata.put("time", (countdownSeconds * 1000));
				JSONObject json = new JSONObject();
				json.put("data", jdata);
				json.put("en", "GS");
				Message msg = new Message();
				msg.what = 1017;
				msg.obj = json;
				msg.arg1 = 11111;
				// If the Playingtwo handler is not set, the message is dropped and this screen still
				// closes.
				if (Playingtwo.handler != null) {
					Playingtwo.handler.sendMessage(msg);
				}
				finish();
				screenScaler.logEvent("GAME STATUS", "On Click", "CONTINUE CLICK");
				// overridePendingTransition is called after finish() so the none/to_top pair
				// applies to this screen's exit.
				overridePendingTransition(R.anim.none,
						R.anim.to_top);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		else if (v == btnLeave) {
			soundManager.playClick();
			try {
					// Both flags are set on the shared singleton before Dashboard is started, so
					// they are already in place when it comes up.
					screenScaler.openedFromWinner = true;
					
					screenScaler.rewardPending = false;
					Intent i = new Intent(getApplicationContext(), Dashboard.class);
					// CLEAR_TOP returns to an existing Dashboard in the task and closes the
					// activities above it instead of stacking a new one.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
					// Message 147852 reaches Dashboard only if its UI handler is set; otherwise
					// nothing is sent and the screen still closes.
					if(Dashboard.uiHandler!=null)
					{
						Message ms=new Message();
						ms.what=147852;
						Dashboard.uiHandler.sendMessage(ms);
					}
					finish();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Compared with screenScaler.gameMode to pick how the winner is decided; any other mode leaves
	 * scores, prizes and highlights unset and counts as a loss for the streak.
	 */
	final String whistMode = "whist_mode";
	final String bidwhistMode = "bidwhist_mode";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner);
		callbackHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return false;
			}
		});
		
		getApplicationContext();
		soundManager = SoundManager.getInstance();
		typefaces=new FontSet(getAssets());
		winnerTitle = (TextView) findViewById(R.id.winnerTitle);
		titleLine = (ImageView) findViewById(R.id.title_line);
		myBlockFrame = (ImageView)findViewById(R.id.myBlockFrame);
		opponentBlockFrame = (ImageView)findViewById(R.id.opponentBlockFrame);
		myAvatar = (ImageView)findViewById(R.id.img_user1);
		partnerAvatar = (ImageView)findViewById(R.id.img_user2);
		leftAvatar = (ImageView)findViewById(R.id.img_user3);
		rightAvatar = (ImageView)findViewById(R.id.img_user4);
		tagYou = (ImageView)findViewById(R.id.tag_you1);
		icnVS = (ImageView)findViewById(R.id.icnVS);
		myName = (TextView)findViewById(R.id.txt_user_name1);
		partnerName = (TextView)findViewById(R.id.txt_user_name2);
		leftName = (TextView)findViewById(R.id.txt_user_name3);
		rightName = (TextView)findViewById(R.id.txt_user_name4);

		glowMyWinner = (ImageView)findViewById(R.id.glow_my_winner);
		cupMyWinner = (ImageView)findViewById(R.id.cup_my_winner);
		glowOpponentWinner = (ImageView)findViewById(R.id.glow_opponent_winner);
		cupOpponentWinner = (ImageView)findViewById(R.id.cup_opponent_winner);
		
		// Initially hide effects
		glowMyWinner.setVisibility(View.GONE);
		cupMyWinner.setVisibility(View.GONE);
		glowOpponentWinner.setVisibility(View.GONE);
		cupOpponentWinner.setVisibility(View.GONE);

		txtMyPrize = (TextView)findViewById(R.id.txtMyPrize);
		txtPartnerPrize = (TextView)findViewById(R.id.txtPartnerPrize);
		txtOpponentPrize1 = (TextView)findViewById(R.id.txtOpponentPrize1);
		txtOpponentPrize2 = (TextView)findViewById(R.id.txtOpponentPrize2);

		txtMyTotalScore = (TextView)findViewById(R.id.txtMyTotalScore);
		txtOpponentTotalScore = (TextView)findViewById(R.id.opponentTotalScore);

		btnContinue = (Button) findViewById(R.id.btnCountinue);
		btnLeave = (Button) findViewById(R.id.btnLeave);

		// Both buttons start disabled and the delayed runnable below enables them 1.5 s later, so
		// taps in the first moments of the board are ignored.
		btnLeave.setEnabled(false);
		btnContinue.setEnabled(false);

// Create a runnable to enable the buttons after 1.5 seconds
		new Handler().postDelayed(new Runnable() {
			public void run() {
				btnLeave.setEnabled(true);
				btnContinue.setEnabled(true);
			}
		}, 1500);

		coin1 = (ImageView)findViewById(R.id.coin1);
			coin2 = (ImageView)findViewById(R.id.coin2);
			coin3 = (ImageView)findViewById(R.id.coin3);
			coin4 = (ImageView)findViewById(R.id.coin4);
		winnerTitle.setTypeface(typefaces.typeface);
		myName.setTypeface(typefaces.typeface);
		partnerName.setTypeface(typefaces.typeface);
		leftName.setTypeface(typefaces.typeface);
		rightName.setTypeface(typefaces.typeface);

		txtMyPrize.setTypeface(typefaces.typeface);
		txtPartnerPrize.setTypeface(typefaces.typeface);
		txtOpponentPrize1.setTypeface(typefaces.typeface);
		txtOpponentPrize2.setTypeface(typefaces.typeface);
		txtMyTotalScore.setTypeface(typefaces.typeface);
		txtOpponentTotalScore.setTypeface(typefaces.typeface);

		btnContinue.setTypeface(typefaces.typeface);
		btnLeave.setTypeface(typefaces.typeface);
		btnContinue.setOnClickListener(this);
		btnLeave.setOnClickListener(this);

		try {
			
			Bundle extra = getIntent().getExtras();
			// The tutorial sends no "DATA": it reads as {}, which leaves the board unfilled.
			String playerDetail = extra.getString("DATA", "{}");
			JSONObject jsonPlayerDetail = new JSONObject(playerDetail);
			// Keys are read with getString/getInt, which throw JSONException when a key is
			// missing; the outer catch then skips all later setup, including points, prizes, the
			// win streak and the rate dialog.
			if(jsonPlayerDetail.getString("LeftImage").equals("")) {
				leftAvatar.setImageResource(screenScaler.avatarImages[0]);
			}
			else{
				// Image values are 1-based: "3" selects avatarImages[2], while an empty string
				// falls back to the first image.
				leftAvatar.setImageResource(screenScaler.avatarImages[Integer.valueOf(jsonPlayerDetail.getString("LeftImage")) - 1]);
			}
			if(jsonPlayerDetail.getString("TopImage").equals("")){
				partnerAvatar.setImageResource(screenScaler.avatarImages[0]);
			}
			else{
				partnerAvatar.setImageResource(screenScaler.avatarImages[Integer.valueOf(jsonPlayerDetail.getString("TopImage")) - 1]);
			}
			if(jsonPlayerDetail.getString("RightImage").equals("")){
				rightAvatar.setImageResource(screenScaler.avatarImages[0]);
			}
			else{
				rightAvatar.setImageResource(screenScaler.avatarImages[Integer.valueOf(jsonPlayerDetail.getString("RightImage")) - 1]);
			}
			// An empty saved path shows the default picture; otherwise the file is decoded and
			// scaled to 256x256 without filtering, and any exception or out-of-memory error while
			// decoding or scaling falls back to the default.
			if(PreferenceManager.getProfileImagePath().equals("")){
				myAvatar.setImageResource(PreferenceManager.getDefaultImageRes());
			}
			else{
				try {
					Bitmap d = BitmapFactory.decodeFile(PreferenceManager.getProfileImagePath());

					Bitmap roundBitmap = Bitmap.createScaledBitmap(d, 256, 256, false);
					myAvatar.setImageBitmap(roundBitmap);

				} catch(Exception | OutOfMemoryError e){
					e.printStackTrace();
					myAvatar.setImageResource(PreferenceManager.getDefaultImageRes());
				}

			}
			String userName = PreferenceManager.formatName(PreferenceManager.getUserName());
			// Each displayed name is formatted, then cut to its first 7 characters: a 10-character
			// name keeps characters 0 to 6 and drops the last three.
			if(userName.length() > 7) {
				userName = userName.substring(0, 7);
			}
			myName.setText(userName+"");

			userName = PreferenceManager.formatName(jsonPlayerDetail.getString("TopName"));
			if(userName.length() > 7) {
				userName = userName.substring(0, 7);
			}
			partnerName.setText(userName+"");

			userName = PreferenceManager.formatName(jsonPlayerDetail.getString("LeftName"));
			if(userName.length() > 7) {
				userName = userName.substring(0, 7);
			}
			leftName.setText(userName+"");

			userName = PreferenceManager.formatName(jsonPlayerDetail.getString("RightName"));
			if(userName.length() > 7) {
				userName = userName.substring(0, 7);
			}
			rightName.setText(userName+"");

			// The trick counts decide the winner only in whist mode, both as books over six (the
			// game sends "myTricks" already less six).
			int myTotalScore = jsonPlayerDetail.getInt("myTricks");
			// Only opponentTricks is reduced by six here: with myTricks 2 and opponentTricks 9 the
			// comparison is 2 against 3, and the opponents win.
			int opponentTotalScore = jsonPlayerDetail.getInt("opponentTricks") - 6;

			winnerTitle.setText("Winner Board");
			new RoundScore();
			// Bidwhist mode relies on the result sent in the JSON: "winnerGroup" equal to "mine"
			// means this player's team won, and the points text comes straight from SCORE_my and
			// SCORE_oppo.
			if(screenScaler.gameMode.equals(bidwhistMode)) {
				txtOpponentTotalScore.setText("Points : " + jsonPlayerDetail.getString("SCORE_oppo"));
				txtMyTotalScore.setText("Points : " + jsonPlayerDetail.getString("SCORE_my"));

				if (jsonPlayerDetail.getString("winnerGroup").equals("mine")) {				// my team has won this match
					isMyWin = true;
					prize = jsonPlayerDetail.getInt("prize");
					try {
						// The win sound plays only when the sound manager is ready, its pool
						// exists and sound is enabled; a failure is logged so the board still
						// fills in.
						if (soundManager.isReady() && SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
							SoundManager.soundPool.play(soundManager.winSoundId, soundManager.getVolume(), soundManager.getVolume(), 1, 0, 1.0f);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The same formatted prize appears under both winners, and "0" appears under
					// both losers.
					txtMyPrize.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					txtPartnerPrize.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					txtOpponentPrize1.setText("0");
					txtOpponentPrize2.setText("0");
					// Show glow and cup for my team winner
					glowMyWinner.setVisibility(View.VISIBLE);
					cupMyWinner.setVisibility(View.VISIBLE);
					startPulseAnimation(glowMyWinner,cupMyWinner);
				} else {
					// On a loss the two opponents get a red border; a bidwhist win sets no green
					// border, unlike a whist win.
					leftAvatar.setBackgroundResource(R.drawable.red_broder_user);
					rightAvatar.setBackgroundResource(R.drawable.red_broder_user);

					isMyWin = false;
					prize = jsonPlayerDetail.getInt("prize");
					try {
						if (soundManager.isReady() && SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
							SoundManager.soundPool.play(soundManager.loseSoundId, soundManager.getVolume(), soundManager.getVolume(), 1, 0, 1.0f);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					txtOpponentPrize1.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					txtOpponentPrize2.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					txtMyPrize.setText("0");
					txtPartnerPrize.setText("0");
					// Show glow and cup for opponent team winner
					glowOpponentWinner.setVisibility(View.VISIBLE);
					cupOpponentWinner.setVisibility(View.VISIBLE);
					startPulseAnimation(glowOpponentWinner,cupOpponentWinner);
				}
			}
			else if(screenScaler.gameMode.equals(whistMode)) {
				// Whist mode shows the running points kept on ScreenScaler instead of values from
				// the JSON.
				txtOpponentTotalScore.setText("Points : " + screenScaler.opponentPoints);
				txtMyTotalScore.setText("Points : " + screenScaler.myPoints);

				// The comparison is strictly greater, so equal counts go to the opponents' side.
				if (myTotalScore>opponentTotalScore) {	// my team has won this match
					myAvatar.setBackgroundResource(R.drawable.green_broder_user);
					partnerAvatar.setBackgroundResource(R.drawable.green_broder_user);
					txtMyPrize.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					txtPartnerPrize.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					isMyWin = true;
					prize = jsonPlayerDetail.getInt("prize");

					txtOpponentPrize1.setText("0");
					txtOpponentPrize2.setText("0");
					// Show glow and cup for my team winner
					glowMyWinner.setVisibility(View.VISIBLE);
					cupMyWinner.setVisibility(View.VISIBLE);
					startPulseAnimation(glowMyWinner,cupMyWinner);
				} else {
					txtOpponentPrize1.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					txtOpponentPrize2.setText(String.valueOf(screenScaler.formatChips((long)jsonPlayerDetail.getInt("prize"))));
					leftAvatar.setBackgroundResource(R.drawable.red_broder_user);
					rightAvatar.setBackgroundResource(R.drawable.red_broder_user);

					isMyWin = false;
					prize = jsonPlayerDetail.getInt("prize");
					txtMyPrize.setText("0");
					txtPartnerPrize.setText("0");
					// Show glow and cup for opponent team winner
					glowOpponentWinner.setVisibility(View.VISIBLE);
					cupOpponentWinner.setVisibility(View.VISIBLE);
					startPulseAnimation(glowOpponentWinner,cupOpponentWinner);
				}
			}

			boolean hasWon = isMyWin;
			if (hasWon) {
				// The streak lives on the shared ScreenScaler, so it carries across matches: a win
				// adds one and a loss resets it to 0.
				screenScaler.winStreak++;
			} else {
				screenScaler.winStreak = 0;
			}

			final int launch = 0;
			// The rate prompt appears only when this result brings the streak to exactly 1, the
			// app is not marked rated and Rate Now has not been tapped in this instance.
			if(screenScaler.winStreak==1 && !PreferenceManager.isRated() && !rateClicked) {

				try {

					rateDialog = new Dialog(this, R.style.Theme_Transparent);
					rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					rateDialog.setContentView(R.layout.alert_dialog1);
					// The dialog cannot be cancelled, so it closes only through Rate Now, the
					// close icon or onDestroy.
					rateDialog.setCancelable(false);
					rateDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					TextView title = (TextView) rateDialog.findViewById(R.id.title);
					TextView message = (TextView) rateDialog.findViewById(R.id.message);
					Button button1 = (Button) rateDialog.findViewById(R.id.button1);
					ImageView imgClose = (ImageView) rateDialog.findViewById(R.id.img_close);
					imgClose.setVisibility(View.VISIBLE);
					title.setTypeface(typefaces.typeface);
					message.setTypeface(typefaces.typeface);
					button1.setTypeface(typefaces.typeface);

					title.setText("Rate Us");
					message.setText("If you love our game, please take a moment to Rate it in the Play Store.");
					button1.setText("Rate Now");
					button1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
									if (!isFinishing()) {
										// Ignore repeated taps within one second
										if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
											return;
										}
										lastClickTime = SystemClock.elapsedRealtime();
										soundManager.playClick();

										// The dialog closes and rateClicked is set before the
										// network check, so the tap counts as handled even when
										// offline.
										rateDialog.dismiss();
										rateClicked = true;

										ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
										// is3g becomes true if any network, of any type, reports
										// CONNECTED; only then is the store opened and the app
										// marked rated, so an offline tap leaves it unrated.
										boolean is3g = false;
										if (manager != null) {
											NetworkInfo[] info = manager.getAllNetworkInfo();
											if (info != null) {
												for (int i = 0; i < info.length; i++) {
													if (info[i].getState() == NetworkInfo.State.CONNECTED) {
														is3g = true;
														break;
													}
												}
											}
										}

										if (is3g) {
											// The store app's market: link is tried first; if
											// starting it throws, for example when no app handles
											// that scheme, the web listing opens instead.
											try {
												Uri uri = Uri.parse("market://details?id=" + "com.dradaza.bidwhist");
												Intent intent = new Intent(Intent.ACTION_VIEW, uri);
												startActivity(intent);
											} catch (Exception e) {
												startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.dradaza.bidwhist")));
											}
											PreferenceManager.markRated();
										}

										if (launch == 1) {
											Intent i = new Intent(getApplicationContext(), Dashboard.class);
											i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(i);
											finish();
											screenScaler.logEvent("GAME STATUS", "On Click", "CONTINUE CLICK");
											overridePendingTransition(R.anim.none, R.anim.to_top);
										}
									}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

					imgClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
									if (!isFinishing()) {
										soundManager.playClick();

										rateDialog.dismiss();

										if (launch == 1) {
											Intent i = new Intent(getApplicationContext(), Dashboard.class);
											i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(i);
											finish();
											screenScaler.logEvent("GAME STATUS", "On Click", "CONTINUE CLICK");
											overridePendingTransition(R.anim.none, R.anim.to_top);
										}
									}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

					if (!isFinishing()) {
						// Show without focus so the dialog keeps the activity's system UI flags
						rateDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						rateDialog.show();
						rateDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
						// Clearing the flag once the dialog is shown lets it take key input focus
						// again.
						rateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					}
				} catch (OutOfMemoryError | Exception e) {
					e.printStackTrace();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A dialog still showing when the activity is destroyed is dismissed here, so its window
		// does not outlive the activity.
		if(rateDialog!=null && rateDialog.isShowing()) {
			rateDialog.dismiss();
		}
		// Destroyed without finish(), the endless rotation would run on and hold this screen.
		if (rotationAnimator != null) {
			rotationAnimator.cancel();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		paused = false;
	}


	/**
	 * Shared singleton captured when the activity is constructed, before onCreate; it holds game
	 * mode, points, win streak and flags between screens, and provides avatar images, chip
	 * formatting and event logging.
	 */
	ScreenScaler screenScaler = ScreenScaler.getInstance();

  /**
   * Created in onCreate only when the rate prompt is due and stays null otherwise, which onDestroy
   * checks before dismissing.
   */
  Dialog rateDialog;

  
  /**
   * Set true when Rate Now is tapped; it starts false for each new Winner instance.
   */
  boolean rateClicked = false;

  /**
   * elapsedRealtime of the last accepted Rate Now tap, used to drop taps that come less than 1000
   * ms after it.
   */
  long lastClickTime = 0;
}
