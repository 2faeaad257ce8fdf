/*
 * Serializable marker type with no fields or behavior of its own.
 */
package com.brimelia.route.traffic.entity;

import java.io.Serializable;

public class TrafficResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
