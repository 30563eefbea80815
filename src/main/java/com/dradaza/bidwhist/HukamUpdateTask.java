/*
 * Reads data.hukam from a JSON message, sets the matching trump icon, and slides cardFlipImage in
 * with an animation chosen by seat. It then posts three timed steps on Playingtwo.handler. At 1000
 * ms HukamFirstStep swaps the card for animatedCardFrame. At 1500 ms HukamSecondStep hides
 * hiddenFrame and raises the frame. At 2000 ms a UI-thread step clears the animations, shows the
 * trump background and may add a zeroed RoundScore row. A parse failure is printed and stops the
 * method before any step is posted.
 */
package com.dradaza.bidwhist;

import android.view.View;

import com.model.RoundScore;

import org.json.JSONObject;

final class HukamUpdateTask
  implements Runnable
{
  
  /**
   * Package-private, unlike the other fields, so the nested step classes can reach the activity
   * through the task.
   */
  final Playingtwo playing;
  private final String jsonData;
  private final int seat;
  
  HukamUpdateTask(Playingtwo playing, String str, int i)
  {
    this.playing = playing;
    jsonData = str;
    seat = i;
  }

  public final void run()
  {
    // Set before parsing, so it stays true even when the JSON cannot be read.
    playing.forceBid = true;
    try
    {
      String h = new JSONObject(jsonData).getJSONObject("data").getString("hukam");
      // A match in hukamNames picks the icon at the same index in hukamIcons, so the two arrays
      // must line up. A value of "NT" sets the icn_nt_color icon instead.
      for (int i = 0; i < playing.hukamNames.length; i++)
      {
        if (h.equals(playing.hukamNames[i]))
        {
          playing.trumpSuitIcon.setImageResource(playing.hukamIcons[i]);
        }
        else if (h.equals("NT"))
        {
          playing.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
        }
      }
      playing.animatedCardFrame.setVisibility(View.GONE);
      // Seats 1 to 4 each use a different slide. Any other seat shows no card, but the timed steps
      // are still posted.
      if (seat == 4)
      {
        playing.cardFlipImage.setVisibility(View.VISIBLE);
        playing.cardFlipImage.startAnimation(playing.slideAnimOne);
      } else if (seat == 2)
      {
        if (playing.cardFlipImage != null)
        {
          playing.cardFlipImage.setVisibility(View.VISIBLE);
          playing.cardFlipImage.startAnimation(playing.slideAnimFour);
        }
      } else if (seat == 1)
      {
        playing.cardFlipImage.setVisibility(View.VISIBLE);
        playing.cardFlipImage.startAnimation(playing.slideAnimThree);
      } else if (seat == 3)
      {
        playing.cardFlipImage.setVisibility(View.VISIBLE);
        playing.cardFlipImage.startAnimation(playing.slideAnimTwo);
      }
      // All delays count from now, so the steps run in order at 1.0, 1.5 and 2.0 seconds.
      Playingtwo.handler.postDelayed(new HukamFirstStep(this), 1000);
      Playingtwo.handler.postDelayed(new HukamSecondStep(this), 1500);
      Runnable runnableFive = new Runnable() {
        
        public final void run() {
          
          // runOnUiThread runs the body at once if already on the UI thread, and otherwise posts
          // it there.
          playing.runOnUiThread(new Runnable() {
            
            public final void run() {
              
              try {
                
                playing.gameState.trumpSuit.equals("NT");
                playing.trumpBackground.setVisibility(View.VISIBLE);
                if (playing.animatedCardFrame.getAnimation() != null)
                  playing.animatedCardFrame.clearAnimation();
                if (playing.cardFlipImage.getAnimation() != null)
                  playing.cardFlipImage.clearAnimation();
                playing.cardFlipImage.setVisibility(View.GONE);
                playing.animatedCardFrame.setVisibility(View.GONE);
                // In whist_mode the card slots are hidden once the trump is shown.
                if (playing.gameSettings.gameMode.equals("whist_mode"))
                  playing.setCardSlotsVisible(false);
                // An empty list gets its first row. Later, one extra row is added only after round
                // 1, and only once, as extraScoreAdded guards it.
                if (playing.scoreEntries.size() == 0)
                {
                  RoundScore localRoundScore = new RoundScore();
                  localRoundScore.trump = playing.gameState.trumpSuit;
                  localRoundScore.myPoints = 0;
                  localRoundScore.oppoPoints = 0;
                  // The label is the size, and in bidwhist_mode it is wrapped. For example, a size
                  // of 5 gives "(-5/5)".
                  String str = String.valueOf(playing.gameSettings2.size);
                  if (playing.gameSettings.gameMode.equals("bidwhist_mode"))
                    str = "(-" + playing.gameSettings2.size + "/" + playing.gameSettings2.size + ")";
                  localRoundScore.label = str;
                  playing.scoreEntries.add(localRoundScore);
                  // A new adapter is built and set each time, so the list rebinds to the current
                  // scoreEntries.
                  playing.scoreAdapter = playing.new ScoreAdapter();
                  playing.scoreList.setAdapter(playing.scoreAdapter);
                }
                else if ((playing.roundNumber > 1) && (!playing.extraScoreAdded))
                {
                  // Set before the row is built, so later calls cannot add a second extra row.
                  playing.extraScoreAdded = true;
                  RoundScore localRoundScore = new RoundScore();
                  String str = String.valueOf(playing.gameSettings2.size);
                  if (playing.gameSettings.gameMode.equals("bidwhist_mode"))
                    str = "(-" + playing.gameSettings2.size + "/" + playing.gameSettings2.size + ")";
                  localRoundScore.label = str;
                  localRoundScore.trump = playing.gameState.trumpSuit;
                  localRoundScore.myPoints = 0;
                  localRoundScore.oppoPoints = 0;
                  playing.scoreEntries.add(localRoundScore);
                  playing.scoreAdapter = playing.new ScoreAdapter();
                  playing.scoreList.setAdapter(playing.scoreAdapter);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
        }
      };
      Playingtwo.handler.postDelayed(runnableFive, 2000);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  // One second in: the announcing card is put away and the trump card frame comes in
  static final class HukamFirstStep implements Runnable {
    private final HukamUpdateTask task;

    HukamFirstStep(HukamUpdateTask task) {
      this.task = task;
    }

    public final void run() {
      task.playing.cardFlipImage.setVisibility(View.GONE);
      task.playing.animatedCardFrame.setVisibility(View.VISIBLE);
    }
  }

  // Half a second later the trump card frame is shown above the table
  static final class HukamSecondStep implements Runnable {
    private final HukamUpdateTask task;

    HukamSecondStep(HukamUpdateTask task) {
      this.task = task;
    }

    public final void run() {
      // Runs 500 ms after the first step, so animatedCardFrame is already visible when it is
      // brought to the front.
      task.playing.hiddenFrame.setVisibility(View.GONE);
      task.playing.animatedCardFrame.bringToFront();
    }
  }
}
