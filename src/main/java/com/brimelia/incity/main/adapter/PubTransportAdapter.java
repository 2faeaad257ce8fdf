/*
 * Feeds one public transport way's legs to CarSectionAdapter, which shows the same start, leg and
 * end rows.
 */
package com.brimelia.incity.main.adapter;

import android.content.Context;

import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;

/**
 * The legs of one public transport way, listed as the car and taxi ways are.
 */
public class PubTransportAdapter extends CarSectionAdapter {

    public PubTransportAdapter(Context context, TrafficPlanDetail.Traffic way, String fromName, String toName) {
        // A way without a detail passes a null list, so only the start and end rows show. The way
        // itself must not be null.
        super(context, way.getDetail() != null ? way.getDetail().getSection() : null, fromName, toName, false);
    }
}
