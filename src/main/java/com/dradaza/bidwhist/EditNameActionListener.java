/*
 * Ends name editing from the keyboard. The Enter key or the Done action unchecks editNameCheck,
 * which makes EditNameCheckListener hide the field and save the name. Returning false leaves the
 * event to default handling too.
 */
package com.dradaza.bidwhist;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditNameActionListener implements TextView.OnEditorActionListener {
    final Dashboard dashboard;

    EditNameActionListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            dashboard.editNameCheck.setChecked(false);
        }
        return false;
    }
}
