package com.dradaza.bidwhist;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
	public static Handler handler;
	public static int bidderSeat;
	public static int cardCount;
	public static boolean isGameOver;
	public static int roundNumber;
	public static int trickCount;
	public static int dealerSeat;
	public static TextView scoreBoard;
	public static TextView bidLabel;
	public static TextView trumpLabel;
	public static TextView messageLabel;
	public static long delayMillis = 100L;
	public static boolean isBootValueCollected;
	FrameLayout baseLayout;
	FrameLayout tableLayout;
	LinearLayout hintBox;
	int playerOnLeft;
	int eastWestTeam;
	ImageView extraCard1;
	ImageView extraCard2;
	ImageView extraCard3;
	int northSouthTeam;
	ImageView topTableCard;
	ImageView rightTableCard;
	ImageView leftTableCard;
	ImageView userTableCard;
	FrameLayout trickPile2;
	FrameLayout trickPileTarget1;
	FrameLayout trickPileTarget2;
	FrameLayout trickPile1;
	FrameLayout trickLayout;
	TextView resultBanner;
	TextView resultLabel;
	FrameLayout hintPlate;
	Button hintButton;
	TextView hintText;
	TextView idleLabel;
	float cardHeight2;
	CardDealer dataStore;
	FrameLayout overlayLayout;
	FontSet fontSet;
	SoundManager gameController;
	LinearLayout settingsLayout;
	Dialog exitDialog;
	ConstraintLayout popupLayout;
	final int minBidCount;
	final int maxBidCount;
	final int playerCount;
	final String modePrefKey;
	final String modeName;
	final String[] seatOrder;
	final int totalTricks;
	public ArrayList<Integer> selectedCards;
	ImageView[] cardViews;
	int[] handCardXPos;
	String[] suitCodes;
	boolean yourTurn;
	boolean isDealing;
	boolean isBidding;
	boolean forceHint;
	int dimColor;
	int dimColor2;
	int hintType;
	int lastSelectedCard;
	boolean isExiting;
	ScreenScaler gameSettings;
	int teamTricks;
	int opponentTricks;
	GameState gameState;
	ArrayList<HashMap<String, String>> players;
	boolean revealHands;
	String[] deck;
	Button[] bidUpButton;
	int highestBid;
	private String[] handCardIds;

	static void showRoundResult(Playingtwo playingtwo) {
		try {
			playingtwo.trickLayout.setVisibility(View.INVISIBLE);
			if (playingtwo.revealHands) {
				playingtwo.showSeatCards(4, playingtwo.gameState.leftCards);
				playingtwo.showSeatCards(3, playingtwo.gameState.topCards);
				playingtwo.showSeatCards(2, playingtwo.gameState.rightCards);
				playingtwo.showSeatCards(1, playingtwo.gameState.userCards);
			}
			// The bidding side needs its bid plus the six-trick book
			boolean won;
			// Seats 1 and 3 are the user's side. Example: bid 4 needs 10 tricks, so if the
			// opponents bid 4 the user's side wins when they take 9 or fewer.
			if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
				if (bidderSeat != 1 && bidderSeat != 3) {
					won = playingtwo.opponentTricks < playingtwo.highestBid + 6;
				} else {
					StringBuilder builder = new StringBuilder(">>>>>>>>>>.....total tricks to be done::::");
					builder.append(playingtwo.highestBid + 6);
					won = playingtwo.teamTricks >= playingtwo.highestBid + 6;
				}
			} else {
				// Outside bidwhist_mode there is no bid, and the user's side wins while the
				// opponents take at most 6 of the 13 tricks.
				won = playingtwo.opponentTricks <= 6;
			}
			if (won) {
				playingtwo.resultBanner.setBackgroundResource(R.drawable.you_are_winner);
				playingtwo.resultLabel.setText(R.string.you_won);
				// The first seat moves 1→4→3→2→1, the same play order that arrangeCardViews uses.
				// Any other value stays unchanged.
				if (playingtwo.gameState.firstSeatIndex == 1) {
					playingtwo.gameState.firstSeatIndex = 4;
				} else if (playingtwo.gameState.firstSeatIndex == 3) {
					playingtwo.gameState.firstSeatIndex = 2;
				} else if (playingtwo.gameState.firstSeatIndex == 4) {
					playingtwo.gameState.firstSeatIndex = 3;
				} else if (playingtwo.gameState.firstSeatIndex == 2) {
					playingtwo.gameState.firstSeatIndex = 1;
				}
				// 13 tricks means every trick of the hand. The all-tricks record goes to the user
				// and the player at index 1.
				if (playingtwo.teamTricks == 13) {
					playingtwo.dataStore.recordAllTricksWin(PreferenceManager.getUserName(),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
					playingtwo.dataStore.recordAllTricksWin(playingtwo.players.get(1).get(playingtwo.gameSettings.nameKey),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
				}
				PreferenceManager.recordWin();
				PreferenceManager.recordWin();
				playingtwo.afterRoundWon();
			} else {
				playingtwo.resultBanner.setBackgroundResource(R.drawable.you_lost);
				playingtwo.resultLabel.setText(R.string.opponents);
				new StringBuilder(">>>>> FIRST SEAT INDEX::::: 111 ").append(playingtwo.gameState.turnSeat).append(" ")
						.append(playingtwo.gameState.firstSeatIndex);
				// This is the same rotation as the winning branch, so the first seat advances
				// whatever the result.
				if (playingtwo.gameState.firstSeatIndex == 1) {
					playingtwo.gameState.firstSeatIndex = 4;
				} else if (playingtwo.gameState.firstSeatIndex == 3) {
					playingtwo.gameState.firstSeatIndex = 2;
				} else if (playingtwo.gameState.firstSeatIndex == 4) {
					playingtwo.gameState.firstSeatIndex = 3;
				} else if (playingtwo.gameState.firstSeatIndex == 2) {
					playingtwo.gameState.firstSeatIndex = 1;
				}
				new StringBuilder(">>>>> FIRST SEAT INDEX::::: 222 ").append(playingtwo.gameState.turnSeat).append(" ")
						.append(playingtwo.gameState.firstSeatIndex);
				// On a sweep by the other side, the players at indexes 0 and 2 are recorded.
				if (playingtwo.opponentTricks == 13) {
					playingtwo.dataStore.recordAllTricksWin(playingtwo.players.get(0).get(playingtwo.gameSettings.nameKey),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
					playingtwo.dataStore.recordAllTricksWin(playingtwo.players.get(2).get(playingtwo.gameSettings.nameKey),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
				}
			}
			// Each trick pile slides to its target in 400 ms. With fillAfter false it snaps back
			// once the animation ends.
			float deltaX1 = playingtwo.getViewX(playingtwo.trickPileTarget1) - playingtwo.getViewX(playingtwo.trickPile1);
			float deltaY1 = playingtwo.getViewY(playingtwo.trickPileTarget1) - playingtwo.getViewY(playingtwo.trickPile1);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX1, 0.0F, deltaY1);
			animation.setDuration(400L);
			animation.setFillAfter(false);
			float deltaX2 = playingtwo.getViewX(playingtwo.trickPileTarget2) - playingtwo.getViewX(playingtwo.trickPile2);
			float deltaY2 = playingtwo.getViewY(playingtwo.trickPileTarget2) - playingtwo.getViewY(playingtwo.trickPile2);
			TranslateAnimation animation1 = new TranslateAnimation(0.0F, deltaX2, 0.0F, deltaY2);
			animation1.setDuration(400L);
			animation1.setFillAfter(false);
			// Running animations are cleared before the cards are hidden, so no card starts the
			// next round mid-animation.
			if (playingtwo.extraCard2.getAnimation() != null)
				playingtwo.extraCard2.clearAnimation();
			if (playingtwo.extraCard1.getAnimation() != null)
				playingtwo.extraCard1.clearAnimation();
			if (playingtwo.extraCard3.getAnimation() != null)
				playingtwo.extraCard3.clearAnimation();
			if (playingtwo.userTableCard.getAnimation() != null)
				playingtwo.userTableCard.clearAnimation();
			if (playingtwo.leftTableCard.getAnimation() != null)
				playingtwo.leftTableCard.clearAnimation();
			if (playingtwo.topTableCard.getAnimation() != null)
				playingtwo.topTableCard.clearAnimation();
			if (playingtwo.rightTableCard.getAnimation() != null)
				playingtwo.rightTableCard.clearAnimation();
			playingtwo.extraCard2.setVisibility(View.GONE);
			playingtwo.extraCard1.setVisibility(View.GONE);
			playingtwo.extraCard3.setVisibility(View.GONE);
			playingtwo.userTableCard.setVisibility(View.GONE);
			playingtwo.leftTableCard.setVisibility(View.GONE);
			playingtwo.topTableCard.setVisibility(View.GONE);
			playingtwo.rightTableCard.setVisibility(View.GONE);
			playingtwo.trickPile1.startAnimation(animation);
			playingtwo.trickPile2.startAnimation(animation1);
			// This delay matches the 400 ms pile animation, so the collected-trick step runs once
			// the piles arrive. The next round follows at 3 s.
			new Handler().postDelayed(new TrickCollectedTask(playingtwo), 400L);
			Handler delayHandler = new Handler();
			NextRoundTask nextRoundTask = new NextRoundTask(playingtwo);
			playingtwo.gameSettings.gameMode.endsWith("bidwhist_mode");
			delayHandler.postDelayed(nextRoundTask, 3000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateHintText() {
		String str1;
		int j = 0;
		// Finds where the hinted card sits in the hand and dims every other card. If no card
		// matches, j stays 0 and the plate points at the first card.
		for (int i=0; i < gameState.userCards.size(); i++) {
			if(((String)gameState.userCards.get(i)).equals(handCardIds[hintType])) {
				j = i;
			} else {
				(cardViews[i]).setColorFilter(dimColor);
			}
		}


		// The plate is scaled from a 1280-wide layout. On a 1280 px screen width is 227 and height
		// is 146, and the plate is drawn at twice both sizes.
		int width 	= gameSettings.screenWidth * 227 / 1280;
		int height	= width * 146 / 227;

		FrameLayout.LayoutParams params	= new FrameLayout.LayoutParams(2 * width,
				2 * height,
				Gravity.START
						| Gravity.BOTTOM);
		// The plate is shifted left of the hinted card by width/1.5, about 151 px when width is
		// 227.
		params.leftMargin 	= (int) (handCardXPos[j] - width / 1.5);
		params.bottomMargin = (int) (cardHeight2 / 1.2);
		
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER_HORIZONTAL);

		// With width 227 the text is inset 18 px on each side, 10 px at the top and 73 px at the
		// bottom.
		params1.leftMargin 		= width / 12;
		params1.rightMargin 	= width / 12;
		params1.topMargin 		= width / 22;
		params1.bottomMargin    = (int) (width / 3.1);

		hintPlate.setLayoutParams(params);
		hintText.setLayoutParams(params1);

		// Hint type 3 shows the plate only when forceHint is set. Type 2 shows it unconditionally
		// below.
		if(hintType != 3 || forceHint) {
			hintPlate.setVisibility(View.VISIBLE);
		}

		if(hintType == 0)
		{
			idleLabel.setVisibility(View.GONE);
			hintButton.setVisibility(View.GONE);
			str1 = "You have only one card of Club. Let's start trick with Q of Club so in next trick of club we " +
                    "can open Suprem color card. Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 1)
		{
			idleLabel.setVisibility(View.GONE);
			str1 = "If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace " +
                    "will win that Hand.";
			hintText.setText(String.valueOf(str1));
			hintButton.setVisibility(View.VISIBLE);
			hintButton.setEnabled(true);
			// Only type 1 keeps the hint button enabled, and it records 4 as the last selected
			// card.
			lastSelectedCard = 4;
		}
		else if(hintType == 2)
		{
			idleLabel.setVisibility(View.GONE);
			hintPlate.setVisibility(View.VISIBLE);
			hintButton.setVisibility(View.GONE);
			str1 = "You got first turn as you played highest card in last trick. Double tap on highlighted " +
                    "card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 3)
		{
			idleLabel.setVisibility(View.GONE);
			hintButton.setVisibility(View.GONE);
			str1 = "Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted " +
                    "card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 6)
		{
			// Types 6, 8 and 11 change only the text and leave the button and idle label as they
			// were.
			str1 = "Always remember already played cards, Our Partner played MINDI because he knows that " +
                    "2 Ace & 1 King of Diamond already gone so our King will become highest card.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 8)
		{
			str1 = "You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with " +
                    "MINDI. Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 11)
		{
			str1 = "Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use " +
                    "HUKUM card and we can win more Hands. Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else
		{
			str1 = "Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
			hintButton.setVisibility(View.GONE);
		}
		hintPlate.bringToFront();
		baseLayout.invalidate();
		invalidateLayout();
	}

	static boolean isTrickComplete(Playingtwo playingtwo) {
		// A trick is complete once each of the four seats has played one card.
		return playingtwo.gameState.trickCards.size() == 4;
	}

	static int getActiveSuitScore(Playingtwo playingtwo) {
		// Scores the trump suit when useTrumpSuit() is true, otherwise the suit that was led.
		return playingtwo.getSuitScore(playingtwo.useTrumpSuit() ? playingtwo.gameState.trumpSuit : playingtwo.gameState.leadSuit);
	}

	// Stacks the played cards so the one played last lies on top, starting from the leading seat
	private void arrangeCardViews() {
		if(gameState.turnSeat == 1) {
			userTableCard.bringToFront();
			leftTableCard.bringToFront();
			topTableCard.bringToFront();
			rightTableCard.bringToFront();
		} else if(gameState.turnSeat == 4) {
			leftTableCard.bringToFront();
			topTableCard.bringToFront();
			rightTableCard.bringToFront();
			userTableCard.bringToFront();
		} else if(gameState.turnSeat == 3) {
			topTableCard.bringToFront();
			rightTableCard.bringToFront();
			userTableCard.bringToFront();
			leftTableCard.bringToFront();
		} else if(gameState.turnSeat == 2) {
			rightTableCard.bringToFront();
			userTableCard.bringToFront();
			leftTableCard.bringToFront();
			topTableCard.bringToFront();
		} else {
			// Any seat other than 1 to 4 leaves the stacking and the layout untouched.
			return;
		}
		tableLayout.invalidate();
	}

	final void resetRound() {
		try {
			forceHint = false;
			yourTurn = true;
			isDealing = false;
			isBidding = false;
			gameState.leadSuit = "N";
			if(extraCard2.getAnimation() != null)
				extraCard2.clearAnimation();
			if(extraCard1.getAnimation() != null)
				extraCard1.clearAnimation();
			if(extraCard3.getAnimation() != null)
				extraCard3.clearAnimation();
			if(userTableCard.getAnimation() != null)
				userTableCard.clearAnimation();
			if(leftTableCard.getAnimation() != null)
				leftTableCard.clearAnimation();
			if(topTableCard.getAnimation() != null)
				topTableCard.clearAnimation();
			if(rightTableCard.getAnimation() != null)
				rightTableCard.clearAnimation();
			extraCard2.setVisibility(View.GONE);
			extraCard1.setVisibility(View.GONE);
			extraCard3.setVisibility(View.GONE);
			userTableCard.setVisibility(View.GONE);
			leftTableCard.setVisibility(View.GONE);
			topTableCard.setVisibility(View.GONE);
			rightTableCard.setVisibility(View.GONE);
			// This replaces the dimColor filter that updateHintText put on non-hinted cards.
			for(int i = 0; i < gameState.userCards.size(); i++)
				(cardViews[i]).setColorFilter(dimColor2);
		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
	}

	private void showExitDialog() {
        new StringBuilder(">>>>>>>> isBootValueCollected = ").append(isBootValueCollected);
		try {
			exitDialog = new Dialog(Playingtwo.this, R.style.Theme_Transparent);
			// Window feature 1 is FEATURE_NO_TITLE. It has to be requested before setContentView.
			exitDialog.requestWindowFeature(1);

			exitDialog.setContentView(R.layout.alert_dialog1);
			// Back and outside touches do not close the dialog, so only Yes or No dismiss it.
			exitDialog.setCancelable(false);
			if(exitDialog.getWindow() != null)
				exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			TextView title = (TextView) exitDialog.findViewById(R.id.title);
			TextView message = (TextView) exitDialog.findViewById(R.id.message);
			Button yes = (Button) exitDialog.findViewById(R.id.button1);
			Button no = (Button) exitDialog.findViewById(R.id.button2);
			no.setVisibility(View.VISIBLE);

			title.setTypeface(fontSet.typeface);
			message.setTypeface(fontSet.typeface);
			yes.setTypeface(fontSet.typeface);
			no.setTypeface(fontSet.typeface);

			yes.setText(String.valueOf( "Yes"));
			no.setText(String.valueOf( "No"));
			title.setText(String.valueOf( "Exit"));
			// The warning about losing the bet is shown only after the boot value has been
			// collected.
			message.setText(isBootValueCollected ? String.valueOf( "If you leave, you will lose your bet amount. Are you sure?") : String.valueOf( "Are you sure you want to quit ?"));

			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						if (!isFinishing()) {
							gameController.playClickSound();
							exitDialog.dismiss();
							isExiting = true;
							// A non-zero delay is handed to ScreenScaler as a pending value before
							// leaving for the Dashboard.
							if (Playingtwo.delayMillis != 0) {
								ScreenScaler.hasPendingValue = true;
								ScreenScaler.pendingValue = Playingtwo.delayMillis;
							}
							Intent intent = new Intent(Playingtwo.this.getApplicationContext(), Dashboard.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Playingtwo.this.startActivity(intent);
							Playingtwo.onGameExit();
							Playingtwo.this.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						if (!isFinishing()) {
							gameController.playClickSound();
							exitDialog.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			if (!isFinishing()) {
				// Show without focus so the dialog keeps the activity's system UI flags
				exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				exitDialog.show();
				// The activity's system UI flags are copied after show(), because the decor view
				// exists by then. Clearing FLAG_NOT_FOCUSABLE afterwards lets the buttons take
				// input.
				exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
				exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Each seat draws a card of one random suit; the highest card takes the first turn
	static void decideFirstTurn(Playingtwo playingtwo) {
		new StringBuilder("CARDS VAL : USER ").append(playingtwo.gameState.userCards);
		new StringBuilder("CARDS VAL : TOP ").append(playingtwo.gameState.topCards);
		new StringBuilder("CARDS VAL : LEFT ").append(playingtwo.gameState.leftCards);
		new StringBuilder("CARDS VAL : RIGHT ").append(playingtwo.gameState.rightCards);
		playingtwo.tableLayout.setVisibility(View.VISIBLE);
		playingtwo.setPlayControls(false, false);
		// Needs at least four cards of the chosen suit in deck. cards.get(i) would throw with
		// fewer.
		String suit = playingtwo.suitCodes[playingtwo.gameState.random.nextInt(4)];
		ArrayList<String> cards = new ArrayList<>();
		for (String card : playingtwo.deck) {
			if (card.contains(suit)) {
				cards.add(card);
			}
		}
		Collections.shuffle(cards);
		// Seeding with card 0's rank means seat 1 is always the provisional winner. Because the
		// comparison is >=, an equal rank passes the turn to the later seat.
		int bestRank = getCardRank(cards.get(0));
		int winner = 0;
		for (int i = 0; i < 4; i++) {
			int rank = getCardRank(cards.get(i));
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(cards.get(i)).append(",,,, temp1: ")
					.append(bestRank).append(",,,, temp: ").append(rank);
			if (rank >= bestRank) {
				winner = i + 1;
				bestRank = rank;
			}
		}
		GameState gameState = playingtwo.gameState;
		// The winner is both the seat to play and the first seat index. These are set before the
		// event is sent, so a JSON failure does not undo them.
		gameState.turnSeat = winner;
		gameState.firstSeatIndex = winner;
		try {
			// The cards go into the array in seat order 1 to 4, with W holding the winning seat.
			JSONArray array = new JSONArray();
			for (int i = 0; i < 4; i++) {
				array.put(cards.get(i));
			}
			JSONObject data = new JSONObject();
			data.put("W", winner);
			data.put("card", array);
			JSONObject event = new JSONObject();
			event.put("en", "TC");
			event.put("data", data);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(event.toString());
			playingtwo.sendEvent(event.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = null;
		if (activityManager != null) {
			runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

		}
		// True only when the first reported task's top activity belongs to this package, compared
		// ignoring case.
		return runningTasks != null && runningTasks.get(0).topActivity.getPackageName()
				.equalsIgnoreCase(getPackageName());
	}

	/**
	 * Returns 3 plus the index of the first enabled bid button, so the second button gives 4. It
	 * returns 0 when none is enabled, which no button index can produce.
	 */
	public final int getEnabledBidIndex() {
		for(int i = 0; i < bidUpButton.length; i++)
		{
			if(bidUpButton[i].isEnabled()) {
				return 3 + i;
			}
		}
		return 0;
	}

	public final int getCardWidth() {
		// In integer arithmetic this is 182·j/132. A 1280 px wide screen gives j = 132 and width
		// 182, and a 1920 px screen gives 198 and 273.
		int j = 132 * getResources().getDisplayMetrics().widthPixels / 1280;
		return 182 * j / 132 * 182 / 182;
	}

	@Override
	public void finish() {
		super.finish();
		try {
			// Clearing the shared static handler stops queued game steps from running after the
			// activity is gone. When there is no handler, the app's launch activity is started
			// instead.
			if(handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
			else {
				Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed()
	{

		// Back is ignored while the settings, overlay or popup layout is showing. Otherwise it
		// opens the exit dialog.
		if(settingsLayout.getVisibility() == View.VISIBLE)
			return;
		if(overlayLayout.getVisibility() == View.VISIBLE)
			return;
		if(popupLayout.getVisibility() == View.VISIBLE)
			return;

			gameController.playClickSound();
			showExitDialog();
			enableControls();

	}
}
