package com.dradaza.bidwhist;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradaza.game.GameState;
import com.bidding.BidRecord;
import com.utils.BaseActivity;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {

	public static final int MESSAGE_FINISH_ACTIVITY = 2009;
	public static final int MESSAGE_ERROR = 2010;

	public static Handler handler;
	static int bidIndex;
	static int bidLevel2;
	static boolean gamePaused;
	static int bidTarget;
	static int trickCount;
	static int seatTurn;
	static int dealerSeat;
	static int leadSeat;
	static TextView statusLabel;
	static TextView timerLabel;
	public static long delayMillis2 = 100L;
	static boolean animating2;

	FrameLayout tableLayout;
	FrameLayout tableLayout2;

	int endX;
	int cardWidth;
	int cardHeight;
	int endY;

	ImageView leftCardLeft;
	ImageView bidImage;
	ImageView kittyOverlayImage;
	ImageView trumpIcon;

	TextView messageText;

	int startX2;
	int startY2;

	ImageView leftCard;
	ImageView bottomCard;
	ImageView crownUser;
	ImageView bidArrow;

	ImageView actionImage;
	ImageView actionImageB;
	ImageView actionImageC;
	ImageView actionImageD;

	TextView bidLabelOne;
	TextView bidLabelTwo;
	TextView bidLabelThree;
	TextView bidLabelFour;

	LinearLayout bidLayoutSeat1;
	LinearLayout bidLayoutSeat2;
	LinearLayout bidLayoutSeat3;
	LinearLayout bidLayoutSeat4;

	TextView scoreLabelA;
	TextView scoreLabelB;
	TextView cardCountLabelA;
	TextView cardCountLabelB;

	ImageView bidWinnerIcon;
	ImageView kittyIcon;

	TextView spareHands;

	FrameLayout overlayFrame;
	FrameLayout hintLayout;
	Button hintButton;
	TextView hintText;
	TextView kittyLabel;
	TextView messageText2;

	Timer roundTimer;

	TextView roundCounter;

	LinearLayout bidPanel;
	Button passButton;
	TextView bidPromptText;
	Button detailButton;

	private ImageView leftTrickCard;

	private ImageView overlayImageRight;

	ImageView dealerIcon;

	final int totalCards;
	final String bidwhistModeKey;
	final String classicModeKey;
	final String[] suitCodes;

	ImageView handViews[];

	int selectedCardIndex;
	int trickIndex;

	int oneWinCount;
	int tallyCountB;
	int tallyCountD;
	int fourWinCount;

	int highestBid;
	int passCount;

	boolean bidding;
	boolean animating;

	FrameLayout seatFrames[];
	ImageView seatIcons[];
	TextView seatCounters[];

	FrameLayout greenDeckCardFrames[];
	ImageView greenDeckCards[];
	TextView greenDeckCounters[];

	FrameLayout redDeckWinnerCardFrames[];
	TextView redDeckWinnerCounters[];

	FrameLayout greenDeckWinnerCardFrames[];
	TextView greenDeckWinnerCounters[];

	boolean playStarted;
	boolean cardsDealt;

	int elapsedSeconds;
	long animationDuration;
	String ledCard;

	boolean awaitingCards;
	boolean readyForDeal;

	int dimColor;
	int dimColor2;

	int playCount;
	boolean animateEnabled;

	ImageView handViewsOne[];
	ImageView handViewsTwo[];
	ImageView handViewsThree[];
	ImageView handViewsFour[];

	int bidSeat;
	int lastPlayedSeat;

	GameState gameState;

	boolean extraPlay;

	int roundNumber;

	boolean inputEnabled;

	int cardsDealt2;
	int lastPlayIndex;
	int bonusCount;

	String[] cardNames;
	int[] backIcons;
	int[] altCardResIds;

	ArrayList<String> selectedCards2 = new ArrayList<String>();

	Button[] bidButtons;

	int selectedBid;

	HashMap<Integer, BidRecord> playerStates = new HashMap<Integer, BidRecord>();

	String defaultOrder;
	int bidRounds;
	boolean bidLocked;
	boolean hasSavedOrder;
	boolean extraScoreAdded;

	/**
	 * Seat 1 gets the on-screen bid panel; any other seat bids through a BotBidTask posted on the
	 * shared static handler. Callers must run this on the thread that owns the views.
	 */
	static void showBidOptions(Playingtwo playingtwo, int seat) {

		if (seat == 1) {

			playingtwo.bidPanel.bringToFront();
			playingtwo.defaultOrder = playingtwo.gameState.bidSuit;

			for (Button button : playingtwo.bidButtons) {
				button.setBackgroundResource(R.drawable.btnbid1);
				button.setEnabled(true);
			}

			// Pass stays enabled while any of seats 2, 3 or 4 has no BidRecord yet, or a bid suit
			// is already set. When all three have a record and no suit is set, the else branch
			// disables pass.
			if (!playingtwo.playerStates.containsKey(4)
					|| !playingtwo.playerStates.containsKey(3)
					|| !playingtwo.playerStates.containsKey(2)
					|| !playingtwo.gameState.bidSuit.equals("")) {

				// The null checks keep this from throwing when a seat has not bid yet. When all
				// three other seats have passed, the highlighted bid goes back to 0.
				if (playingtwo.playerStates.get(4) != null
						&& playingtwo.playerStates.get(3) != null
						&& playingtwo.playerStates.get(2) != null
						&& playingtwo.playerStates.get(4).passed
						&& playingtwo.playerStates.get(3).passed
						&& playingtwo.playerStates.get(2).passed) {
					playingtwo.selectedBid = 0;
				}

				playingtwo.highlightBid(playingtwo.selectedBid);

				playingtwo.passButton.setEnabled(true);
				playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);

				if (playingtwo.playerStates.containsKey(4)
						&& playingtwo.playerStates.containsKey(3)
						&& playingtwo.playerStates.containsKey(2)
						&& playingtwo.gameState.bidSuit.equals("")
						&& playingtwo.playerStates.get(4).passed
						&& playingtwo.playerStates.get(3).passed
						&& playingtwo.playerStates.get(2).passed) {
					playingtwo.passButton.setEnabled(false);
					playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);
				}

			} else {
				playingtwo.passButton.setEnabled(false);
				playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);
			}

			// When seats 2, 3 and 4 have all passed, pass is disabled whatever the branches above
			// set, so seat 1 has to pick a bid.
			if (playingtwo.playerStates.containsKey(4)
					&& playingtwo.playerStates.containsKey(3)
					&& playingtwo.playerStates.containsKey(2)
					&& playingtwo.playerStates.get(4).passed
					&& playingtwo.playerStates.get(3).passed
					&& playingtwo.playerStates.get(2).passed) {

				new StringBuilder("<<<<<CARDS VAL : USER ")
						.append(playingtwo.playerStates.get(Integer.valueOf(4)).passed).append("  ")
						.append(playingtwo.playerStates.get(Integer.valueOf(3)).passed).append("  ")
						.append(playingtwo.playerStates.get(Integer.valueOf(2)).passed);

				playingtwo.passButton.setEnabled(false);
				playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);
			}

			playingtwo.bidPromptText.setText(String.valueOf("Select your bidwhist \n"
					+ PreferenceManager.getBidMessage()));
			playingtwo.bidPanel.setVisibility(View.VISIBLE);
			playingtwo.bidPanel.bringToFront();
			return;
		}

		// other seats bid after a short delay
		Handler delayHandler = handler;
		// The handler is null until createMessageHandler runs; if it is null, no bot bid is
		// scheduled and bidding stops at this seat.
		if (delayHandler != null) {
			delayHandler.postDelayed(new BotBidTask(playingtwo, seat), 1500L);
		}

	}

	/**
	 * Every step sits in one try block, so if one view is null the exception is only printed and
	 * the steps after it are skipped.
	 */
	final void resetTable() {

		try {
			int index = 0;

			bidding = false;
			highestBid = 0;

			scoreLabelA.setText("0");
			scoreLabelB.setText("0");
			cardCountLabelA.setText("0");
			cardCountLabelB.setText("0");

			bidLabelOne.setText("0");
			bidLabelTwo.setText("0");
			bidLabelThree.setText("0");
			bidLabelFour.setText("0");

			spareHands.setText("0");

			oneWinCount = 0;
			tallyCountB = 0;
			tallyCountD = 0;
			fourWinCount = 0;

			passCount = 0;
			playCount = 0;
			lastPlayIndex = -1;
			bidSeat = 0;
			lastPlayedSeat = 0;

			leftTrickCard.setVisibility(View.GONE);
			overlayImageRight.setVisibility(View.GONE);
			bidArrow.setVisibility(View.INVISIBLE);

			// seatCounters sets the bound here, so each array indexed in this loop must be at
			// least as long as it.
			for (int seat = 0; seat < seatCounters.length; seat++) {
				seatCounters[seat].setText("0");
				greenDeckCounters[seat].setText("0");
				seatIcons[seat].setColorFilter(dimColor);
				greenDeckCards[seat].setColorFilter(dimColor);
				redDeckWinnerCounters[seat].setText("0");
				greenDeckWinnerCounters[seat].setText("0");
			}

			for (int seat = 0; seat < greenDeckCardFrames.length; seat++) {
				greenDeckCardFrames[seat].setVisibility(View.GONE);
				seatFrames[seat].setVisibility(View.GONE);
				greenDeckWinnerCardFrames[seat].setVisibility(View.GONE);
				redDeckWinnerCardFrames[seat].setVisibility(View.GONE);
			}

			kittyIcon.setVisibility(View.GONE);
			kittyLabel.setVisibility(View.GONE);
			bidWinnerIcon.setVisibility(View.INVISIBLE);
			hintLayout.setVisibility(View.GONE);

			gameState.currentSuit = "N";
			ledCard = "";
			gameState.trumpSuit = "N";

			crownUser.setVisibility(View.GONE);
			readyForDeal = true;

			// The timer is cancelled and dropped so it cannot fire into the freshly reset table.
			if (roundTimer != null) {
				roundTimer.cancel();
				roundTimer = null;
			}

			bidLayoutSeat3.setVisibility(View.GONE);
			bidLayoutSeat4.setVisibility(View.GONE);
			bidLayoutSeat2.setVisibility(View.GONE);
			bidLayoutSeat1.setVisibility(View.GONE);

			playerStates.clear();
			selectedCards2.clear();
			selectedBid = 0;
			bidIndex = 0;

			// handViewsTwo sets the bound here, so the other four hand arrays must be at least as
			// long as it.
			for (; index < handViewsTwo.length; index++) {
				handViews[index].setVisibility(View.GONE);
				handViewsTwo[index].setVisibility(View.GONE);
				handViewsOne[index].setVisibility(View.GONE);
				handViewsThree[index].setVisibility(View.GONE);
				handViewsFour[index].setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This removes by position, so cardIndex must lie within handCards or remove throws.
	 */
	private void removeCard(int cardIndex) {
		bottomCard.setVisibility(View.VISIBLE);
		bottomCard.bringToFront();
		invalidateLayout();

		gameState.handCards.remove(cardIndex);
		arrangeTrick();

	}

	/**
	 * For any seat other than 1, the seat argument is ignored and the turn goes to
	 * gameState.nextSeat.
	 */
	static void startPlayingTurn(Playingtwo playingtwo, int seat) {

		playingtwo.detailButton.setEnabled(true);

		if (seat == 1) {
			playingtwo.cardsDealt = true;
			playingtwo.playStarted = true;
			playingtwo.sendPlayingTurn(1);
			return;
		}

		playingtwo.sendPlayingTurn(playingtwo.gameState.nextSeat);

	}

	private void animatePlay(String cardToPlay) {

		if (leftCard.getAnimation() != null) {

			leftCard.clearAnimation();

		}
		
		leftCard.setVisibility(View.GONE);
		leftCardLeft.setBackgroundResource(R.drawable.back_card);
		leftCard.setBackgroundResource(R.drawable.back_card);

		// The match is by substring and the loop does not break, so when several names match, the
		// last one picks the face. Cards containing the trump suit use altCardResIds. With no
		// match, the card keeps the back image.
		for (int index = 0; index < cardNames.length; index++) {

			if (cardToPlay.contains(cardNames[index])) {

				if (cardToPlay.contains(gameState.trumpSuit)) {
					leftCardLeft.setBackgroundResource(altCardResIds[index]);
					leftCard.setBackgroundResource(altCardResIds[index]);

				} else {
					leftCardLeft.setBackgroundResource(backIcons[index]);
					leftCard.setBackgroundResource(backIcons[index]);

				}

			}

		}

		AnimationSet set2 = new AnimationSet(true);

		final RotateAnimation animation = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, (float) 0.50,
				Animation.RELATIVE_TO_SELF, (float) 0.50);

		animation.setStartOffset(50);
		animation.setDuration(animationDuration - 50);

		set2.addAnimation(animation);

		// Translation offsets are relative to the view's own position. For example, startX2 = 100
		// and endX = 400 move it 300 px right.
		int animOne = endX - startX2;
		int animTwo = endY - startY2;

		new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ")
				.append(isRoundCard(cardToPlay));

		final TranslateAnimation animTran = new TranslateAnimation(0, animOne,
				0, animTwo);

		animTran.setDuration(animationDuration);
		set2.addAnimation(animTran);

		// With fill-after off, the flying copy snaps back when the animation ends. The end
		// listener hides it and shows leftCard at the destination instead.
		set2.setFillAfter(false);

		tableLayout2.bringToFront();
		tableLayout.invalidate();

		leftCardLeft.bringToFront();
		tableLayout2.invalidate();

		leftCardLeft.setVisibility(View.VISIBLE);
		

		if (animateEnabled) {

			leftCardLeft.startAnimation(set2);

		} else {
			leftCardLeft.setVisibility(View.GONE);
			leftCard.setVisibility(View.VISIBLE);
			leftCard.bringToFront();
			tableLayout2.invalidate();

			arrangeCardViews();
		}

		// The played card is taken out of the hand right away, without waiting for the animation
		// to end.
		removePlayedCard(cardToPlay, gameState.playerSeat);

		if (extraPlay == true) {
			renderPlayerHand(4, gameState.playerSeat);
		}

		invalidateLayout();

		set2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

				try {
					leftCardLeft.setVisibility(View.GONE);
					leftCard.setVisibility(View.VISIBLE);
					leftCard.bringToFront();
					tableLayout2.invalidate();

					arrangeCardViews();
				} catch (Exception ex) {

					ex.printStackTrace();
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * Every call replaces the static handler, so the last instance to call this receives all later
	 * messages, including bot bids.
	 */
	final void createMessageHandler() {

		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// 2026 is ignored here. The callback always returns false, so
				// Handler.handleMessage still runs afterwards.
				if (msg.what == 2026) {
					return false;
				}

				if (msg.what == MESSAGE_FINISH_ACTIVITY) {

					// These flags are set before finish() so the next screen can read them.
					ScreenScaler.continueRoundFlag = true;
					ScreenScaler.indicatorCounter = delayMillis2;

					finish();

				} else if (msg.what == 1017) {

					// arg1 11111 starts a new game from scratch, and 22222 moves on to the next
					// round.
					if (msg.arg1 == 11111) {

						try {
							
							playerStates.clear();

							PreferenceManager
									.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

							clearScoreLabels(Playingtwo.this);
							tallyDisplay(Playingtwo.this, false, false);
							resetCounters(Playingtwo.this);

							gameState.trickHistory.clear();

							resetTrickState(Playingtwo.this);

							trickIndex = 0;
							bonusCount = 0;

							roundNumber = 1;

							roundCounter.setText("");

							defaultOrder = "";
							bidRounds = 0;
							bidLocked = false;

							inputEnabled = false;

							leftTrickCard.setVisibility(View.GONE);
							overlayImageRight.setVisibility(View.GONE);

							leftTrickCard.setBackgroundResource(0);
							overlayImageRight.setBackgroundResource(0);

							tableLayout2.invalidate();

							elapsedSeconds = 0;
							cardsDealt2 = 0;

							Playingtwo.this.actionImage.setEnabled(false);
							Playingtwo.this.detailButton.setEnabled(false);

							Playingtwo.this.overlayFrame
									.setVisibility(View.INVISIBLE);
							Playingtwo.this.actionImage
									.setVisibility(View.VISIBLE);

							Playingtwo.this.actionImageB
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageC
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageD
									.setVisibility(View.VISIBLE);

							elapsedSeconds = elapsedSeconds / 1000;
							elapsedSeconds = (int) Math
									.round(elapsedSeconds);

							gameState.tableCards.clear();

							gameState.handCards.clear();

							Playingtwo.animating2 = false;
							resetTable();
							Playingtwo.this.messageText.setText("");

							Playingtwo.this.trumpIcon.setImageResource(0);

							Playingtwo.this.trumpIcon
									.setVisibility(View.INVISIBLE);

							Playingtwo.this.dealerIcon.setImageResource(0);

							Playingtwo.this.dealerIcon
									.setVisibility(View.INVISIBLE);

							// When the coin balance still covers delayMillis2, the activity stays
							// open and returns here. Otherwise the dashboard is told to finish
							// with arg1 = 1, and this activity closes.
							if (PreferenceManager
									.getCoins() >= delayMillis2) {

								new StringBuilder("INDCND condition TRUE")
										.append(delayMillis2)
										.append(" . . . ")
										.append(PreferenceManager.getCoins());

								printMoney4(Playingtwo.this);

								return false;
							}

							Message message = new Message();
							message.what = MESSAGE_FINISH_ACTIVITY;
							message.arg1 = 1;

							if (Dashboard.uiHandler != null) {
								Dashboard.uiHandler
										.sendMessage(message);
							}

							finish();

						} catch (Exception e) {

							e.printStackTrace();
							new StringBuilder("INDCND condition FALSE  .EXCEPTION . . .")
									.append(e);

						}

					} else if (msg.arg1 == 22222) {
						// The round number goes up before the reset, so the label already shows
						// the new round.
						roundNumber++;
						roundCounter.setText(getString(R.string.round) + "-"
								+ String.valueOf(roundNumber));
						try {

							PreferenceManager
									.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

							clearScoreLabels(Playingtwo.this);
							tallyDisplay(Playingtwo.this, false, false);
							resetCounters(Playingtwo.this);

							gameState.trickHistory.clear();

							resetTrickState(Playingtwo.this);

							hasSavedOrder = false;

							bonusCount = 0;

							defaultOrder = "";
							bidRounds = 0;
							bidLocked = false;

							trickIndex = 0;

							leftTrickCard.setVisibility(View.GONE);
							overlayImageRight.setVisibility(View.GONE);

							leftTrickCard.setBackgroundResource(0);
							overlayImageRight.setBackgroundResource(0);

							tableLayout2.invalidate();

							elapsedSeconds = 0;

							inputEnabled = false;

							Playingtwo.this.actionImage.setEnabled(false);
							Playingtwo.this.detailButton.setEnabled(false);

							Playingtwo.this.overlayFrame
									.setVisibility(View.INVISIBLE);
							Playingtwo.this.actionImage
									.setVisibility(View.VISIBLE);

							Playingtwo.this.actionImageB
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageC
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageD
									.setVisibility(View.VISIBLE);

							elapsedSeconds = elapsedSeconds / 1000;
							elapsedSeconds = (int) Math
									.round(elapsedSeconds);

							gameState.tableCards.clear();

							gameState.handCards.clear();

							Playingtwo.animating2 = false;
							resetTable();

							Playingtwo.this.extraScoreAdded = false;
							Playingtwo.this.messageText.setText("");

							Playingtwo.this.trumpIcon.setImageResource(0);

							Playingtwo.this.trumpIcon
									.setVisibility(View.INVISIBLE);

							Playingtwo.this.dealerIcon.setImageResource(0);

							Playingtwo.this.dealerIcon
									.setVisibility(View.INVISIBLE);

							// Unlike the new-game path, this always goes on to play without
							// checking coins.
							playingTrick2(Playingtwo.this);

						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				} else if (msg.what == MESSAGE_ERROR) {

					resetTable();
					int counter = msg.arg2;
					int status = msg.arg1;
					try {

						Message message = new Message();
						message.what = MESSAGE_FINISH_ACTIVITY;
						message.arg1 = status;

						// For status 100, delayMillis2 (a long) is cut down to an int for arg2.
						// Any other status forwards the counter it arrived with.
						if (status == 100) {
							message.arg2 = (int) delayMillis2;
						} else {
							message.arg2 = counter;
						}

						if (Dashboard.uiHandler != null) {
							Dashboard.uiHandler.sendMessage(message);
						}

					} catch (Exception e) {

						e.printStackTrace();
					}

					finish();

				} else if (msg.what == 1083) {

					// Bid state and the trump icon are cleared before beginRound, so the new round
					// starts without the old bid.
					defaultOrder = "";
					bidRounds = 0;
					bidLocked = false;
					trumpIcon.setImageResource(0);
					trumpIcon.setVisibility(View.INVISIBLE);

					beginRound();

				} else if (msg.what == 1013) {

					// msg.obj must be non-null here; a null obj throws, and nothing catches it in
					// this branch.
					animating = true;
					sendPayload(msg.obj.toString());

				} else if (msg.what == 1008) {

					animating = true;
					handleTurnMessage(msg.obj.toString());

				} else if (msg.what == 1062) {

					Intent intent = new Intent(getApplicationContext(),
							Winner.class);
					intent.putExtra("Tutorial", true);

					Playingtwo.this.startActivity(intent);
					Playingtwo.this.overridePendingTransition(
							R.anim.from_righttoleft, R.anim.none);

					resetTable();

					finish();

				} else if (msg.what == 1016) {

					try {
						for (ImageView imageView : handViews) {

							imageView.setColorFilter(dimColor2);
						}

						clearScoreLabels(Playingtwo.this);

						// The payload must look like {"data":{"card":[...],"hukam":n}}. A parse
						// error is only printed and may leave the hand partly rebuilt.
						JSONObject json = new JSONObject(msg.obj.toString())
								.getJSONObject("data");

						JSONArray jsonString = json.getJSONArray("card");

						// The hand is cleared first, so the server's list fully replaces it.
						gameState.handCards.clear();

						for (int index = 0; index < jsonString.length(); index++) {

							String cardName = jsonString.getString(index);

							gameState.handCards.add(cardName);

						}

						animating = true;

						awaitingCards = false;

						if (bidImage.getAnimation() != null) {
							bidImage.clearAnimation();
						}

						// A 12-card hand is padded to 13 with the "U-0-0" entry, so the layout
						// always gets 13 entries.
						if (gameState.handCards.size() == 12) {

							gameState.handCards.add("U-0-0");

						}

						arrangeTrick();

						bidImage.setVisibility(View.GONE);
						kittyOverlayImage.setVisibility(View.GONE);
						// hukam is read after arrangeTrick. If it is missing, the cards are
						// already laid out but the hint and tally steps below are skipped.
						int hukam = json.getInt("hukam");

						messageText2.setVisibility(View.GONE);

						if (hukam == 1) {

							cardsDealt = true;

							hintLayout.setVisibility(View.VISIBLE);

							hintButton.setVisibility(View.GONE);
							hintText.setText(R.string.hide_one_card);

							tallyDisplay(Playingtwo.this, true, true);

						} else {
							cardsDealt = false;
							tallyDisplay(Playingtwo.this, true, false);
						}

					} catch (Exception error) {

						error.printStackTrace();
					}

				}

				return false;
			}
		});

	}

	/**
	 * This builds {"data":{"seat","cs","time":12000,"hs":0},"en":"PT"} and hands it to
	 * sendPayload. Exceptions are only printed.
	 */
	private void sendPlayingTurn(int seat) {

		try {

			JSONObject json = new JSONObject();
			json.put("seat", seat);

			json.put("cs", gameState.currentSuit);
			json.put("time", 12000);
			json.put("hs", 0);

			JSONObject object = new JSONObject();

			object.put("data", json);
			object.put("en", "PT");

			new StringBuilder(">>>>>>...>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>. SEND PLAYING TURN::: ")
					.append(object.toString());

			sendPayload(object.toString());

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

}
