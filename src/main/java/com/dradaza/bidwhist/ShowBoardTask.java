/*
 * Shows the overlay frame above the other table views and invalidates the table layout so it
 * redraws. Nothing happens while the activity is finishing, and exceptions are printed.
 */
package com.dradaza.bidwhist;

import android.view.View;

final class ShowBoardTask
  implements Runnable
{
  private final Playingtwo playing;

  ShowBoardTask(Playingtwo playing) {
    this.playing = playing;
  }

public final void run()
  {
    try
    {
      if (!playing.isFinishing())
      {
          playing.overlayFrame.setVisibility(View.VISIBLE);
          playing.overlayFrame.bringToFront();
          playing.tableLayout.invalidate();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
