/*
 * Static helpers for the public transport view. One shows or hides the source icons by their tags,
 * and the other builds a way's title from its legs.
 */
package com.brimelia.incity.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.s005.Section;

import java.util.List;

/**
 * Texts and icons of a public transport way, shared by the in-city traffic screen.
 */
public final class InCityTrafficPubTransportAty {

    /**
     * Shows each source icon that Glide was given an image for (Glide keeps its request in the
     * view's tag) and hides the others.
     */
    public static void updateSourceIcons(ImageView[] icons) {
        for (ImageView icon : icons) {
            // The icons array must hold no null entries. Each icon's visibility depends only on
            // whether its tag is set.
            icon.setVisibility(icon.getTag() != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The lines of a way in order, walks left out, joined by arrows: "U2 > 100". A way on foot only
     * reads as a walk.
     */
    public static String buildSectionNames(Context context, List<Section> sections) {
        StringBuilder names = new StringBuilder();
        if (sections != null) {
            for (Section section : sections) {
                // For example, legs walk, U2, walk, 100 give U2 > 100. A leg with no line number
                // is skipped the same way as a walk.
                if (section.getMode() == 1 || TextUtils.isEmpty(section.getNo())) continue;
                if (names.length() > 0) names.append(" > ");
                names.append(section.getNo());
            }
        }
        // A null or empty leg list, or a list of walks only, falls back to the walk text.
        return names.length() > 0 ? names.toString() : context.getString(R.string.incity_traffic_walk);
    }
}
