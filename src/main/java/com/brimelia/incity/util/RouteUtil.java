/*
 * True only for a list that is neither null nor empty.
 */
package com.brimelia.incity.util;

import java.util.List;

/**
 * Checks on a route's lists.
 */
public class RouteUtil {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
