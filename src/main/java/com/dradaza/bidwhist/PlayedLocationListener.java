/*
 * After each layout pass, this listener writes the on-screen position of handViews[index] into
 * playedLocations[index].
 */
package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * After each layout pass, stores playedViews[index]'s screen position in playedLocations[index],
 * so animations use current coordinates.
 */
final class PlayedLocationListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;
  private final int index;
  
  PlayedLocationListener(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }
  
  public final void onGlobalLayout() {
    
    // It reads the same hand view as HandLocationListener, so when both are registered for one
    // index, playedLocations[index] and handLocations[index] get the same coordinates.
    playing.handViews[index].getLocationOnScreen(playing.playedLocations[index]);
  }

}
