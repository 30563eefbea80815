package com.dradaza.bidwhist;

/**
 * Hands refreshBoard to the UI thread, so this can be posted from any thread or handler.
 */
final class RedrawTaskC
  implements Runnable
{
  private final Playingtwo playing;

  RedrawTaskC(Playingtwo playing) {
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
      e.printStackTrace();
    }
  }

}
