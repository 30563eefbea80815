/*
 * When run from any thread, this task queues a call to the activity's checkRoundPlayers on the UI
 * thread.
 */
package com.dradaza.bidwhist;

/**
 * Hands checkRoundPlayers to the UI thread so it can be triggered from a delayed post.
 */
final class CheckRoundPlayersTaskA
  implements Runnable
{
  private final Playingtwo playing;

  CheckRoundPlayersTaskA(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    try
    {
      playing.runOnUiThread(new Runnable() {
		public final void run() {
          playing.checkRoundPlayers();
        }
      });
    }
    catch (Exception e)
    {
      // Only a failure while posting reaches this catch; exceptions from checkRoundPlayers happen
      // later on the UI thread.
      e.printStackTrace();
    }
  }

}
