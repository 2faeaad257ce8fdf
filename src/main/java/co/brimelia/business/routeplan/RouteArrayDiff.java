/*
 * Declares a runtime-retained annotation for methods that carries one class value, read through
 * type().
 */
package co.brimelia.business.routeplan;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RouteArrayDiff {
    Class<?> type();
}
