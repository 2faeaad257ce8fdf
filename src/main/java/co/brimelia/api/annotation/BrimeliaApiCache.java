package co.brimelia.api.annotation;

import co.brimelia.api.cache.QueryCache;

/**
 * Has no retention policy, so it defaults to CLASS and reflection cannot see it at runtime.
 */
public @interface BrimeliaApiCache {
	public Class<? extends QueryCache> cache();
}
