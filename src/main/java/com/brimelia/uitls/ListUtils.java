/*
 * Null-tolerant list equality.
 */
package com.brimelia.uitls;

import java.util.List;

/**
 * Compares two lists item by item.
 */
public class ListUtils {

    /** Same size and equal items in the same order; two nulls are the same. */
    public static <T> boolean isSameList(List<T> a, List<T> b) {
        if (a == null || b == null) return a == b;
        // Uses List.equals, so items compare by their own equals: two Dest lists match when their
        // places match in order.
        return a.equals(b);
    }

    /**
     * An alias of isSameList.
     */
    public static <T> boolean isEqual(List<T> a, List<T> b) {
        return isSameList(a, b);
    }
}
