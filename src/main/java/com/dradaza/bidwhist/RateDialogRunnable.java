/*
 * Shows the two-button rating question, stored in dashboard.rateUsDialog, when Dashboard.onCreate
 * finds that the rating interval has elapsed. The Not, really button goes to RateNotNowListener
 * and Yes to RateYesListener. Both debounce through the shared lastRateClick timestamp. Any
 * exception or out-of-memory error while building it is printed and no dialog appears.
 */
package com.dradaza.bidwhist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

final class RateDialogRunnable implements Runnable {
    final Dashboard dashboard;

    RateDialogRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        try {
            dashboard.rateUsDialog = new Dialog(dashboard, R.style.Theme_Transparent);
            dashboard.rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dashboard.rateUsDialog.setContentView(R.layout.alert_dialog1);
            // Not cancelable, so Back leaves the question open and only one of the two buttons
            // closes it.
            dashboard.rateUsDialog.setCancelable(false);
            if (dashboard.rateUsDialog.getWindow() != null) {
                dashboard.rateUsDialog.getWindow().getAttributes().windowAnimations =
                        R.style.PauseDialogAnimation;
            }
            TextView textView = (TextView) dashboard.rateUsDialog.findViewById(R.id.title);
            TextView textView2 = (TextView) dashboard.rateUsDialog.findViewById(R.id.message);
            Button button = (Button) dashboard.rateUsDialog.findViewById(R.id.button1);
            Button button2 = (Button) dashboard.rateUsDialog.findViewById(R.id.button2);
            // The shared layout hides the second button by default; it is turned on here for the
            // Yes answer.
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
            // The window is shown while unfocusable, takes the activity's system UI visibility and
            // is then made focusable again, so the dialog does not change the activity's system
            // bar state.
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
