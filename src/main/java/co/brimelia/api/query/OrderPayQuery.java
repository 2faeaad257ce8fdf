/*
 * Plain carrier of three identifiers held in public fields and set by the constructor. It has no
 * @BrimeliaApi, so buildRequest would reject it as a query.
 */
package co.brimelia.api.query;

import java.io.Serializable;

/**
 * What the payment screen pays: the trip, the plan's update time and the order id.
 */
public class OrderPayQuery implements Serializable {

    public String tid;
    public String utime;
    public String oid;

    public OrderPayQuery(String tid, String utime, String oid) {
        this.tid = tid;
        this.utime = utime;
        this.oid = oid;
    }
}
