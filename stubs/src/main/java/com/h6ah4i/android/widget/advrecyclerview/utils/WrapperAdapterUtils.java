// Stand-in for h6ah4i's advrecyclerview WrapperAdapterUtils (not served).
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

public class WrapperAdapterUtils {
    /** Releases each wrapper of the chain, outermost first. */
    public static void releaseAll(RecyclerView.Adapter adapter) {
        while (adapter instanceof BaseWrapperAdapter) {
            BaseWrapperAdapter wrapper = (BaseWrapperAdapter) adapter;
            adapter = wrapper.getWrappedAdapter();
            wrapper.release();
        }
    }
}
