/*
 * Ends a round on the UI thread. It updates the round score, hides the overlay, charges the bet
 * when the opponents take all 13 tricks, then hides the other players' cards, resets the table and
 * marks the screen as awaiting cards. Nothing runs while the activity is finishing.
 */
package com.dradaza.bidwhist;

import android.view.View;

import com.utils.PreferenceManager;

final class RoundEndTask
  implements Runnable
{
  private final Playingtwo playing;

  RoundEndTask(Playingtwo playing) {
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
    	      Playingtwo.updateRoundScore(playing);
    	      playing.overlayFrame.setVisibility(View.INVISIBLE);
    
    	      // Only an opponent count of 13 charges the bet. A prize entry is recorded with
    	      // false, the timers stop, and the bet is taken from the stored chips: 1000 chips
    	      // with a bet of 200 leaves 800. A team count of 13 changes nothing here.
    	      if ((playing.teamTricks == 13) || (playing.opponentTricks == 13))
    	      {
    	        if (playing.opponentTricks == 13)
    	        {
    	          playing.dataStore.addPrize(PreferenceManager.getUserName(), Playingtwo.betAmount, false);
    	          Playingtwo.stopTimers();
    	          PreferenceManager.setChips(PreferenceManager.getChips() - Playingtwo.betAmount);
    	        }
    	      }
    	      playing.hideOtherPlayersCards();
    	      playing.resetTable();
    	      // Set last, after the table reset has run.
    	      playing.awaitingCards = true;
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
