/*
 * After each global layout pass, this listener writes the current on-screen x and y of
 * Playingtwo.bidLayout into Playingtwo.bottomLocation.
 */
package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * Keeps bottomLocation equal to bottomView's screen position. CardFlipListener uses it as the
 * slide target.
 */
final class BottomLocationListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;

  BottomLocationListener(Playingtwo playing) {
    this.playing = playing;
  }

  public final void onGlobalLayout()
  {
    // getLocationOnScreen fills the existing array in place, so bottomLocation must already hold
    // at least two ints.
    playing.bidLayout.getLocationOnScreen(playing.bottomLocation);
  }

}
