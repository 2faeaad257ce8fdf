/*
 * Holds the image view for one SexFilteredAdapter avatar cell.
 */
package com.brimelia.user.ui;

import android.widget.ImageView;

class ImageViewHolder {
    public ImageView imageView;
    final SexFilteredAdapter adapter;

    ImageViewHolder(SexFilteredAdapter adapter) {
        this.adapter = adapter;
    }
}
