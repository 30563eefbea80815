package com.dradaza.bidwhist;

/**
 * Hands refreshScoreList to the UI thread so the score list can be refreshed from a delayed post.
 */
final class RedrawTaskF
  implements Runnable
{
  private final Playingtwo playing;

  RedrawTaskF(Playingtwo playing) {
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
      e.printStackTrace();
    }
  }

}
