/*
 * Hides the four boot cards and then starts drawing the flipping card. Exceptions are printed
 * rather than thrown.
 */
package com.dradaza.bidwhist;

import android.view.View;

final class HideCardsTask
  implements Runnable
{
  private final Playingtwo playing;

  HideCardsTask(Playingtwo playing) {
    this.playing = playing;
  }

  public final void run()
  {
    try
    {
      // Skipped while the activity is finishing, so the views of a closing screen are left alone.
      if (!playing.isFinishing())
      {
        playing.bootCardA.setVisibility(View.INVISIBLE);
        playing.bootCardB.setVisibility(View.INVISIBLE);
        playing.bootCardC.setVisibility(View.INVISIBLE);
        playing.bootCardD.setVisibility(View.INVISIBLE);
        playing.drawFlippingCard();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
