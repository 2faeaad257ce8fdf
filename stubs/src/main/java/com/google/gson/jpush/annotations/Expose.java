// Stand-in for the Gson @Expose annotation that JPush ships shaded (not served): marks the fields
// a Gson built with excludeFieldsWithoutExposeAnnotation reads.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks Gson's serialize and deserialize elements.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
