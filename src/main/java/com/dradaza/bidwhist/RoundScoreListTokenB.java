/*
 * Captures the same ArrayList<RoundScore> type for Gson as RoundScoreListTokenA and also keeps the
 * Playingtwo passed in.
 */
package com.dradaza.bidwhist;

import com.google.gson.reflect.TypeToken;
import com.model.RoundScore;

import java.util.ArrayList;

final class RoundScoreListTokenB extends TypeToken<ArrayList<RoundScore>>
{
    private final Playingtwo playing;

    RoundScoreListTokenB(Playingtwo playing) {
        this.playing = playing;
    }
}
