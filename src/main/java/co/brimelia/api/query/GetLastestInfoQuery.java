/*
 * Declares request type u011, sent with a user token and with no fields of its own; its responses
 * go through UserInfoCache, whose group is the same u011 string.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.BrimeliaApiCache;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.cache.impl.UserInfoCache;

@BrimeliaApi(type = "u011", tokenType = TokenType.USER)
@BrimeliaApiCache(cache = UserInfoCache.class)
public class GetLastestInfoQuery extends QueryParam {

}
