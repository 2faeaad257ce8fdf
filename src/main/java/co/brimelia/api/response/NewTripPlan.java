/*
 * Response bean for a newly built trip plan: a status code, a tid, and the single and return plan
 * groups. The isVerComplete check reads the status.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.ReturnPlan;
import co.brimelia.api.response.entry.SinglePlan;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NewTripPlan implements Serializable {
    private int stat;
    private String tid;
    /**
     * Both groups start as empty objects, so their getters return non-null until a setter is given
     * null.
     */
    private SinglePlan single = new SinglePlan();
    private ReturnPlan returnPlan = new ReturnPlan();

    public SinglePlan getSingle() {
        return this.single;
    }

    public void setSingle(SinglePlan single) {
        this.single = single;
    }

    /**
     * return is a reserved word in Java, so the field is named returnPlan and mapped to the JSON
     * key return for both reading and writing.
     */
    @JSONField(name = "return")
    public ReturnPlan getReturnPlan() {
        return this.returnPlan;
    }

    @JSONField(name = "return")
    public void setReturnPlan(ReturnPlan returnPlan) {
        this.returnPlan = returnPlan;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getStat() {
        return this.stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    /**
     * Only stat 1 counts as complete. For example, stat 0 or 2 gives false. The flag is kept out
     * of JSON in both directions.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isVerComplete() {
        return this.stat == 1;
    }

    public String toString() {
        return "NewTripPlan{tid='" + this.tid + "', stat=" + this.stat + ", single=" + this.single + ", returnPlan=" + this.returnPlan + '}';
    }
}
