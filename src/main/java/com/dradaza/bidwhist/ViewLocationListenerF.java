package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * Keeps bottomLocation equal to bottomView's screen position. CardFlipListener uses it as the
 * slide target.
 */
final class ViewLocationListenerF
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playingtwo playing;

  ViewLocationListenerF(Playingtwo playing) {
    this.playing = playing;
  }

  public final void onGlobalLayout()
  {
    playing.bidLayout.getLocationOnScreen(playing.bottomLocation);
  }

}
