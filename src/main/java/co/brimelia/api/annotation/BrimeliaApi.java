/*
 * Runtime annotation on types that declares an API call's required type, plus optional timeout,
 * token type and url.
 */
package co.brimelia.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrimeliaApi {
	public String type();

	public int timeOut() default -1;

	public TokenType tokenType() default TokenType.NON;

	public String url() default "";
}
