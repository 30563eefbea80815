package com.dradaza.bidwhist;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradaza.game.GameState;
import com.utils.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class Playingtwo extends BaseActivity implements View.OnClickListener {

	public static int cardCount;
	public static int passCount;
	public static int bidTarget;
	public static int bidIndex;
	public static TextView leftTeamLabel;
	FrameLayout tableLayout;
	FrameLayout tableLayout2;
	int altTargetX;
	int targetX;
	int altTargetY;
	int targetY;
	ImageView seatCardA;
	ImageView rightCardRight;
	int altStartX;
	int startX3;
	int altStartY;
	int bidLevel;
	ImageView playerCardOne;
	ImageView partnerCard;
	LinearLayout cardLayout;
	int screenWidth;
	int screenHeight2;
	final int kittyLimit;
	final String bidRoundsKey;
	final String numberOfCardsKey;
	long animationDuration;
	boolean animateEnabled;
	GameState gameState;
	boolean extraPlay;
	String[] playCardNames;
	int[] backDrawables;
	int[] altDrawables;

	/**
	 * Shows topCard flying from its start to playerCardOne's spot, turning half a turn on the way.
	 * When the animation ends, or at once if animation is off, the moving copy is swapped for the
	 * resting card.
	 */
	private void animateTopCard(String topCard) {

		// Clear any running animation so an earlier flight can't finish later and swap views under
		// this one.
		if (playerCardOne.getAnimation() != null) {
			playerCardOne.clearAnimation();
		}

		playerCardOne.setVisibility(View.GONE);
		// back_card stays shown when no name in playCardNames matches topCard.
		seatCardA.setBackgroundResource(R.drawable.back_card);
		playerCardOne.setBackgroundResource(R.drawable.back_card);
		// The loop doesn't break, so if several names match, the last one wins.
		for (int i = 0; i < playCardNames.length; i++) {

			if (topCard.contains(playCardNames[i])) {
				// Cards containing the score-view marker take their face from altDrawables instead
				// of backDrawables.
				if (topCard.contains(gameState.scoreView)) {
					seatCardA.setBackgroundResource(altDrawables[i]);
					playerCardOne.setBackgroundResource(altDrawables[i]);
				} else {
					seatCardA.setBackgroundResource(backDrawables[i]);
					playerCardOne.setBackgroundResource(backDrawables[i]);
				}

			}

		}
		AnimationSet moveCardTopBack = new AnimationSet(true);
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f,
                1, 0.5f, 1, 0.5f);
		// The rotation starts 50 ms late and runs 50 ms shorter, so it ends with the move. That
		// holds only while animationDuration is at least 50.
		rotateAnim.setStartOffset(50);
		rotateAnim.setDuration(animationDuration - 50);
		moveCardTopBack.addAnimation(rotateAnim);

		// Moves are relative to where the view is placed. For example, targetX 400 and startX3 100
		// give a 300 px shift right; bidLevel is the start Y here.
		float newX = targetX - startX3;
		float newY = targetY - bidLevel;

		TranslateAnimation trAnimation = new TranslateAnimation(0 , newX, 0,
				newY);
		trAnimation.setDuration(animationDuration);
		moveCardTopBack.addAnimation(trAnimation);

		// Without fill-after the moving copy snaps back when done, so the end handler hides it.
		moveCardTopBack.setFillAfter(false);
		tableLayout2.bringToFront();
		tableLayout.invalidate();
		seatCardA.bringToFront();
		tableLayout2.invalidate();

		seatCardA.setVisibility(View.VISIBLE);
		if (animateEnabled == true) {
			seatCardA.startAnimation(moveCardTopBack);
		} else {
			seatCardA.setVisibility(View.GONE);
			playerCardOne.setVisibility(View.VISIBLE);
			playerCardOne.bringToFront();
			tableLayout2.invalidate();
			arrangeCardViews();
		}
		isCardUnavailable(topCard, gameState.initialHeight);
		if (extraPlay == true) {
			scheduleRoundReveal(3, gameState.initialHeight);

		}
		invalidateLayout();
		moveCardTopBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				try {
					seatCardA.setVisibility(View.GONE);
					playerCardOne.setVisibility(View.VISIBLE);
					playerCardOne.bringToFront();
					tableLayout2.invalidate();
					arrangeCardViews();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

	}

	// Scales a width given for a 720-px-wide reference screen.
	private int scaleWidth(int width) {
		return screenWidth * width / 720;
	}

	private void invalidateLayout() {
		try {
			tableLayout.invalidate();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Same flow as animateTopCard, but for the side seat. It uses the alt coordinates and passes
	 * seat 2 with titleKey.
	 */
	private void animateSideCard(String topCard) {

		if (partnerCard.getAnimation() != null) {
			partnerCard.clearAnimation();
		}

		partnerCard.setVisibility(View.GONE);
		rightCardRight.setBackgroundResource(R.drawable.back_card);
		partnerCard.setBackgroundResource(R.drawable.back_card);
		for (int i = 0; i < playCardNames.length; i++) {

			if (topCard.contains(playCardNames[i])) {
				if (topCard.contains(gameState.scoreView)) {

					rightCardRight.setBackgroundResource(altDrawables[i]);
					partnerCard.setBackgroundResource(altDrawables[i]);
				} else {
					rightCardRight.setBackgroundResource(backDrawables[i]);
					partnerCard.setBackgroundResource(backDrawables[i]);
				}

			}

		}
		AnimationSet moveCardSideBack = new AnimationSet(true);
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f,
                1, 0.5f, 1, 0.5f);
		// The rotation is offset by 50 ms and shortened by 50 ms, so it ends with the move.
		rotateAnim.setStartOffset(50);
		rotateAnim.setDuration(animationDuration - 50);
		moveCardSideBack.addAnimation(rotateAnim);

		float newX = altTargetX - altStartX;
		float newY = altTargetY - altStartY;

		TranslateAnimation trAnimation = new TranslateAnimation(0,  newX, 0, newY);
		trAnimation.setDuration(animationDuration);
		moveCardSideBack.addAnimation(trAnimation);

		moveCardSideBack.setFillAfter(false);
		tableLayout2.bringToFront();
		tableLayout.invalidate();
		rightCardRight.bringToFront();
		tableLayout2.invalidate();

		rightCardRight.setVisibility(View.VISIBLE);

		if (animateEnabled == true) {
			rightCardRight.startAnimation(moveCardSideBack);

		} else {

			rightCardRight.setVisibility(View.GONE);
			partnerCard.setVisibility(View.VISIBLE);
			partnerCard.bringToFront();
			tableLayout2.invalidate();
			arrangeCardViews();
		}
		isCardUnavailable(topCard, gameState.titleKey);
		if (extraPlay == true) {
			scheduleRoundReveal(2, gameState.titleKey);

		}
		invalidateLayout();
		// The listener is attached after startAnimation. This still works because the animation
		// only runs on later frames.
		moveCardSideBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				try {
					rightCardRight.setVisibility(View.GONE);
					partnerCard.setVisibility(View.VISIBLE);
					partnerCard.bringToFront();
					tableLayout2.invalidate();
					arrangeCardViews();

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

	}

	// True if any card in the game state's list contains the score-view marker.
	static boolean hasScoreViewCard(Playingtwo playingtwo) {
		for (int i = 0; i < playingtwo.gameState.cards.size(); i++) {
			if (playingtwo.gameState.cards.get(i).contains(playingtwo.gameState.scoreView)) {
				return true;
			}
		}
		return false;
	}

	// Scales a height given for a 1280-px-high reference screen.
	private int scaleHeight(int height) {
		return screenHeight2 * height / 1280;
	}

	/**
	 * Reads assets/tutorial/<key>.json as UTF-8. Returns null on any IOException, so callers must
	 * handle null.
	 */
	private String loadTutorialJson(String key) {
		try {
			InputStream inputStream = getAssets().open("tutorial/" + key + ".json");
			int readCharCount = inputStream.available();
			byte[] readCharBuffer = new byte[readCharCount];
			inputStream.read(readCharBuffer);
			inputStream.close();
			return new String(readCharBuffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

}
