/*
 * Vibrates the device for 500 ms when PreferenceManager reports vibration as enabled. If
 * getSystemService returns no Vibrator, nothing happens.
 */
package com.dradaza.bidwhist;

import android.content.Context;
import android.os.Vibrator;

import com.utils.PreferenceManager;

final class VibrateTask
  implements Runnable
{
  
  private final Playingtwo playing;
  private final int durationMs;
  
  VibrateTask(Playingtwo playing) {
    this.playing = playing;
    // Fixed at 500 ms for every instance, since the constructor takes no duration.
    durationMs = 500;
  }

  public final void run()
  {
    if (PreferenceManager.isVibrationEnabled())
    {
      Vibrator v = (Vibrator)playing.getSystemService(Context.VIBRATOR_SERVICE);
      if (v != null)
        v.vibrate(durationMs);
    }
  }
}
