/*
 * No button of the exit dialog. It only dismisses the dialog, and Dashboard keeps the instance so
 * onBackPressed can show it again.
 */
package com.dradaza.bidwhist;

import android.view.View;

final class ExitCancelListener implements View.OnClickListener {
    final ExitDialogRunnable owner;

    ExitCancelListener(ExitDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dashboard.exitDialog.dismiss();
    }
}
