/*
 * When run from any thread, this task posts the bound activity's resetRound to its UI thread and
 * returns without waiting for the reset.
 */
package com.dradaza.bidwhist;

/**
 * Hands resetRound to the UI thread, so this can be posted from any thread or handler.
 */
final class ResetRoundTaskB
  implements Runnable
{
  private final Playingtwo playing;

  ResetRoundTaskB(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    try
    {
      playing.runOnUiThread(new Runnable() {
		public final void run() {
          playing.resetRound();
        }
      });
    }
    catch (Exception e)
    {
      // Only an exception from the post reaches this catch, and it is only logged.
      e.printStackTrace();
    }
  }

}
