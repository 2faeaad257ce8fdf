/*
 * Serializable marker type with no fields or behavior of its own.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class TrafficMode implements Serializable {
    private static final long serialVersionUID = 1L;
}
