/*
 * Keeps a process-wide hotel list behind a lazily created singleton. The list grows through
 * addHotels, is searched by id, and is emptied by clear or release. Only clearRooms notifies the
 * listener, and the dirty flag is only stored and read here.
 */
package co.brimelia.business.hotel.cache;

import co.brimelia.business.hotel.listener.HotelDataListener;

import com.brimelia.route.hotel.entity.newapi.Hotel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotels of the open hotel list, shared between the list and the hotel detail screen. The
 * detail screen marks the chosen hotel and its rooms here; the list redraws through its listener.
 */
public class HotelCache {
    private static HotelCache instance;

    private final List<Hotel> hotels = new ArrayList<Hotel>();
    private HotelDataListener dataListener;
    private boolean dirty;

    public static synchronized HotelCache getInstance() {
        if (instance == null) {
            // Created on the first call; release empties it but keeps the same instance.
            instance = new HotelCache();
        }
        return instance;
    }

    public void setDataListener(HotelDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void addHotels(List<Hotel> list) {
        if (list != null) {
            // Appends without checking ids, so adding the same page twice keeps duplicates, and
            // getHotel then finds the first copy.
            hotels.addAll(list);
        }
    }

    public Hotel getHotel(String id) {
        for (Hotel hotel : hotels) {
            // A null id matches nothing, so the loop ends by returning null.
            if (id != null && id.equals(hotel.getId())) {
                return hotel;
            }
        }
        return null;
    }

    /**
     * Drops the room choice and the selection mark of every cached hotel.
     */
    public void clearRooms() {
        for (Hotel hotel : hotels) {
            hotel.setRoom(null);
            hotel.setSelect(0);
        }
        // The listener hears one change after the whole loop, not one per hotel.
        notifyChanged();
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void markDirty(boolean dirty) {
        setDirty(dirty);
    }

    public void clear() {
        // Keeps the listener and dirty flag, unlike release, and does not notify.
        hotels.clear();
    }

    public void release() {
        hotels.clear();
        dataListener = null;
        dirty = false;
    }

    private void notifyChanged() {
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
    }
}
