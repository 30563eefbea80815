/*
 * When run from any thread, this task posts a call to the activity's beginRound onto its UI
 * thread.
 */
package com.dradaza.bidwhist;

/**
 * Hands beginRound to the UI thread so it can be triggered from a delayed post.
 */
final class BeginRoundTaskA
  implements Runnable
{
  private final Playingtwo playing;

  BeginRoundTaskA(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    // This catch only sees a failure while posting; an exception from beginRound itself is raised
    // later on the UI thread.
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
