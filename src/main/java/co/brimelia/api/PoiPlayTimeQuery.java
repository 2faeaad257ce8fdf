/*
 * Parameters for the p004 API, annotated with a USER token type: an id and a duration in seconds
 * sent under the JSON name dur, with setters returning this so calls can chain.
 */
package co.brimelia.api;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.alibaba.fastjson.annotation.JSONField;

@BrimeliaApi(type = "p004", tokenType = TokenType.USER)
public class PoiPlayTimeQuery extends QueryParam {

    public String id;
    @JSONField(name = "dur")
    public int durInSec;

    public PoiPlayTimeQuery setDurInSec(int durInSec) {
        this.durInSec = durInSec;
        return this;
    }

    public PoiPlayTimeQuery setId(String id) {
        this.id = id;
        return this;
    }
}
