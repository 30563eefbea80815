package com.dradaza.bidwhist;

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
import com.utils.BaseActivity;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {

	int bidStep;
	boolean bidding;
	SoundManager gameController;


	int oneWinCount;
	int twoWinCount;

	int threeWinCount;
	int fourWinCount;

	public static int cardCount;
	public static int trickCount;
	public static boolean animationRunning;

	// seat that won the bid
	public static int bidWinnerSeat;

	final int seatCount;
	final String bidWord;
	final String bidwhistModeKey;
	final int bidRangeMax;
	final int kittyLimit;


	ImageView[] bidImagesB;
	FrameLayout tableLayout;
	FrameLayout tableLayout2;
	LinearLayout bidLayout;
	public static TextView scoreLabelA;
	public static TextView bottomLabel;
	public static TextView bottomBidLabel;
	TextView messageText;
	public static Handler handler;
	ImageView partnerCard;
	ImageView leftCard;
	ImageView rightCard;
	ImageView bottomCard;
	ImageView trumpIcon;
	Button detailButton;

	int bidLevel;
	boolean bostonMade;
	// animation
	boolean animationRunning2;
	private boolean handFinished;
	long animationDuration; // animation time in milliseconds
	int lastPlayed;
	boolean humanTurn;
	boolean forceBid;
	boolean autoPlay;
	boolean cardsDealt;
	int tricksPlayed;
	ScreenScaler gameSettings;

	GameState gameState;
	int highestBid;
	int teamTricks;
	int opponentTricks;

	// Records a won trick, sweeps the played cards to the winner and checks whether the hand is over.
	static void handleTrickWon(Playingtwo playingtwo, int winner) {
		try {
			JSONObject data = new JSONObject();
			data.put("w", winner);
			// Seats 1 and 3 form the player's team and every other seat counts for the opponents,
			// so "hc" holds the winning team's running book count, not the seat's.
			if (winner != 1 && winner != 3) {
				playingtwo.opponentTricks++;
				data.put("hc", playingtwo.opponentTricks);
			} else {
				playingtwo.teamTricks++;
				data.put("hc", playingtwo.teamTricks);
			}
			data.put("m", new JSONArray());
			JSONObject message = new JSONObject();
			message.put("data", data);
			message.put("en", "WOR");
			// The result is serialized and parsed back below, so the winner and count used from
			// here on are the values read out of this JSON.
			String json = message.toString();
			playingtwo.tricksPlayed++;
			// Sent only when player one holds a single card, the scoreboard is showing and its
			// handler exists.
			if (playingtwo.gameState.playerOneHand.size() == 1 && Scoreboard.isShowing) {
				Message scoreMessage = new Message();
				scoreMessage.what = 770077;
				if (Scoreboard.handler != null) {
					Scoreboard.handler.sendMessage(scoreMessage);
				}
			}
			// Trick state is cleared before the sweep animation starts, so the next trick begins
			// empty; playedCount is reset again below.
			playingtwo.gameState.playedCount = 0;
			playingtwo.gameState.trickCards.clear();
			playingtwo.animationRunning2 = false;
			playingtwo.humanTurn = true;
			playingtwo.forceBid = false;
			playingtwo.cardsDealt = false;
			playingtwo.gameState.leadSuit = "N";
			playingtwo.gameState.seatOneCard = "";
			playingtwo.gameState.seatTwoCard = "";
			playingtwo.gameState.seatThreeCard = "";
			playingtwo.gameState.seatFourCard = "";
			GameState.trickInProgress = false;
			// Playable cards are refreshed only when a human is playing.
			if (!playingtwo.autoPlay) {
				playingtwo.updatePlayableCards();
			}
			try {
				JSONObject received = new JSONObject(json).getJSONObject("data");
				final int trickWinner = received.getInt("w");
				// The value is not used; the call only requires "m" to be present, otherwise the
				// catch below skips the rest.
				received.getJSONArray("m");
				final int handCount = received.getInt("hc");
				playingtwo.setActiveSeat(0);
				if (trickWinner == 1) {
					playingtwo.oneWinCount++;
				} else if (trickWinner == 2) {
					playingtwo.twoWinCount++;
				} else if (trickWinner == 3) {
					playingtwo.threeWinCount++;
				} else if (trickWinner == 4) {
					playingtwo.fourWinCount++;
				}
				playingtwo.lastPlayed = -1;
				playingtwo.gameState.playedCount = 0;

				if (trickWinner >= 1 && trickWinner <= 4) {
					// Card width scales from 132 px on a 1280-wide screen. For example, a
					// 1920-wide screen gives 198, and cardHeight becomes 198 * 182 / 132 = 273.
					int cardWidth = playingtwo.gameSettings.screenWidth * 132 / 1280;
					int targetX;
					int targetY;
					// Seat 1 sweeps to bottom-left, seat 3 to top centre (the negative Y is above
					// the view), seat 4 to left-middle and seat 2 to the right.
					if (trickWinner == 1) {
						targetX = (int) (cardWidth / 1.5);
						targetY = (int) (playingtwo.gameSettings.screenHeight - cardWidth * 1.33);
					} else if (trickWinner == 3) {
						targetX = playingtwo.gameSettings.screenWidth / 2 - cardWidth / 2;
						targetY = (int) -(cardWidth / 1.2);
					} else if (trickWinner == 4) {
						targetX = (int) (cardWidth / 1.5);
						targetY = (int) (playingtwo.gameSettings.screenHeight / 2 - cardWidth * 1.33);
					} else {
						int cardHeight = cardWidth * 182 / 132;
						targetX = (int) (playingtwo.gameSettings.screenWidth - cardHeight - cardWidth / 1.5);
						targetY = (int) (playingtwo.gameSettings.screenHeight / 2 - cardWidth * 1.33);
					}

					AnimationSet partnerSet = new AnimationSet(true);
					// The rotation starts 50 ms late and runs 50 ms shorter, so it ends together
					// with the move.
					RotateAnimation partnerRotate = new RotateAnimation(0.0F, 180.0F,
							Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					partnerRotate.setStartOffset(50L);
					partnerRotate.setDuration(playingtwo.animationDuration - 50L);
					partnerSet.addAnimation(partnerRotate);
					// The deltas are measured from each card's own layout position, so all four
					// cards end at the same target.
					TranslateAnimation partnerMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.partnerCard.getLeft(), 0.0F,
							targetY - playingtwo.partnerCard.getTop());
					partnerMove.setDuration(playingtwo.animationDuration);
					partnerSet.addAnimation(partnerMove);
					// Without fill-after the cards snap back when the animation ends; the delayed
					// runnable below hides them after the same duration.
					partnerSet.setFillAfter(false);

					AnimationSet leftSet = new AnimationSet(true);
					RotateAnimation leftRotate = new RotateAnimation(0.0F, 90.0F,
							Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					leftRotate.setStartOffset(50L);
					leftRotate.setDuration(playingtwo.animationDuration - 50L);
					leftSet.addAnimation(leftRotate);
					TranslateAnimation leftMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.leftCard.getLeft(), 0.0F,
							targetY - playingtwo.leftCard.getTop());
					leftMove.setDuration(playingtwo.animationDuration);
					leftSet.addAnimation(leftMove);
					leftSet.setFillAfter(false);

					TranslateAnimation bottomMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.bottomCard.getLeft(), 0.0F,
							targetY - playingtwo.bottomCard.getTop());
					bottomMove.setDuration(playingtwo.animationDuration);
					bottomMove.setFillAfter(false);

					AnimationSet rightSet = new AnimationSet(true);
					RotateAnimation rightRotate = new RotateAnimation(0.0F, -90.0F,
							Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					rightRotate.setStartOffset(50L);
					rightRotate.setDuration(playingtwo.animationDuration - 50L);
					rightSet.addAnimation(rightRotate);
					TranslateAnimation rightMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.rightCard.getLeft(), 0.0F,
							targetY - playingtwo.rightCard.getTop());
					rightMove.setDuration(playingtwo.animationDuration);
					rightSet.addAnimation(rightMove);
					rightSet.setFillAfter(false);

					playingtwo.partnerCard.startAnimation(partnerSet);
					playingtwo.leftCard.startAnimation(leftSet);
					playingtwo.bottomCard.startAnimation(bottomMove);
					playingtwo.rightCard.startAnimation(rightSet);
					final Playingtwo activity = playingtwo;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// the swept cards leave the table
							activity.partnerCard.setVisibility(View.INVISIBLE);
							activity.leftCard.setVisibility(View.INVISIBLE);
							activity.bottomCard.setVisibility(View.INVISIBLE);
							activity.rightCard.setVisibility(View.INVISIBLE);
						}
					}, playingtwo.animationDuration);
				}

				final Playingtwo activity = playingtwo;
				playingtwo.gameController.playTrickSound();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// show the winning team's book count
						if (trickWinner == 1 || trickWinner == 3) {
							scoreLabelA.setText(String.valueOf(handCount));
						} else {
							bottomLabel.setText(String.valueOf(handCount));
						}
					}
				}, 600L);
				// Auto-play skips every end-of-hand check and only schedules the next turn.
				if (playingtwo.autoPlay) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							activity.nextTurn();
						}
					}, 1300L);
					return;
				}
				// Taking all 13 books by either team sets bostonMade.
				if (playingtwo.teamTricks >= 13) {
					playingtwo.bostonMade = true;
				}
				if (playingtwo.opponentTricks >= 13) {
					playingtwo.bostonMade = true;
				}
				new StringBuilder(">>>>>>>>>>.....GAME TYPE::::").append(bidWinnerSeat);
				// a bid counts the books above the first six
				boolean handOver;
				boolean decided = false;
				// A bid counts books above six. With highestBid 4, the bidders need 10, and the
				// defenders set them once they pass 13 - 10 = 3, at their fourth book.
				if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
					if (bidWinnerSeat == 1 || bidWinnerSeat == 3) {
						StringBuilder builder = new StringBuilder(">>>>>>>>>>.....total tricks to be done::::");
						builder.append(playingtwo.highestBid + 6);
						// Success is declared only once both of the bidding team's hands are
						// empty, but a set can end the hand early.
						if (playingtwo.teamTricks >= playingtwo.highestBid + 6
								&& playingtwo.gameState.playerOneHand.size() == 0
								&& playingtwo.gameState.playerThreeHand.size() == 0) {
							playingtwo.messageText.setText(String.valueOf(" Your team made \n" + playingtwo.teamTricks
									+ " book(s) Opponents lose! "));
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							decided = true;
						} else if (playingtwo.opponentTricks > 13 - (playingtwo.highestBid + 6)) {
							playingtwo.messageText.setText(String.valueOf("You lost, bidwhist cannot be\n obtained! Opponents made\n "
									+ playingtwo.opponentTricks + " book(s)\n"));
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							decided = true;
						}
					} else if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
						if (playingtwo.opponentTricks >= playingtwo.highestBid + 6
								&& playingtwo.gameState.playerFourHand.size() == 0
								&& playingtwo.gameState.playerTwoHand.size() == 0) {
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							decided = true;
						} else if (playingtwo.teamTricks > 13 - (playingtwo.highestBid + 6)) {
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							playingtwo.messageText.setText(String.valueOf(" Your team made \n"
									+ playingtwo.teamTricks + " book(s) Opponents lose! "));
							decided = true;
						}
					}
				} else {
					// In the other mode, a side wins with its book threshold and the other side
					// holding at least one book, and only after seats 2 and 4 are out of cards.
					if (playingtwo.opponentTricks >= 6 && playingtwo.teamTricks > 0
							&& playingtwo.gameState.playerFourHand.size() == 0
							&& playingtwo.gameState.playerTwoHand.size() == 0) {
						stopTimers();
						playingtwo.detailButton.setEnabled(false);
						decided = true;
					} else if (playingtwo.teamTricks > 6 && playingtwo.opponentTricks > 0
							&& playingtwo.gameState.playerFourHand.size() == 0
							&& playingtwo.gameState.playerTwoHand.size() == 0) {
						stopTimers();
						playingtwo.detailButton.setEnabled(false);
						decided = true;
					}
				}
				// The hand also ends when player one has no cards left, even if no result was
				// declared.
				if (decided) {
					handOver = true;
				} else if (playingtwo.gameState.playerOneHand.size() > 0) {
					handOver = false;
				} else {
					stopTimers();
					handOver = true;
				}
				if (handOver) {
					stopTimers();
					playingtwo.handFinished = true;
					playingtwo.setInputEnabled(false);
					// In bidwhist mode the hands that are left are revealed and the trump icon is
					// cleared.
					if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
						stopTimers();
						playingtwo.trumpIcon.setImageResource(0);
						playingtwo.trumpIcon.setVisibility(View.INVISIBLE);
						playingtwo.messageText.bringToFront();
						playingtwo.showRemainingCards(4, playingtwo.gameState.playerFourHand);
						playingtwo.showRemainingCards(3, playingtwo.gameState.playerThreeHand);
						playingtwo.showRemainingCards(2, playingtwo.gameState.playerTwoHand);
						playingtwo.showRemainingCards(1, playingtwo.gameState.playerOneHand);
					}
					// The result text appears 2 s later, after the sweep and count update have
					// played.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							activity.messageText.setVisibility(View.VISIBLE);
						}
					}, 2000L);
					return;
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.nextTurn();
					}
				}, 1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
