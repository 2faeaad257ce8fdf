/*
 * Looks up the views of a poi list row once, when the holder is created, and keeps them in fields
 * so binding doesn't search the layout again. The holder also keeps the list screen it belongs to.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.widget.SpringCheckBox;

/**
 * Holds the views of one POI row, which is inflated for view type 100.
 */
class PoiListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The outer list screen, kept so the row's bindings can reach it.
     */
    final InCityViewList list;
    ImageView poiImage;
    TextView poiName;
    SpringCheckBox selectCheckBox;
    TextView ratingText, reviewCountText, tagText, dayLabel;

    public PoiListViewHolder(InCityViewList outer, View itemView) {
        super(itemView);
        this.list = outer;
        // Each cast assumes its id names a view of the matching class in the row layout, and a
        // mismatch fails when the holder is built.
        poiImage = (ImageView) itemView.findViewById(R.id.incity_poi_image);
        poiName = (TextView) itemView.findViewById(R.id.incity_poi_name);
        selectCheckBox = (SpringCheckBox) itemView.findViewById(R.id.incity_poi_select);
        ratingText = (TextView) itemView.findViewById(R.id.incity_poi_score);
        reviewCountText = (TextView) itemView.findViewById(R.id.incity_poi_comment);
        tagText = (TextView) itemView.findViewById(R.id.incity_poi_place);
        dayLabel = (TextView) itemView.findViewById(R.id.incity_poi_day);
        // All ids must exist in the row layout. Binding calls methods on every field without a
        // null check.
        brimeliaTagText = (TextView) itemView.findViewById(R.id.incity_poi_tag);
    }

    /**
     * Declared after the constructor but assigned in it like the other fields. Unlike the rest, it
     * is public.
     */
    public TextView brimeliaTagText;
}
