/*
 * Clears one discard slot in bidImagesB after its fade ends, then passes the flag and round given
 * at construction to Playingtwo.finishDiscard. The slot is collapsed, emptied and tagged "empty"
 * before that call.
 */
package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class CardFadeListener
  implements Animation.AnimationListener
{
  private final Playingtwo playing;
  private final int index;
  private final boolean hasNext;
  private final int round;
  
  CardFadeListener(Playingtwo playing, int i, boolean flag, int j) {
    this.playing = playing;
    index = i;
    hasNext = flag;
    round = j;
  }
  
  public final void onAnimationEnd(Animation animation) {
	LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)playing.bidImagesB[index].getLayoutParams();
    // Zero width, height and left margin collapse the slot, so it takes no room in its
    // LinearLayout.
    localLayoutParams.width = 0;
    localLayoutParams.height = 0;
    localLayoutParams.leftMargin = 0;
    playing.bidImagesB[index].setImageResource(0);
    playing.bidImagesB[index].setTag("empty");
    playing.bidImagesB[index].setVisibility(View.INVISIBLE);
    // Called last, so finishDiscard runs with this slot already emptied and hidden.
    Playingtwo.finishDiscard(playing, hasNext, round);
  }

  public final void onAnimationRepeat(Animation animation) {

  }

  public final void onAnimationStart(Animation animation) {

  }

}
