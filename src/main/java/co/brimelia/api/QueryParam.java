/*
 * Base for API request parameters. cacheKey joins the session uid (empty with no session), the
 * locale endpoint key and the class name, so two queries of one class with different field values
 * get the same key.
 */
package co.brimelia.api;

import co.brimelia.common.util.LocaleUtils;

import java.io.Serializable;

/**
 * API的请求参数的抽象
 */

public abstract class QueryParam implements Serializable {

    public String cacheKey() {
        ApiUser user = ApiManager.getClient().getSession();
        return new StringBuilder()
                .append("uid:").append(user == null ? "" : user.getUid())
                .append(" lang:").append(LocaleUtils.getApiEndpoint().key)
                .append(" query:").append(getClass().getName())
                .toString();
    }
}
