/*
 * Each time it runs, this task queues Playingtwo.resetRound on the activity's UI thread, so the
 * reset never runs on the caller's thread.
 */
package com.dradaza.bidwhist;

/**
 * Hands resetRound to the UI thread, so this can be posted from any thread or handler.
 */
final class ResetRoundTaskA
  implements Runnable
{
  private final Playingtwo playing;

  ResetRoundTaskA(Playingtwo playing) {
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
      // This catches only a failure while posting; resetRound's own exceptions occur later.
      e.printStackTrace();
    }
  }

}
