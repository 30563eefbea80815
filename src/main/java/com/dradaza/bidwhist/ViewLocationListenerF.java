package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * Keeps bottomLocation equal to bottomView's screen position. CardFlipListener uses it as the
 * slide target.
 */
final class ViewLocationListenerF
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playing playing;

  ViewLocationListenerF(Playing playing) {
    this.playing = playing;
  }

  public final void onGlobalLayout()
  {
    playing.bottomView.getLocationOnScreen(playing.bottomLocation);
  }

}
