package com.dradaza.bidwhist;

import android.view.View;
import android.view.animation.Animation;

/**
 * Clase interna para manejar los eventos del animador
 */
final class PlayingAnimationListener implements Animation.AnimationListener {
	
	final Playingtwo playing;
	/**
	 * Index into playing.animatedViews; it is also passed with flag, unchanged, to afterNewTrump.
	 */
	final int index;
	final boolean flag;

	PlayingAnimationListener(Playingtwo f, int i, boolean flag) {
		this.playing = f;
		this.index = i;
		this.flag = flag;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		//noop
	}		

	/**
	 *  Este metodo es llamado cuando termina el efecto animado.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		if(playing.animatedViews[index].getAnimation()!=null) {
			playing.animatedViews[index].clearAnimation();
		}
		playing.animatedViews[index].setEnabled(true);
        playing.animatedViews[index].setVisibility(View.GONE);
		// Runs last, so afterNewTrump sees the view already cleared, re-enabled and hidden.
		Playingtwo.finishDiscard(playing, flag, index);

	}

	/**
	 *  Este metodo es llamado en forma previa al inicio del movimiento
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		//noop
	}
	
}
