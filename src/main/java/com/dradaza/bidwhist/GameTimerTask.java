/*
 * Timer task that Dashboard.shareApp schedules every second. It posts each tick to
 * dashboard.postHandler, so gameState.tickCount is incremented on that handler's thread rather
 * than on the timer thread.
 */
package com.dradaza.bidwhist;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
    final Dashboard dashboard;

    GameTimerTask(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        dashboard.postHandler.post(
                new Runnable() {
                    @Override
                    public final void run() {
                        dashboard.gameState.tickCount++;
                    }
                });
    }
}
