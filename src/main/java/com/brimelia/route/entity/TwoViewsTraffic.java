/*
 * A serializable type with no fields, only a fixed serialVersionUID.
 */
package com.brimelia.route.entity;

import java.io.Serializable;

public class TwoViewsTraffic implements Serializable {
    private static final long serialVersionUID = 1L;
}
