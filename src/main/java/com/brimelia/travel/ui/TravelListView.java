/*
 * Pull list view for trip lists. It only forwards the three standard View constructors to
 * PullOptionListViewCompat, so it can be used from code or from XML layouts.
 */
package com.brimelia.travel.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.talvadex.slideview.PullOptionListViewCompat;

public class TravelListView extends PullOptionListViewCompat {
    public TravelListView(Context context) {
        super(context);
    }

    public TravelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TravelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
