/*
 * This adapter uses the platform select_dialog_item row and replaces each row's text with the app
 * label and left icon loaded from the ResolveInfo at that position.
 */
package com.dradaza.bidwhist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The share targets of Dashboard.shareApp: one row per app (a ResolveInfo), with its icon and
 * name.
 */
final class ShareAdapter extends ArrayAdapter<Object> {
    final PackageManager packageManager;

    /**
     * Every item must be a ResolveInfo, because getView casts each one.
     */
    ShareAdapter(Context context, Object[] items) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
        packageManager = context.getPackageManager();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses convertView and fills text1 from the item's toString; the label set
        // below then replaces that text.
        View view = super.getView(position, convertView, parent);
        ResolveInfo resolveInfo = (ResolveInfo) getItem(position);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(resolveInfo.loadLabel(packageManager));
        // The icon and label are loaded through PackageManager on every getView call, recycled
        // rows included.
        textView.setCompoundDrawablesWithIntrinsicBounds(resolveInfo.loadIcon(packageManager), null, null, null);
        return view;
    }
}
