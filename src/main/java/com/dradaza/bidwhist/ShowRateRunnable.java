/*
 * Shows the same two-button rating question as RateDialogRunnable, but only while the app is not
 * marked rated. Dashboard.onCreate posts it in the branch where fewer than seven days have passed
 * since the saved rating date and at least 25 games are counted. The dialog is stored in
 * dashboard.rateUsDialog, and its buttons go to RateNotNowListener and RateYesListener, which
 * share the lastRateClick debounce.
 */
package com.dradaza.bidwhist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.utils.PreferenceManager;

final class ShowRateRunnable implements Runnable {
    final Dashboard dashboard;

    ShowRateRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        // The rated flag is checked when the runnable runs, not when it was posted, so a rating
        // recorded in between suppresses the dialog.
        if (!PreferenceManager.isRated()) {
            try {
                dashboard.rateUsDialog = new Dialog(dashboard, R.style.Theme_Transparent);
                dashboard.rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dashboard.rateUsDialog.setContentView(R.layout.alert_dialog1);
                // Not cancelable, so Back cannot dismiss the question and only one of its two
                // buttons closes it.
                dashboard.rateUsDialog.setCancelable(false);
                if (dashboard.rateUsDialog.getWindow() != null) {
                    dashboard.rateUsDialog.getWindow().getAttributes().windowAnimations =
                            R.style.PauseDialogAnimation;
                }
                TextView textView = (TextView) dashboard.rateUsDialog.findViewById(R.id.title);
                TextView textView2 = (TextView) dashboard.rateUsDialog.findViewById(R.id.message);
                Button button = (Button) dashboard.rateUsDialog.findViewById(R.id.button1);
                Button button2 = (Button) dashboard.rateUsDialog.findViewById(R.id.button2);
                // The second button is hidden in the shared layout by default and is turned on
                // here for the Yes answer.
                button2.setVisibility(View.VISIBLE);
                textView.setTypeface(dashboard.fonts.typeface);
                textView2.setTypeface(dashboard.fonts.typeface);
                button.setTypeface(dashboard.fonts.typeface);
                button2.setTypeface(dashboard.fonts.typeface);
                textView.setText(String.valueOf("Rate Us"));
                textView2.setText(String.valueOf("Enjoying BidWhist ??"));
                button.setText(String.valueOf("Not, really"));
                button2.setText(String.valueOf("Yes"));
                button.setOnClickListener(new RateNotNowListener(dashboard));
                button2.setOnClickListener(new RateYesListener(dashboard));
                // Nothing is shown once the activity is finishing. The window is shown while
                // unfocusable, takes the activity's system UI visibility and is then made
                // focusable, so the dialog leaves the activity's system bar state unchanged.
                if (!dashboard.isFinishing()) {
                    dashboard.rateUsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    dashboard.rateUsDialog.show();
                    dashboard.rateUsDialog
                            .getWindow()
                            .getDecorView()
                            .setSystemUiVisibility(
                                    dashboard.getWindow().getDecorView().getSystemUiVisibility());
                    dashboard.rateUsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }
}
