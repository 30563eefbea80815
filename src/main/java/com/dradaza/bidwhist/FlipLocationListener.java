/*
 * For one slot, each global layout pass copies the on-screen position of playedCardViews[index]
 * into flipLocations[index].
 */
package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * After each layout pass, stores flipViews[index]'s screen position in flipLocations[index].
 * CardFlipListener uses it as the slide start.
 */
final class FlipLocationListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;
  /**
   * The slot is fixed and must be in range for both playedCardViews and flipLocations; each
   * flipLocations entry needs at least two ints.
   */
  private final int index;
  
  FlipLocationListener(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onGlobalLayout() {
    
    playing.playedCardViews[index].getLocationOnScreen(playing.flipLocations[index]);
  }


}
