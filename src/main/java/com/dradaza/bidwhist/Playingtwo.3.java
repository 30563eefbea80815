package com.dradaza.bidwhist;

import android.app.KeyguardManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.dradaza.game.PlayerSeat;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Four-seat game screen that deals the hands, shows play animations and passes results to the
 * scoreboard through static handlers.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

	public static Handler handler;
	public static int trickCount;
	public static int cardCount;
	public static int teamScore;
	public static int roundNumber;
	public static TextView messageView;

	FrameLayout boardFrame;
	ImageView animationImage;
	ImageView overlayImage;
	TextView statusText;
	CardDealer dataStore;
	FrameLayout overlayFrame;
	/* Remaining 6 kitty cards */
	String[] cards;
	final int seatCount;
	final String bidwhistModeKey;
	public ArrayList<Integer> selectedCards;
	public ArrayList<Integer> cardOrder;
	boolean bidding;
	boolean roundOver;
	GameSettings gameSettings;
	String lastName;
	GameState gameState;
	String[] allCards;
	String[] jokerIds;

	/* Hides the animation overlays and, unless the round is over, continues the game after a short delay. */
	static void hideOverlays(final Playingtwo activity) {
		if (activity.animationImage.getAnimation() != null) {
			activity.animationImage.clearAnimation();
		}
		activity.animationImage.setVisibility(View.GONE);
		activity.overlayImage.setVisibility(View.GONE);
		activity.updateButtons(true, false);
		activity.refreshBoard();
		// The status text stays up while the player's hand is empty.
		if (activity.gameState.myCards.size() != 0) {
			activity.statusText.setVisibility(View.GONE);
		}
		if (activity.overlayFrame.getAnimation() != null) {
			activity.overlayFrame.clearAnimation();
		}
		activity.overlayFrame.setVisibility(View.GONE);
		activity.overlayFrame.setVisibility(View.GONE);
		if (!activity.roundOver) {
			// new Handler() binds to the looper of the calling thread, so this must run on a
			// thread that has one; continueGame then runs there 2500 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.continueGame();
				}
			}, 2500L);
		}
	}

	/* Returns whether the keyguard is locked. */
	private boolean isKeyguardLocked() {
		// getSystemService can return null, and that case counts as not locked.
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		return km != null && km.inKeyguardRestrictedInputMode();
	}

	static String getRightSeatName(Playingtwo activity) {
		return activity.getSeatName(1);
	}

	private void dealCards() {
		try {
			ArrayList<String> totalcardLength = new ArrayList<String>();

			for (int i = 0; i < allCards.length; i++) {
				totalcardLength.add(allCards[i]);
			}

			// Hands are cleared first so a redeal never adds to cards left over from the previous
			// round.
			gameState.myCards.clear();
			gameState.rightCards.clear();
			gameState.topCards.clear();
			gameState.leftCards.clear();

			new StringBuilder(">>>>>>>>>..  gettotalcount  = ")
					.append(PreferenceManager.getTotalCount()).append(";;easy claunch count = ").append(5);

			if (gameSettings.gameMode.equals("whist_mode")) {

				Collections.shuffle(totalcardLength);
				// The straight block deal is used only once the stored total count reaches 5;
				// below that the shuffled list goes to redistributeCards instead.
				if (PreferenceManager.getTotalCount() >= 5) {

					// Each seat takes a fixed block of the shuffled list: player 0-12, right
					// 13-25, top 26-38, left 39-51, so allCards must hold at least 52 entries.
					for (int j = 0; j < 13; j++) {
						gameState.myCards.add(totalcardLength.get(j));
						gameState.rightCards.add(totalcardLength.get(j + 13));
						gameState.topCards.add(totalcardLength.get(j + 26));
						gameState.leftCards.add(totalcardLength.get(j + 39));
					}
				} else {
					redistributeCards(totalcardLength);
				}
				HashMap<String, String> playedGameList = dataStore.getPlayedGames(PreferenceManager.getUserId());
				new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(playedGameList.get(gameSettings.whistKey)))
						.append("   BIDWHIST ").append(Integer.parseInt(playedGameList.get(gameSettings.bidWhistKey)));

				/* Give new players a better hand for their first games. */
				if (Integer.parseInt(playedGameList.get(gameSettings.whistKey))
						+ Integer.parseInt(playedGameList.get(gameSettings.bidWhistKey)) < 5) {
					swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
					swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
					swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
					swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
				}

				/* Count aces and kings in the player's hand. */
				int KingCount = 0;
				for (int i = 0; i < gameState.myCards.size(); i++) {
					if (gameState.myCards.get(i).contains("14") || gameState.myCards.get(i).contains("13")) {
						KingCount++;
					}
				}

				if (KingCount == 0) {
					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}
				} else if (KingCount == 1) {
					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}
					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}
				} else if (KingCount == 2) {

					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}
				} else if (KingCount == 3) {
					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

				}
			} else {
				// Both jokers join the deck before the shuffle, so they can land in any hand or in
				// the kitty.
				totalcardLength.add(0, jokerIds[0]);
				totalcardLength.add(0, jokerIds[1]);
				Collections.shuffle(totalcardLength);
				// Joker mode deals 12 cards to each of the four hands from indices 0-11, 12-23,
				// 24-35 and 36-47 of the shuffled list.
				for (int k = 0; k < 12; k++) {
					gameState.myCards.add(totalcardLength.get(k));
					gameState.rightCards.add(totalcardLength.get(k + 12));
					gameState.topCards.add(totalcardLength.get(k + 24));
					gameState.leftCards.add(totalcardLength.get(k + 36));
				}

				cards = new String[6];

				// With exactly 52 entries in allCards plus the two jokers the list holds 54 cards,
				// so indices 48 to 53 fill the six kitty slots; any more entries would overrun the
				// array and the exception ends the deal through the outer catch.
				for (int k = 48; k < totalcardLength.size(); k++) {
					new StringBuilder("IIIIIII REMAINING KITTY CARDS......").append(totalcardLength.get(k));
					cards[k - 48] = totalcardLength.get(k);
				}
			}

			new StringBuilder("IIIIIII >>>>>>>> sosyo.my tempcard = ").append(gameState.myCards);
			new StringBuilder("IIIIIII >>>>>>>> sosyo.Right card array= ").append(gameState.rightCards);
			new StringBuilder("IIIIIII >>>>>>>> sosyo.Top card array= ").append(gameState.topCards);
			new StringBuilder("IIIIIII >>>>>>>> sosyo. Left Card Array= ").append(gameState.leftCards);
			HashMap<String, String> playedGameList = dataStore.getPlayedGames(PreferenceManager.getUserId());
			new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(playedGameList.get(gameSettings.whistKey)))
					.append("   BIDWHIST ").append(Integer.parseInt(playedGameList.get(gameSettings.bidWhistKey)));

			/* Give new players a better hand for their first games. */
			if (Integer.parseInt(playedGameList.get(gameSettings.whistKey))
					+ Integer.parseInt(playedGameList.get(gameSettings.bidWhistKey)) < 5) {
				// Each call passes 1 with a right-hand card and 2 with a left-hand card; the
				// lowest card is picked again for every swap so each one starts from the hand left
				// by the previous swap.
				swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
				swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
				swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
				swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
			}

			/* Count aces and kings in the player's hand. */
			int KingCount = 0;
			for (int i = 0; i < gameState.myCards.size(); i++) {
				if (gameState.myCards.get(i).contains("14") || gameState.myCards.get(i).contains("13")) {
					KingCount++;
				}
			}

			// Fewer aces and kings in the hand mean more swaps: 0 gives up to four (two from
			// right, two from left), 1 gives up to three, 2 gives up to two, 3 gives one, and 4 or
			// more gives none. A swap only happens when that neighbour holds a 14 or, failing
			// that, a 13.
			if (KingCount == 0) {
				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				// An ace from the neighbour is preferred; a king is taken only when no ace is
				// there, and with neither the step is skipped.
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}
			} else if (KingCount == 1) {
				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}
				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}
			} else if (KingCount == 2) {

				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}
			} else if (KingCount == 3) {
				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

			}
			// Seats are reset only after all swaps, so seat state never reflects a hand that is
			// still changing.
			for (int i = 0; i < gameState.seats.length; i++) gameState.seats[i] = new PlayerSeat();

			updateBidState();

			// The hand is wrapped as {"data":{"card":[...]},"en":"PC"} and loaded through the same
			// JSON path, in the player's current card order after the swaps.
			try {
				JSONObject jobject = new JSONObject();
				JSONArray array = new JSONArray();

				for (int index = 0; index < gameState.myCards.size(); index++) {
					array.put(gameState.myCards.get(index));
				}

				jobject.put("card", array);

				JSONObject jobj = new JSONObject();
				jobj.put("data", jobject);
				jobj.put("en", "PC");

				new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND PLAYING CARD::: ").append(jobj.toString())
						.append(",,,, hideCardString:: ").append(lastName);

				loadHandFromJson(jobj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void notifyScoreboard() {
		Message msg = new Message();
		msg.what = 2012;
		// The message is dropped when no scoreboard handler is registered.
		if (Scoreboard.finishHandler != null)
			Scoreboard.finishHandler.sendMessage(msg);
	}

	static int getDefaultScaledSize(Playingtwo activity) {
		return activity.getScaledValue(50);
	}

}
