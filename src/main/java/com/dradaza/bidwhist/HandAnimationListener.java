package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Finishes the deal animation. Once the count reaches 12, it hides all four hands' cards, stops
 * their animations and shows every handIconA view.
 */
final class HandAnimationListener
  implements Animation.AnimationListener
{
  private final Playing playing;
  private final int animationCount;
  
  HandAnimationListener(Playing playing, int i)
  {
    this.playing = playing;
    animationCount = i;
  }

  public final void onAnimationEnd(Animation animation) {
    if (animationCount >= 12)
    {
      new StringBuilder("animation called times  333 :: ").append(animationCount);
      // The bound comes from handCardsA, so handCardsB, C and D must be at least as long.
      for (int j = 0; j < playing.handCardsA.length; j++)
      {
        playing.handCardsB[j].setVisibility(View.GONE);
        playing.handCardsA[j].setVisibility(View.GONE);
        playing.handCardsC[j].setVisibility(View.GONE);
        playing.handCardsD[j].setVisibility(View.GONE);
        if (playing.handCardsD[j].getAnimation() != null)
          playing.handCardsD[j].clearAnimation();
        if (playing.handCardsB[j].getAnimation() != null)
          playing.handCardsB[j].clearAnimation();
        if (playing.handCardsC[j].getAnimation() != null)
          playing.handCardsC[j].clearAnimation();
        if (playing.handCardsA[j].getAnimation() != null)
          playing.handCardsA[j].clearAnimation();
      }
      ImageView[] arrayOfImageView = playing.handIconA;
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
    // Resets on every animation start, whatever the count.
    playing.soundPlayer.reset();
  }


}
