/*
 * Carries request type c020 under a user token, with tid and a Single object whose JSON key is
 * fixed to single by the JSONField annotations on both accessors.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.query.entry.ReturnPlanBean;
import co.brimelia.api.query.entry.Single;

import com.alibaba.fastjson.annotation.JSONField;

@BrimeliaApi(type = "c020", tokenType = TokenType.USER)
public class UpdateTripPlanQuery extends QueryParam {


    @JSONField(name = "single")
    public Single getSingle() {
        return single;
    }

    @JSONField(name = "single")
    public void setSingle(Single single) {
        this.single = single;
    }

    /**
     * Starts as a new Single, so getSingle returns non-null unless setSingle(null) has been
     * called.
     */
    private Single single = new Single();
    private ReturnPlanBean returnPlan = new ReturnPlanBean();


    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }


}
