package com.dradaza.bidwhist;

final class RefreshBoardTask
  implements Runnable
{
  private final Playing playing;

  RefreshBoardTask(Playing playing) {
    this.playing = playing;
  }

  public final void run()
  {
    playing.runOnUiThread(new Runnable() {
      public final void run() {
        // resetBoard runs even while the activity is finishing. Only refreshScores is skipped
        // then.
        Playing.resetBoard();
        try {
          if (!playing.isFinishing())
            playing.refreshScores();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

}
