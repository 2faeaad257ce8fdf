/*
 * Carries no fields; the annotation alone marks which request it is.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "u011")
public class GetUserInfo extends QueryParam {

}
