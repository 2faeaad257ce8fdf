/*
 * Trip detail request tied to TravelDetailCache by its cache annotation. Its cache key includes
 * the trip id.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.BrimeliaApiCache;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.cache.impl.TravelDetailCache;

@BrimeliaApi(tokenType = TokenType.USER, type = "u021")
@BrimeliaApiCache(cache = TravelDetailCache.class)
public class TravelDetailQuery extends QueryParam {

    public String tid;

    /**
     * Appends the trip id to the inherited key. For a super key K and tid 42 the result is Ktid42;
     * a null tid gives Ktidnull.
     */
    @Override
    public String cacheKey() {
        return super.cacheKey() + "tid" + tid;
    }

    public TravelDetailQuery setTid(String tid) {
        this.tid = tid;
        return this;
    }

}
