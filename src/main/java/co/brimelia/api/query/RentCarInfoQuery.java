/*
 * Request carrying only a trip id. The field is final and has no setter, so it is fixed at
 * construction.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "c012")
public class RentCarInfoQuery extends QueryParam {

    public final String tid;

    public RentCarInfoQuery(String tid) {
        this.tid = tid;
    }
}
