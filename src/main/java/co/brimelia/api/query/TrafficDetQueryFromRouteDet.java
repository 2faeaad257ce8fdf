/*
 * Requests type t009 under a user token, reusing TrafficDetailQuery's fields, and ties the request
 * to TrafficDetailCache, group t002, with the annotation's write flag off.
 */
package co.brimelia.api.query;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.BrimeliaApiCache;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.cache.impl.TrafficDetailCache;

import com.brimelia.route.traffic.entity.newapi.TrafficDetailQuery;

/**
 * 路线详情页面传递交通详情
 */
@BrimeliaApi(type = "t009", tokenType = TokenType.USER)
@BrimeliaApiCache(cache = TrafficDetailCache.class,write = false)
public class TrafficDetQueryFromRouteDet extends TrafficDetailQuery {

    /**
     * The ID is passed unchanged to the TrafficDetailQuery constructor.
     */
    public TrafficDetQueryFromRouteDet(String ID) {
        super(ID);
    }
}
