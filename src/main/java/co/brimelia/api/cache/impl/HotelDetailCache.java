/*
 * Caches responses in group h002, with a limit of 1000 that is passed to DaoMaster.deleteCache
 * after every put.
 */
package co.brimelia.api.cache.impl;

public class HotelDetailCache extends BaseCache {
    @Override
    public String group() {
        return "h002";
    }

    @Override
    public int maxCount() {
        return 1000;
    }


}
