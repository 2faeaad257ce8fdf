/*
 * Middle layer of a query tree: SpotsDetailQuery holds one of these, and it in turn holds a
 * SpotsQueryInfo beside two strings, id and tid, and an int mode.
 */
package com.brimelia.incity.entity;

public class SportsQuery {
    private String id;
    private String tid;
    /**
     * Primitive int, so mode is 0 when never set; no set of allowed values is checked.
     */
    private int mode;
    private SpotsQueryInfo info;

    public String getId() {
        return id;
    }

    public SpotsQueryInfo getInfo() {
        return info;
    }

    public int getMode() {
        return mode;
    }

    public String getTid() {
        return tid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(SpotsQueryInfo info) {
        this.info = info;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        return "SportsQuery{" +
                "id='" + id + '\'' +
                ", tid='" + tid + '\'' +
                ", mode=" + mode +
                ", info=" + info +
                '}';
    }
}
