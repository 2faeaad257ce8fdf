/*
 * Caches responses in group g008, with a limit of 100000 that is passed to DaoMaster.deleteCache
 * after every put.
 */
package co.brimelia.api.cache.impl;

public class ImageUrlCache extends BaseCache {
    @Override
    public String group() {
        return "g008";
    }

    @Override
    public int maxCount() {
        return 100000;
    }
}
