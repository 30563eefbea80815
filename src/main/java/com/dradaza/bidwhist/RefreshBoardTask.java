/*
 * Stops the Playingtwo timers and refreshes the balance on the UI thread. The timers are stopped
 * even while finishing; only the refresh is skipped then.
 */
package com.dradaza.bidwhist;

final class RefreshBoardTask
  implements Runnable
{
  private final Playingtwo playing;

  RefreshBoardTask(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    playing.runOnUiThread(new Runnable() {
      public final void run() {
        // Placed outside the try, so an exception here is not caught by the block below.
        Playingtwo.stopTimers();
        try {
          if (!playing.isFinishing())
            playing.refreshBalance();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

}
