/*
 * Holds the check-mark image found in one SelectedItemAdapter row.
 */
package com.brimelia.user.ui;

import android.widget.ImageView;

class CheckViewHolder {
    public ImageView imageView;
    final SelectedItemAdapter adapter;

    CheckViewHolder(SelectedItemAdapter adapter) {
        this.adapter = adapter;
    }
}
