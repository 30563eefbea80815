/*
 * Updates the score labels for one team value on the UI thread. Teams 1 and 3 write the score to
 * redHathCounter, and all other values write it to bidLabel2. The team's own label is then raised
 * by one. If that label's text is not an integer, parseInt throws and the exception is printed,
 * but the score written just before stays.
 */
package com.dradaza.bidwhist;

final class ScoreUpdateTask
  implements Runnable
{
  private final Playingtwo playing;
  private final int team;
  private final int score;
  
  ScoreUpdateTask(Playingtwo playing, int team2, int score2) {
    this.playing = playing;
    team = team2;
    score = score2;
  }
  
  public final void run() {
    playing.runOnUiThread(new Runnable() {
      
      public final void run() {
        
        try {
          if (!playing.isFinishing())
          {
            // Every value other than 1 and 3 lands here, including 0 or 5. Team 4 uses
            // bidLabelThree and all the rest use bidLabelFour.
            if ((team != 1) && (team != 3))
            {
              playing.bidLabel2.setText(String.valueOf("" + score));
              String str2;
              if (team == 4)
              {
                str2 = playing.bidLabelThree.getText().toString();
                // The count is read back from the label's own text, so "3" becomes "4".
                int i = 1 + Integer.parseInt(str2);
                playing.bidLabelThree.setText(String.valueOf("" + i));
              }
              else{
                  
                      str2 = playing.bidLabelFour.getText().toString();
                      int i = 1 + Integer.parseInt(str2);
                      playing.bidLabelFour.setText(String.valueOf("" + i));
                      
                  }
            
              
            }
            else
            {
              playing.redHathCounter.setText(String.valueOf("" + score));
              String str1;
              // Team 1 counts on bidLabelOne and team 3 on bidLabelTwo.
              if (team == 1)
              {
                str1 = playing.bidLabelOne.getText().toString();
                int i = 1 + Integer.parseInt(str1);
                playing.bidLabelOne.setText(String.valueOf("" + i));
              }
              else{
                  
                      str1 = playing.bidLabelTwo.getText().toString();
                      int i = 1 + Integer.parseInt(str1);
                      playing.bidLabelTwo.setText(String.valueOf("" + i));
                      
                  }
              
            
              
              
            }
          }
        } catch (Exception localException) {
          localException.printStackTrace();
        }
      }
    });
  }
}
