/*
 * Request holding only a trip id tid, sent with a USER token. The constructor sets nothing.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "b016")
public class DeBookOrderQuery extends QueryParam {
	public DeBookOrderQuery() {
	}
	public String tid;
	

}
