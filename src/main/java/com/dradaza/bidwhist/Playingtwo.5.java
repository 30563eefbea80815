package com.dradaza.bidwhist;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.utils.AnimationHelper;
import com.utils.BaseActivity;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Table screen for a game round. Trump display, entry-fee coin animation and per-seat hand
 * summaries all share the fields below, and several of them are static.
 */
public class Playingtwo extends BaseActivity  implements View.OnClickListener 
 {	
	    public static Handler handler;
	    public static int cardCount, trickCount, passCount, currentPlayer, dealerIndex, lastWinner;
		public static TextView scoreLabelA;
	    public static long delayMillis2 = 100L;
	    public static boolean animating2;
	    FrameLayout tableLayout, tableLayout2;
		LinearLayout bidLayout;
	    FrameLayout bidFrame;
		int bidTarget,roundNumber,bidLevel2,bidLevel;
	    int bidStep;
	    ImageView trumpIcon;
	    int altTargetY;
	    Button bidButton;
		CardDealer dataStore;
		SoundManager gameController;
	    FrameLayout trumpBackground;
		AnimationHelper animationHelper;
		final int seatCount;
		ImageView[] handViews, bidViews;
		int cardRow;
	    boolean awaitingCards;
		ScreenScaler gameSettings;
		ImageView[] coinViews;
		GameState gameState;
	    ArrayList<HashMap<String, String>> playerHands;
	    int cardStartX,cardStartY;
		boolean animFlip;
	    /**
	     * Only indices 0 and 1 are read here. They are passed to the coin translations together
	     * with the screen centre.
	     */
	    int[] slotMargins;

	// Records, for every seat, which aces and tens it holds, which suits it lacks,
	// how many cards of each suit it has and whether it holds a trump.
	private void updateBidState(){
		
        // Every flag is reset before scanning, because the scan below only ever sets flags true
        // and increments counts. Skipping the reset would carry the previous deal into this one.
        // With an empty hand the seat keeps these values: no suits, zero counts, no trump.
        for (int p = 0; p < gameState.playerSuits.length; p++){
   		 gameState.playerSuits[p].aceDiamonds = false;
   		 gameState.playerSuits[p].aceClubs = false;
   		 gameState.playerSuits[p].aceSpades = false;
   		 gameState.playerSuits[p].aceHearts = false;
   		 gameState.playerSuits[p].tenDiamonds = false;
   		 gameState.playerSuits[p].tenClubs = false;
   		 gameState.playerSuits[p].tenSpades = false;
   		 gameState.playerSuits[p].tenHearts = false;
   		 gameState.playerSuits[p].noDiamonds = true;
   		 gameState.playerSuits[p].noClubs = true;
   		 gameState.playerSuits[p].noSpades = true;
   		 gameState.playerSuits[p].noHearts = true;
   		 gameState.playerSuits[p].hasTrump = false;	
   		 gameState.playerSuits[p].diamondCount = 0;
   		 gameState.playerSuits[p].clubCount = 0;
   		 gameState.playerSuits[p].spadeCount = 0;
   		 gameState.playerSuits[p].heartCount = 0;
   	 }
     // Seat 0 reads firstHand, 1 secondHand, 2 thirdHand and 3 fourthHand. Any seat index above 3
     // keeps only the reset values.
     for (int i = 0; i < gameState.playerSuits.length; i++) {
   	    if(i == 0)
   	    {

 	    for (int r = 0; r < gameState.firstHand.size(); r++){
 	        // Rank 14 is the ace and rank 10 is the ten. Suit letters map as S diamonds, F clubs,
 	        // K spades and L hearts, the same pairing showTrumpSuit uses for its images.
 	        if (gameState.firstHand.get(r).contains("14")){
 	            if (gameState.firstHand.get(r).contains("S"))
 	                    	 gameState.playerSuits[i].aceDiamonds = true;
 	            if (gameState.firstHand.get(r).contains("F"))
 	                    	 gameState.playerSuits[i].aceClubs = true;
 	            if (gameState.firstHand.get(r).contains("K"))
 	                    	 gameState.playerSuits[i].aceSpades = true;
 	            if (gameState.firstHand.get(r).contains("L"))
 	                    	 gameState.playerSuits[i].aceHearts = true;    
 	        }
 	        
 	        if (gameState.firstHand.get(r).contains("10")){
 	            if (gameState.firstHand.get(r).contains("S"))
 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	            if (gameState.firstHand.get(r).contains("F"))
 	            	 gameState.playerSuits[i].tenClubs = true;
 	            if (gameState.firstHand.get(r).contains("K"))
 	            	 gameState.playerSuits[i].tenSpades = true;
 	            if (gameState.firstHand.get(r).contains("L"))
 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	        }
 	        // These checks are independent, so a card string holding more than one suit letter is
 	        // counted in each of those suits.
 	        if (gameState.firstHand.get(r).contains("S")){
 	        	 gameState.playerSuits[i].noDiamonds = false;
 	        	 gameState.playerSuits[i].diamondCount++;
 	        }
 	        if (gameState.firstHand.get(r).contains("F")){
 	        	 gameState.playerSuits[i].noClubs = false;
 	        	 gameState.playerSuits[i].clubCount++;
 	        }
 	        if (gameState.firstHand.get(r).contains("K")){
 	        	 gameState.playerSuits[i].noSpades = false;
 	        	 gameState.playerSuits[i].spadeCount++;
 	        }
 	        if (gameState.firstHand.get(r).contains("L")){
 	        	 gameState.playerSuits[i].noHearts = false;
 	        	 gameState.playerSuits[i].heartCount++;
 	        }
 	        
 	        // "N" means there is no trump suit, so hasTrump stays false for every seat.
 	        if (!gameState.trumpSuit.equals("N")){
 		        if (gameState.firstHand.get(r).contains(gameState.trumpSuit)){
 		        	gameState.playerSuits[i].hasTrump = true;
 		        }
 	        }
 	    }
   	    }
   	    else if(i == 1)
   	    {
 	 	    // Same scan as seat 0, applied to secondHand.
 	 	    for (int d = 0; d < gameState.secondHand.size(); d++){
 	 	        if (gameState.secondHand.get(d).contains("14")){
 	 	            if (gameState.secondHand.get(d).contains("S"))
 	 	            	 gameState.playerSuits[i].aceDiamonds = true;
 	 	            if (gameState.secondHand.get(d).contains("F"))
 	 	            	 gameState.playerSuits[i].aceClubs = true;
 	 	            if (gameState.secondHand.get(d).contains("K"))
 	 	            	 gameState.playerSuits[i].aceSpades = true;
 	 	            if (gameState.secondHand.get(d).contains("L"))
 	 	            	 gameState.playerSuits[i].aceHearts = true;    
 	 	        }
 	 	        
 	 	        if (gameState.secondHand.get(d).contains("10")){
 	 	            if (gameState.secondHand.get(d).contains("S"))
 	 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	 	            if (gameState.secondHand.get(d).contains("F"))
 	 	            	 gameState.playerSuits[i].tenClubs = true;
 	 	            if (gameState.secondHand.get(d).contains("K"))
 	 	            	 gameState.playerSuits[i].tenSpades = true;
 	 	            if (gameState.secondHand.get(d).contains("L"))
 	 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	 	        }
				if (gameState.secondHand.get(d).contains("S")) {
					gameState.playerSuits[i].noDiamonds = false;
					gameState.playerSuits[i].diamondCount++;
				}
			if (gameState.secondHand.get(d).contains("F")) {
					gameState.playerSuits[i].noClubs = false;
					gameState.playerSuits[i].clubCount++;
				}
 	 	        if (gameState.secondHand.get(d).contains("K")){
 	 	        	 gameState.playerSuits[i].noSpades = false;
 	 	        	 gameState.playerSuits[i].spadeCount++;
 	 	        }
 	 	        if (gameState.secondHand.get(d).contains("L")){
 	 	        	 gameState.playerSuits[i].noHearts = false;
 	 	        	 gameState.playerSuits[i].heartCount++;
 	 	        }
 	 	        
 	 	        if (!gameState.trumpSuit.equals("N")){
 	 		        if (gameState.secondHand.get(d).contains(gameState.trumpSuit)){
 	 		        	gameState.playerSuits[i].hasTrump = true;
 	 		        }
 	 	        }
 	 	    }
   	    }
   	    else if(i == 2)
   	    {
 	 	    // Same scan as seat 0, applied to thirdHand.
 	 	    for (int u = 0; u < gameState.thirdHand.size(); u++){
 	 	        if (gameState.thirdHand.get(u).contains("14")){
 	 	            if (gameState.thirdHand.get(u).contains("S"))
 	 	            	 gameState.playerSuits[i].aceDiamonds = true;
 	 	            if (gameState.thirdHand.get(u).contains("F"))
 	 	            	 gameState.playerSuits[i].aceClubs = true;
 	 	            if (gameState.thirdHand.get(u).contains("K"))
 	 	            	 gameState.playerSuits[i].aceSpades = true;
 	 	            if (gameState.thirdHand.get(u).contains("L"))
 	 	            	 gameState.playerSuits[i].aceHearts = true;    
 	 	        }
 	 	        
 	 	        if (gameState.thirdHand.get(u).contains("10")){
 	 	            if (gameState.thirdHand.get(u).contains("S"))
 	 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	 	            if (gameState.thirdHand.get(u).contains("F"))
 	 	            	 gameState.playerSuits[i].tenClubs = true;
 	 	            if (gameState.thirdHand.get(u).contains("K"))
 	 	            	 gameState.playerSuits[i].tenSpades = true;
 	 	            if (gameState.thirdHand.get(u).contains("L"))
 	 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	 	        }
 	 	        
 	 	        if (gameState.thirdHand.get(u).contains("S")){
 	 	        	 gameState.playerSuits[i].noDiamonds = false;
 	 	        	 gameState.playerSuits[i].diamondCount++;
 	 	        }
 	 	        if (gameState.thirdHand.get(u).contains("F")){
 	 	        	 gameState.playerSuits[i].noClubs = false;
 	 	        	 gameState.playerSuits[i].clubCount++;
 	 	        }
 	 	        if (gameState.thirdHand.get(u).contains("K")){
 	 	        	 gameState.playerSuits[i].noSpades = false;
 	 	        	 gameState.playerSuits[i].spadeCount++;
 	 	        }
 	 	        if (gameState.thirdHand.get(u).contains("L")){
 	 	        	 gameState.playerSuits[i].noHearts = false;
 	 	        	 gameState.playerSuits[i].heartCount++;
 	 	        }
 	 	     if (!gameState.trumpSuit.equals("N")){
  		        if (gameState.thirdHand.get(u).contains(gameState.trumpSuit)){
  		        	gameState.playerSuits[i].hasTrump = true;
  		        }
  	        }
 	 	    }
   	    }
   	    else if(i == 3)
   	    {
 	 	    // Same scan as seat 0, applied to fourthHand.
 	 	    for (int f = 0; f < gameState.fourthHand.size(); f++){
 	 	        if (gameState.fourthHand.get(f).contains("14")){
 	 	            if (gameState.fourthHand.get(f).contains("S"))
 	 	            	 gameState.playerSuits[i].aceDiamonds = true;
 	 	            if (gameState.fourthHand.get(f).contains("F"))
 	 	            	 gameState.playerSuits[i].aceClubs = true;
 	 	            if (gameState.fourthHand.get(f).contains("K"))
 	 	            	 gameState.playerSuits[i].aceSpades = true;
 	 	            if (gameState.fourthHand.get(f).contains("L"))
 	 	            	 gameState.playerSuits[i].aceHearts = true;    
 	 	        }
 	 	        
 	 	        if (gameState.fourthHand.get(f).contains("10")){
 	 	            if (gameState.fourthHand.get(f).contains("S"))
 	 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	 	            if (gameState.fourthHand.get(f).contains("F"))
 	 	            	 gameState.playerSuits[i].tenClubs = true;
 	 	            if (gameState.fourthHand.get(f).contains("K"))
 	 	            	 gameState.playerSuits[i].tenSpades = true;
 	 	            if (gameState.fourthHand.get(f).contains("L"))
 	 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("S")){
 	 	        	 gameState.playerSuits[i].noDiamonds = false;
 	 	        	 gameState.playerSuits[i].diamondCount++;
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("F")){
 	 	        	 gameState.playerSuits[i].noClubs = false;
 	 	        	 gameState.playerSuits[i].clubCount++;
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("K")){
 	 	        	 gameState.playerSuits[i].noSpades = false;
 	 	        	 gameState.playerSuits[i].spadeCount++;
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("L")){
 	 	        	 gameState.playerSuits[i].noHearts = false;
 	 	        	 gameState.playerSuits[i].heartCount++;
 	 	        }
 	 	     if (!gameState.trumpSuit.equals("N")){
  		        if (gameState.fourthHand.get(f).contains(gameState.trumpSuit)){
  		        	gameState.playerSuits[i].hasTrump = true;
  		        }
  	        }	 	        
 	 	    }
   	    }
     }
	}
	
	/**
	 * Redraws the stored coin balance on the bid button about 600 ms later. Any failure is only
	 * printed, never rethrown.
	 */
	final void refreshBalance() 
    {
           try 
        {
               Handler handler = new Handler();
               handler.postDelayed(new Runnable() {
                     public final void run() 
                  {
                           try {
                               // The delayed run goes through runOnUiThread, so the button text is
                               // always set on the UI thread.
                               runOnUiThread(new Runnable() {
                                   public final void run() {
                                       bidButton.setText(""+gameSettings.formatCoins(PreferenceManager.getCoins())+"");
                                   }
                               });
                           } catch (Exception localException) {
                               localException.printStackTrace();
                           }
                     }
                  }, 600L);
        } 
           	catch (Exception localException) {
        	   localException.printStackTrace();
           }
      }

	/**
	 * Chooses the plain and the alternate image for the trump suit. If trumpSuit matches none of
	 * K, L, S or F, cardStartX and cardStartY keep their earlier values.
	 */
	final void showTrumpSuit(){
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			cardStartX = R.drawable.trump_spade;
			cardStartY = R.drawable.trump_s;
		} 
		else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			cardStartX = R.drawable.trump_heart;
			cardStartY = R.drawable.trump_h;
		} 		
		else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			cardStartX = R.drawable.trump_diamond;
			cardStartY = R.drawable.trump_d;
		} 
		else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			cardStartX = R.drawable.trump_club;
			cardStartY = R.drawable.trump_c;
		}
		// Pulses from 60% to full size around the view's centre, where type 1 means relative to
		// the view itself.
		ScaleAnimation localScaleAnimation = new ScaleAnimation(0.6F, 1.0F,
				0.6F, 1.0F, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setDuration(1000L);
		localScaleAnimation.setFillAfter(false);
		// Six repeats in reverse mode give seven runs of 1000 ms, about 7 seconds in total.
		localScaleAnimation.setRepeatCount(6);
		localScaleAnimation.setRepeatMode(Animation.REVERSE);
		this.trumpIcon.setVisibility(View.VISIBLE);
		this.trumpIcon.startAnimation(localScaleAnimation);
		this.trumpBackground.setVisibility(View.GONE);
		// animFlip must be true while the plain image shows, so that the first repeat switches to
		// the alternate image.
		animFlip = true;
		trumpIcon.setBackgroundResource(cardStartX);
		localScaleAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						// After six toggles the icon is already back on the plain image. Setting
						// it again keeps the final frame fixed regardless of the toggle count.
						trumpIcon.setBackgroundResource(cardStartX);
						// The uptown/downtown display follows 2 seconds after the suit pulse ends.
						new Handler().postDelayed(new Runnable() {
							public final void run() {
								showTrumpAnimation();
							}
						}, 2000L);
					}

					// Alternates the two images on each repeat, giving six swaps in all.
					public final void onAnimationRepeat(
							Animation paramAnonymousAnimation) {
						if (animFlip) {
							animFlip = false;
							trumpIcon.setBackgroundResource(cardStartY);
						} else {
							animFlip = true;
							trumpIcon.setBackgroundResource(cardStartX);
						}
					}

					public final void onAnimationStart(
							Animation paramAnonymousAnimation) {
					}
				});
	}

	// Takes the entry fee from every seat, records the game and animates the coins to the pot.
	private void startRound() {
		// Set before any other step, so it is already true even if a later step throws.
		animating2 = true;
		try {
			tableLayout.invalidate();
			gameController.reset();
			animationHelper = new AnimationHelper();
			animationHelper.createAnimations(7);
			// Coin size scales with screen width against a 1280 px base. For example, a 1920 px
			// width gives 1920 * 48 / 1280 = 72 px.
			int coinSize = gameSettings.screenWidth * 48 / 1280;
			// All seven coins share this one params object, so every coin starts at the same spot
			// with its top-left corner at the screen centre.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
			params.leftMargin = gameSettings.screenWidth / 2;
			params.topMargin = gameSettings.screenHeight / 2;
			for (int coin = 0; coin < 7; coin++) {
				coinViews[coin].setLayoutParams(params);
			}
			// One game is recorded for the local player and one for each of the three opponents,
			// whose names come from playerHands 0 to 2 under nameKey.
			dataStore.addGame(PreferenceManager.getPlayerName(), gameSettings.gameMode.equals("bidwhist_mode"));
			dataStore.addGame(playerHands.get(0).get(gameSettings.nameKey), gameSettings.gameMode.equals("bidwhist_mode"));
			dataStore.addGame(playerHands.get(1).get(gameSettings.nameKey), gameSettings.gameMode.equals("bidwhist_mode"));
			dataStore.addGame(playerHands.get(2).get(gameSettings.nameKey), gameSettings.gameMode.equals("bidwhist_mode"));
			// The amount recorded per seat is delayMillis2, which is 100 unless it has been
			// reassigned. The same value is subtracted from the stored balance just below.
			dataStore.recordCoins(PreferenceManager.getPlayerName(), delayMillis2, false);
			dataStore.recordCoins(playerHands.get(0).get(gameSettings.nameKey), delayMillis2, false);
			dataStore.recordCoins(playerHands.get(1).get(gameSettings.nameKey), delayMillis2, false);
			dataStore.recordCoins(playerHands.get(2).get(gameSettings.nameKey), delayMillis2, false);
			// Only the local player's stored balance changes here. The button text is updated
			// immediately afterwards, so the deduction shows at once.
			PreferenceManager.setCoins(PreferenceManager.getCoins() - delayMillis2);
			bidButton.setText(String.valueOf("" + gameSettings.formatCoins(PreferenceManager.getCoins())));
			ScreenScaler.roundsPlayed++;
			// This has its own try block, so a failure while saving the round total does not stop
			// the coin animation.
			try {
				PreferenceManager.setTotalRounds(PreferenceManager.getTotalRounds() + 1L);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			animationHelper.setupTranslations(gameSettings.screenWidth / 2, slotMargins[0], gameSettings.screenHeight / 2, slotMargins[1]);
			for (int coin = 0; coin < 7; coin++) {
				final int index = coin;
				coinViews[coin].setVisibility(View.VISIBLE);
				coinViews[coin].startAnimation(animationHelper.animations[coin]);
				// Each coin hides itself when its own animation ends, leaving the coin views
				// invisible for the next round.
				animationHelper.animations[coin].setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						coinViews[index].setVisibility(View.INVISIBLE);
					}

					public final void onAnimationRepeat(Animation animation) {
					}

					public final void onAnimationStart(Animation animation) {
					}
				});
			}
			// The shared static handler is created only once, on the first round that finds it
			// null.
			if (handler == null) {
				initHandler();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// This runs even if the block above threw. After 1200 ms the round moves on either to
		// dealing, when cards are still awaited, or to bidding.
		try {
			if (awaitingCards) {
				new Handler().postDelayed(new Runnable() {
					public final void run() {
						dealCards();
					}
				}, 1200L);
				return;
			}
			new Handler().postDelayed(new Runnable() {
				public final void run() {
					startBidding();
				}
			}, 1200L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * Picks the uptown or downtown image for the trump suit from bidOrder. When bidOrder is
	 * order_no_trump, noTrumpOrder decides the direction instead. If no branch matches, the images
	 * chosen by showTrumpSuit stay in place.
	 */
	final void showTrumpAnimation() {
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_spade;
				cardStartY = R.drawable.uptown_s;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_spade;
				cardStartY = R.drawable.downtown_s;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_heart;
				cardStartY = R.drawable.uptown_h;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_heart;
				cardStartY = R.drawable.downtown_h;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_diamond;
				cardStartY = R.drawable.uptown_d;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_diamond;
				cardStartY = R.drawable.downtown_d;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			if ((gameState.bidOrder.equals("order_up"))) {
				cardStartX = R.drawable.uptown_club;
				cardStartY = R.drawable.uptown_c;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_club;
				cardStartY = R.drawable.downtown_c;
			}
		} else if (gameState.noTrump
				&& ((gameState.bidOrder.equals("order_up")) || (gameState.bidOrder
						.equals("order_down")))) {
			// Reached only when trumpSuit is none of the four suit letters, noTrump is set, and
			// bidOrder is order_up or order_down.
			if ((gameState.bidOrder.equals("order_up"))) {
				cardStartX = R.drawable.nt_uptown;
				cardStartY = R.drawable.nt_uptown_anim;
			} else if ((gameState.bidOrder.equals("order_down"))) {
				cardStartX = R.drawable.nt_downtown;
				cardStartY = R.drawable.nt_down_anim;
			}
		} else {
			new StringBuilder("_HUKAM CARD : . . . . ").append(gameState.bidOrder)
					.append(" . . . . ").append(gameState.noTrumpOrder);
			// Fallback for a non-suit trump when the direction comes from noTrumpOrder.
			if (((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
					.equals("order_up")))) {
				cardStartX = R.drawable.nt_uptown;
				cardStartY = R.drawable.nt_uptown_anim;
			} else if ((gameState.bidOrder.equals("order_no_trump"))
					&& (gameState.noTrumpOrder.equals("order_down"))) {
				cardStartX = R.drawable.nt_downtown;
				cardStartY = R.drawable.nt_down_anim;
			}
		}

		// Same pulse as in showTrumpSuit, seven runs over about 7 seconds, but nothing is
		// scheduled after it ends.
		ScaleAnimation localScaleAnimation = new ScaleAnimation(0.6F, 1.0F,
				0.6F, 1.0F, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setDuration(1000L);
		localScaleAnimation.setFillAfter(false);
		localScaleAnimation.setRepeatCount(6);
		localScaleAnimation.setRepeatMode(Animation.REVERSE);
		trumpIcon.setVisibility(View.VISIBLE);
		trumpIcon.startAnimation(localScaleAnimation);
		trumpBackground.setVisibility(View.GONE);
		trumpIcon.setBackgroundResource(cardStartX);
		// Reset here because showTrumpSuit may have left animFlip in any state. The first repeat
		// must switch to cardStartY.
		animFlip = true;
		localScaleAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						trumpIcon.setBackgroundResource(cardStartX);
					}

					public final void onAnimationRepeat(
							Animation paramAnonymousAnimation) {
						if (animFlip) {
							animFlip = false;
							trumpIcon.setBackgroundResource(cardStartY);
						} else {
							animFlip = true;
							trumpIcon.setBackgroundResource(cardStartX);
						}
					}

					public final void onAnimationStart(
							Animation paramAnonymousAnimation) {
					}
				});
	}

}
