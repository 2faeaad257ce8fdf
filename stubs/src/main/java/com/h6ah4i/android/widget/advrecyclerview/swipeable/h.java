// Stand-in for h6ah4i's advrecyclerview (not served): the handler that the first commit's
// swipeable.action.a_2 calls back once a swipe result action has run.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

public interface h<VH extends RecyclerView.ViewHolder> {
    void a(VH holder, int position, int result, int actionType);
}
