/*
 * Carries a tid for API type g001 with no token; tid starts empty, and withTid returns this for
 * chaining.
 */
package co.brimelia.api.query;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "g001", tokenType = TokenType.NON)
public class TidParam {


    public String tid = "";

    public TidParam withTid(String tid) {
        this.tid = tid;
        return this;
    }
}
