/*
 * Holds a poi row's name text, more button and photo, found by id once at construction; the swipe
 * container and expand flags come from ExpandableViewHolder, and iconView stays unset here.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

public class PoiViewHolder extends ExpandableViewHolder {

    TextView nameView;
    ImageButton moreButton;
    ImageView photoView;

    public PoiViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.incity_poi_name_view);
        moreButton = (ImageButton) itemView.findViewById(R.id.incity_item_more_view);
        photoView = (ImageView) itemView.findViewById(R.id.incity_item_photo);
    }


}
