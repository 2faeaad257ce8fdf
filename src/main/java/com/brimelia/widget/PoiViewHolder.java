/*
 * Layout params that add a ScaleConverLayout child's position, read from its XML attributes, to
 * the RelativeLayout params that super reads from the same attrs; the public fields can be changed
 * after construction.
 */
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
        // Each missing attribute falls back to 0, or to false for absolute; the TypedArray is
        // recycled once read, as Android requires.
        x = a.getInteger(R.styleable.ScaleConverLayout_scl_c_x, 0);
        y = a.getInteger(R.styleable.ScaleConverLayout_scl_d_y, 0);
        horizontalAnchor = a.getInteger(R.styleable.ScaleConverLayout_scl_e_horizontalAnchor, 0);
        verticalAnchor = a.getInteger(R.styleable.ScaleConverLayout_scl_g_verticalAnchor, 0);
        absolute = a.getBoolean(R.styleable.ScaleConverLayout_scl_h_absolute, false);
        a.recycle();
    }
}
