package co.brimelia.business.verify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for mode ints: 2 for hotel, other values for traffic.
 */
@Retention(RetentionPolicy.SOURCE)
@interface VerMode {}
