/*
 * Holds one row of the PINGBAK table as a plain bean that PingbakDao builds from cursors and binds
 * into statements. Every field is a nullable wrapper, so a missing column value stays null rather
 * than 0. The AID_ constants list the aid values the bean defines, and the package-private AID
 * annotation marks the field and the setter parameter that take them.
 */
package co.brimelia.api.cache.db;

/**
 * Pingbak 数据表bean
 */
public class Pingbak {
    public static final String AID_APP = "app";
    public static final String AID_LOADING = "loading";
    public static final String AID_POP = "pop";
    public static final String AID_API = "api";

    private String uid;

    /**
     * Must be non-null when the row is written, since PingbakDao binds it without a null check
     * into a NOT NULL column.
     */
    @AID
    private String aid;
    private Long lqid;
    private String val;
    private Integer state;

    @interface AID {
    }

    public Pingbak() {
    }

    public Pingbak(String uid, String aid, Long lqid, String val, Integer state) {
        this.uid = uid;
        this.aid = aid;
        this.lqid = lqid;
        this.val = val;
        this.state = state;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(@AID String aid) {
        this.aid = aid;
    }

    public Long getLqid() {
        return lqid;
    }

    public void setLqid(Long lqid) {
        this.lqid = lqid;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Pingbak{" +
                "uid='" + uid + '\'' +
                ", aid='" + aid + '\'' +
                ", lqid=" + lqid +
                ", val='" + val + '\'' +
                ", state=" + state +
                '}';
    }
}
