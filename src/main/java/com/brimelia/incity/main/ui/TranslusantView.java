/*
 * A plain view that only paints its fixed background over whatever lies beneath it.
 */
package com.brimelia.incity.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-transparent cover over the content below the city header.
 */
public class TranslusantView extends View {

    public TranslusantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The int is read as ARGB: the top byte gives the half transparency and the rest is black.
        setBackgroundColor(0x80000000);
    }
}
