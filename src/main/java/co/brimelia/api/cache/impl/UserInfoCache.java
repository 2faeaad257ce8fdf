/*
 * Caches responses in group u011 with a limit of 1, so each put calls DaoMaster.deleteCache with
 * 1.
 */
package co.brimelia.api.cache.impl;

public class UserInfoCache extends BaseCache {
    @Override
    public String group() {
        return "u011";
    }

    @Override
    public int maxCount() {
        return 1;
    }


}
