/*
 * A field-less serializable type whose fixed version id keeps saved instances readable.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class TrafficDest implements Serializable {
    private static final long serialVersionUID = 1L;
}
