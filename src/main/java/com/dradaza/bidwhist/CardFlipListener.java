/*
 * Runs when CardFlipTask's animator set for one played card ends, using the same index. It shows
 * the bid layout, slides the played card from its flip location toward the bottom location over
 * 400 ms, and then swaps the played card view for the matching hand view.
 */
package com.dradaza.bidwhist;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

final class CardFlipListener
  implements Animator.AnimatorListener
{
  
  private final Playingtwo playing;
  private final int index;
  
  CardFlipListener(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onAnimationCancel(Animator animator) {

  }

  public final void onAnimationEnd(Animator animator) {
    playing.bidLayout.setVisibility(View.VISIBLE);
    if (playing.playedCardViews[index].getAnimation() != null)
      playing.playedCardViews[index].clearAnimation();
    // Each offset is destination minus start. For example, a bottom point of (300, 900) and a flip
    // point of (100, 200) move the view by (200, 700).
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, playing.bottomLocation[0] - playing.flipLocations[index][0], 0.0F, playing.bottomLocation[1] - playing.flipLocations[index][1]);
    localTranslateAnimation.setDuration(400L);
    localTranslateAnimation.setFillAfter(false);
    // Resets the plain rotation before the slide starts.
    playing.playedCardViews[index].setRotation(0.0F);
    playing.playedCardViews[index].startAnimation(localTranslateAnimation);
    // The 400 ms delay matches the slide length, so the swap happens as the slide ends. Because
    // setFillAfter(false) lets the view return to its start, it is hidden at that moment.
    new Handler().postDelayed(new Runnable() {
      
      public final void run() {
        playing.playedCardViews[index].setVisibility(View.INVISIBLE);
        playing.handViews[index].setVisibility(View.VISIBLE);
      }
    }, 400L);
  }

  public final void onAnimationRepeat(Animator animator) {

  }


  public final void onAnimationStart(Animator animator) {

  }
}
