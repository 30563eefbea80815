package com.dradaza.bidwhist;

import android.view.View;

/**
 * Hides the four bid cards, then calls hideBidCards. It touches views directly, so it must run on
 * the UI thread. Skipped while the activity is finishing.
 */
final class HideCardsTask
  implements Runnable
{
  private final Playing playing;

  HideCardsTask(Playing playing) {
    this.playing = playing;
  }

  public final void run()
  {
    try
    {
      if (!playing.isFinishing())
      {
        playing.bidCardA.setVisibility(View.INVISIBLE);
        playing.bidCardB.setVisibility(View.INVISIBLE);
        playing.bidCardC.setVisibility(View.INVISIBLE);
        playing.bidCardD.setVisibility(View.INVISIBLE);
        playing.hideBidCards();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
