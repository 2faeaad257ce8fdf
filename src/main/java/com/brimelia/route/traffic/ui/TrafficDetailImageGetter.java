/*
 * Resolves image sources for Html by reading each source string as an integer drawable resource
 * id. A non-numeric source makes Integer.parseInt throw NumberFormatException.
 */
package com.brimelia.route.traffic.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

class TrafficDetailImageGetter implements Html.ImageGetter {

    final TrafficDetailActivity activity;

    TrafficDetailImageGetter(TrafficDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        int resId = Integer.parseInt(source);
        Drawable drawable = activity.getResources().getDrawable(resId);
        // Without bounds, a drawable has no size to lay out or draw with. Here the bounds are set
        // to the drawable's intrinsic width and height, with the origin at 0,0.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }

}
