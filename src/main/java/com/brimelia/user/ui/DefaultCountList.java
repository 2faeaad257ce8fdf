/*
 * A list of Integers that starts with three entries, each 1.
 */
package com.brimelia.user.ui;

import java.util.ArrayList;

final class DefaultCountList extends ArrayList<Integer> {
    DefaultCountList() {
        add(1);
        add(1);
        add(1);
    }
}
