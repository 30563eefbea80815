/*
 * Builds and shows Dashboard's exit confirmation on the UI thread, storing it in
 * dashboard.exitDialog so onBackPressed can later dismiss or reshow the same instance. It uses the
 * shared alert layout with the second button made visible. Yes goes to ExitConfirmListener and No
 * to ExitCancelListener; both reach the dialog back through this runnable's dashboard field.
 */
package com.dradaza.bidwhist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

final class ExitDialogRunnable implements Runnable {
    final Dashboard dashboard;

    ExitDialogRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        dashboard.exitDialog = new Dialog(dashboard, R.style.Theme_Transparent);
        dashboard.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dashboard.exitDialog.setContentView(R.layout.alert_dialog1);
        // Cancelable, so Back closes the dialog without finishing the activity.
        dashboard.exitDialog.setCancelable(true);
        if (dashboard.exitDialog.getWindow() != null) {
            dashboard.exitDialog.getWindow().getAttributes().windowAnimations =
                    R.style.PauseDialogAnimation;
        }
        TextView textView = (TextView) dashboard.exitDialog.findViewById(R.id.title);
        TextView textView2 = (TextView) dashboard.exitDialog.findViewById(R.id.message);
        Button button = (Button) dashboard.exitDialog.findViewById(R.id.button1);
        Button button2 = (Button) dashboard.exitDialog.findViewById(R.id.button2);
        // The shared layout keeps the second button hidden unless a dialog such as this one turns
        // it on.
        button2.setVisibility(View.VISIBLE);
        textView.setTypeface(dashboard.fonts.typeface);
        textView2.setTypeface(dashboard.fonts.typeface);
        button.setTypeface(dashboard.fonts.typeface);
        button2.setTypeface(dashboard.fonts.typeface);
        textView.setText(String.valueOf("Exit Game"));
        textView2.setText(String.valueOf("Are you sure, want to quit game?"));
        button.setText(String.valueOf("Yes"));
        button2.setText(String.valueOf("No"));
        // Passing this runnable lets both listeners reach dashboard.exitDialog and dashboard
        // through its field.
        button.setOnClickListener(new ExitConfirmListener(this));
        button2.setOnClickListener(new ExitCancelListener(this));
        // The window is shown while unfocusable, takes the activity's system UI visibility and
        // only then becomes focusable. This keeps the dialog from changing the activity's system
        // bar state; nothing is shown once the activity is finishing.
        if (!dashboard.isFinishing()) {
            dashboard.exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dashboard.exitDialog.show();
            dashboard.exitDialog
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            dashboard.getWindow().getDecorView().getSystemUiVisibility());
            dashboard.exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
