/*
 * Callback that Dashboard.onCreate hands to billingHelper.a. When result.a() is false it shows the
 * result text as an error. Otherwise it passes the dashboard's inventoryListener on to
 * billingHelper.a, and any exception there becomes a generic error dialog.
 */
package com.dradaza.bidwhist;

import com.d.a.e;

final class BillingSetupListener implements com.d.a.d.d_2 {
    final Dashboard dashboard;

    BillingSetupListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void a(e result) {
        if (!result.a()) {
            dashboard.showError("Problem setting up in-app billing: " + String.valueOf(result));
        } else {
            try {
                dashboard.billingHelper.a(dashboard.inventoryListener);
            } catch (Exception e2) {
                dashboard.showError("Problem setting up In-App Billing");
            }
        }
    }
}
