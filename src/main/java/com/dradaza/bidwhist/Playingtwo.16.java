package com.dradaza.bidwhist;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.BidRecord;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.DebugLog;
import com.utils.FontSet;
import com.utils.ScreenScaler;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Game table screen covering dealing, bidding and trick resolution. The static fields are shared
 * by every instance of this class.
 */
public class Playingtwo extends BaseActivity implements
		View.OnClickListener {
	public static Handler handler;
	public static int bidLevel;
	public static int bidLevel2;
	public static boolean autoPlay2;
	public static int leadSuit;
	public static int trickCount;
	public static int cardCount;
	public static TextView bottomBidLabel2;
	public static TextView bottomLabel;
	public static TextView infoText2;
	public static TextView bottomBidLabel;
	FrameLayout tableLayout;
	int rowIndex;
	int colIndex;
	int altTargetY;
	ImageView bidImage;
	ImageView kittyOverlayImage;
	ImageView dealAnimation;
	int passCount;
	LinearLayout bidLayoutA;
	LinearLayout bidLayoutB;
	LinearLayout bidLayoutC;
	LinearLayout bidLayoutBottom;
	ImageView bootCardA;
	ImageView bootCardB;
	ImageView bootCardC;
	ImageView bootCardD;
	ImageView actionImage;
	TextView scoreLabelA;
	TextView betView;
	TextView cardCountLabelA;
	TextView cardCountLabelB;
	TextView bigScoreText;
	TextView largeTitleText;
	TextView midTitleText;
	TextView chatBox;
	Button hintButton;
	TextView hintText;
	Button bidButton;
	TextView messageText2;
	TextView infoText;
	Button skipButton;
	TextView playerNameA;
	TextView playerNameB;
	FontSet fontHolder;
	Button bidButton2;
	TextView bidPrompt;
	public ArrayList<Integer> oppoScoreHistory;
	ImageView[] handViews;
	ImageView[] bidImagesB;
	int bidStep;
	int[] cardXPositions;
	int cardOffset;
	boolean animating;
	TextView[] handLabels;
	TextView[] greenDeckCounters;
	TextView[] redDeckWinnerCounters;
	TextView[] greenDeckWinnerCounters;
	boolean awaitingCards;
	int dimColor2;
	boolean autoPlay;
	ScreenScaler gameSettings;
	GameState gameState;
	boolean extraPlay;
	boolean inputEnabled;
	String currentName;
	Button[] bidButtons;
	int highestBid;
	HashMap<Integer, BidRecord> playerStates;
	boolean bidConfirmed;

	// Shows the four boot cards and slides each of them to the centre of the screen
	private void collectBootValues() {
		bidPrompt.setText(String.valueOf("COLLECTING BOOT VALUES"));
		try {
			bootCardA.setVisibility(View.VISIBLE);
			bootCardC.setVisibility(View.VISIBLE);
			bootCardB.setVisibility(View.VISIBLE);
			bootCardD.setVisibility(View.VISIBLE);
			// Each offset is the screen centre minus the card's own left or top, so the card ends
			// centred relative to its start position.
			float toXA = gameSettings.screenWidth / 2 - viewLeft(bootCardA);
			float toYA = gameSettings.screenHeight / 2 - viewTop(bootCardA);
			TranslateAnimation animationA = new TranslateAnimation(0.0F, toXA, 0.0F, toYA);
			animationA.setDuration(500L);
			// Without fill-after, the cards would jump back when the animation ends. Hiding them
			// at the same 500 ms prevents that.
			animationA.setFillAfter(false);
			float toXC = gameSettings.screenWidth / 2 - viewLeft(bootCardC);
			float toYC = gameSettings.screenHeight / 2 - viewTop(bootCardC);
			TranslateAnimation animationC = new TranslateAnimation(0.0F, toXC, 0.0F, toYC);
			animationC.setDuration(500L);
			animationC.setFillAfter(false);
			float toXB = gameSettings.screenWidth / 2 - viewLeft(bootCardB);
			float toYB = gameSettings.screenHeight / 2 - viewTop(bootCardB);
			TranslateAnimation animationB = new TranslateAnimation(0.0F, toXB, 0.0F, toYB);
			animationB.setDuration(500L);
			animationB.setFillAfter(false);
			float toXD = gameSettings.screenWidth / 2 - viewLeft(bootCardD);
			float toYD = gameSettings.screenHeight / 2 - viewTop(bootCardD);
			TranslateAnimation animationD = new TranslateAnimation(0.0F, toXD, 0.0F, toYD);
			animationD.setDuration(500L);
			animationD.setFillAfter(false);
			bootCardA.startAnimation(animationA);
			bootCardC.startAnimation(animationC);
			bootCardB.startAnimation(animationB);
			bootCardD.startAnimation(animationD);
			dealAnimation.setImageResource(0);
			dealAnimation.setVisibility(View.INVISIBLE);
			// new Handler() binds to the calling thread's looper, so this must run on a thread
			// that has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					bootCardA.setVisibility(View.GONE);
					bootCardC.setVisibility(View.GONE);
					bootCardB.setVisibility(View.GONE);
					bootCardD.setVisibility(View.GONE);
				}
			}, 500L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Forces the given seat to take the bid as an "order up" of 3
	private void forceOrderUp(int seat) {
		PrintStream out = System.out;
		new StringBuilder("_SET FORCE FULLY BID.....ORDER.......").append(playerStates.get(Integer.valueOf(seat)).order)
				.append(":::::BID:::::").append(getBidValue());
		// Both the seat's bid and highestBid become 3, so the forced seat holds the top bid.
		// playerStates must already hold a record for the seat, or these lookups throw.
		playerStates.get(seat).bid = 3;
		highestBid = 3;
		gameState.currentSeat = seat;
		playerStates.get(seat).active = false;
		gameState.bidOrder = "order_up";
		BidRecord record = playerStates.get(seat);
		record.order = gameState.ORDER_UP;
		playerStates.get(seat).passed = false;
		playerStates.get(seat).won = true;
		// Trump is taken from the suit stored in the seat's own record.
		gameState.trumpSuit = playerStates.get(seat).suit;
		if (playerStates.get(seat).passed) {
			gameState.awaitingBid = false;
			playerStates.get(seat).passed = false;
		}
	}

	final void beginRound() {
		resetTable();
		gameState.currentSeat = gameState.firstSeat;
		try {

			// With autoPlay set, the table is neither cleared nor dealt here, but the delayed step
			// below still runs.
			if (!autoPlay) {
				clearBidViews();
				messageText2.setVisibility(View.GONE);
				messageText2.bringToFront();
				tableLayout.invalidate();

				if (gameSettings.gameMode.equals("bidwhist_mode")) {
					cardOffset = 48;
				} else {
					cardOffset = 52;
				}

				dealCards(gameState.firstSeat);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This uses a separate try so that a failure while clearing or dealing above still lets
		// the delayed step be scheduled.
		try {
			if (gameSettings.gameMode.equals("whist_mode")) {
				sendHukamChoice(gameState.currentSeat);
				// If the static handler is null, no delayed step runs, and inputEnabled and the
				// action image stay as they were.
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public final void run() {
							// runOnUiThread keeps the view changes on the UI thread, whatever
							// looper the shared handler posts to.
							runOnUiThread(new Runnable() {
								@Override
								public final void run() {
									if (bidImage.getAnimation() != null) {
										bidImage.clearAnimation();
									}
									bidImage.setVisibility(View.GONE);
									kittyOverlayImage.setVisibility(View.GONE);
									inputEnabled = true;

									actionImage.setEnabled(true);
								}
							});
						}
					}, 3500);
				}
			} else {
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public final void run() {
							runOnUiThread(new Runnable() {

								@Override
								public final void run() {
									inputEnabled = true;
									if (bidImage.getAnimation() != null) {
										bidImage.clearAnimation();
									}
									bidImage.setVisibility(View.GONE);
									kittyOverlayImage.setVisibility(View.GONE);

									// The bid winner is shown before the hand is redrawn and the
									// play area opened. After that, the second bid button is
									// disabled.
									showBidWinner(gameState.currentSeat);

									bidLayoutC.setVisibility(View.GONE);
									bidLayoutBottom.setVisibility(View.GONE);

									bidLayoutB.setVisibility(View.GONE);
									bidLayoutA.setVisibility(View.GONE);

									showHand(true, false);
									arrangeTrick();

									actionImage.setEnabled(true);

									showPlayArea(true);

									bidButton2.setBackgroundResource(R.drawable.btn_no);
									bidButton2.setEnabled(false);

									showRoundWinner(gameState.currentSeat);
								}
							});
						}
					}, 3500);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disableLowerBids(int selectedBid) {
		// For example, selectedBid 5 disables buttons 0 and 1. If the bid is confirmed and equals
		// highestBid, button 2 is disabled as well. A selectedBid below 3 disables nothing in the
		// first loop.
		int minimumIndex = selectedBid - 3;
		for (int i = 0; i < minimumIndex; i++) {
			bidButtons[i].setEnabled(false);
			bidButtons[i].setBackgroundResource(R.drawable.btnbid_dis1);
		}

		// Each pass does the same work. The player count only matters when it is zero, in which
		// case the confirmed case disables nothing extra.
		for (int i = 0; i < playerStates.size(); i++) {
			if (bidConfirmed && (selectedBid == highestBid)) {

				for (int j = 0; j <= minimumIndex; j++) {
					bidButtons[j].setEnabled(false);
					bidButtons[j].setBackgroundResource(R.drawable.btnbid_dis1);
				}
			}
		}

	}

	private void loadHandFromJson(String jsonString) {
		try {

			for (ImageView handView : handViews) {
				handView.setColorFilter(dimColor2);
			}
			setInputLocked(false);
			// Parsing happens before seatHand1 is cleared, so malformed JSON leaves the previous
			// hand in place. By that point, though, the views are already dimmed and input is
			// unlocked.
			JSONArray myArray = new JSONObject(jsonString).getJSONObject("data").getJSONArray("card");
			// The hand is replaced rather than appended to.
			gameState.seatHand1.clear();
			for (int i = 0; i < myArray.length(); i++) {
				String str = myArray.getString(i);
				gameState.seatHand1.add(str);
			}

			animating = true;
			awaitingCards = false;
			if (bidImage.getAnimation() != null) {
				bidImage.clearAnimation();
			}
			// A 12-card hand gets the entry "U-0-0" added, so it holds 13 before being arranged.
			if (gameState.seatHand1.size() == 12) {
				gameState.seatHand1.add("U-0-0");
			}
			arrangeTrick();

			bidImage.setVisibility(View.GONE);
			kittyOverlayImage.setVisibility(View.GONE);
			messageText2.setVisibility(View.GONE);

			// All four hands are redrawn, with seat 1 drawn last.
			if (extraPlay) {
				renderPlayerHand(4, gameState.seatHand4);
				renderPlayerHand(3, gameState.seatHand3);
				renderPlayerHand(2, gameState.seatHand2);
				renderPlayerHand(1, gameState.seatHand1);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the seat that won the current trick, and records the trick in thrownCards and
	 * remainingCards as a side effect. Matching is by substring, so any card whose string contains
	 * trickingSuit counts as that suit.
	 */
	private int findHighCardSeat(String trickingSuit) {

		int seatId = 1;

		for (int i = 0; i < gameState.trickCards.size(); i++) {
			// Every card of the trick is added to thrownCards before the winner is decided,
			// whatever the outcome.
			gameState.thrownCards.add(gameState.trickCards.get(i));

		}
		ArrayList<String> sameColorCards = new ArrayList<String>();

		String whoWinTheTrick = "N";
		if (gameSettings.gameMode.equals("bidwhist_mode")) {
			DebugLog.log("11440 >>>>>>> BIDWHIST_MODE >>>>> ");
			for (int i = 0; i < gameState.trickCards.size(); i++) {
				// Compare the suit of each card with the trickingSuit
				if (gameState.trickCards.get(i).contains(trickingSuit) ||
						gameState.trickCards.get(i).contains("J")) {
					sameColorCards.add(gameState.trickCards.get(i));
					DebugLog.log("11443 >>>>>>> Card Add of Same Color >>>>> " + gameState.trickCards.get(i));
				}
			}

			// At least one card must match the suit or contain "J". An empty list makes get(0)
			// throw, and the enclosing method has no catch.
			int maximumNumber = convertToNumber(sameColorCards.get(0));
			if (gameState.bidOrder.equals(gameState.ORDER_UP)) {
				DebugLog.log("11452 >>>>>>> sosyo.ORDER_UP >>>>> ");
				for (int i = 0; i < sameColorCards.size(); i++) {

					new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  sosyo.ThrowedCard :  ")
							.append(gameState.thrownCards);
					// Ties use >=, so a later card of equal value replaces an earlier one as the
					// winner.
					if (convertToNumber(sameColorCards.get(i)) >= maximumNumber) {
						maximumNumber = convertToNumber(sameColorCards.get(i));
						whoWinTheTrick = sameColorCards.get(i);
					}
				}

			} else if (gameState.bidOrder.equals(gameState.ORDER_DOWN)) {
				DebugLog.log("11462 >>>>>>> sosyo.ORDER_DOWN >>>>> ");
				new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(
						gameState.findTrumpRank(gameState.trickCards,
								gameState.trumpSuit, "14"))
						.append(" ... ").append(
								gameState.containsCard(gameState.trickCards, "J-15"));

				// J-16 is checked before J-15, so when both are present together with a trump rank
				// of 14, the J-16 result wins.
				if (gameState.containsCard(gameState.trickCards, "J-16")
						&& gameState.hasTrumpRank(gameState.trickCards, gameState.trumpSuit, "14")) {
					new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards)
							.append(" ... ").append(gameState.findTrumpRank(
									gameState.trickCards, gameState.trumpSuit, "14"));
					whoWinTheTrick =
							gameState.findTrumpRank(gameState.trickCards, "J", "16");

				} else if (gameState.containsCard(gameState.trickCards, "J-15")
						&& gameState.hasTrumpRank(gameState.trickCards, gameState.trumpSuit, "14")) {
					whoWinTheTrick =
							gameState.findTrumpRank(gameState.trickCards, "J", "15");

				} else {
					for (int i = 0; i < sameColorCards.size(); i++) {

						// Order down means a lower card beats the current best until a card of 14
						// or more appears. After that, only cards of 14 or more can replace it.
						// For values 5, 3, 14 the best goes 5, then 3, then 14, and a later 2
						// would not take it.
						if (maximumNumber < 14) {

							if ((convertToNumber(sameColorCards.get(i)) <= maximumNumber || convertToNumber(sameColorCards.get(i)) >= 14)) {
								maximumNumber = convertToNumber(sameColorCards.get(i));
								whoWinTheTrick = sameColorCards.get(i);
							}

						} else if (convertToNumber(sameColorCards.get(i)) >= 14) {
							maximumNumber = convertToNumber(sameColorCards.get(i));
							whoWinTheTrick = sameColorCards.get(i);
						}
					}

					int jokerC = 0;
					for (int i = 0; i < gameState.trickCards.size(); i++) {
						if (gameState.trickCards.get(i).contains("J")) {
							jokerC++;
						}
					}
					// When both cards containing "J" are in the trick, the one containing "J-16"
					// wins, overriding the comparison above.
					if (jokerC == 2) {
						for (int j = 0; j < gameState.trickCards.size(); j++) {

							if (gameState.trickCards.get(j).contains("J-16")) {
								whoWinTheTrick = gameState.trickCards.get(j);
							}
						}
					}
				}
			} else if (gameState.bidOrder.equals(gameState.ORDER_NO_TRUMP)) {
				DebugLog.log("11502 >>>>>>> sosyo.ORDER_NO_TRUMP >>>>> ");
				new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ")
						.append(sameColorCards).append(" .. ").append(gameState.trickCards);
				// In no trump, a card containing "J" cannot set the suit. The suit comes from the
				// first card without one, and those cards are left out of the comparison.
				if (gameState.containsCard(gameState.trickCards, "J")) {
					DebugLog.log("11506 >>>>>>> Contain joker in Utter acrds >>>>> ");
					for (int i = 0; i < gameState.trickCards.size(); i++) {
						if (!gameState.trickCards.get(i).contains("J")) {
							DebugLog.log("11512 >>>>>>> No Contain joker >>>>> ");
							trickingSuit = gameState.suitOf(gameState.trickCards.get(i));
							break;
						} else {
							DebugLog.log("11509 >>>>>>> Contain joker >>>>> ");
						}
					}

					sameColorCards.clear();

					// Loop through the cards again and add cards that match the trickingSuit
					for (int j = 0; j < gameState.trickCards.size(); j++) {
						if (!gameState.trickCards.get(j).contains("J") && gameState.trickCards.get(j).contains(trickingSuit)) {
							sameColorCards.add(gameState.trickCards.get(j));
							new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ")
									.append(sameColorCards);
						}
					}

				}
				if (gameState.trickOrder.equals(gameState.ORDER_UP)) {
					new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ")
							.append(sameColorCards).append(" .. ").append(gameState.trickCards);

					if (gameState.trickCards.get(0).contains("J")) {
						maximumNumber = convertToNumber(sameColorCards.get(0));
						new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editingER_UP  ")
								.append(maximumNumber).append(" / / / ").append(sameColorCards.size());
						for (int e = 0; e < sameColorCards.size(); e++) {
							new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ")
									.append(sameColorCards.get(e));
							if (convertToNumber(sameColorCards.get(e)) >= maximumNumber) {
								maximumNumber = convertToNumber(sameColorCards.get(e));
								whoWinTheTrick = sameColorCards.get(e);
							}
						}

					}
					for (int w = 0; w < sameColorCards.size(); w++) {
						new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ")
								.append(sameColorCards.get(w));
						if (convertToNumber(sameColorCards.get(w)) >= maximumNumber) {
							maximumNumber = convertToNumber(sameColorCards.get(w));
							whoWinTheTrick = sameColorCards.get(w);
						}
					}

				} else if (gameState.trickOrder.equals(gameState.ORDER_DOWN)) {

					if (gameState.trickCards.get(0).contains("J")) {
						maximumNumber = convertToNumber(sameColorCards.get(0));
						for (int i = 0; i < sameColorCards.size(); i++) {
							if (maximumNumber < 14) {
								if ((convertToNumber(sameColorCards.get(i)) <= maximumNumber || convertToNumber(sameColorCards.get(i)) >= 14)) {
									maximumNumber = convertToNumber(sameColorCards.get(i));
									whoWinTheTrick = sameColorCards.get(i);
								}
							} else if (convertToNumber(sameColorCards.get(i)) >= 14) {
								maximumNumber = convertToNumber(sameColorCards.get(i));
								whoWinTheTrick = sameColorCards.get(i);
							}
						}

					}
					for (int i = 0; i < sameColorCards.size(); i++) {
						if (maximumNumber < 14) {
							if ((convertToNumber(sameColorCards.get(i)) <= maximumNumber || convertToNumber(sameColorCards.get(i)) >= 14)) {
								maximumNumber = convertToNumber(sameColorCards.get(i));
								whoWinTheTrick = sameColorCards.get(i);
							}
						} else if (convertToNumber(sameColorCards.get(i)) >= 14) {
							maximumNumber = convertToNumber(sameColorCards.get(i));
							whoWinTheTrick = sameColorCards.get(i);
						}
					}

				}

			}
		} else {
			for (int j = 0; j < gameState.trickCards.size(); j++) {
				// Compare the suit of each card with the trickingSuit
				if (gameState.trickCards.get(j).contains(trickingSuit)) {
					sameColorCards.add(gameState.trickCards.get(j));
				}
			}

			// Outside bidwhist mode only cards containing the led suit compete, and the highest
			// wins, with ties going to the later card.
			int maximumNumber2 = convertToNumber(sameColorCards.get(0));
			whoWinTheTrick = "N";
			for (int e = 0; e < sameColorCards.size(); e++) {
				if (convertToNumber(sameColorCards.get(e)) >= maximumNumber2) {
					maximumNumber2 = convertToNumber(sameColorCards.get(e));
					whoWinTheTrick = sameColorCards.get(e);
				}
			}

		}

		currentName = whoWinTheTrick;
		new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2.. =====    ").append(gameState.bidOrder).append(" . . .").append(currentName);

		if (gameState.remainingCards.size() == 0) {
			for (int i = 0; i < gameState.trickCards.size(); i++) {
				gameState.remainingCards.add(gameState.trickCards.get(i));
			}
		}
		// Copies the trick cards over the first entries of remainingCards, appending one while the
		// list holds exactly 3. An empty list was filled just above, so both cases end up holding
		// the trick.
		for (int i = 0; i < gameState.trickCards.size(); i++) {
			if (gameState.remainingCards.size() == 3) {
				gameState.remainingCards.add(gameState.trickCards.get(i));
			}
			gameState.remainingCards.set(i, gameState.trickCards.get(i));
		}

		{
			new StringBuilder(">>>>>>>  getHighCardIndex.....before remoiving....uttarcards.size =")
					.append(gameState.remainingCards.size()).append(" and that array = ")
					.append(gameState.remainingCards);
			// This is remove(Object), so it drops the first entry equal to the winning card
			// string. If no winner was found, whoWinTheTrick is still "N" and nothing is removed.
			gameState.remainingCards.remove(whoWinTheTrick);
			new StringBuilder(">>>>>>>  getHighCardIndex.....after remoiving....uttarcards.size =")
					.append(gameState.remainingCards.size()).append(" and that array = ")
					.append(gameState.remainingCards);
		}

		// The trick list is in play order starting at currentSeat, and each following card belongs
		// to the next lower seat, wrapping from 1 to 4. For example, with currentSeat 3, indices
		// 0, 1, 2 and 3 map to seats 3, 2, 1 and 4. A winner that matches no card falls back to
		// seat 1, and the lookups expect four trick cards.
		if (gameState.currentSeat == 1) {
			if (!gameState.trickCards.get(1).equals(whoWinTheTrick)) {
				if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

					seatId = 3;
				} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

					seatId = 2;

				} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

					seatId = 1;

				}
			} else {

				seatId = 4;
			}
		} else if (gameState.currentSeat == 4) {

			if (gameState.trickCards.get(1).equals(whoWinTheTrick)) {

				seatId = 3;
			} else if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

				seatId = 2;

			} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

				seatId = 1;

			} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

				seatId = 4;

			} else {

				seatId = 1;

			}
		} else if (gameState.currentSeat == 3) {

			if (gameState.trickCards.get(1).equals(whoWinTheTrick)) {

				seatId = 2;
			} else if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

				seatId = 1;

			} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

				seatId = 4;

			} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

				seatId = 3;

			} else {

				seatId = 1;

			}
		} else if (gameState.currentSeat == 2) {

			if (!gameState.trickCards.get(1).equals(whoWinTheTrick)) {

				if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

					seatId = 4;
				} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

					seatId = 3;

				} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

					seatId = 2;

				} else {

					seatId = 1;

				}
			} else {

				seatId = 1;
			}
		}

		return seatId;

	}

	/**
	 * Sizes are in pixels scaled by gameSettings, so text follows the screen size. A single try
	 * covers everything, so one null view stops the styling of all views after it.
	 */
	private void applyTextStyles() {
		try {
			bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			infoText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			bottomBidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			bottomBidLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			scoreLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			betView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			bidButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			cardCountLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			cardCountLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			// greenDeckCounters, redDeckWinnerCounters and greenDeckWinnerCounters must be at
			// least as long as handLabels.
			for (int i = 0; i < handLabels.length; i++) {
				handLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
				greenDeckCounters[i]
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
				redDeckWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
						gameSettings.scale(25.0F));
				greenDeckWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
						gameSettings.scale(25.0F));

				handLabels[i].setTypeface(fontHolder.regularFont);
				greenDeckCounters[i].setTypeface(fontHolder.regularFont);
				redDeckWinnerCounters[i].setTypeface(fontHolder.regularFont);
				greenDeckWinnerCounters[i].setTypeface(fontHolder.regularFont);
			}
			cardCountLabelA.setTypeface(fontHolder.regularFont);
			cardCountLabelB.setTypeface(fontHolder.regularFont);

			infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));

			bigScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(55.0F));
			largeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(75.0F));
			midTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(45.0F));

			chatBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(22.0F));

			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			hintButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(35.0F));

			bottomLabel.setTypeface(fontHolder.regularFont);
			infoText2.setTypeface(fontHolder.regularFont);
			bottomBidLabel.setTypeface(fontHolder.regularFont);
			bottomBidLabel2.setTypeface(fontHolder.regularFont);
			scoreLabelA.setTypeface(fontHolder.regularFont);
			betView.setTypeface(fontHolder.regularFont);
			bidButton.setTypeface(fontHolder.regularFont);

			bigScoreText.setTypeface(fontHolder.regularFont);
			messageText2.setTypeface(fontHolder.regularFont);
			largeTitleText.setTypeface(fontHolder.regularFont);
			midTitleText.setTypeface(fontHolder.regularFont);

			chatBox.setTypeface(fontHolder.regularFont);
			hintText.setTypeface(fontHolder.regularFont);
			hintButton.setTypeface(fontHolder.regularFont);
			skipButton.setTypeface(fontHolder.regularFont);

			bidPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(40.0F));
			bidPrompt.setTypeface(fontHolder.titleFont);

			playerNameA.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(28.0F));
			playerNameA.setTypeface(fontHolder.regularFont, Typeface.BOLD);

			playerNameB.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(28.0F));
			playerNameB.setTypeface(fontHolder.regularFont, Typeface.BOLD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
