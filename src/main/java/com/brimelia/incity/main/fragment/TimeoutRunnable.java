/*
 * Marks the fragment's current page load as timed out when the handler runs it.
 */
package com.brimelia.incity.main.fragment;

class TimeoutRunnable implements Runnable {
    
    final InCityViewRecFg fragment;
    
    TimeoutRunnable(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }
    
    @Override
    public void run() {
        fragment.loadTimedOut = true;
    }
}
