/*
 * Request for API type u020 with a USER token, carrying one page index that fastjson writes under
 * the key "pageid".
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.alibaba.fastjson.annotation.JSONField;

@BrimeliaApi(type = "u020", tokenType = TokenType.USER)
public class UserTravelListQuery extends QueryParam {
    @JSONField(name = "pageid")
    public int pageId;
}
