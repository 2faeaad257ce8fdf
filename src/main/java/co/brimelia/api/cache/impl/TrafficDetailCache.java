/*
 * Caches responses in group t002, with a limit of 1000 that is passed to DaoMaster.deleteCache
 * after every put.
 */
package co.brimelia.api.cache.impl;

public class TrafficDetailCache extends BaseCache {
    @Override
    public String group() {
        return "t002";
    }

    @Override
    public int maxCount() {
        return 1000;
    }


}
