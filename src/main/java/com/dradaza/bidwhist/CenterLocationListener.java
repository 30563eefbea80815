/*
 * Each time the view tree is laid out, this listener refreshes Playingtwo.centerLocation with
 * bidImage's screen x and y.
 */
package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * Keeps centerLocation equal to centerView's screen position after every layout pass.
 */
final class CenterLocationListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;

  CenterLocationListener(Playingtwo playing) {
    this.playing = playing;
  }

  public final void onGlobalLayout()
  {
    // The array is overwritten in place, so any holder of the same array reference sees the new
    // values.
    playing.bidImage.getLocationOnScreen(playing.centerLocation);
  }

}
