/*
 * Handles the positive answer to the rating question. After the shared one-second debounce it
 * closes rateUsDialog. When a network is connected, it marks the app rated and then opens the
 * store page of this package. Because marking comes first, a launch that fails still counts as
 * rated and stops later prompts; without a network nothing is recorded.
 */
package com.dradaza.bidwhist;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.utils.PreferenceManager;

final class RateYesListener implements View.OnClickListener {
    final Dashboard dashboard;

    RateYesListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (!dashboard.isFinishing()) {
                // Example: a second tap 400 ms after the first is ignored, because the first tap
                // already set lastRateClick.
                if (SystemClock.elapsedRealtime() - dashboard.lastRateClick < 1000) {
                    return;
                }
                dashboard.lastRateClick = SystemClock.elapsedRealtime();
                dashboard.soundManager.playClick();
                dashboard.rateUsDialog.dismiss();
                try {
                    if (dashboard.isNetworkAvailable()) {
                        dashboard.soundManager.playClick();
                        PreferenceManager.markRated();
                        try {
                            dashboard.startActivity(
                                    new Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(
                                                    "https://play.google.com/store/apps/details?id="
                                                            + dashboard.getApplicationContext().getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
