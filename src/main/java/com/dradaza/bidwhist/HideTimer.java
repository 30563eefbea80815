/*
 * Five-second countdown started by Dashboard when message 10004 arrives. Its one-second ticks do
 * nothing, and when it finishes it turns the animation preference off again.
 */
package com.dradaza.bidwhist;

import android.os.CountDownTimer;

import com.utils.PreferenceManager;

final class HideTimer extends CountDownTimer {
    final Dashboard dashboard;

    HideTimer(Dashboard dashboard) {
        super(5000, 1000);
        this.dashboard = dashboard;
    }

    @Override
    public final void onFinish() {
        PreferenceManager.setAnimationOn(Boolean.FALSE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
