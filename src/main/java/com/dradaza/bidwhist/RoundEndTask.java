package com.dradaza.bidwhist;

import android.view.View;

import com.utils.PreferenceManager;

final class RoundEndTask
  implements Runnable
{
  private final Playing playing;

  RoundEndTask(Playing playing) {
    this.playing = playing;
  }

  public final void run()
  {
    playing.runOnUiThread(new Runnable() {
      
      public final void run() {
        
    	  
    	  try
    	  {
    	    if (!playing.isFinishing())
    	    {
    	      // endTrick runs before the overlay hides. roundDone is set last, so it stays false
    	      // if any step throws.
    	      playing.endTrick(false, false);
    	      playing.overlayView.setVisibility(View.INVISIBLE);
    
    	      // Only a 13-trick sweep by side B records a result and deducts roundPoints from the
    	      // stored points. A sweep by A changes no stats here.
    	      if ((playing.tricksA == 13) || (playing.tricksB == 13))
    	      {
    	        if (playing.tricksB == 13)
    	        {
    	          playing.statistics.recordResult(PreferenceManager.getStatsKey(), Playing.roundPoints, false);
    	          Playing.resetHand();
    	          PreferenceManager.setPoints(PreferenceManager.getPoints() - Playing.roundPoints);
    	        }
    	      }
    	      playing.updateBoard();
    	      playing.finishRound();
    	      playing.roundDone = true;
    	    }
    	  }
    	  catch (Exception localException)
    	  {
    	    localException.printStackTrace();
    	    
    	    
        }
      }
    });
  }

}
