/*
 * Holds one row of the API cache table as a plain bean. DaoMaster.find loads it by key, and
 * DaoMaster.deleteCache matches its group when trimming old rows.
 */
package co.brimelia.api.cache.db;

/**
 * One cached API answer: its cache key, the answer's JSON text, the cache group it counts
 * against, when it was stored (seconds) and the version it belongs to.
 */
public class ApiCache {

    private String key;
    private String value;
    private String group;
    /**
     * Boxed, so a row can carry no time at all instead of 0.
     */
    private Integer time;
    private String ver;

    public ApiCache() {
    }

    /**
     * Arguments follow field order; any of them may be null.
     */
    public ApiCache(String key, String value, String group, Integer time, String ver) {
        this.key = key;
        this.value = value;
        this.group = group;
        this.time = time;
        this.ver = ver;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
