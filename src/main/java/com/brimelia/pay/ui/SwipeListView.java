/*
 * Adds no behaviour to ListView; its three constructors pass their arguments straight to the
 * superclass, so it can be created from code or inflated from XML.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of chosen travellers; its rows are swipe layouts that open to show their actions.
 */
public class SwipeListView extends ListView {

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
