package com.dradaza.bidwhist;

import android.view.ViewTreeObserver;

/**
 * Keeps centerLocation equal to centerView's screen position after every layout pass.
 */
final class ViewLocationListenerE
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final Playing playing;

  ViewLocationListenerE(Playing playing) {
    this.playing = playing;
  }

  public final void onGlobalLayout()
  {
    playing.centerView.getLocationOnScreen(playing.centerLocation);
  }

}
