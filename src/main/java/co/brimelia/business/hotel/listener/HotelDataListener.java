/*
 * One callback with no arguments, so the listener rereads the data itself.
 */
package co.brimelia.business.hotel.listener;

/**
 * Told by HotelCache when the cached hotels change, so the hotel list can redraw.
 */
public interface HotelDataListener {
    void onDataChanged();
}
