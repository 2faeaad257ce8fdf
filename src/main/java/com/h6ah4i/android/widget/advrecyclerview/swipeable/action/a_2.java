package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

import android.support.v7.widget.RecyclerView.ViewHolder;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.h;

/**
 * Carries one pending call to the handler; onPerformAction() forwards all four stored values.
 */
public class a_2<VH extends ViewHolder> extends SwipeResultAction {
    h<VH> a;
    VH b;
    int c, d, e;

    public a_2(h<VH> handler, VH holder, int position, int result, int actionType) {
        super(actionType);
        this.a = handler;
        this.b = holder;
        this.c = position;
        this.d = result;
        this.e = actionType;
    }

    @Override
    protected void onPerformAction() {
        a.a(b, c, d, e);
    }

    @Override
    protected void onCleanUp() {
        super.onCleanUp();
        // Nulled after the base cleanup; onPerformAction() would fail if run after this.
        a = null;
        b = null;
    }
}
