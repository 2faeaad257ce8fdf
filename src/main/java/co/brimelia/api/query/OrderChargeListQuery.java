/*
 * List request with public fields. mode starts at 0 and session at 1 unless callers overwrite
 * them.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "b004")
public class OrderChargeListQuery extends QueryParam {

	public int mode = 0;
	public int session = 1;
	public String tid;
	public String utime;

}
