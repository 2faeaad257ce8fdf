/*
 * Declares no data of its own, only a fixed serialization version, so instances carry nothing.
 */
package com.brimelia.global;

import java.io.Serializable;

/**
 * One driving plan of a trip's drive list; the server's fields are read by no screen.
 */
public class RouteDrivePlan implements Serializable {

    private static final long serialVersionUID = 1L;
}
