/*
 * Serializable type with no fields or methods of its own.
 */
package com.brimelia.route.traffic.entity;

import java.io.Serializable;

public class TrafficDetailsQuery implements Serializable{
    
}
