/*
 * OK-button handler for the alert built by Dashboard.showError; a click dismisses the dialog it
 * came from.
 */
package com.dradaza.bidwhist;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final Dashboard dashboard;

    DismissClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
