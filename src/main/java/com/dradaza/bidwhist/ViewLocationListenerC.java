package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * After each layout pass, stores trickViews[index]'s screen position in trickLocations[index], so
 * animations use current coordinates.
 */
final class ViewLocationListenerC
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playing playing;
  private final int index;
  
  ViewLocationListenerC(Playing playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onGlobalLayout() {
    
    playing.trickViews[index].getLocationOnScreen(playing.trickLocations[index]);
  }


}
