package com.dradaza.bidwhist;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.utils.BaseActivity;
import com.utils.SoundManager;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static TextView infoText2;
    public static int bidLevel2;
    public static int passCount;
    public static Handler handler;
    public static int cardCount = 0;
    FrameLayout tableLayout2;
    TextView messageText2;
    SoundManager gameController;
    boolean animating = false;
    int animDuration;
    int bidLevel = 0;
    int startY;
    int startX;
    int startX2;
    int startY2;
    int cardOffsetY;
    ImageView[] bottomAnimCards;
    ImageView[] leftAnimCards;
    ImageView[] slidingCards;
    ImageView[] animatedViews;
    ImageView[] handViews;

    /**
     * Resets the four card stacks, shows the dialog for the given deal mode, then plays one
     * staggered deal animation per card slot. Every array must be at least as long as
     * bottomAnimCards.
     */
    private void dealCards(int paramInt) {
        setBoardLocked(false);
        // The player's hand stays hidden until dealing has finished.
        for (ImageView imageView : this.handViews)
            imageView.setVisibility(View.INVISIBLE);

        this.messageText2.setText(String.valueOf("Dealing cards"));
        this.messageText2.setVisibility(View.VISIBLE);
        setBoardLocked(false);

        // Mode 1 opens dialog 2, 2 opens 3, 3 opens 4 and 4 opens 1. Any other value shows no
        // dialog, but dealing still goes ahead.
        if (paramInt == 1) {
            gameController.playSound();
            showDialog(2);
        } else if (paramInt != 4) {
            if (paramInt == 3) {
                gameController.playSound();
                showDialog(4);
            } else if (paramInt == 2) {
                gameController.playSound();
                showDialog(3);
            }
        } else {
            gameController.playSound();
            showDialog(1);
        }

        for (int i = 0; i < this.bottomAnimCards.length; i++) {
            if (this.bottomAnimCards[i].getAnimation() != null)
                this.bottomAnimCards[i].clearAnimation();

            if (this.leftAnimCards[i].getAnimation() != null)
                this.leftAnimCards[i].clearAnimation();

            if (this.slidingCards[i].getAnimation() != null)
                this.slidingCards[i].clearAnimation();

            if (this.animatedViews[i].getAnimation() != null)
                this.animatedViews[i].clearAnimation();


            // Clearing any earlier animation and detaching it puts each card back at its layout
            // position and makes it visible before the next round starts.
            this.bottomAnimCards[i].setAnimation(null);
            this.bottomAnimCards[i].setVisibility(View.VISIBLE);
            this.leftAnimCards[i].setAnimation(null);
            this.leftAnimCards[i].setVisibility(View.VISIBLE);
            this.slidingCards[i].setAnimation(null);
            this.slidingCards[i].setVisibility(View.VISIBLE);
            this.animatedViews[i].setAnimation(null);
            this.animatedViews[i].setVisibility(View.VISIBLE);
        }

        this.tableLayout2.invalidate();
        this.animating = false;

        int i;
        for (i = 0; i < this.bottomAnimCards.length; i++) {
            // With no handler, nothing is animated and sendPlayingTurn is never called for any
            // slot.
            if (handler == null) continue;
            // Anonymous classes can capture only effectively final locals, so the loop counter is
            // copied here.
            int index = i;

            Runnable roundRunnable = new Runnable() {
                @Override
                public final void run() {
                    AnimationSet animationSet = new AnimationSet(true);
                    Animation animationmoveToRightOfScreen = new ScaleAnimation(
                            1.0f,
                            0.1f,
                            1.0f,
                            0.1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);


                    animationmoveToRightOfScreen.setFillAfter(true);
                    animationmoveToRightOfScreen.setDuration(Playingtwo.this.animDuration);
                    animationSet.addAnimation(animationmoveToRightOfScreen);

                    // Pixel offset from the card's start to cardOffsetY. For example, startY 300
                    // and cardOffsetY 800 move the card 500 px down while it shrinks to a tenth of
                    // its size.
                    float deltaY = Playingtwo.this.cardOffsetY - Playingtwo.this.startY;

                    Animation animationmoveToRightOfScreen2 = new TranslateAnimation(
                            0,
                            0,
                            0,
                            deltaY);

                    animationmoveToRightOfScreen2.setDuration(300);
                    animationSet.addAnimation(animationmoveToRightOfScreen2);
                    animationSet.setFillAfter(false);
                    // The set's duration applies to its children, so the shrink also runs 300 ms
                    // whatever animDuration holds.
                    animationSet.setDuration(300);
                    Playingtwo.this.bottomAnimCards[index].startAnimation(animationSet);

                    ((Animation) animationSet.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Playingtwo.this.gameController.playSound();
                        }
                    });
                }
            };

            // Slots are staggered 100 ms apart, so slot 3 starts at 300 ms. The four tasks for one
            // slot share this delay and start together, and neighbouring slots overlap because
            // each animation runs 200–300 ms.
            long delay = index * 100L;

            handler.postDelayed(roundRunnable, delay);
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int index2 = index;


                    AnimationSet animationSet = new AnimationSet(true);


                    // A quarter turn counterclockwise about the card's centre, while it travels
                    // from (startX, startY) to (startX2, startY2). For example, startX 500 and
                    // startX2 100 give deltaX -400.
                    Animation animationSmallerAndMoveToLeftOfScreen = new RotateAnimation(
                            0.0f,
                            -90.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);

                    animationSmallerAndMoveToLeftOfScreen.setDuration(200);
                    animationSet.addAnimation(animationSmallerAndMoveToLeftOfScreen);

                    float deltaX = Playingtwo.this.startX2 - Playingtwo.this.startX;
                    float deltaY = Playingtwo.this.startY2 - Playingtwo.this.startY;

                    Animation animationmoveToRightOfScreen = new TranslateAnimation(
                            0,
                            deltaX,
                            0,
                            deltaY);

                    animationmoveToRightOfScreen.setDuration(200);
                    animationSet.addAnimation(animationmoveToRightOfScreen);
                    animationSet.setFillAfter(false);
                    animationSet.setDuration(200);
                    Playingtwo.this.leftAnimCards[index2].startAnimation(animationSet);

                    ((Animation) animationSet.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Playingtwo.this.gameController.playSound();
                        }
                    });
                }
            }, delay);

            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int index2 = index;


                    // bidLevel is used here as a target Y coordinate. While it keeps its initial
                    // 0, the card moves up by startY pixels.
                    float deltaY = Playingtwo.this.bidLevel - Playingtwo.this.startY;

                    Animation animationCenter = new TranslateAnimation(
                            0,
                            0,
                            0,
                            deltaY);
                    animationCenter.setDuration(200);
                    animationCenter.setFillAfter(false);

                    Playingtwo.this.slidingCards[index2].startAnimation(animationCenter);

                    animationCenter.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Playingtwo.this.gameController.playSound();
                        }
                    });
                }
            }, delay);

            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // This runs at the same moment the slot's animations begin, not after they
                    // end.
                    Playingtwo.this.sendPlayingTurn(index);
                }
            }, delay);
        }
    }
}
