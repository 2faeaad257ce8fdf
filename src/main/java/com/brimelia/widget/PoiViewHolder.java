package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brimelia.R;

/**
 * Where a child of a ScaleConverLayout sits, in design units: centred on (x, y) when absolute,
 * else with its left (0) or right (1) edge at x and its top (0) or bottom (1) edge at y.
 */
public class PoiViewHolder extends RelativeLayout.LayoutParams {

    public int x;
    public int y;
    public int horizontalAnchor;
    public int verticalAnchor;
    public boolean absolute;

    public PoiViewHolder(ScaleConverLayout layout, Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleConverLayout);
        x = a.getInteger(2, 0);
        y = a.getInteger(3, 0);
        horizontalAnchor = a.getInteger(4, 0);
        verticalAnchor = a.getInteger(6, 0);
        absolute = a.getBoolean(7, false);
        a.recycle();
    }
}
