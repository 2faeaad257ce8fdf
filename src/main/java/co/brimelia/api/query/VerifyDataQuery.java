/*
 * Request for API type v002 with a USER token, built by create from a VerId plus a separate vid
 * string.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.business.verify.ticket.VerId;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

@BrimeliaApi(type = "v002", tokenType = TokenType.USER)
public class VerifyDataQuery extends QueryParam {


    public String utime;
    private String vid;
    public String tid;

    public static VerifyDataQuery create(VerId bean, String vid) {
        VerifyDataQuery query = new VerifyDataQuery();
        query.tid = bean.tid;
        query.utime = bean.utime;
        query.vid = vid;
        return query;
    }

    /**
     * vid is private, so it reaches JSON only through this getter, which parses the stored text
     * into a JSONObject under the key "vid"; the string must therefore hold JSON object text.
     */
    @JSONField(name = "vid")
    public JSONObject getVid() {
        return JSON.parseObject(vid);
    }

}
