package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * 获取所有旅行者
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "b001")
public class GetTravelerListQuery extends QueryParam {

}
