/*
 * Handles the hand-dealing animations. Every start stops the game sounds. The listener built with
 * a count of 12 or more hides and clears the four groups of animation views at every index, then
 * shows every hand view. Listeners with lower counts only stop sounds, so the cards are revealed
 * only when the last counted animation ends.
 */
package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class HandAnimationListener
  implements Animation.AnimationListener
{
  private final Playingtwo playing;
  private final int animationCount;
  
  HandAnimationListener(Playingtwo playing, int i)
  {
    this.playing = playing;
    animationCount = i;
  }

  public final void onAnimationEnd(Animation animation) {
    if (animationCount >= 12)
    {
      // The loop bound comes from bottomAnimCards, so leftAnimCards, slidingCards and
      // animatedViews must each be at least that long.
      for (int j = 0; j < playing.bottomAnimCards.length; j++)
      {
        playing.leftAnimCards[j].setVisibility(View.GONE);
        playing.bottomAnimCards[j].setVisibility(View.GONE);
        playing.slidingCards[j].setVisibility(View.GONE);
        playing.animatedViews[j].setVisibility(View.GONE);
        // The null checks skip views with no attached animation. Views that have one get it
        // cleared as they are hidden.
        if (playing.animatedViews[j].getAnimation() != null)
          playing.animatedViews[j].clearAnimation();
        if (playing.leftAnimCards[j].getAnimation() != null)
          playing.leftAnimCards[j].clearAnimation();
        if (playing.slidingCards[j].getAnimation() != null)
          playing.slidingCards[j].clearAnimation();
        if (playing.bottomAnimCards[j].getAnimation() != null)
          playing.bottomAnimCards[j].clearAnimation();
      }
      // With the animated copies gone, every hand view is made visible in their place.
      ImageView[] arrayOfImageView = playing.handViews;
      int k = arrayOfImageView.length;
      int l = 0;
      while (l < k)
      {
        arrayOfImageView[l].setVisibility(View.VISIBLE);
        l++;
      }
    }
  }

  public final void onAnimationRepeat(Animation animation) {

  }

  public final void onAnimationStart(Animation animation) {
    // Runs at the start of every animation in the series, not only the last one.
    playing.gameController.stopSounds();
  }


}
