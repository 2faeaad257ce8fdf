/*
 * Sets requestSucceeded on InCityViewList, after which PoiListCallback.onSuccess shows a timeout
 * toast instead of parsing.
 */
package com.brimelia.incity.main;

class TimeoutFlagRunnable implements Runnable {
    final InCityViewList list;

    TimeoutFlagRunnable(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void run() {
        list.requestSucceeded = true;
    }
}
