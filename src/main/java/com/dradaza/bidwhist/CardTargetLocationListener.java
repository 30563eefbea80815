/*
 * One listener per slot: after every layout pass it copies the screen position of
 * bidImagesB[index] into cardTargets[index], so the two arrays stay paired by index.
 */
package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * After each layout pass, stores trickViews[index]'s screen position in trickLocations[index], so
 * animations use current coordinates.
 */
final class CardTargetLocationListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;
  /**
   * The slot is fixed at construction and must be a valid index into both bidImagesB and
   * cardTargets, whose entries need two ints each.
   */
  private final int index;
  
  CardTargetLocationListener(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onGlobalLayout() {
    
    playing.bidImagesB[index].getLocationOnScreen(playing.cardTargets[index]);
  }


}
