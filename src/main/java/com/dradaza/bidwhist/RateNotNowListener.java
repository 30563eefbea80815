/*
 * Handles the negative answer to the rating question. After the one-second debounce shared with
 * the other rating buttons, it plays a click and closes rateUsDialog. Only while a network is
 * connected does it open an email chooser prefilled with a feedback address and subject. The rated
 * flag is not touched, so later launches can ask again.
 */
package com.dradaza.bidwhist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

final class RateNotNowListener implements View.OnClickListener {
    final Dashboard dashboard;

    RateNotNowListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (!dashboard.isFinishing()) {
                // Example: a tap 400 ms after any accepted rating tap, even one on a different
                // dialog, returns without doing anything.
                if (SystemClock.elapsedRealtime() - dashboard.lastRateClick < 1000) {
                    return;
                }
                dashboard.lastRateClick = SystemClock.elapsedRealtime();
                dashboard.soundManager.playClick();
                dashboard.rateUsDialog.dismiss();
                try {
                    // Without a connection the dialog simply closes and no email screen opens.
                    if (dashboard.isNetworkAvailable()) {
                        dashboard.soundManager.playClick();
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.putExtra(
                                    "android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                            intent.putExtra("android.intent.extra.SUBJECT", "Bid Game Android Feedback(Android V1)");
                            intent.putExtra("android.intent.extra.TEXT", "");
                            intent.setType("message/rfc822");
                            dashboard.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(
                                            dashboard.getApplicationContext(),
                                            "There no app installed to perform this action.",
                                            Toast.LENGTH_LONG)
                                    .show();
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
