/*
 * A Gson TypeToken that captures ArrayList<RoundScore>, so a list of RoundScore keeps its element
 * type when read.
 */
package com.dradaza.bidwhist;

import com.google.gson.reflect.TypeToken;
import com.model.RoundScore;

import java.util.ArrayList;

final class RoundScoreListTokenA extends TypeToken<ArrayList<RoundScore>>
{
  private final Playingtwo playing;

  RoundScoreListTokenA(Playingtwo playing) {
    this.playing = playing;
  }
}
