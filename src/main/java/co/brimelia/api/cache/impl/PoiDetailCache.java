/*
 * Caches responses in group p001, with a limit of 2000 that is passed to DaoMaster.deleteCache
 * after every put.
 */
package co.brimelia.api.cache.impl;

public class PoiDetailCache extends BaseCache {
    @Override
    public String group() {
        return "p001";
    }

    @Override
    public int maxCount() {
        return 2000;
    }

}
