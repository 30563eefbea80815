package com.dradaza.bidwhist;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.BidSettings;
import com.model.RoundScore;
import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {

	public static boolean animationRunning;
	public static Handler handler;
	public static int bidWinnerSeat;
	public static int cardCount;
	public static boolean isGameOver;
	public static int trickCount;
	public static int passCount;
	public static int bidTarget;
	public static int bidIndex;
	public static int roundNumber;
	public static TextView scoreLabelA;
	public static TextView bottomLabel;
	public static TextView infoText2;
	public static TextView bottomBidLabel;
	public static long delayMillis2 = 100L;
	public static boolean animating2;

	int bidStep;
	int playerTurn2;
	int startX;
	int startY;
	int extraCount;
	TextView bidLabelOne, bidLabelTwo, bidLabelThree, bidLabelFour;
	Button coinsButton;
	CardDealer dataStore;
	int myTotalScore, oppoTotalScore;
	TextView myScoreView, oppoTotalLabel;
	ScoreAdapter scoreAdapter;
	BidSettings gameSettings2;
	TextView myTotalScoreView, oppoTotalText;
	final int seatCount;
	final int bidRangeMax;
	public ArrayList<Integer> myScoreHistory;
	public ArrayList<Integer> oppoScoreHistory;
	boolean bidding;
	int lastRoundScore;
	int highestBid;
	HashMap<String, String> userNames;
	ScreenScaler gameSettings;
	int myTricks, oppoTricks;
	GameState gameState;
	ArrayList<HashMap<String, String>> players;
	ArrayList<RoundScore> scoreEntries;
	int bidLevel;

	// Scores the finished hand, updates the score list and totals, and opens the scoreboard or winner screen.
	static void updateRoundScore(Playingtwo playingtwo) {
		RoundScore roundScore = new RoundScore();
		// In this mode seats 1 and 3 score into the my-side total and seats 2 and 4 into the
		// opponent total. Any other value of bidWinnerSeat changes neither total and leaves
		// lastRoundScore at the previous hand's value.
		if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
			roundScore.targetLabel = "(-" + playingtwo.gameSettings2.targetScore + "/" + playingtwo.gameSettings2.targetScore + ")";
			int winnerSeat = bidWinnerSeat;
			if (winnerSeat != 1 && winnerSeat != 3) {
				if (winnerSeat == 4 || winnerSeat == 2) {
					// The bidding side makes its contract with at least bidLevel + 6 tricks. With
					// bidLevel 4 it needs 10 tricks.
					if (playingtwo.oppoTricks >= playingtwo.bidLevel + 6) {
						roundScore.myPoints = 0;
						int points;
						if (playingtwo.gameState.doubled) {
							// Doubled scores twice the bid plus each trick over the contract. With
							// bidLevel 4 and 12 tricks that is 8 + (12 - 6 - 4) = 10. Undoubled,
							// the same hand scores 12 - 6 = 6.
							points = playingtwo.bidLevel * 2 + (playingtwo.oppoTricks - 6 - playingtwo.bidLevel);
						} else {
							points = playingtwo.oppoTricks - 6;
						}
						roundScore.oppoPoints = points;
						playingtwo.lastRoundScore = points;
					} else {
						roundScore.myPoints = 0;
						// A missed contract costs the bid, or twice the bid when doubled. With
						// bidLevel 4 that is -4, or -8 doubled.
						playingtwo.lastRoundScore = 0 - (playingtwo.gameState.doubled ? playingtwo.bidLevel * 2 : playingtwo.bidLevel);
						roundScore.oppoPoints = 0 - (playingtwo.gameState.doubled ? playingtwo.bidLevel * 2 : playingtwo.bidLevel);
					}
					playingtwo.oppoTotalScore += roundScore.oppoPoints;
				}
			} else {
				if (playingtwo.myTricks >= playingtwo.bidLevel + 6) {
					String scoreMessage = ">>>>>>>0000 MY SCORE TO UPDATE  USER MyScore = " + (playingtwo.myTricks - 6)
							+ " OppoScore = " + (playingtwo.oppoTricks - 6);
					String finalScoreMessage = "MYHATH _  --   final my score 1 "
							+ (playingtwo.gameState.doubled ? (playingtwo.myTricks - 6) * 2 : playingtwo.myTricks - 6);
					int points;
					if (playingtwo.gameState.doubled) {
						points = playingtwo.bidLevel * 2 + (playingtwo.myTricks - 6 - playingtwo.bidLevel);
					} else {
						points = playingtwo.myTricks - 6;
					}
					roundScore.myPoints = points;
					roundScore.oppoPoints = 0;
					playingtwo.lastRoundScore = points;
				} else {
					String finalScoreMessage = "MYHATH _  --   final my score 2 "
							+ (0 - (playingtwo.gameState.doubled ? playingtwo.bidLevel * 2 : playingtwo.bidLevel));
					roundScore.myPoints = 0 - (playingtwo.gameState.doubled ? playingtwo.bidLevel * 2 : playingtwo.bidLevel);
					playingtwo.lastRoundScore = 0 - (playingtwo.gameState.doubled ? playingtwo.bidLevel * 2 : playingtwo.bidLevel);
					roundScore.oppoPoints = 0;
				}
				playingtwo.myTotalScore += roundScore.myPoints;
			}
		} else {
			roundScore.targetLabel = "(7)";
			// Outside bidwhist_mode, a side scores the tricks it took beyond 6 and the other
			// side's running total is set to 0. If neither side took more than 6 tricks, the hand
			// scores nothing.
			if (playingtwo.myTricks > 6) {
				roundScore.myPoints = playingtwo.myTricks - 6;
				roundScore.oppoPoints = 0;
				playingtwo.myTotalScore += roundScore.myPoints;
				playingtwo.oppoTotalScore = 0;
			} else if (playingtwo.oppoTricks > 6) {
				roundScore.myPoints = 0;
				roundScore.oppoPoints = playingtwo.oppoTricks - 6;
				playingtwo.oppoTotalScore += roundScore.oppoPoints;
				playingtwo.myTotalScore = 0;
			} else {
				roundScore.myPoints = 0;
				roundScore.oppoPoints = 0;
			}
		}
		roundScore.trump = playingtwo.gameState.trumpSuit;
		// Each bid label must hold integer text, or parseInt throws NumberFormatException.
		roundScore.bidOne = Integer.parseInt(playingtwo.bidLabelOne.getText().toString());
		roundScore.bidThree = Integer.parseInt(playingtwo.bidLabelThree.getText().toString());
		roundScore.bidTwo = Integer.parseInt(playingtwo.bidLabelTwo.getText().toString());
		roundScore.bidFour = Integer.parseInt(playingtwo.bidLabelFour.getText().toString());
		roundScore.leftName = playingtwo.userNames.get("left_user_name");
		roundScore.topName = playingtwo.userNames.get("top_user_name");
		roundScore.rightName = playingtwo.userNames.get("right_user_name");
		roundScore.bottomName = playingtwo.userNames.get("bottom_user_name");
		// players needs at least three entries. Index 0 is left, 1 is top and 2 is right.
		roundScore.leftImage = playingtwo.players.get(0).get(playingtwo.gameSettings.imageKey);
		roundScore.topImage = playingtwo.players.get(1).get(playingtwo.gameSettings.imageKey);
		roundScore.rightImage = playingtwo.players.get(2).get(playingtwo.gameSettings.imageKey);
		roundScore.bid = playingtwo.highestBid;
		playingtwo.gameState.trumpSuit.equals("N");
		roundScore.roundScore = playingtwo.lastRoundScore;
		roundScore.myTotal = playingtwo.myTotalScore;
		roundScore.oppoTotal = playingtwo.oppoTotalScore;
		playingtwo.gameSettings.gameMode.equals("bidwhist_mode");
		ArrayList<RoundScore> entries = playingtwo.scoreEntries;
		// This replaces the last recorded entry with this hand's score, so scoreEntries must not
		// be empty here. On an empty list, remove(-1) throws.
		entries.remove(entries.size() - 1);
		playingtwo.scoreEntries.add(roundScore);
		ScoreAdapter adapter = playingtwo.scoreAdapter;
		// The adapter is null-checked here, but the winner branches below call it without a check.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		JSONObject object = new JSONObject();
		try {
			object.put("LeftName", playingtwo.userNames.get("left_user_name"));
			object.put("RightName", playingtwo.userNames.get("right_user_name"));
			object.put("TopName", playingtwo.userNames.get("top_user_name"));
			object.put("LeftImage", playingtwo.players.get(0).get(playingtwo.gameSettings.imageKey));
			object.put("RightImage", playingtwo.players.get(2).get(playingtwo.gameSettings.imageKey));
			object.put("TopImage", playingtwo.players.get(1).get(playingtwo.gameSettings.imageKey));
			object.put("prize", playingtwo.gameSettings2.prize);
			object.put("myTricks", playingtwo.myTricks - 6);
			object.put("opponentTricks", playingtwo.oppoTricks);
			if (!playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
				// Outside bidwhist_mode the game ends once either running total exceeds 6,
				// matching the "(7)" target label.
				if (playingtwo.myTotalScore <= 6 && playingtwo.oppoTotalScore <= 6) {
					playingtwo.resetTable();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					animationRunning = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<RoundScore>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.scoreEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				} else {
					// A my-side win credits the local user and players.get(1), and adds the prize
					// to the stored coins. An opponent win only credits players.get(0) and
					// players.get(2).
					if (playingtwo.myTotalScore > 6) {
						playingtwo.dataStore.addWin(PreferenceManager.getUserName(),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.players.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(PreferenceManager.getUserName(), playingtwo.gameSettings2.prize, true);
						playingtwo.dataStore.addPrize(playingtwo.players.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.prize, true);
						PreferenceManager.setCoins(PreferenceManager.getCoins() + playingtwo.gameSettings2.prize);
						playingtwo.coinsButton.setText(String.valueOf("" + playingtwo.gameSettings.formatCoins(PreferenceManager.getCoins())));
					} else {
						playingtwo.dataStore.addWin(playingtwo.players.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.players.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(playingtwo.players.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.prize, true);
						playingtwo.dataStore.addPrize(playingtwo.players.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.prize, true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					// After a win the table, the score list and both totals are reset, so the
					// recount below gives 0 and 0.
					playingtwo.resetTable();
					playingtwo.scoreEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myTotalScore = 0;
					playingtwo.oppoTotalScore = 0;
				}
			} else {
				// My side wins when its total reaches targetScore or the opponent total falls to
				// -targetScore. This test runs first, so my side wins if both sides meet a winning
				// condition at once.
				if (playingtwo.myTotalScore < playingtwo.gameSettings2.targetScore
						&& playingtwo.oppoTotalScore > -playingtwo.gameSettings2.targetScore) {
					// The opponents win when my total falls to -targetScore or theirs reaches
					// targetScore. If neither holds, winnerGroup stays unset and the scoreboard
					// opens instead.
					if (playingtwo.myTotalScore <= -playingtwo.gameSettings2.targetScore
							|| playingtwo.oppoTotalScore >= playingtwo.gameSettings2.targetScore) {
						object.put("SCORE_my", playingtwo.myTotalScore);
						object.put("SCORE_oppo", playingtwo.oppoTotalScore);
						object.put("winnerGroup", "oppo");
					}
				} else {
					object.put("SCORE_my", playingtwo.myTotalScore);
					object.put("SCORE_oppo", playingtwo.oppoTotalScore);
					object.put("winnerGroup", "mine");
				}
				// Only a set winnerGroup ends the game. Its value picks which side is credited.
				if (object.has("winnerGroup")) {
					if (object.getString("winnerGroup").equals("mine")) {
						playingtwo.dataStore.addWin(PreferenceManager.getUserName(),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.players.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(PreferenceManager.getUserName(), playingtwo.gameSettings2.prize, true);
						playingtwo.dataStore.addPrize(playingtwo.players.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.prize, true);
						PreferenceManager.setCoins(PreferenceManager.getCoins() + playingtwo.gameSettings2.prize);
						playingtwo.coinsButton.setText(String.valueOf("" + playingtwo.gameSettings.formatCoins(PreferenceManager.getCoins())));
					} else {
						playingtwo.dataStore.addWin(playingtwo.players.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.players.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(playingtwo.players.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.prize, true);
						playingtwo.dataStore.addPrize(playingtwo.players.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.prize, true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					playingtwo.resetTable();
					playingtwo.scoreEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myTotalScore = 0;
					playingtwo.oppoTotalScore = 0;
				} else {
					playingtwo.resetTable();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					animationRunning = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<RoundScore>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.scoreEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		playingtwo.myScoreView.setText(String.valueOf("" + playingtwo.myTotalScore));
		playingtwo.oppoTotalLabel.setText(String.valueOf("" + playingtwo.oppoTotalScore));
		playingtwo.myScoreHistory.clear();
		playingtwo.oppoScoreHistory.clear();
		// Recompute both totals from the recorded rounds
		int oppoSum = 0;
		int mySum = 0;
		if (playingtwo.scoreEntries != null) {
			for (int index = 0; index < playingtwo.scoreEntries.size(); index++) {
				playingtwo.myScoreHistory.add(Integer.valueOf(playingtwo.scoreEntries.get(index).myPoints));
				playingtwo.oppoScoreHistory.add(Integer.valueOf(playingtwo.scoreEntries.get(index).oppoPoints));
				mySum += playingtwo.scoreEntries.get(index).myPoints;
				oppoSum += playingtwo.scoreEntries.get(index).oppoPoints;
			}
		}
		playingtwo.myTotalScoreView.setText(String.valueOf(mySum));
		playingtwo.oppoTotalText.setText(String.valueOf(oppoSum));
		playingtwo.myScoreView.setText(String.valueOf(mySum));
		playingtwo.oppoTotalLabel.setText(String.valueOf(oppoSum));
		playingtwo.myTotalScore = mySum;
		playingtwo.oppoTotalScore = oppoSum;
		// Clearing this flag ends the bidding state for the finished hand.
		playingtwo.bidding = false;
	}

	// Bids are stored as "<suit>-<value>"; returns the highest value among bids with the first bid's suit.
	private int getHighestBid() {
		String suit = "N";
		int highest = 0;
		if (gameState.bidList.size() > 0) {
			String[] parts = gameState.bidList.get(0).split("-");
			suit = parts[0];
			highest = Integer.parseInt(parts[1]);
		}
		// Starts at 1 because the first bid already seeded suit and highest. Bids whose text does
		// not contain the first bid's suit are ignored.
		for (int index = 1; index < gameState.bidList.size(); index++) {
			// This is a substring match on the whole bid text, not a comparison of the suit part
			// alone.
			if (gameState.bidList.get(index).contains(suit)) {
				int value = Integer.parseInt(gameState.bidList.get(index).split("-")[1]);
				if (value >= highest) {
					highest = value;
				}
			}
		}
		return highest;
	}

}
