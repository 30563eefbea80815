/*
 * Hides one bid view once its animation ends. The listener built with index 0 also shows the
 * player's winner text and refreshes the balance on the Playingtwo screen. Any exception is caught
 * and printed, so a failed view update does not escape the animation callback.
 */
package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

final class CardAnimationListener
  implements Animation.AnimationListener
{
  private final Playingtwo playing;
  private final int index;
  
  CardAnimationListener(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      // GONE rather than INVISIBLE, so the view stops taking layout space.
      playing.bidViews[index].setVisibility(View.GONE);
      // Only the index 0 listener does the winner text and balance refresh, so listeners with
      // other indexes just hide their view.
      if (index == 0)
      {
        long l = Playingtwo.betAmount;
        playing.showPlayerWinnerText();
        long l1 = PreferenceManager.getChips();
        long l2 = Playingtwo.betAmount;
        PreferenceManager.getChips();
        playing.refreshBalance();
      }
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
  }

  public final void onAnimationRepeat(Animation animation) {

  }

  public final void onAnimationStart(Animation animation){

  }

}
