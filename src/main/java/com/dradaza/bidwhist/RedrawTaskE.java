package com.dradaza.bidwhist;

/**
 * Hands redraw to the UI thread so it can be triggered from a delayed post.
 */
final class RedrawTaskE
  implements Runnable
{
  private final Playingtwo playing;

  RedrawTaskE(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    try
    {
      playing.runOnUiThread(new Runnable() {
		public final void run() {
          playing.beginRound();
        }
      });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
