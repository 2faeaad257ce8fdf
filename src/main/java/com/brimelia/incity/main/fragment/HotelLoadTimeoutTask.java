package com.brimelia.incity.main.fragment;

/**
 * Marks the fragment's hotel load as timed out, so HotelListCallback.onSuccess then ignores the
 * reply.
 */
class HotelLoadTimeoutTask implements Runnable {

    final InCityHotelRecFg fragment;

    HotelLoadTimeoutTask(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadTimedOut = true;
    }
}
