package com.dradaza.bidwhist;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bidding.BidRecord;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import java.util.HashMap;

/**
 * Game screen activity that also handles clicks on its own views. Its static fields belong to the
 * class, not to one screen instance.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

	int dealIndex;
	ImageView[] handViews;
	public static Handler handler;
	int bidStep = 0;

	/**
	 * Holds the bid amount of the seat whose winning bid was last shown.
	 */
	int currentBid;
	public static TextView bottomBidLabel;

	FrameLayout hiddenFrame, animatedCardFrame;
	GameState gameState;
	/**
	 * Keyed by seat number. showWinningBid reads the entry for the winning seat, so that seat
	 * needs an entry with a non-null bidOrder.
	 */
	HashMap<Integer, BidRecord> playerStates;

	public static int cardCount = 0;
	public static int trickCount = 0;

	ImageView arrowSeat1, arrowSeat2, arrowSeat3, arrowSeat4;

	TextView bidTextSeat1, bidTextSeat2, bidTextSeat3, bidTextSeat4;
	LinearLayout bidLayoutSeat1, bidLayoutSeat2, bidLayoutSeat3, bidLayoutSeat4;

	final int seatCount;
	ImageView trumpBannerImage;
	ImageView trumpSuitTarget;
	ImageView trumpSuitIcon;
	ImageView movingCardImage;
	FrameLayout trumpBackground;
	TextView topInfoText;
	TextView leftInfoText;
	TextView rightInfoText;

	ImageView leftInfoImage;
	ImageView rightInfoImage;
	ImageView topInfoImage;
	ImageView[] bidImagesB;

	public static TextView bottomTrickLabel;

	// Shows the winning bid of the given seat (1 bottom, 2 right, 3 top, 4 left), its direction and trump,
	// then moves the bid card onto the trump slot and continues the game.
	static void showWinningBid(Playingtwo playingtwo, int seat) {
		// Seat 1 keeps the trump gameState already holds, while every other seat copies its bid's
		// suit into it. Either way gameState.trumpSuit must be non-null by the suit checks below,
		// or they throw.
		if (seat != 1) {
			playingtwo.gameState.trumpSuit = playingtwo.playerStates.get(seat).trumpSuit;
		}
		if (seat == 4) {
			playingtwo.bidTextSeat4.setText(String.valueOf("Bid " + playingtwo.playerStates.get(4).bidAmount + " : "));
			playingtwo.currentBid = playingtwo.playerStates.get(4).bidAmount;
			if (playingtwo.playerStates.get(4).bidOrder.equals("order_up")) {
				playingtwo.arrowSeat4.setImageResource(R.drawable.uparrow);
				playingtwo.arrowSeat4.setTag("up");
			} else if (!playingtwo.playerStates.get(4).bidOrder.equals("order_down")) {
				if (playingtwo.playerStates.get(4).noTrump) {
					new StringBuilder("CASE NAI AVTO : LEFT  ").append(playingtwo.playerStates.get(4).bidOrder);
					if (playingtwo.playerStates.get(4).bidOrder.equals("order_up")) {
						playingtwo.arrowSeat4.setImageResource(R.drawable.uparrow);
						playingtwo.arrowSeat4.setTag("up");
					} else if (playingtwo.playerStates.get(4).bidOrder.equals("order_down")) {
						playingtwo.arrowSeat4.setImageResource(R.drawable.downarrow);
						playingtwo.arrowSeat4.setTag("down");
					}
				}
				// A zero amount leaves the side label as it was.
				if (playingtwo.playerStates.get(4).bidAmount != 0) {
					playingtwo.leftInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(4).bidAmount + " : "));
				}
			} else {
				playingtwo.arrowSeat4.setImageResource(R.drawable.downarrow);
				playingtwo.arrowSeat4.setTag("down");
			}
			playingtwo.bidLayoutSeat4.setVisibility(View.VISIBLE);
			// For no-trump the side label shows the direction with an arrow; otherwise it shows
			// "TRUMP " with the suit icon. A no-trump bid whose order is neither direction changes
			// neither the label nor the image here.
			if (playingtwo.playerStates.get(seat).noTrump) {
				if (playingtwo.playerStates.get(seat).bidOrder.equals("order_up")) {
					playingtwo.leftInfoText.setText(String.valueOf("UPTOWN : "));
					playingtwo.leftInfoImage.setImageResource(R.drawable.uparrow);
					playingtwo.arrowSeat4.setImageResource(R.drawable.uparrow);
					playingtwo.leftInfoImage.setVisibility(View.VISIBLE);
				} else if (playingtwo.playerStates.get(seat).bidOrder.equals("order_down")) {
					playingtwo.leftInfoText.setText(String.valueOf("DOWNTOWN : "));
					playingtwo.leftInfoImage.setImageResource(R.drawable.downarrow);
					playingtwo.arrowSeat4.setImageResource(R.drawable.downarrow);
					playingtwo.leftInfoImage.setVisibility(View.VISIBLE);
				}
			} else {
				playingtwo.leftInfoText.setText(String.valueOf("TRUMP "));
				// A switch on a String throws NullPointerException on null. Codes outside the four
				// cases leave the previous icon in place.
				switch (playingtwo.gameState.trumpSuit) {
					case "K":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_spade);
						break;
					case "L":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_heart);
						break;
					case "S":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_diamond);
						break;
					case "F":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_club);
						break;
					default:
						break;
				}
			}
			// The four suit codes are checked before the no-trump flag, so a suit code wins even
			// if gameState.noTrump is set. With neither, the banner and icons stay as they were.
			if (playingtwo.gameState.trumpSuit.equals("L")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_heart_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
			} else if (playingtwo.gameState.trumpSuit.equals("K")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_spade_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
			} else if (playingtwo.gameState.trumpSuit.equals("S")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_diamond_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
			} else if (playingtwo.gameState.trumpSuit.equals("F")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_club_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
			} else if (playingtwo.gameState.noTrump) {
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
			}
			// TranslateAnimation offsets are relative to the view's current place, so each delta
			// is target minus start. For example, a target left of 620 and a frame left of 180
			// give deltaX 440.
			float deltaX = playingtwo.getViewLeft(playingtwo.trumpSuitTarget) - playingtwo.getViewLeft(playingtwo.animatedCardFrame);
			float deltaY = playingtwo.getViewTop(playingtwo.trumpSuitTarget) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
			animation.setDuration(500L);
			// Without fill-after the frame snaps back to its layout position when the 500 ms run
			// ends, so the move is visual only.
			animation.setFillAfter(false);
			playingtwo.hiddenFrame.setVisibility(View.GONE);
			// Cancelling any running animation on the frame and on the card image first keeps an
			// earlier move from overlapping this one.
			if (playingtwo.animatedCardFrame.getAnimation() != null) {
				playingtwo.animatedCardFrame.clearAnimation();
			}
			if (playingtwo.movingCardImage.getAnimation() != null) {
				playingtwo.movingCardImage.clearAnimation();
			}
			playingtwo.animatedCardFrame.startAnimation(animation);
		} else if (seat == 2) {
			playingtwo.bidTextSeat2.setText(String.valueOf("Bid " + playingtwo.playerStates.get(2).bidAmount + " : "));
			playingtwo.currentBid = playingtwo.playerStates.get(2).bidAmount;
			playingtwo.bidLayoutSeat2.setVisibility(View.VISIBLE);
			if (playingtwo.playerStates.get(2).bidOrder.equals("order_up")) {
				playingtwo.arrowSeat2.setImageResource(R.drawable.uparrow);
				playingtwo.arrowSeat2.setTag("up");
			} else if (!playingtwo.playerStates.get(2).bidOrder.equals("order_down")) {
				if (playingtwo.playerStates.get(2).noTrump) {
					new StringBuilder("CASE NAI AVTO : RIGHT  ").append(playingtwo.playerStates.get(2).bidOrder);
					if (playingtwo.playerStates.get(2).bidOrder.equals("order_up")) {
						playingtwo.arrowSeat2.setImageResource(R.drawable.uparrow);
						playingtwo.arrowSeat2.setTag("up");
					} else if (playingtwo.playerStates.get(2).bidOrder.equals("order_down")) {
						playingtwo.arrowSeat2.setImageResource(R.drawable.downarrow);
						playingtwo.arrowSeat2.setTag("down");
					}
				}
				if (playingtwo.playerStates.get(2).bidAmount != 0) {
					playingtwo.rightInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(2).bidAmount + " : "));
				}
			} else {
				playingtwo.arrowSeat2.setImageResource(R.drawable.downarrow);
				playingtwo.arrowSeat2.setTag("down");
			}
			if (playingtwo.playerStates.get(seat).noTrump) {
				if (playingtwo.playerStates.get(seat).bidOrder.equals("order_up")) {
					playingtwo.rightInfoText.setText(String.valueOf("UPTOWN : "));
					playingtwo.rightInfoImage.setImageResource(R.drawable.uparrow);
					playingtwo.arrowSeat2.setImageResource(R.drawable.uparrow);
					playingtwo.rightInfoImage.setVisibility(View.VISIBLE);
				} else if (playingtwo.playerStates.get(seat).bidOrder.equals("order_down")) {
					playingtwo.rightInfoText.setText(String.valueOf("DOWNTOWN : "));
					playingtwo.rightInfoImage.setImageResource(R.drawable.downarrow);
					playingtwo.arrowSeat2.setImageResource(R.drawable.downarrow);
					playingtwo.rightInfoImage.setVisibility(View.VISIBLE);
				}
			} else {
				playingtwo.rightInfoText.setText(String.valueOf("TRUMP "));
				switch (playingtwo.gameState.trumpSuit) {
					case "K":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_spade);
						break;
					case "L":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_heart);
						break;
					case "S":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_diamond);
						break;
					case "F":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_club);
						break;
					default:
						break;
				}
			}
			if (playingtwo.gameState.trumpSuit.equals("L")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_heart_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
			} else if (playingtwo.gameState.trumpSuit.equals("K")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_spade_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
			} else if (playingtwo.gameState.trumpSuit.equals("S")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_diamond_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
			} else if (playingtwo.gameState.trumpSuit.equals("F")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_club_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
			} else if (playingtwo.gameState.noTrump) {
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
			}
			float deltaX = playingtwo.getViewLeft(playingtwo.trumpSuitTarget) - playingtwo.getViewLeft(playingtwo.animatedCardFrame);
			float deltaY = playingtwo.getViewTop(playingtwo.trumpSuitTarget) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
			animation.setDuration(500L);
			animation.setFillAfter(false);
			playingtwo.hiddenFrame.setVisibility(View.GONE);
			if (playingtwo.animatedCardFrame.getAnimation() != null) {
				playingtwo.animatedCardFrame.clearAnimation();
			}
			if (playingtwo.movingCardImage.getAnimation() != null) {
				playingtwo.movingCardImage.clearAnimation();
			}
			playingtwo.animatedCardFrame.startAnimation(animation);
		} else if (seat != 3) {
			if (seat == 1) {
				playingtwo.bidTextSeat1.setText(String.valueOf("Bid " + playingtwo.playerStates.get(1).bidAmount + " : "));
				playingtwo.currentBid = playingtwo.playerStates.get(1).bidAmount;
				// Seat 1 hides its arrow for any other order and, unlike the other seats, sets no
				// arrow tag.
				if (playingtwo.playerStates.get(1).bidOrder.equals("order_up")) {
					playingtwo.arrowSeat1.setImageResource(R.drawable.uparrow);
				} else if (playingtwo.playerStates.get(1).bidOrder.equals("order_down")) {
					playingtwo.arrowSeat1.setImageResource(R.drawable.downarrow);
				} else {
					playingtwo.arrowSeat1.setVisibility(View.GONE);
				}
				playingtwo.bidLayoutSeat1.setVisibility(View.VISIBLE);
				// Only a no-trump bid by seat 1 animates the card here; a suit bid by seat 1 moves
				// nothing in this method.
				if (playingtwo.playerStates.get(seat).noTrump) {
					playingtwo.applyNoTrumpBid(seat);
					playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
					float deltaX = playingtwo.getViewLeft(playingtwo.trumpSuitTarget) - playingtwo.getViewLeft(playingtwo.animatedCardFrame);
					float deltaY = playingtwo.getViewTop(playingtwo.trumpSuitTarget) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
					TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
					animation.setDuration(500L);
					animation.setFillAfter(false);
					playingtwo.hiddenFrame.setVisibility(View.GONE);
					if (playingtwo.animatedCardFrame.getAnimation() != null) {
						playingtwo.animatedCardFrame.clearAnimation();
					}
					if (playingtwo.movingCardImage.getAnimation() != null) {
						playingtwo.movingCardImage.clearAnimation();
					}
					playingtwo.animatedCardFrame.startAnimation(animation);
					// The 800 ms delay outlasts the 500 ms move, so the reveal runs after the card
					// lands. new Handler() binds to the calling thread's Looper, so this method
					// must run on a thread that has one, such as the main thread.
					new Handler().postDelayed(new NoTrumpRevealTask(playingtwo), 800L);
				}
			}
		} else {
			// Top seat: the same steps as the side seats, with the bid text also written to the
			// top label when the amount is non-zero.
			playingtwo.bidTextSeat3.setText(String.valueOf("Bid " + playingtwo.playerStates.get(3).bidAmount + " : "));
			playingtwo.currentBid = playingtwo.playerStates.get(3).bidAmount;
			if (playingtwo.playerStates.get(3).bidAmount != 0) {
				playingtwo.topInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(3).bidAmount + " : "));
			}
			playingtwo.bidLayoutSeat3.setVisibility(View.VISIBLE);
			if (playingtwo.playerStates.get(3).bidOrder.equals("order_up")) {
				playingtwo.arrowSeat3.setImageResource(R.drawable.uparrow);
				playingtwo.arrowSeat3.setTag("up");
			} else if (!playingtwo.playerStates.get(3).bidOrder.equals("order_down")) {
				if (playingtwo.playerStates.get(3).noTrump) {
					new StringBuilder("CASE NAI AVTO : TOP  ").append(playingtwo.playerStates.get(3).bidOrder);
					if (playingtwo.playerStates.get(3).bidOrder.equals("order_up")) {
						playingtwo.arrowSeat3.setImageResource(R.drawable.uparrow);
						playingtwo.arrowSeat3.setTag("up");
					} else if (playingtwo.playerStates.get(3).bidOrder.equals("order_down")) {
						playingtwo.arrowSeat3.setImageResource(R.drawable.downarrow);
						playingtwo.arrowSeat3.setTag("down");
					}
				}
				if (playingtwo.playerStates.get(3).bidAmount != 0) {
					playingtwo.topInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(3).bidAmount + " : "));
				}
			} else {
				playingtwo.arrowSeat3.setImageResource(R.drawable.downarrow);
				playingtwo.arrowSeat3.setTag("down");
			}
			if (playingtwo.playerStates.get(seat).noTrump) {
				if (playingtwo.playerStates.get(seat).bidOrder.equals("order_up")) {
					playingtwo.topInfoText.setText(String.valueOf("UPTOWN : "));
					playingtwo.topInfoImage.setImageResource(R.drawable.uparrow);
					playingtwo.arrowSeat3.setImageResource(R.drawable.uparrow);
					playingtwo.topInfoImage.setVisibility(View.VISIBLE);
				} else if (playingtwo.playerStates.get(seat).bidOrder.equals("order_down")) {
					playingtwo.topInfoText.setText(String.valueOf("DOWNTOWN : "));
					playingtwo.topInfoImage.setImageResource(R.drawable.downarrow);
					playingtwo.arrowSeat3.setImageResource(R.drawable.downarrow);
					playingtwo.topInfoImage.setVisibility(View.VISIBLE);
				}
			} else {
				playingtwo.topInfoText.setText(String.valueOf("TRUMP "));
				// Suit matching here ignores case, while the banner checks below are
				// case-sensitive.
				if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("K")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_spade);
				} else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("L")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_heart);
				} else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("S")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_diamond);
				} else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("F")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_club);
				}
			}
			if (playingtwo.gameState.trumpSuit.equals("L")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_heart_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
			} else if (playingtwo.gameState.trumpSuit.equals("K")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_spade_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
			} else if (playingtwo.gameState.trumpSuit.equals("S")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_diamond_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
			} else if (playingtwo.gameState.trumpSuit.equals("F")) {
				playingtwo.trumpBannerImage.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitTarget.setBackgroundResource(R.drawable.icn_club_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
			} else if (playingtwo.gameState.noTrump) {
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
			}
			float deltaX = playingtwo.getViewLeft(playingtwo.trumpSuitTarget) - playingtwo.getViewLeft(playingtwo.animatedCardFrame);
			float deltaY = playingtwo.getViewTop(playingtwo.trumpSuitTarget) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
			animation.setDuration(500L);
			animation.setFillAfter(false);
			playingtwo.hiddenFrame.setVisibility(View.GONE);
			if (playingtwo.animatedCardFrame.getAnimation() != null) {
				playingtwo.animatedCardFrame.clearAnimation();
			}
			if (playingtwo.movingCardImage.getAnimation() != null) {
				playingtwo.movingCardImage.clearAnimation();
			}
			playingtwo.animatedCardFrame.startAnimation(animation);
		}
		// Play starts here only when gameMode isn't 1. The four suit codes contain no "N", so they
		// go to trump play, and any trump string containing "N" goes to no-trump play. Either
		// starts at once, while the card is still moving.
		if (playingtwo.gameState.gameMode != 1) {
			if (playingtwo.gameState.trumpSuit.contains("N")) {
				playingtwo.playNoTrumpGame();
			} else {
				playingtwo.playTrumpGame();
			}
		}
		// Scheduled for every seat, including seats that changed no views. At 2500 ms it runs
		// after the 800 ms no-trump reveal.
		new Handler().postDelayed(new BidRevealDoneTask(playingtwo, seat), 2500L);
	}

}
