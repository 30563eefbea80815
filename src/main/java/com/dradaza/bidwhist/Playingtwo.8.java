package com.dradaza.bidwhist;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import com.model.BidSettings;
import com.model.RoundScore;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener{
	
	ScreenScaler gameSettings;

	boolean autoPlay = false;


	SoundManager gameController;

	boolean extraScoreAdded = false;

	boolean extraPlay = false;

	public ArrayList<Integer> selectedCards;

	boolean forceBid = false;

	final int deckSize;
	
	TranslateAnimation slideAnimOne,slideAnimTwo,slideAnimThree,slideAnimFour;
	
	final int kittyLimit;
	
	ArrayList<RoundScore> scoreEntries;
	
	ImageView centerIcon,deckImageTwo;

	ImageView dealerIcon;
	
	ListView scoreList;
	ScoreAdapter scoreAdapter;
	
	
	int bidLevel;
	
	ImageView[] clubCardViews;
	ImageView[] diamondCardViews;

	ImageView[] handViewsOne;

	ImageView[] handViewsTwo;
	
	ImageView deckImageOne,cardFlipImage;
	
	FrameLayout animatedCardFrame,trumpBackground, hiddenFrame;
	
	

	Animation fadeOutAnim2;

	ObjectAnimator hukumRotateAnimator;
	
	final String bidwhistModeKey;
	
	

	int roundNumber;

	BidSettings gameSettings2;
	
	ImageView bidButtonOne, bidButtonTwo, bidButtonThree, bidButtonFour;
	
	TextView hukumText;
	FrameLayout tableLayout;
	
	LinearLayout bottomHand,leftUserCardLinear,rightUserCardLinear, bottomUserCardLinear;


	GameState gameState;

	public static int bidIndex = 0;

	public static int bidStep;

	public static int bidTarget;

	public static int passCount = 0;

	public static int rowIndex;

	int cardCount = 0;

	final int seatCount;
	
	final int bidRangeMax;

	
	final String bidWord;
	
	int cardSlotE = 0;
	
	public static TextView scoreLabelA;
	
	String [] hukamNames;
	
	int [ ] hukamIcons;
	
	public static Handler handler;

	
	String [] cardNames;
	
	int [] backIcons;
	int [] altCardResIds;
	
	String [] jokerIds;

	/**
	 * Rotation of each card in a fanned hand, one row per hand size.
	 */
	int[][] cardRotations;
	/**
	 * Top margin factor of each card in a fanned hand, one row per hand size.
	 */
	int[][] cardPoints;
	

	/**
	 * Left position of the view, summed over its parents up to the root view.
	 */
	private int getAbsoluteLeft(View myView) {
		// Adds each parent's left offset until the parent is the root view, so the result is
		// relative to the root; every ancestor up to it must be a View.
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft() + getAbsoluteLeft((View)myView.getParent());
	}

	/**
	 * Returns 0 when the card is "N" or is held by the given seat,
	 * otherwise 1.
	 * 
	 * @param card
	 * @param seatNo
	 * @return
	 */
	private int isCardUnavailable(String card, int seatNo) {
		
		
		// "N" counts as available for any seat.
		if(card.equals("N")) {
			return 0;
		}
		
		if(seatNo==1) {
			for(int i=0;i<gameState.oneCards.size();i++) {
				// Matches by substring, not equality, so a card id contained in a longer held id
				// also counts as held.
				if(gameState.oneCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}else if(seatNo==4) {
			for(int i=0;i<gameState.fourCards.size();i++) {
				if(gameState.fourCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}else if(seatNo==3) {
			for(int i=0;i<gameState.threeCards.size();i++) {
				if(gameState.threeCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}else if(seatNo==2) {
			for(int i=0;i<gameState.twoCards.size();i++) {
				if(gameState.twoCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}
		return 1;
	}
	/**
	 * Orders a hand by suit, highest card first, with the trump suit last
	 * and the jokers after it.
	 */
	private ArrayList<String> groupCardsBySuit(ArrayList<String> handCards){
		
		ArrayList<String> tempList = new ArrayList<String>();
		
		// Sorts the caller's list in place, so the hand passed in is reordered as a side effect.
		Collections.sort(handCards);
		
		StringBuilder sb = new StringBuilder();
		sb.append("HHHHHHHH Hukum color::::::");
		sb.append(gameState.trumpSuit);
		
		ArrayList<Integer> spadesList = new ArrayList<Integer>();
		// The trump suit is skipped here and appended after the other suits.
		if(!gameState.trumpSuit.equals("S")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("S")) {
					// A card like "S-12-3" becomes 123, so sorting by number orders by the leading
					// rank; a duplicate card is kept twice.
					spadesList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("S", "")));
				}
				
			}
			Collections.sort(spadesList);
			Collections.reverse(spadesList);
			
			
			for(int i=0;i<spadesList.size();i++) {
				String val = String.valueOf(spadesList.get(i));
				String cardStr ="";
				// Rebuilds the id from the number: 123 gives "12-3" and 92 gives "9-2"; the last
				// digit is always split off.
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				tempList.add("S-"+cardStr);
			}
			
		}
		ArrayList<Integer> diamondsList = new ArrayList<Integer>();
		if(!gameState.trumpSuit.equals("F")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("F")) {
					diamondsList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("F", "")));
				}
				
			}
			Collections.sort(diamondsList);
			Collections.reverse(diamondsList);
			
			
			for(int i=0;i<diamondsList.size();i++) {
				String val = String.valueOf(diamondsList.get(i));
				String cardStr="";
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				
				tempList.add("F-"+cardStr);
			}
			
		}
		
		ArrayList<Integer> clubsList = new ArrayList<Integer>();
		if(!gameState.trumpSuit.equals("L")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("L")) {
					clubsList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("L", "")));
				}
				
			}
			Collections.sort(clubsList);
			Collections.reverse(clubsList);
			
			
			for(int i=0;i<clubsList.size();i++) {
				String val = String.valueOf(clubsList.get(i));
				String cardStr="";
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				tempList.add("L-"+cardStr);
			}
			
		}
		
		
		ArrayList<Integer> heartsList = new ArrayList<Integer>();
		if(!gameState.trumpSuit.equals("K")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("K")) {
					heartsList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("K", "")));
				}
				
			}
			Collections.sort(heartsList);
			Collections.reverse(heartsList);
			
			
			for(int i=0;i<heartsList.size();i++) {
				String val = String.valueOf(heartsList.get(i));
				String cardStr="";
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				tempList.add("K-"+cardStr);
			}
			
		}
		
		ArrayList<Integer> hukumList = new ArrayList<Integer>();
		for(int i=0;i<handCards.size();i++) {
			if(handCards.get(i).startsWith(gameState.trumpSuit)) {
				// Non-digits are stripped too, since the trump code can be longer than one letter.
				hukumList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace(gameState.trumpSuit, "").replaceAll("\\D+","")));
			}
			
		}
		Collections.sort(hukumList);
		Collections.reverse(hukumList);
		
		for(int i=0;i<hukumList.size();i++) {
			String val = String.valueOf(hukumList.get(i));
			String cardStr="";
			if(val.length()==3) {
				cardStr = val.substring(0,2)+"-"+val.charAt(2);
			}else {
				cardStr = val.charAt(0)+"-"+val.charAt(1);
			}
			tempList.add(gameState.trumpSuit+"-"+cardStr);
		}
		// Jokers go last, after the trump suit, and only the two ids in jokerIds are kept.
		if(handCards.contains(jokerIds[0])) {
			tempList.add(jokerIds[0]);
		}
		if(handCards.contains(jokerIds[1])) {
			tempList.add(jokerIds[1]);
		}
		
		return tempList;
	}
	private void sendHukamChoice(int seatNo) {

		// The trump is stored in game state before the message is built, so the delayed steps read
		// the same value.
		gameState.trumpSuit = updateTrumpOrSeat(0);

		JSONObject dataObj = null;

		dataObj = new JSONObject();
		JSONObject obj = new JSONObject();
		try {
			// Same {"data":{"hukam":...}} shape that scheduleRoundReveal parses back.
			obj.put("hukam", gameState.trumpSuit);
			dataObj.put("data", obj);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		scheduleRoundReveal(seatNo,dataObj.toString());

	}
	private void scheduleRoundReveal(final int seatNo,final String jSonObjStr) {
		
		// The shared static handler is created on first use.
		if(handler == null) {
			createMessageHandler();

		}
		
		// Timeline from this call: 2.5 s re-render hands, 8 s hukumSelectionCompleted, 8.5 s
		// reveal, then 9.5 s, 10 s and 10.5 s for the steps posted inside the reveal.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Hands are redrawn only when extraPlay is set.
				if(extraPlay) {
					renderPlayerHand(4, gameState.fourCards);
					renderPlayerHand(3, gameState.threeCards);
					renderPlayerHand(2, gameState.twoCards);

					renderPlayerHand(1, gameState.oneCards);
				}

				
			}
		}, 2500);

		// Runs at 8 s, before the 8.5 s reveal below, so selection completion does not wait for
		// the animation.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						
						hukumSelectionCompleted();	
					}
				});
			}}, 8000);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				forceBid = true;
				
				
				hiddenFrame.setVisibility(View.GONE);
				hiddenFrame.startAnimation(fadeOutAnim2);

				flipCards();
				
				
				final String trumpText;
				JSONObject json;
				try {
					json = new JSONObject(jSonObjStr);

					
						JSONObject obj = json.getJSONObject("data");


						trumpText = obj.getString("hukam");



					// Sets the trump icon only on a matching name; for "NT" the centre icon is set
					// on a non-matching pass. An unknown name leaves both icons as they were.
					for(int i=0;i<hukamNames.length;i++) {
						if(trumpText.equals(hukamNames[i])) {
							deckImageTwo.setImageResource(hukamIcons[i]);
							centerIcon.setImageResource(hukamIcons[i]);
						}else if(trumpText.equals("NT")) {
							centerIcon.setImageResource(R.drawable.icn_nt_color);
						}
					}
					animatedCardFrame.setVisibility(View.GONE);
					

					// Each seat uses its own slide animation: 4 one, 3 two, 1 three, 2 four.
					if(seatNo==4) {
						cardFlipImage.setVisibility(View.VISIBLE);
						cardFlipImage.startAnimation(slideAnimOne);
					}else if(seatNo==2) {
						if(cardFlipImage != null) {
							cardFlipImage.setVisibility(View.VISIBLE);
							cardFlipImage.startAnimation(slideAnimFour);
						}
					}else if(seatNo==1) {
						cardFlipImage.setVisibility(View.VISIBLE);
						cardFlipImage.startAnimation(slideAnimThree);
					}else if(seatNo==3) {
						cardFlipImage.setVisibility(View.VISIBLE);
						cardFlipImage.startAnimation(slideAnimTwo);
					}

					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							if(cardFlipImage.getAnimation() != null) {
								cardFlipImage.clearAnimation();
							}
							cardFlipImage.setVisibility(View.GONE);
							
							// Scales from a 1280 reference: indexA 1280 gives 370x110, indexA 1920
							// gives 555x165.
							int bigWidth = gameSettings.indexA * 370/1280;
							int bigHeight = bigWidth * 110 /370;
							FrameLayout.LayoutParams flipParams = new FrameLayout.LayoutParams(bigWidth, bigHeight);
							cardFlipImage.setLayoutParams(flipParams);

							ScaleAnimation animationForwards = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
							animationForwards.setDuration(500);
							animationForwards.setFillAfter(false);
							animatedCardFrame.setVisibility(View.VISIBLE);
							hiddenFrame.setVisibility(View.GONE);
							animatedCardFrame.startAnimation(animationForwards);

							
						}}, 1000);

					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {						
									// Offsets are read when the step runs, so they follow the
									// layout at that moment and move the frame onto the dealer
									// icon.
									float startX = getAbsoluteLeft(dealerIcon)-getAbsoluteLeft(animatedCardFrame);
									float startY = getViewTop(dealerIcon)-getViewTop(animatedCardFrame);
									TranslateAnimation animation = new TranslateAnimation(0.0f,startX,0.0f,startY);
									animation.setDuration(500);
									animation.setFillAfter(false);
									hiddenFrame.setVisibility(View.GONE);
									if(animatedCardFrame.getAnimation() != null) {
										animatedCardFrame.clearAnimation();
									}
									if(cardFlipImage.getAnimation() != null) {
										cardFlipImage.clearAnimation();
									}
									animatedCardFrame.startAnimation(animation);
								}
							});
						}}, 1500);

					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										hukumRotateAnimator.start();
										deckImageOne.setVisibility(View.GONE);
										

										// "NT" shows the text label instead of the trump card
										// image.
										if(gameState.trumpSuit.equals("NT")) {
											hukumText.setVisibility(View.VISIBLE);
											trumpBackground.setVisibility(View.VISIBLE);
										}else {
											deckImageTwo.setVisibility(View.VISIBLE);
											trumpBackground.setVisibility(View.VISIBLE);
										}
										if(animatedCardFrame.getAnimation() != null) {
											animatedCardFrame.clearAnimation();
										}
										if(cardFlipImage.getAnimation() != null) {
											cardFlipImage.clearAnimation();
										}
										animatedCardFrame.setVisibility(View.GONE);
										hiddenFrame.setVisibility(View.GONE);
										// Bid buttons are re-enabled only once the reveal ends.
										bidButtonOne.setEnabled(true);
										bidButtonThree.setEnabled(true);
										bidButtonTwo.setEnabled(true);
										bidButtonFour.setEnabled(true);
										if(gameSettings.bidB.equals("whist_mode")) {
											addPointsScored();
										}

										
										// The first entry of a game is always added; its
										// roundNumber field holds the trump suit.
										if(scoreEntries.size()==0) {
											RoundScore scoreEntry = new RoundScore();

											scoreEntry.roundNumber = gameState.trumpSuit;
											scoreEntry.ownPoints = 0;
											scoreEntry.rivalPoints = 0;

											if(gameSettings.bidB.equals("bidwhist_mode")) {
												// A bid amount of 5 gives "(-5/5)".
												scoreEntry.bidLabel = "(-"+gameSettings2.bidAmount+"/"+gameSettings2.bidAmount+")";
											}else {
												scoreEntry.bidLabel = "(7)";
											}

									

											scoreEntries.add(scoreEntry);

											scoreAdapter = new ScoreAdapter();


											scoreList.setAdapter(scoreAdapter);
										}else {
											// After round one, at most one more entry is added
											// while this object lives, because extraScoreAdded is
											// never reset here.
											if(roundNumber>1) {
												if(!extraScoreAdded) {
													extraScoreAdded = true;
													RoundScore scoreEntry = new RoundScore();

													if(gameSettings.bidB.equals("bidwhist_mode")) {
														scoreEntry.bidLabel = "(-"+gameSettings2.bidAmount+"/"+gameSettings2.bidAmount+")";
													}else {
														scoreEntry.bidLabel = "(7)";
													}
													scoreEntry.roundNumber = gameState.trumpSuit;
													scoreEntry.ownPoints = 0;
													scoreEntry.rivalPoints = 0;
													scoreEntries.add(scoreEntry);

													scoreAdapter = new ScoreAdapter();

													scoreList.setAdapter(scoreAdapter);
												}

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}}, 2000);
					
					if(autoPlay) {
						// Fires with the 1.5 s translate step, 10 s after the call.
						handler.postDelayed(new Runnable(){
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {						
										sendMessage(1016, "PC1");
									}
								});
							}}, 1500);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}     


			}
		}, 8500);
		// The sound starts immediately and only while the app is in the foreground and the screen
		// is unlocked.
		if(isAppInForeground() && !isKeyguardLocked()) {
		if(gameController!=null)
		gameController.play();
		}
	}
	private void swapCardValues(int seatNo, String card1, String card2) {


		// Seat 1 swaps with seat 4's cards and seat 2 with seat 2's; any other seat changes
		// nothing. Every matching entry is replaced, not only the first.
		if(seatNo==1) {

			for(int i=0;i<gameState.oneCards.size();i++) {
				if(gameState.oneCards.get(i).equals(card1)) {
					gameState.oneCards.set(i, card2);
				}
			}
			for(int i=0;i<gameState.fourCards.size();i++) {
				if(gameState.fourCards.get(i).equals(card2)) {
					gameState.fourCards.set(i, card1);
				}
			}

		}else if(seatNo==2) {
			for(int i=0;i<gameState.oneCards.size();i++) {
				if(gameState.oneCards.get(i).equals(card1)) {
					gameState.oneCards.set(i, card2);
				}
			}
			for(int i=0;i<gameState.twoCards.size();i++) {
				if(gameState.twoCards.get(i).equals(card2)) {
					gameState.twoCards.set(i, card1);
				}
			}
		}

	}
	private void renderPlayerHand(int seatNo,ArrayList<String> handCards){
		// The caller's list is also sorted in place by groupCardsBySuit.
		handCards = groupCardsBySuit(handCards);


		if(seatNo==4) {
			// All views are hidden first, so slots left over from a larger hand disappear.
			for(ImageView iView:handViewsOne) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					// Substring match; if several names match, the last one's image wins.
					if(handCards.get(i).contains(cardNames[j])) {
						handViewsOne[i].setVisibility(View.VISIBLE);
						// Trump cards take the alternate image set.
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							handViewsOne[i].setImageResource(altCardResIds[j]);

						}else {

							handViewsOne[i].setImageResource(backIcons[j]);
						}

					}
				}

			}
		}else if(seatNo==3) {
			for(ImageView iView:handViewsTwo) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					if(handCards.get(i).contains(cardNames[j])) {
						handViewsTwo[i].setVisibility(View.VISIBLE);
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							handViewsTwo[i].setImageResource(altCardResIds[j]);

						}else {

							handViewsTwo[i].setImageResource(backIcons[j]);
						}

					}
				}

			}
		}else if(seatNo==2) {
			for(ImageView iView:diamondCardViews) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					if(handCards.get(i).contains(cardNames[j])) {
						diamondCardViews[i].setVisibility(View.VISIBLE);
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							diamondCardViews[i].setImageResource(altCardResIds[j]);

						}else {

							diamondCardViews[i].setImageResource(backIcons[j]);
						}

					}
				}


			}
		}else if(seatNo==1) {
			for(ImageView iView:clubCardViews) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					if(handCards.get(i).contains(cardNames[j])) {
						clubCardViews[i].setVisibility(View.VISIBLE);
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							clubCardViews[i].setImageResource(altCardResIds[j]);

						}else {

							clubCardViews[i].setImageResource(backIcons[j]);
						}

					}
				}

			}
		}

		int cardIndex = 0;
		for(int i=0;i<handCards.size();i++) {

			// At indexA 1280 a card is 45 wide and 78 high, since 45*70/40 rounds down.
			int cardWidth = gameSettings.indexA * 45/ 1280;
			int cardHeight = cardWidth * 70 /40;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);

			// Rows are picked from the end: a hand of cardPoints.length cards uses row 0, and each
			// card fewer moves one row down. Hand size must stay between 1 and cardPoints.length
			// and within each view array.
			cardIndex = cardPoints.length -  handCards.size();

			// A negative left margin of half the card width makes the cards overlap.
			int rotY = -(cardWidth / 2);
			// Factor 36 with height 78 gives 78*36/720, which rounds down to 3.
			int margK = cardHeight * cardPoints[cardIndex][i] / 720;
			params.leftMargin = rotY;
			params.topMargin = margK;
						// All four seats' views get the same rotation and layout, whichever seat
						// is being drawn.
						handViewsTwo[i].setRotation(cardRotations[cardIndex][i]);
						handViewsOne[i].setRotation(cardRotations[cardIndex][i]);
						diamondCardViews[i].setRotation(cardRotations[cardIndex][i]);
						clubCardViews[i].setRotation(cardRotations[cardIndex][i]);

					handViewsTwo[i].setLayoutParams(params);
					handViewsOne[i].setLayoutParams(params);
					diamondCardViews[i].setLayoutParams(params);
					clubCardViews[i].setLayoutParams(params);

		}
		// The last view brought to front draws on top, so the left row covers the others.
		bottomUserCardLinear.bringToFront();
		bottomHand.bringToFront();
		rightUserCardLinear.bringToFront();
		leftUserCardLinear.bringToFront();
		// The rows are rotated 90, 180 and 270 degrees so each faces its side of the table.
		bottomUserCardLinear.setRotation(90);
		bottomHand.setRotation(180);
		rightUserCardLinear.setRotation(270);
		tableLayout.invalidate();

	}



}
