/*
 * For one hand slot, each layout pass writes the screen x and y of handViews[index] into
 * handLocations[index].
 */
package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * After each layout pass, stores handViews[index]'s screen position in handLocations[index], so
 * animations start from current coordinates.
 */
final class HandLocationListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;
  /**
   * The index must fit both arrays. PlayedLocationListener reads the same handViews entry to fill
   * playedLocations.
   */
  private final int index;
  
  HandLocationListener(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onGlobalLayout() {
    
    playing.handViews[index].getLocationOnScreen(playing.handLocations[index]);
  }


}
