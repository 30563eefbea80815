package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class CardFadeListener
  implements Animation.AnimationListener
{
  private final Playing playing;
  private final int index;
  private final boolean hasNext;
  private final int round;
  
  CardFadeListener(Playing playing, int i, boolean flag, int j) {
    this.playing = playing;
    index = i;
    hasNext = flag;
    round = j;
  }
  
  /**
   * Once a trick card fades, its slot is collapsed to zero size and tagged "empty". finishCardFade
   * then continues with hasNext and round.
   */
  public final void onAnimationEnd(Animation animation) {
	// The cast requires the trick view's parent to be a LinearLayout.
	LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)playing.trickViews[index].getLayoutParams();
    localLayoutParams.width = 0;
    localLayoutParams.height = 0;
    localLayoutParams.leftMargin = 0;
    playing.trickViews[index].setImageResource(0);
    playing.trickViews[index].setTag("empty");
    playing.trickViews[index].setVisibility(View.INVISIBLE);
    playing.finishCardFade(hasNext, round);
  }

  public final void onAnimationRepeat(Animation animation) {

  }

  public final void onAnimationStart(Animation animation) {

  }

}
