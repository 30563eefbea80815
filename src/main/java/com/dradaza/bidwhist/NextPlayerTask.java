/*
 * Moves play to the next turn on the UI thread. Nothing happens if the activity is finishing, and
 * any exception from nextTurn is caught and printed.
 */
package com.dradaza.bidwhist;

final class NextPlayerTask
  implements Runnable
{
  private final Playingtwo playing;

  NextPlayerTask(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    playing.runOnUiThread(new Runnable() {
      
      public final void run() {
      
        try {
          if (!playing.isFinishing())
          
          {
            playing.nextTurn();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
     }
    });
  }

}
