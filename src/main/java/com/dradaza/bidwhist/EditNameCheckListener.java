/*
 * Toggles between the profile name label and its edit field as editNameCheck changes. Checking
 * shows the field prefilled with the stored name and hides the label. Unchecking hides the field,
 * shows the label and saves the typed text, unless the field is empty, in which case the old name
 * is kept.
 */
package com.dradaza.bidwhist;

import android.view.View;
import android.widget.CompoundButton;

import com.utils.PreferenceManager;

final class EditNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Dashboard dashboard;

    EditNameCheckListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            dashboard.editName.setVisibility(View.GONE);
            dashboard.profileName.setVisibility(View.VISIBLE);
            // Only an exactly empty field is rejected; whitespace-only text is saved as it is.
            if (!dashboard.editName.getText().toString().equalsIgnoreCase("")) {
                PreferenceManager.setUserName(dashboard.editName.getText().toString());
                dashboard.profileName.setText(PreferenceManager.getUserName());
                return;
            }
            dashboard.profileName.setText(PreferenceManager.getUserName());
            return;
        }
        dashboard.editName.setVisibility(View.VISIBLE);
        dashboard.editName.setText(PreferenceManager.getUserName());
        dashboard.profileName.setVisibility(View.GONE);
    }
}
