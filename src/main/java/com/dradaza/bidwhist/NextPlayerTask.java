package com.dradaza.bidwhist;

final class NextPlayerTask
  implements Runnable
{
  private final Playing playing;

  NextPlayerTask(Playing playing) {
    this.playing = playing;
  }

  public final void run()
  {
    playing.runOnUiThread(new Runnable() {
      
      public final void run() {
      
        try {
          if (!playing.isFinishing())
          
          {
            new StringBuilder(">>>>>>.  player turn after winner declared = ").append(playing.state.currentPlayer).append("------------------------------->>>>>.....");
            // Uses state.currentPlayer as it is when this runs, not when the task was queued.
            // Skipped while the activity is finishing.
            playing.startTurn(playing.state.currentPlayer);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
     }
    });
  }

}
