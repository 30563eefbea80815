/*
 * Flips one played card to its back image with a sequential AnimatorSet. The card turns to 90
 * degrees on the Y axis over 200 ms, jumps to -90, then turns back to 0 over another 200 ms. The
 * listener added here is CardFlipListener, which runs when the set ends and carries on with the
 * slide and the hand reveal.
 */
package com.dradaza.bidwhist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

final class CardFlipTask
  implements Runnable
{
  private final Playingtwo playing;
  private final int index;
  
  CardFlipTask(Playingtwo playing, int i) {
    this.playing = playing;
    index = i;
  }

  public final void run()
  {
    final ImageView flipView = playing.playedCardViews[index];
    final ImageView backView = playing.playedCardViews[index];
    backView.setImageResource(R.drawable.back_card);
    AnimatorSet localAnimatorSet = new AnimatorSet();
    // The zero-duration steps apply at once between the two 200 ms turns, so the whole flip takes
    // about 400 ms.
    localAnimatorSet.playSequentially(new Animator[] { ObjectAnimator.ofFloat(flipView, "rotationY", new float[] { 90.0F }).setDuration(200L), ObjectAnimator.ofInt(flipView, "visibility", new int[] { View.VISIBLE }).setDuration(0L), ObjectAnimator.ofFloat(backView, "rotationY", new float[] { -90.0F }).setDuration(0L), ObjectAnimator.ofInt(backView, "visibility", new int[] { View.VISIBLE }).setDuration(0L), ObjectAnimator.ofFloat(backView, "rotationY", new float[] { 0.0F }).setDuration(200L) });
    localAnimatorSet.start();
    localAnimatorSet.addListener(new CardFlipListener(playing, index));
  }

}
