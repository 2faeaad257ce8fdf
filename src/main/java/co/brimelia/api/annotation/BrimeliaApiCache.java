package co.brimelia.api.annotation;

import co.brimelia.api.cache.QueryCache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The cache a query's answers are kept in; the API client reads it at runtime. With write false
 * the query only reads what other queries stored there.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrimeliaApiCache {
	public Class<? extends QueryCache> cache();

	public boolean write() default true;
}
