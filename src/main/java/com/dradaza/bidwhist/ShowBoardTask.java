package com.dradaza.bidwhist;

import android.view.View;

/**
 * Changes views directly without posting, so it must itself run on the UI thread.
 */
final class ShowBoardTask
  implements Runnable
{
  private final Playing playing;

  ShowBoardTask(Playing playing) {
    this.playing = playing;
  }

public final void run()
  {
    try
    {
      if (!playing.isFinishing())
      {
          playing.overlayView.setVisibility(View.VISIBLE);
          // Brought to front and the parent invalidated so the overlay draws above its siblings.
          playing.overlayView.bringToFront();
          playing.overlayParent.invalidate();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
