/*
 * When run, this task posts a Runnable with an empty body to the activity's UI thread.
 */
package com.dradaza.bidwhist;

/**
 * Queues a runnable on the UI thread behind any work already posted there.
 */
final class EmptyUiTaskA
  implements Runnable
{
  private final Playingtwo playing;

  EmptyUiTaskA(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    try
    {
      playing.runOnUiThread(new Runnable() {
		public final void run() {
      }
    });}
    catch (Exception e)
    {
      // This catch is reached only if posting itself throws.
      e.printStackTrace();
    }
  }

}
