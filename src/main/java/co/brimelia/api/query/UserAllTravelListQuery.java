/*
 * Request with no fields, tied to UserAllTravelCache by its cache annotation. The annotations
 * carry all of its meaning.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.BrimeliaApiCache;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.cache.impl.UserAllTravelCache;

@BrimeliaApi(tokenType = TokenType.USER, type = "u026")
@BrimeliaApiCache(cache = UserAllTravelCache.class)
public class UserAllTravelListQuery extends QueryParam {

}
