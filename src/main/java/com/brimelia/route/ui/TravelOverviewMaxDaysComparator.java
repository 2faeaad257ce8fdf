/*
 * Pair check that passes when the first value is at least the second, so check(5, 3) is true and
 * check(3, 5) is false. A null argument fails on unboxing.
 */
package com.brimelia.route.ui;

import com.brimelia.dialog.PairChecker;

class TravelOverviewMaxDaysComparator extends PairChecker<Integer> {
    final TravelOverviewActivity activity;

    TravelOverviewMaxDaysComparator(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public boolean check(Integer o1, Integer o2) {
        return o1 >= o2;
    }
}
