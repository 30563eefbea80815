package com.dradaza.bidwhist;

import android.view.View;

import com.model.RoundScore;

import org.json.JSONObject;

/**
 * Shows the trump named in a JSON message, animates the trick card in from the announcing seat,
 * then schedules three follow-up steps at 1000, 1500 and 2000 ms.
 */
final class HukamUpdateTask
  implements Runnable
{
  
  final Playing playing;
  private final String jsonData;
  private final int seat;
  
  HukamUpdateTask(Playing playing, String str, int i)
  {
    this.playing = playing;
    jsonData = str;
    seat = i;
  }

  public final void run()
  {
    // Set before parsing, so the flag is already true if the JSON is malformed and the catch below
    // runs.
    playing.hukamShown = true;
    try
    {
      String h = new JSONObject(jsonData).getJSONObject("data").getString("hukam");
      // hukamIcons must be index-aligned with hukamNames. The "NT" branch sits inside the loop, so
      // it takes effect only when hukamNames is non-empty.
      for (int i = 0; i < playing.hukamNames.length; i++)
      {
        if (h.equals(playing.hukamNames[i]))
        {
          playing.hukamIcon.setImageResource(playing.hukamIcons[i]);
        }
        else if (h.equals("NT"))
        {
          playing.hukamIcon.setImageResource(R.drawable.icn_nt_color);
        }
      }
      playing.leadCardView.setVisibility(View.GONE);
      // The seat picks the entry animation: 4 winText, 2 acrossAnim, 1 leftAnim, 3 rightAnim. Any
      // other value leaves trickCardView as it was. Only seat 2 tolerates a null trickCardView.
      if (seat == 4)
      {
        playing.trickCardView.setVisibility(View.VISIBLE);
        playing.trickCardView.startAnimation(playing.winText);
      } else if (seat == 2)
      {
        if (playing.trickCardView != null)
        {
          playing.trickCardView.setVisibility(View.VISIBLE);
          playing.trickCardView.startAnimation(playing.acrossAnim);
        }
      } else if (seat == 1)
      {
        playing.trickCardView.setVisibility(View.VISIBLE);
        playing.trickCardView.startAnimation(playing.leftAnim);
      } else if (seat == 3)
      {
        playing.trickCardView.setVisibility(View.VISIBLE);
        playing.trickCardView.startAnimation(playing.rightAnim);
      }
      // All three delays count from now rather than from each other, so the order depends only on
      // the offsets.
      Playing.uiHandler.postDelayed(new HukamFirstStep(this), 1000);
      Playing.uiHandler.postDelayed(new HukamSecondStep(this), 1500);
      Runnable runnableFive = new Runnable() {
        
        public final void run() {
          
          playing.runOnUiThread(new Runnable() {
            
            public final void run() {
              
              try {
                
                playing.state.trump.equals("NT");
                playing.trumpContainer.setVisibility(View.VISIBLE);
                if (playing.leadCardView.getAnimation() != null)
                  playing.leadCardView.clearAnimation();
                if (playing.trickCardView.getAnimation() != null)
                  playing.trickCardView.clearAnimation();
                playing.trickCardView.setVisibility(View.GONE);
                playing.leadCardView.setVisibility(View.GONE);
                if (playing.settings.gameMode.equals("whist_mode"))
                  playing.clearTrickCards();
                // The first score row is added when the list is empty. After that, a single extra
                // row is added once roundCount passes 1, and extraRoundAdded keeps it to one.
                if (playing.roundScores.size() == 0)
                {
                  RoundScore localRoundScore = new RoundScore();
                  localRoundScore.trump = playing.state.trump;
                  localRoundScore.scoreA = 0;
                  localRoundScore.scoreB = 0;
                  // In bid whist mode the label shows the stake both ways: a value of 5 gives
                  // "(-5/5)". Otherwise it is just "5".
                  String str = String.valueOf(playing.bidInfo.value);
                  if (playing.settings.gameMode.equals("bidwhist_mode"))
                    str = "(-" + playing.bidInfo.value + "/" + playing.bidInfo.value + ")";
                  localRoundScore.initialX = str;
                  playing.roundScores.add(localRoundScore);
                  // A new adapter is attached so the list picks up the added row.
                  playing.scoreAdapter = playing.new ScoreAdapter();
                  playing.scoreList.setAdapter(playing.scoreAdapter);
                }
                else if ((playing.roundCount > 1) && (!playing.extraRoundAdded))
                {
                  playing.extraRoundAdded = true;
                  RoundScore localRoundScore = new RoundScore();
                  String str = String.valueOf(playing.bidInfo.value);
                  if (playing.settings.gameMode.equals("bidwhist_mode"))
                    str = "(-" + playing.bidInfo.value + "/" + playing.bidInfo.value + ")";
                  localRoundScore.initialX = str;
                  localRoundScore.trump = playing.state.trump;
                  localRoundScore.scoreA = 0;
                  localRoundScore.scoreB = 0;
                  playing.roundScores.add(localRoundScore);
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
      Playing.uiHandler.postDelayed(runnableFive, 2000);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}
